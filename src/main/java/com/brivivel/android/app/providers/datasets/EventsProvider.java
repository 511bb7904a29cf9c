/*
 * Exposes event lists and event actions to the UI by sending actions to a shared store through the
 * Dispatcher and reading the results back through cursors. Upcoming and past events are paginated
 * slices of BrivivelAppState. Local events live in BuilderAppState, and the user's event ids live
 * in GlobalAppState. Read methods turn cursors into Observables with RxUtils.asObservable, and
 * several of them first dispatch a load when their state is empty and idle. Check-in and checkout
 * call RpcApi and then dispatch a local reload when the call succeeds.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import androidx.core.content.pm.ShortcutInfoCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.PaginatedData;
import com.brivivel.android.app.data.reductor.meta.BrivivelApp;
import com.brivivel.android.app.data.reductor.meta.BrivivelAppState;
import com.brivivel.android.app.data.reductor.meta.BuilderAppState;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.fragments.event.EventJoinHelper;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.DynamicShortcutManagerCompat;
import com.brivivel.android.app.utils.ShortcutUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.CursorSelectors;

import java.util.List;
import java.util.Set;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.internal.util.UtilityFunctions;

public class EventsProvider {

    private final RpcApi rpcApi;
    private final KeenHelper keenHelper;
    private final Dispatcher dispatcher;
    private final Cursor<GlobalAppState> globalAppStateCursor;
    private final Cursor<BuilderAppState> builderAppStateCursor;
    private final Cursor<BrivivelAppState> brivivelAppStateCursor;
    /**
     * Created in the constructor from rpcApi instead of being injected, so it shares the same
     * RpcApi instance.
     */
    private final EventJoinHelper eventJoinHelper;
    private final Context context;
    private final String appId;

    public EventsProvider(RpcApi rpcApi, KeenHelper keenHelper,
                          Dispatcher dispatcher,
                          Cursor<GlobalAppState> globalAppStateCursor,
                          Cursor<BuilderAppState> builderAppStateCursor,
                          Cursor<BrivivelAppState> brivivelAppStateCursor,
                          Context context,
                          @AppId String appId) {
        this.rpcApi = rpcApi;
        this.keenHelper = keenHelper;
        this.dispatcher = dispatcher;
        this.globalAppStateCursor = globalAppStateCursor;
        this.builderAppStateCursor = builderAppStateCursor;
        this.brivivelAppStateCursor = brivivelAppStateCursor;
        this.eventJoinHelper = new EventJoinHelper(rpcApi);
        this.context = context;
        this.appId = appId;
    }

    public void eventsEdit() {
        dispatcher.dispatch(BrivivelApp.eventsViewStateActions.editState(true));
    }

    public void eventsEditCancel() {
        dispatcher.dispatch(BrivivelApp.eventsViewStateActions.editState(false));
    }

    /**
     * Emits on every BrivivelAppState change with no distinctUntilChanged, so subscribers can
     * receive the same flag several times in a row.
     */
    public Observable<Boolean> eventsEditStateUpdates() {
        return RxUtils.asObservable(brivivelAppStateCursor)
                .map(state -> state.eventsViewState().editState());
    }

    public void reloadLocal() {
        dispatcher.dispatch(Events.localEventsActions.load());
    }

    /**
     * Dispatches only when no reload is already running, so repeated calls during a reload add no
     * duplicate actions.
     */
    private void reload(Events.PaginatedEventsState state, PaginatedData.PaginatedDataAction paginatedEventsActions) {
        if (!state.isReloading()) {
            dispatcher.dispatch(paginatedEventsActions.reload());
        }
    }

    public void reloadUpcoming() {
        reload(brivivelAppStateCursor.getState().upcomingEvents(), Events.upcomingEventsActions);
    }

    public void reloadPast() {
        reload(brivivelAppStateCursor.getState().pastEvents(), Events.pastEventsActions);
    }

    /**
     * Dispatches only the local events load. The paginated upcoming and past lists are not touched
     * here.
     */
    public void reloadAll() {
        reloadLocal();
    }

    /**
     * Guards on isLoading, not on whether another page exists, so the page limit is left to the
     * action and its reducer.
     */
    private void loadMore(Events.PaginatedEventsState state, PaginatedData.PaginatedDataAction paginatedEventsActions) {
        if (!state.isLoading()) {
            dispatcher.dispatch(paginatedEventsActions.loadMore());
        }
    }

    public void loadMoreUpcoming() {
        loadMore(brivivelAppStateCursor.getState().upcomingEvents(), Events.upcomingEventsActions);
    }

    public void loadMorePast() {
        loadMore(brivivelAppStateCursor.getState().pastEvents(), Events.pastEventsActions);
    }

    public BuilderAppState getBuilderAppState() {
        return builderAppStateCursor.getState();
    }

    public BrivivelAppState getBrivivelAppState() {
        return brivivelAppStateCursor.getState();
    }

    public Observable<Events.PaginatedEventsState> getUpcomingEventsStates() {
        // CursorSelectors.select narrows the app cursor to one slice, so the Observable carries
        // only the upcoming-events state.
        Cursor<Events.PaginatedEventsState> cursor = CursorSelectors.select(brivivelAppStateCursor, BrivivelAppState::upcomingEvents);
        return RxUtils.asObservable(cursor);
    }

    public Observable<Events.PaginatedEventsState> getPastEventsStates() {
        Cursor<Events.PaginatedEventsState> cursor = CursorSelectors.select(brivivelAppStateCursor, BrivivelAppState::pastEvents);
        return RxUtils.asObservable(cursor);
    }

    public Observable<BrivivelApp.EventsViewState> getEventsViewStateUpdates() {
        Cursor<BrivivelApp.EventsViewState> cursor = CursorSelectors.select(brivivelAppStateCursor, BrivivelAppState::eventsViewState);
        return RxUtils.asObservable(cursor);
    }

    public Observable<BuilderAppState> getEventsStateUpdates() {
        return RxUtils.asObservable(builderAppStateCursor);
    }

    /**
     * The empty-and-idle check runs when this method is called, not on subscription, so the reload
     * is dispatched even if the returned Observable is never subscribed. An empty state that is
     * already reloading dispatches nothing.
     */
    private Observable<List<Event>> getPaginatedEventsUpdates(Cursor<Events.PaginatedEventsState> cursor,
                                                              Events.PaginatedEventsActions actions) {
        Events.PaginatedEventsState state = cursor.getState();

        if (state.isEmpty() && !state.isReloading()) {
            dispatcher.dispatch(actions.reload());
        }

        return RxUtils.asObservable(cursor)
                .map(paginatedEventsState -> paginatedEventsState.events().asList());

    }

    public Observable<List<Event>> getUpcomingEventsUpdates() {
        Cursor<Events.PaginatedEventsState> cursor = CursorSelectors.select(brivivelAppStateCursor, BrivivelAppState::upcomingEvents);
        return getPaginatedEventsUpdates(cursor, Events.upcomingEventsActions);
    }

    public Observable.Transformer<List<Event>, List<Event>> getIgnoredEventsFilter() {
        // combineLatest re-filters the latest event list whenever either the list or the
        // ignored-id set changes. The combiner builds an inner Observable of the filtered list,
        // and flatMap with identity flattens it into one List per emission.
        return eventsObservable ->
                Observable
                        .combineLatest(
                                eventsObservable,
                                getIgnoredEventsUpdates(),
                                (events, ignoredEvents) ->
                                        Observable
                                                .from(events)
                                                .filter(event -> {
                                                    // Only suggested events that are not checked in can
                                                    // be hidden. For example, with events a (suggested,
                                                    // not checked in) and b (checked in) and ignored ids
                                                    // {"a", "b"}, only a is removed, because b fails
                                                    // this test and is always kept.
                                                    if (event.suggested() && !event.checkedIn()) {
                                                        for (String ignoredEventId : ignoredEvents) {
                                                            if (ignoredEventId.equals(event.id())) {
                                                                return false;
                                                            }
                                                        }
                                                    }
                                                    return true;
                                                })
                                                .toList()
                        )
                        .flatMap(UtilityFunctions.identity());
    }

    public Observable<List<Event>> getPastEventsUpdates() {
        Cursor<Events.PaginatedEventsState> cursor = CursorSelectors.select(brivivelAppStateCursor, BrivivelAppState::pastEvents);
        return getPaginatedEventsUpdates(cursor, Events.pastEventsActions);
    }

    /**
     * Same load-on-empty pattern as the paginated lists, but it uses the local state's loading()
     * flag. The result maps every BuilderAppState change, so it emits even when only other parts
     * of that state changed.
     */
    public Observable<List<Event>> getLocalEventsUpdates() {
        Events.LocalEventsState localEvents = builderAppStateCursor.getState().yourEvents();
        if (localEvents.events().isEmpty() && !localEvents.loading()) {
            dispatcher.dispatch(Events.localEventsActions.load());
        }

        return getEventsStateUpdates()
                .map(updatedBuilderAppState -> updatedBuilderAppState.yourEvents().events().asList());
    }

    public Observable<Set<String>> getIgnoredEventsUpdates() {
        return RxUtils.asObservable(brivivelAppStateCursor)
                .map(brivivelAppState -> brivivelAppState.eventsViewState().ignoredEvents().asSet());
    }

    public Set<String> getIgnoredEvents() {
        return brivivelAppStateCursor.getState().eventsViewState().ignoredEvents().asSet();
    }

    public Set<String> getUserEvents() {
        return globalAppStateCursor.getState().userEvents().asSet();
    }

    public List<Event> getLocalEvents() {
        return builderAppStateCursor.getState().yourEvents().events().asList();
    }

    /**
     * The same condition as the filter in getIgnoredEventsFilter. Other events are ignored without
     * any action or error, so they can never enter the ignored set through this method.
     */
    public void eventIgnore(Event event) {
        if (event.suggested() && !event.checkedIn()) {
            dispatcher.dispatch(BrivivelApp.eventsViewStateActions.ignoreSuggestedEvent(event));
        }
    }

    /**
     * Checkout from an event
     */
    public Completable eventCheckout(Event event) {
        // onErrorComplete turns any checkout failure into normal completion. On failure the caller
        // sees success, and neither the analytics report nor the reload runs.
        return rpcApi
                .checkoutEvent(event.id())
                .doOnCompleted(() -> {
                    keenHelper.reportCheckout(event.id());
                    reloadAll();
                })
                .onErrorComplete();
    }

    /**
     * Checkin into an event
     */
    public Single<EventJoinResponse> checkin(Event event, String invitationCode) {
        // The server message and a localized explanation are handed to RxUtils.explainRpcErrors.
        // reloadAll runs only on success, and errors reach the caller.
        return eventJoinHelper.join(event.id(), invitationCode)
                .compose(RxUtils.explainRpcErrors("Checkin is closed by invitations list", context.getString(R.string.error_not_in_invite_list)))
                .doOnSuccess(joinResponse -> reloadAll());
    }

    private void addEventShortcut(Event event) {
        ShortcutInfoCompat shortcut = ShortcutUtils.createEventShortcut(context, appId, event);
        DynamicShortcutManagerCompat.addDynamicShortcut(context, shortcut);
    }
}
