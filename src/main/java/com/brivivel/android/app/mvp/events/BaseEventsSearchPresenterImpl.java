/*
 * Searches events by query and loads further result pages, keeping the screen state as an
 * immutable SearchState. Every change is a reducer function pushed into the actions subject; scan
 * folds each reducer into the previous state and the replayed result is rendered by the bound
 * view. searchBy starts a new result set, loadMore appends the next page using the stored cursor,
 * and both share one SerialSubscription so only the latest request delivers results. Subclasses
 * supply the network calls through searchCall and fetchNextPage.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.PaginatedData;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.Utils;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public abstract class BaseEventsSearchPresenterImpl
        extends BasePresenter<EventsSearchPresenter.View>
        implements EventsSearchPresenter {

    /**
     * Each emission is every reducer so far applied in order to SearchState.empty().
     */
    private final Observable<SearchState> searchStateObservable;
    private final PublishSubject<Func1<SearchState, SearchState>> actions = PublishSubject.create();
    private final SerialSubscription serialSubscription;

    private final String appId;
    private final SharedPreferences sharedPreferences;

    /**
     * Set only inside the bound view's subscriber, so reload and loadMore decide from the last
     * state a bound view received.
     */
    private SearchState currentState;
    /**
     * Passed to the view as the event-code flag for non-empty results and as the prompt switch for
     * empty ones.
     */
    private final boolean showEventCode;

    BaseEventsSearchPresenterImpl(@AppId String appId,
                                  @ForApplication SharedPreferences sharedPreferences,
                                  boolean showEventCode) {
        this.appId = appId;
        this.sharedPreferences = sharedPreferences;
        this.showEventCode = showEventCode;
        this.currentState = SearchState.empty();
        this.serialSubscription = new SerialSubscription();
        // Connected at once and replaying the last state, so reducers applied while no view is
        // bound are kept and a rebound view continues from the latest state.
        this.searchStateObservable = actions.scan(SearchState.empty(), (state, action) -> action.call(state))
                .replay(1).autoConnect(0);
    }

    @Override
    protected void bindView(EventsSearchPresenter.View view, CompositeSubscription bindViewSubscription) {
        bindViewSubscription.add(
                searchStateObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(state -> {
                            currentState = state;
                            view.setReloading(state.isReloading());
                            view.setLoadingMore(state.isLoading());

                            // Results and the empty-search message are settled only when neither a
                            // search nor a page load is running; while either runs the empty
                            // message is hidden.
                            if (!state.isLoading() && !state.isReloading()) {
                                // An empty list is rendered with the code flag off, the prompt
                                // follows showEventCode and the message carries the query.
                                if (state.events().isEmpty()) {
                                    // check if event code is available
                                    view.renderEvents(state.events(), false);
                                    view.showEventCodePrompt(showEventCode);
                                    view.showEmptySearch(true, state.query());
                                } else {
                                    view.renderEvents(state.events(), showEventCode);
                                    view.showEventCodePrompt(false);
                                    view.showEmptySearch(false, "");
                                }
                            } else {
                                view.showEmptySearch(false, "");
                            }

                        })
        );
    }

    @Override
    public void reload() {
        // Repeats the current query as a fresh search and is skipped while a search runs. With no
        // query yet, searchBy receives null and resets to the empty state.
        final SearchState state = getCurrentState();
        if (!state.isReloading()) {
            searchBy(state.query());
        }
    }

    @Override
    public void searchBy(String query) {
        // A null or empty query cancels any request and resets everything; a non-empty one marks
        // reloading and clears a page-loading flag before the call starts.
        if (!TextUtils.isEmpty(query)) {
            reduce(state -> state.toBuilder()
                    .query(query)
                    .isReloading(true)
                    .isLoading(false)
                    .build());
            // On success the events, cursor and hasNext are replaced, not appended; on failure
            // only the reloading flag is cleared and the earlier results stay.
            final Subscription subscription = searchCall(query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> reduce(state -> state.toBuilder()
                                    .isReloading(false)
                                    .events(resp.items())
                                    .cursor(resp.cursor())
                                    .hasNext(resp.hasNext())
                                    .build()),

                            e -> BaseEventsSearchPresenterImpl.this.reduce(state -> state.toBuilder()
                                    .isReloading(false)
                                    .build())
                    );

            // SerialSubscription holds one request at a time, and setting a new one unsubscribes
            // the previous. A newer search therefore drops an older response and a page load still
            // running, whose loading flag the search clears.
            serialSubscription.set(subscription);
        } else {
            serialSubscription.set(Subscriptions.empty());

            // Resets to empty(), which leaves query null, so an idle empty screen shows the empty
            // message without a query.
            reduce(state -> SearchState.empty());
        }
    }

    /**
     * Implemented by subclasses; its response supplies the items, cursor and hasNext of the first
     * page.
     */
    public abstract Single<StreamResponse<Event>> searchCall(String query);

    @Override
    public void loadMore() {
        final SearchState state = getCurrentState();
        // Loading a page needs no page load or search running, more pages, and a cursor. empty()
        // has hasNext true but a null cursor, so nothing loads before a search returns a cursor.
        if (!state.isLoading() && !state.isReloading() && state.hasNext() && state.cursor() != null) {

            reduce(st -> st.toBuilder()
                    .isLoading(true)
                    .build());

            // The cursor comes from the state read before the call. For example, 20 shown events
            // and a page of 10 give 30 events, with the page's cursor and hasNext.
            final Subscription subscription = fetchNextPage(state.cursor())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            resp -> BaseEventsSearchPresenterImpl.this.reduce(st -> {
                                // Copies the list so the previous state's events stay unchanged.
                                final List<Event> events = new ArrayList<>(st.events());
                                events.addAll(resp.items());

                                return st.toBuilder()
                                        .events(events)
                                        .isLoading(false)
                                        .cursor(resp.cursor())
                                        .hasNext(resp.hasNext())
                                        .build();
                            }),

                            e -> BaseEventsSearchPresenterImpl.this.reduce(st -> st.toBuilder()
                                    .isLoading(false)
                                    .build())
                    );

            serialSubscription.set(subscription);
        }
    }

    /**
     * Given the stored cursor, returns the following page; implemented by subclasses.
     */
    public abstract Single<StreamResponse<Event>> fetchNextPage(String cursor);

    @Override
    public void onEventClick(Event event) {

        // Check-in is read through Utils.nullSafe with false as the fallback. With access and
        // check-in the open is recorded in shared preferences before the view opens the event
        // under appId; without access the view shows a denial; otherwise it shows the event card.
        if (Utils.nullSafe(() -> event.attendee().checkedIn(), false)
                && event.access()) {
            Utils.eventOpened(event.id(), sharedPreferences);
            withView(view -> view.openEvent(appId, event.id()));
        } else if (!event.access()) {
            withView(View::showAccessDenied);
        } else {
            withView(view -> view.showEventCard(event));
        }
    }

    private SearchState getCurrentState() {
        return currentState;
    }

    /**
     * Reducers run inside scan against the newest state at the time they arrive, not the state
     * seen when they were built.
     */
    private void reduce(Func1<SearchState, SearchState> reducer) {
        actions.onNext(reducer);
    }

    /**
     * Immutable state whose implementation and builder AutoValue generates; isLoading and
     * isReloading come from PaginatedData.State.
     */
    @AutoValue
    public static abstract class SearchState implements PaginatedData.State {

        public static SearchState.Builder builder() {
            return new AutoValue_BaseEventsSearchPresenterImpl_SearchState.Builder();
        }

        @AutoValue.Builder
        public static abstract class Builder implements PaginatedData.State.Builder {

            @Override
            public abstract Builder isLoading(boolean isLoading);

            @Override
            public abstract Builder isReloading(boolean isReloading);

            public abstract Builder query(String query);

            public abstract Builder events(List<Event> events);

            public abstract Builder cursor(String cursor);

            public abstract Builder hasNext(boolean hasNext);

            public abstract SearchState build();

        }

        /**
         * Starting state: idle, no events, hasNext true, query and cursor left null.
         */
        public static SearchState empty() {
            return SearchState.builder()
                    .isLoading(false)
                    .isReloading(false)
                    .hasNext(true)
                    .events(Collections.emptyList())
                    .build();
        }

        @androidx.annotation.Nullable
        public abstract String query();

        public abstract List<Event> events();

        @androidx.annotation.Nullable
        public abstract String cursor();

        public abstract boolean hasNext();

        @Override
        public abstract Builder toBuilder();

    }
}
