/*
 * Shows an organization's events as a paged list, optionally limited to featured ones. State
 * changes are queued as functions on a PublishSubject and folded by scan into an EventsState. The
 * bound view renders each state, and currentState mirrors the last one for the guards in reload
 * and loadMore. load fetches the first page and replaces the list, while loadMore appends the page
 * named by the stored cursor. Both keep their request in one SerialSubscription, so only one runs
 * at a time.
 */
package com.brivivel.android.app.mvp.organizations;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.PaginatedData;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class OrganizationEventsPresenterImpl extends BasePresenter<OrganizationEventsPresenter.View>
        implements OrganizationEventsPresenter {

    /**
     * Type value sent with the first fetch when only featured events are wanted; ALL is sent
     * otherwise.
     */
    private static final String FEATURED = "featured";
    private static final String ALL = "all";
    private final String appId;
    private final SharedPreferences sharedPreferences;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final RpcApi rpcApi;
    /**
     * Shared by the initial and page fetches. As a SerialSubscription it holds one request, and a
     * new request replaces the previous one. Unbinding the view drops the request it holds.
     */
    private final SerialSubscription serialSubscription;
    /**
     * Queue of state reductions, with one emission per reduce call. A PublishSubject does not
     * buffer, so a reduction sent while nothing is subscribed is applied to no state.
     */
    private final PublishSubject<Func1<EventsState, EventsState>> actions;
    private final Observable<EventsState> eventsStateObservable;
    /**
     * Last state delivered to the view, read directly by reload, loadMore and bindView. It starts
     * empty and is updated only after the view has been notified.
     */
    private EventsState currentState;
    private String organizationId;
    private boolean onlyFeaturedEvents;

    OrganizationEventsPresenterImpl(RpcApi rpcApi,
                                    @AppId String appId,
                                    @ForApplication SharedPreferences sharedPreferences,
                                    Cursor<AppearanceSettings.Colors> appColorsCursor) {
        this.appId = appId;
        this.sharedPreferences = sharedPreferences;
        this.appColorsCursor = appColorsCursor;
        this.rpcApi = rpcApi;
        this.currentState = EventsState.empty();
        this.serialSubscription = new SerialSubscription();
        this.actions = PublishSubject.create();
        // Each queued action transforms the previous state into the next one
        this.eventsStateObservable =
                actions.scan(EventsState.empty(), (eventsState, action) ->
                        action.call(eventsState));
    }

    @Override
    public void init(String organizationId, boolean onlyFeaturedEvents) {
        this.organizationId = organizationId;
        this.onlyFeaturedEvents = onlyFeaturedEvents;
    }

    @Override
    protected void bindView(View view, CompositeSubscription viewSubscription) {
        view.setAppColors(appColorsCursor.getState());
        // On unbind the held request is replaced by an empty subscription, which unsubscribes
        // whichever fetch was still running.
        viewSubscription.add(Subscriptions.create(() -> serialSubscription.set(Subscriptions.empty())));
        viewSubscription.add(eventsStateObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentOrganizationEventsState -> {
                    notifyStateUpdated(currentOrganizationEventsState);
                    currentState = currentOrganizationEventsState;
                }));

        // A new subscription to the scan starts again from its empty seed. So a rebind with events
        // already loaded replays the saved state as a reduction that ignores its input. Its flags
        // are cleared because the request that would have cleared them was cancelled at unbind.
        if (currentState.events().isEmpty()) {
            load();
        } else {
            reduce(ignored -> this.currentState.toBuilder()
                    .isReloading(false)
                    .isLoading(false)
                    .build());
        }
    }

    private void notifyStateUpdated(EventsState organizationEventsState) {
        withView(view -> {
            view.renderEvents(organizationEventsState.events());
            view.onReloading(organizationEventsState.isReloading());
            view.onLoadingMore(organizationEventsState.isLoading());
        });
    }

    private void load() {
        // Marked before the request so reload() ignores repeat calls until it finishes. A page
        // fetch still running is replaced below, so its loading flag is cleared here.
        reduce(state -> state.toBuilder().isReloading(true).isLoading(false).build());
        String type;
        if (onlyFeaturedEvents) {
            type = FEATURED;
        } else {
            type = ALL;
        }
        Subscription subscription =
                rpcApi.organizationEventsInitialFetch(organizationId, type)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // A successful first fetch replaces the list rather than appending to
                            // it, and takes the new cursor and hasNext.
                            reduce(state -> state.toBuilder()
                                    .isReloading(false)
                                    .events(response.items())
                                    .cursor(response.cursor())
                                    .hasNext(response.hasNext())
                                    .build());
                        }, throwable -> {
                            // On failure the old events, cursor and hasNext stay as they were;
                            // only the reload flag is cleared.
                            notifyLoadingError(throwable);
                            reduce(state -> state.toBuilder()
                                    .isReloading(false)
                                    .build());
                        });
        serialSubscription.set(subscription);
    }

    /**
     * The function runs inside scan on the latest folded state, not on currentState, which catches
     * up only when the main thread delivers the result.
     */
    private void reduce(Func1<EventsState, EventsState> action) {
        actions.onNext(action);
    }

    private void notifyLoadingError(Throwable throwable) {
        withView(view -> view.onLoadingError(throwable));
    }

    @Override
    public void reload() {
        // Skipped while a reload is flagged, so a second pull does not restart the first fetch.
        if (!currentState.isReloading()) {
            load();
        }
    }

    @Override
    public void loadMore() {
        // Requires no page request or reload in flight, more pages, and a cursor from an earlier
        // response.
        if (!currentState.isLoading()
                && !currentState.isReloading()
                && currentState.hasNext()
                && currentState.cursor() != null) {
            reduce(state -> state.toBuilder().isLoading(true).build());
            // The cursor comes from currentState at the moment of the call, so the page follows
            // the last response the view received.
            Subscription subscription = rpcApi.organizationEventsFetchPage(currentState.cursor())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response -> {
                        reduce(state -> {
                            // Copies into a new list, so the previous state's list is left
                            // unmodified, and the empty state's immutable emptyList is never
                            // appended to. Example: 20 events plus a page of 10 give 30, in order.
                            List<Event> combinedEvents = new ArrayList<>(state.events());
                            combinedEvents.addAll(response.items());
                            return state.toBuilder()
                                    .events(combinedEvents)
                                    .isLoading(false)
                                    .cursor(response.cursor())
                                    .hasNext(response.hasNext())
                                    .build();
                        });
                    }), (throwable -> {
                        notifyLoadingError(throwable);
                        // Setting hasNext to false stops further loadMore calls after an error.
                        // Only a successful reload sets it again, from its response.
                        reduce(state ->
                                state.toBuilder()
                                        .isLoading(false)
                                        .hasNext(false)
                                        .build());
                    }));
            serialSubscription.set(subscription);
        }
    }

    @Override
    public void onEventClick(Event event) {
        // Reads check-in through the event's attendee, with false as the fallback passed to
        // Utils.nullSafe.
        boolean checked = Utils.nullSafe(() -> event.attendee().checkedIn(), false);
        // No access leads to the denial message whatever the check-in state, and access without
        // check-in shows the event card.
        if (checked && event.access()) {
            Utils.eventOpened(event.id(), sharedPreferences);
            withView(view -> view.openEvent(appId, event.id()));
        } else if (!event.access()) {
            withView(View::showAccessDenied);
        } else {
            withView(view -> view.showEventCard(event));
        }
    }

    @AutoValue
    public static abstract class EventsState implements PaginatedData.State {
        /**
         * Starting state: not loading, hasNext true, no events and a null cursor, so loadMore does
         * nothing until a first fetch stores a cursor.
         */
        public static EventsState empty() {
            return builder()
                    .isLoading(false)
                    .isReloading(false)
                    .hasNext(true)
                    .events(Collections.emptyList())
                    .build();
        }

        public static Builder builder() {
            return new AutoValue_OrganizationEventsPresenterImpl_EventsState.Builder();
        }

        public abstract List<Event> events();

        /**
         * Null until a response supplies one, and loadMore requires it to be set.
         */
        @androidx.annotation.Nullable
        public abstract String cursor();

        public abstract boolean hasNext();

        public abstract Builder toBuilder();

        @AutoValue.Builder
        public static abstract class Builder implements PaginatedData.State.Builder {
            public abstract Builder events(List<Event> events);

            public abstract Builder cursor(String cursor);

            /**
             * The narrowed return type lets calls made through the shared PaginatedData builder
             * methods keep chaining on EventsState.Builder.
             */
            @Override
            public abstract EventsState.Builder isLoading(boolean loading);

            @Override
            public abstract EventsState.Builder isReloading(boolean reloading);

            public abstract Builder hasNext(boolean hasNext);

            public abstract EventsState build();
        }
    }
}
