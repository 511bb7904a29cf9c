/*
 * An immutable value holds the app's lists and view states. initial() takes each part's starting
 * value from its own actions or reducer. The reducer from reducer() passes every action to each
 * part's reducer and builds a new value from the results. A CLEAR first resets the state to
 * initial(). The reducer returns the old instance whenever the new one equals it. homeState is
 * carried over unchanged by every action.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.Organizations;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Reducer;

import java.util.Collections;

/** The app's own part of the global state: event lists, followed organizations, search. */
@AutoValue
public abstract class BrivivelAppState {

    public abstract Events.PaginatedEventsState upcomingEvents();

    public abstract Events.PaginatedEventsState pastEvents();

    public abstract Organizations.PaginatedState followedOrganizations();

    public abstract BrivivelApp.SearchState searchViewState();

    public abstract BrivivelApp.EventsViewState eventsViewState();

    public abstract HomeState homeState();

    /** The events of the home screen beside the user's own; nothing fills them yet. */
    @AutoValue
    public abstract static class HomeState {
        /**
         * Starts as an empty stream in initial(), and the reducer copies it over unchanged.
         */
        public abstract StreamResponse<Event> events();
    }

    static BrivivelAppState initial() {
        return new AutoValue_BrivivelAppState(Events.upcomingEventsActions.initial(), Events.pastEventsActions.initial(),
                Organizations.actions.initial(), BrivivelApp.SearchState.empty(),
                BrivivelApp.EventsViewStateReducer.create().initial(),
                new AutoValue_BrivivelAppState_HomeState(StreamResponse.create(Collections.emptyList(), "", false, 0)));
    }

    static Reducer<BrivivelAppState> reducer() {
        // The search and view reducers are made once per reducer() call and shared by every action
        // the returned reducer handles.
        Reducer<BrivivelApp.SearchState> search = BrivivelApp.SearchStateReducer.create();
        Reducer<BrivivelApp.EventsViewState> view = BrivivelApp.EventsViewStateReducer.create();
        return (state, action) -> {
            // After a CLEAR the part reducers still receive the CLEAR, applied to the fresh
            // initial state, so a part reducer such as EventsViewStateReducerImpl can still run
            // its own clear.
            BrivivelAppState s = action.actionType.equals(GlobalAppActions.CLEAR) ? initial() : state;
            BrivivelAppState next = new AutoValue_BrivivelAppState(
                    Events.upcomingEventsActions.apply(s.upcomingEvents(), action),
                    Events.pastEventsActions.apply(s.pastEvents(), action),
                    Organizations.actions.apply(s.followedOrganizations(), action),
                    search.apply(s.searchViewState(), action),
                    view.apply(s.eventsViewState(), action),
                    s.homeState());
            // A state equal to the old one comes back as the same instance. An action that no part
            // handles leaves the state identical.
            return next.equals(s) ? s : next;
        };
    }
}
