/*
 * Holds the search and events-screen parts of the app state in a reductor (Redux-style) store,
 * using action creators, reducers that return new immutable AutoValue states, and epics that turn
 * actions into network calls. A search or load-more action first passes through
 * SearchStateReducer, which resets or marks the paginated event and organization lists and sets
 * the reloading or loading flags. The matching epic then reads that state from the store, calls
 * RpcApi and dispatches result, error and searchLoaded actions, which clear those flags again. The
 * set of ignored suggested event ids is written to the Persister by an epic and read back by the
 * rehydrate reducer step. A separate epic derives the events screen's empty flag from the event
 * lists and the ignored set.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.Organizations;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventsFetchConfig;
import com.brivivel.android.app.model.organizations.Organization;
import com.brivivel.android.app.model.organizations.OrganizationsFetchConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.github.andrewoma.dexx.collection.Set;
import com.github.andrewoma.dexx.collection.IndexedLists;
import com.github.andrewoma.dexx.collection.Sets;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.CursorSelectors;
import com.yheriatovych.reductor.epics.ActionFilters;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

/**
 * Groups the action interfaces, reducers, state classes and epics for search and the events
 * screen, so they share one namespace and the generated action and reducer classes.
 */
public interface BrivivelApp {

    /**
     * Search State
     */
    SearchStateActions searchStateActions = Actions.from(SearchStateActions.class);

    /**
     * All searches events and organizations together, while the other two values search only one
     * kind; every reducer and epic below branches on this value.
     */
    enum SearchType {
        All, Events, Organizations
    }

    /**
     * Action creators for the search screen; the UI dispatches the type, search, clear, close and
     * load-more actions, while the result, error and loaded actions are dispatched only by the
     * epics in EpicsModule.
     */
    @com.yheriatovych.reductor.annotations.ActionInterface
    interface SearchStateActions {
        String SEARCH_TYPE = "BRIVIVEL_APP_SEARCH_TYPE";
        String SEARCH = "BRIVIVEL_APP_SEARCH";
        String SEARCH_ERROR = "BRIVIVEL_APP_SEARCH_ERROR";
        String SEARCH_CLEAR = "BRIVIVEL_APP_SEARCH_CLEAR";
        String SEARCH_CLOSE = "BRIVIVEL_APP_SEARCH_CLOSE";
        String SEARCH_LOAD_MORE = "BRIVIVEL_APP_SEARCH_LOAD_MORE";

        String SEARCH_LOADED = "BRIVIVEL_APP_SEARCH_LOADED";
        String SEARCH_EVENTS_RESULT = "BRIVIVEL_APP_SEARCH_EVENTS_RESULT";
        String SEARCH_ORGANIZATIONS_RESULT = "BRIVIVEL_APP_SEARCH_ORGANIZATIONS_RESULT";

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(SEARCH_TYPE)
        Action searchType(SearchType searchType);

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(SEARCH_LOAD_MORE)
        Action searchLoadMore();

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(SEARCH)
        Action search(String searchQuery);

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(SEARCH_ERROR)
        Action searchError(Throwable throwable, SearchType type);

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(SEARCH_CLEAR)
        Action searchClear();

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(SEARCH_CLOSE)
        Action searchClose();

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(SEARCH_EVENTS_RESULT)
        Action searchEventsResult(StreamResponse<Event> result);

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(SEARCH_ORGANIZATIONS_RESULT)
        Action searchOrganizationsResult(StreamResponse<Organization> result);

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(SEARCH_LOADED)
        Action searchLoaded();
    }

    /**
     * Reducer for SearchState; create() returns the concrete implementation class that routes
     * incoming actions to the methods below.
     */
    abstract class SearchStateReducer implements Reducer<SearchState> {

        public static SearchStateReducer create() {
            return new SearchStateReducerImpl();
        }

        public SearchState initial() {
            return SearchState.empty();
        }

        /**
         * Only the sides covered by the current type are marked reloading, e.g. type Events gives
         * eventsReloading true and organizationsReloading false. Both lists are replaced with
         * empty states, so old results disappear before the new request returns.
         */
        public SearchState search(SearchState state, String searchQuery) {
            final boolean eventsReloading = state.type() != SearchType.Organizations;
            final boolean organizationsReloading = state.type() != SearchType.Events;

            final Events.PaginatedEventsState eventsState = Events.PaginatedEventsState
                    .empty()
                    .toBuilder()
                    .isReloading(eventsReloading)
                    .build();

            final Organizations.PaginatedState organizationsState = Organizations.PaginatedState
                    .empty()
                    .toBuilder()
                    .isReloading(organizationsReloading)
                    .build();

            return state.toBuilder()
                    .query(searchQuery)
                    .eventsState(eventsState)
                    .organizationsState(organizationsState)
                    .reloading(true)
                    .build();
        }

        /**
         * Only changes the type and starts no fetch by itself, because the search epic does not
         * listen for SEARCH_TYPE.
         */
        public SearchState searchType(SearchState state, SearchType searchType) {
            return state.toBuilder()
                    .type(searchType)
                    .build();
        }

        /**
         * Empties the query, lists and flags but keeps the chosen type; the search epic then finds
         * an empty query and emits nothing, while switchMap drops any request still running.
         */
        public SearchState searchClear(SearchState state) {
            return SearchState.empty().toBuilder()
                    .type(state.type())
                    .build();
        }

        /**
         * Unlike searchClear, this also resets the type back to All.
         */
        public SearchState searchClose(SearchState state) {
            return SearchState.empty();
        }

        /**
         * With type All, events are paged first and organizations only once events have no next
         * page; e.g. All with events hasNext true gives eventsLoading true and
         * organizationsLoading false, and All with events hasNext false and organizations hasNext
         * true gives the reverse. The global loading flag is set to true even when neither side
         * qualifies, and the load-more epic then clears it through a searchError action.
         */
        public SearchState searchLoadMore(SearchState state) {
            final SearchType type = state.type();

            boolean eventsLoading = type != SearchType.Organizations
                    && state.eventsState().hasNext();

            boolean organizationsLoading = (type == SearchType.All && !eventsLoading || type == SearchType.Organizations)
                    && state.organizationsState().hasNext();

            return state.toBuilder()
                    .eventsState(state.eventsState().toBuilder()
                            .isLoading(eventsLoading)
                            .build())
                    .organizationsState(state.organizationsState().toBuilder()
                            .isLoading(organizationsLoading)
                            .build())
                    .loading(true)
                    .build();
        }

        /**
         * Clears the flags of the failing side and sets its hasNext to false, so later load-more
         * calls skip it; the global flags are cleared only when the other side is idle, so an All
         * search keeps its spinner until the second request finishes. The default case handles
         * type All, which the load-more epic sends when nothing could be fetched.
         */
        @SuppressWarnings("WeakerAccess")
        public SearchState searchError(SearchState state, Throwable throwable, SearchType type) {
            final SearchState.Builder builder = state.toBuilder();

            switch (type) {
                case Events:
                    builder.eventsState(state.eventsState().toBuilder()
                            .isReloading(false)
                            .isLoading(false)
                            .hasNext(false)
                            .build());

                    if (state.organizationsState().isReloading() || state.organizationsState().isLoading()) {
                        // do not reset loading/reloading state if organizations still loading
                    } else {
                        builder.loading(false).reloading(false);
                    }

                    break;
                case Organizations:
                    builder.organizationsState(state.organizationsState().toBuilder()
                            .isReloading(false)
                            .isLoading(false)
                            .hasNext(false)
                            .build());

                    if (state.eventsState().isReloading() || state.eventsState().isLoading()) {
                        // do not reset loading/reloading state if events still loading
                    } else {
                        builder.loading(false).reloading(false);
                    }

                    break;
                default:
                    builder.loading(false).reloading(false);
                    break;
            }

            return builder
                    .build();
        }

        /**
         * Runs after each result action; in an All search the first result leaves the other side
         * still reloading, so the state is returned unchanged and only the second searchLoaded
         * clears the global flags.
         */
        public SearchState searchLoaded(SearchState state) {
            if (state.eventsState().isLoading()
                    || state.eventsState().isReloading()
                    || state.organizationsState().isLoading()
                    || state.organizationsState().isReloading()) {
                return state;
            } else {
                return state.toBuilder().loading(false).reloading(false).build();
            }
        }

        /**
         * Replaces the whole organizations list with the response items; for load more the epic
         * has already merged the old and new items, so replacing here does not lose earlier pages.
         */
        public SearchState searchOrganizationsResult(SearchState state, StreamResponse<Organization> organizations) {
            return state.toBuilder()
                    .organizationsState(Organizations.PaginatedState.builder()
                            .organizations(IndexedLists.copyOf(organizations.items()))
                            .cursor(organizations.cursor())
                            .hasNext(organizations.hasNext())
                            .isLoading(false)
                            .isReloading(false)
                            .build())
                    .build();
        }

        /**
         * Same replacement as searchOrganizationsResult, for events; the cursor and hasNext from
         * the response decide whether load more can fetch another page.
         */
        public SearchState searchEventsResult(SearchState state, StreamResponse<Event> events) {
            return state.toBuilder()
                    .eventsState(Events.PaginatedEventsState.builder()
                            .events(IndexedLists.copyOf(events.items()))
                            .cursor(events.cursor())
                            .hasNext(events.hasNext())
                            .isLoading(false)
                            .isReloading(false)
                            .build())
                    .build();
        }
    }

    /**
     * Immutable search screen state; reducers never mutate it but derive each new value through
     * toBuilder().
     */
    @AutoValue
    abstract class SearchState {
        /**
         * Starting state: type All, no flags set and empty paginated states; searchClose returns
         * exactly this value.
         */
        public static SearchState empty() {
            return SearchState.builder()
                    .organizationsState(Organizations.PaginatedState.empty())
                    .eventsState(Events.PaginatedEventsState.empty())
                    .query("")
                    .type(SearchType.All)
                    .reloading(false)
                    .loading(false)
                    .build();
        }

        /**
         * Set to true by a new search and cleared by searchLoaded or searchError once both sides
         * are idle.
         */
        public abstract boolean reloading();

        /**
         * Set to true by searchLoadMore and cleared in the same way as reloading.
         */
        public abstract boolean loading();

        public abstract String query();

        public abstract SearchType type();

        public abstract Organizations.PaginatedState organizationsState();

        public abstract Events.PaginatedEventsState eventsState();

        public abstract Builder toBuilder();

        public static Builder builder() {
            return new AutoValue_BrivivelApp_SearchState.Builder();
        }

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract Builder query(String query);

            public abstract Builder type(SearchType type);

            public abstract Builder organizationsState(Organizations.PaginatedState organizationsState);

            public abstract Builder eventsState(Events.PaginatedEventsState eventsState);

            public abstract Builder reloading(boolean reloading);

            public abstract Builder loading(boolean loading);

            public abstract SearchState build();
        }
    }

    /**
     * Events screen UI state
     */
    EventsViewStateActions eventsViewStateActions = Actions.from(EventsViewStateActions.class);

    /**
     * Action creators for the events screen; emptyState is dispatched by emptyStateEpic, the other
     * two by the UI.
     */
    @com.yheriatovych.reductor.annotations.ActionInterface
    interface EventsViewStateActions {
        String EDIT = "BRIVIVEL_APP_EVENTS_EDIT";
        String IGNORE = "BRIVIVEL_APP_EVENTS_IGNORE";
        String EMPTY = "BRIVIVEL_APP_EVENTS_EMPTY";

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(EDIT)
        Action editState(boolean on);

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(EMPTY)
        Action emptyState(boolean isEmpty);

        @com.yheriatovych.reductor.annotations.ActionInterface.Type(IGNORE)
        Action ignoreSuggestedEvent(Event event);
    }

    /**
     * Reducer for EventsViewState; create() returns the concrete implementation class that routes
     * actions to these methods.
     */
    abstract class EventsViewStateReducer implements Reducer<EventsViewState> {

        public static EventsViewStateReducer create() {
            return new EventsViewStateReducerImpl();
        }

        /**
         * Starts with empty true and no ignored ids, until emptyStateEpic reports that there are
         * visible events.
         */
        public EventsViewState initial() {
            return EventsViewState.builder()
                    .ignoredEvents(Sets.of())
                    .editState(false)
                    .empty(true)
                    .build();
        }

        public EventsViewState edit(EventsViewState state, boolean on) {
            return state.toBuilder()
                    .editState(on)
                    .build();
        }

        public EventsViewState empty(EventsViewState state, boolean isEmpty) {
            return state.toBuilder()
                    .empty(isEmpty)
                    .build();
        }

        /**
         * Only the event id is stored, and because the collection is a set, ignoring the same
         * event twice leaves the state unchanged.
         */
        public EventsViewState ignore(EventsViewState state, Event event) {
            return state.toBuilder()
                    .ignoredEvents(state.ignoredEvents().add(event.id()))
                    .build();
        }

        /**
         * Reads the list that saveIgnoredEvents wrote; a null result means nothing was saved, so
         * the state is kept. A loaded list replaces the ignored ids in memory rather than merging
         * with them.
         */
        public EventsViewState rehydrate(EventsViewState state, Persister persister) {
            List<String> priorState = persister.load(StorageKeys.IGNORED_SUGGESTED_EVENTS);

            if (null != priorState) {
                return state.toBuilder()
                        .ignoredEvents(Sets.copyOf(priorState))
                        .build();
            } else {
                // nothing to load.
                return state;
            }
        }

        /**
         * Returns the initial state whatever the current state, and the persister is not used;
         * saveIgnoredEvents will then see the emptied ignored set and save it after its debounce.
         */
        public EventsViewState clear(EventsViewState state, Persister persister) {
            return initial();
        }
    }

    /**
     * Immutable events screen state: the edit mode flag, the empty flag and the ids of suggested
     * events the user chose to ignore.
     */
    @AutoValue
    abstract class EventsViewState {
        public abstract boolean editState();

        public abstract boolean empty();

        public abstract Set<String> ignoredEvents();

        public abstract Builder toBuilder();

        public static Builder builder() {
            return new AutoValue_BrivivelApp_EventsViewState.Builder();
        }

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract Builder editState(boolean isEditState);

            public abstract Builder empty(boolean isEmpty);

            public abstract Builder ignoredEvents(Set<String> ignored);

            public abstract EventsViewState build();
        }
    }

    /**
     * Factory methods that build the epics from their dependencies; each epic receives the action
     * stream and the store and returns actions to dispatch.
     */
    class EpicsModule {
        /**
         * Appends the new page to the items already shown and keeps the new page's cursor and
         * hasNext; e.g. 20 old items and a page of 10 give a response with 30 items and the new
         * cursor. The copy into a LinkedList leaves the old list untouched.
         */
        private static <T> StreamResponse<T> mapLoadMoreResponse(List<T> oldData, StreamResponse<T> newData) {
            final List<T> mergedList = new LinkedList<>(oldData);
            mergedList.addAll(newData.items());

            return newData.toBuilder()
                    .items(mergedList)
                    .build();
        }

        /**
         * SEARCH_CLEAR and SEARCH_CLOSE pass the filter so that switchMap drops a request still in
         * flight; the 5 ms debounce lets only the last of several actions that arrive close
         * together start a request.
         */
        GlobalAppEpic search(@ForApplication RpcApi rpcApi) {
            return (actions, store) -> actions
                    .filter(action ->
                            // listen to only search actions and debounce preventing api calls on every keystroke.
                            action.actionType.equals(SearchStateActions.SEARCH)
                                    || action.actionType.equals(SearchStateActions.SEARCH_CLEAR)
                                    || action.actionType.equals(SearchStateActions.SEARCH_CLOSE))
                    .debounce(5, TimeUnit.MILLISECONDS)
                    .switchMap(action -> {
                        // The query and type come from the store rather than from the action, so
                        // the epic sees the state the reducers built.
                        final SearchState searchState = store.getState().brivivelAppState().searchViewState();
                        final String query = searchState.query();
                        final SearchType type = searchState.type();

                        // The reducers have already cleared the lists, so an empty query needs no
                        // request.
                        if (Utils.isEmpty(query)) {
                            // just wait for now.
                            return Observable.empty();
                        }

                        // onErrorReturn turns a failed request into a searchError action inside
                        // switchMap, so one failure does not end the epic's stream and later
                        // searches still run.
                        if (type == SearchType.Events) {
                            return rpcApi.eventsInitialFetch(EventsFetchConfig.search(query))
                                    .map(searchStateActions::searchEventsResult)
                                    .onErrorReturn(throwable -> searchStateActions.searchError(throwable, type))
                                    .flatMapObservable(onLoadingComplete());
                        } else if (type == SearchType.Organizations) {
                            return rpcApi.organizationsInitialFetch(OrganizationsFetchConfig.search(query))
                                    .map(searchStateActions::searchOrganizationsResult)
                                    .onErrorReturn(throwable -> searchStateActions.searchError(throwable, type))
                                    .flatMapObservable(onLoadingComplete());
                        } else {
                            // Both requests run at once and Single.merge emits their actions in
                            // arrival order; each result action is followed by searchLoaded, and
                            // the reducer keeps the flags on until both sides have finished.
                            final EventsFetchConfig eventsConfig = EventsFetchConfig.search(query);
                            final OrganizationsFetchConfig organizationsConfig= OrganizationsFetchConfig.search(query);

                            return Single.merge(
                                    rpcApi.eventsInitialFetch(eventsConfig)
                                            .map(searchStateActions::searchEventsResult)
                                            .onErrorReturn(throwable -> searchStateActions.searchError(throwable, SearchType.Events)),
                                    rpcApi.organizationsInitialFetch(organizationsConfig)
                                            .map(searchStateActions::searchOrganizationsResult)
                                            .onErrorReturn(throwable -> searchStateActions.searchError(throwable, SearchType.Organizations)))
                                    .flatMap(onLoadingComplete());
                        }
                    });
        }

        /**
         * Result actions are followed by searchLoaded so the reducer can clear the global flags;
         * error actions pass alone because searchError clears the flags itself.
         */
        private static Func1<Action, Observable<Action>> onLoadingComplete() {
            return action -> {
                if (action.actionType.equals(SearchStateActions.SEARCH_EVENTS_RESULT) ||
                        action.actionType.equals(SearchStateActions.SEARCH_ORGANIZATIONS_RESULT)) {
                    return Observable.just(action, searchStateActions.searchLoaded());
                } else {
                    return Observable.just(action);
                }
            };
        }

        /**
         * Picks the page to fetch in the same priority order as the searchLoadMore reducer,
         * reading the type, lists and cursors from the store after that reducer has run.
         */
        GlobalAppEpic searchLoadMore(@ForApplication RpcApi rpcApi) {
            return (actions, store) -> actions
                    .filter(ActionFilters.withType(SearchStateActions.SEARCH_LOAD_MORE)) // listen only for click on load more.
                    .switchMap(action -> {
                        final SearchType type = store.getState().brivivelAppState().searchViewState().type();
                        final Events.PaginatedEventsState eventsState = store.getState().brivivelAppState().searchViewState().eventsState();
                        final Organizations.PaginatedState organizationsState = store.getState().brivivelAppState().searchViewState().organizationsState();

                        // With type All, events are fetched while they have a next page and a
                        // cursor, otherwise organizations are fetched when they still have a
                        // cursor.
                        if (type == SearchType.All) {
                            if (eventsState.hasNext() && !Utils.isEmpty(eventsState.cursor())) {
                                // toObservable followed by concatMap gives the same result here as
                                // flatMapObservable, since the Single emits at most one action.
                                return rpcApi.eventsFetchPage(eventsState.cursor())
                                        .map(response -> searchStateActions.searchEventsResult(mapLoadMoreResponse(eventsState.events().asList(), response)))
                                        .onErrorReturn(throwable -> searchStateActions.searchError(throwable, SearchType.Events))
                                        .toObservable()
                                        .concatMap(onLoadingComplete());
                            } else if (!Utils.isEmpty(organizationsState.cursor())) {
                                return rpcApi.organizationsFetchPage(organizationsState.cursor())
                                        .map(response -> searchStateActions.searchOrganizationsResult(mapLoadMoreResponse(organizationsState.organizations().asList(), response)))
                                        .onErrorReturn(throwable -> searchStateActions.searchError(throwable, SearchType.Organizations))
                                        .flatMapObservable(onLoadingComplete());
                            }
                        } else {
                            if (type == SearchType.Events &&!Utils.isEmpty(eventsState.cursor())) {
                                return rpcApi.eventsFetchPage(eventsState.cursor())
                                        .map(response -> searchStateActions.searchEventsResult(mapLoadMoreResponse(eventsState.events().asList(), response)))
                                        .onErrorReturn(throwable -> searchStateActions.searchError(throwable, type))
                                        .flatMapObservable(onLoadingComplete());
                            } else if (type == SearchType.Organizations && !Utils.isEmpty(organizationsState.cursor())) {
                                return rpcApi.organizationsFetchPage(organizationsState.cursor())
                                        .map(response -> searchStateActions.searchOrganizationsResult(mapLoadMoreResponse(organizationsState.organizations().asList(), response)))
                                        .onErrorReturn(throwable -> searchStateActions.searchError(throwable, type))
                                        .flatMapObservable(onLoadingComplete());
                            }
                        }

                        // Reached when no branch returned a request; this error action makes the
                        // reducer clear the loading flags that searchLoadMore set. For example,
                        // type Events with an empty cursor clears the events flags, and type All
                        // falls into the reducer's default branch and clears the global flags.
                        return Observable.just(searchStateActions.searchError(new IllegalStateException("Load more conditions not met"), type));
                    });
        }

        /**
         * distinctUntilChanged skips repeated sets, and the 5 second debounce on the io scheduler
         * writes only once after a burst of ignores. The set is saved as an ArrayList to match the
         * List that rehydrate loads, and switchMap to an empty Observable makes the epic dispatch
         * nothing.
         */
        GlobalAppEpic saveIgnoredEvents(@ForApplication Persister persister) {
            return (actions, store) -> RxUtils.asObservable(CursorSelectors.select(store, state ->
                    state.brivivelAppState().eventsViewState().ignoredEvents()))
                    .distinctUntilChanged()
                    .debounce(5, TimeUnit.SECONDS, rx.schedulers.Schedulers.io()) // debounce a bit.
                    .doOnNext(items -> persister.save(StorageKeys.IGNORED_SUGGESTED_EVENTS, new ArrayList<>(items.asSet())))
                    .switchMap(items -> Observable.empty());
        }

        /**
         * Listens to app state changes and emits whether the upcoming, past and home
         * events, without the ignored ones, are all empty.
         */
        GlobalAppEpic emptyStateEpic() {
            // For each state snapshot, exists stops at the first event that is not ignored, and
            // its negation is the empty flag; e.g. three upcoming events that are all ignored and
            // no past or home events give exists false, so emptyState(true) is dispatched.
            // distinctUntilChanged sends an action only when the flag flips.
            return (actions, store) -> RxUtils.asObservable(CursorSelectors.select(store, GlobalAppState::brivivelAppState))
                    .flatMap(state -> Observable.merge(
                            Observable.from(state.upcomingEvents().events()),
                            Observable.from(state.pastEvents().events()),
                            Observable.from(state.homeState().events().items()))
                            .exists(event -> !state.eventsViewState().ignoredEvents().contains(event.id()))
                            .map(RxUtils.not))
                    .distinctUntilChanged()
                    .map(eventsViewStateActions::emptyState);
        }
    }
}
