/*
 * Shows a filtered list of locally stored events for one list type (attended, featured, past or
 * upcoming), with a search query. On bind, it mirrors the events loading flag to the view. It also
 * combines the local events, minus ignored ones, with the latest query, so that a change to either
 * one re-filters and re-renders the list with the matching empty state. refresh reloads app
 * configs, and reloads local events unless a load is already running. checkoutEvent runs through
 * the shared serial subscription, and searchBy feeds the search subject.
 */
package com.brivivel.android.app.mvp.events;

import android.text.TextUtils;
import android.util.Pair;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

import org.threeten.bp.LocalDate;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.util.UtilityFunctions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventsLocalListPresenterImpl extends BasePresenter<EventsLocalListPresenter.View>
        implements EventsLocalListPresenter {

    private final AppConfigsProvider appConfigsProvider;
    private final EventsProvider eventsProvider;

    /**
     * Holds the latest checkout call. Setting a new one unsubscribes the previous one, and
     * unbinding resets it to empty.
     */
    private final SerialSubscription subscription;

    public EventsLocalListPresenterImpl(AppConfigsProvider appConfigsProvider, EventsProvider eventsProvider) {
        this.appConfigsProvider = appConfigsProvider;
        this.eventsProvider = eventsProvider;
        this.subscription = new SerialSubscription();
    }

    private void load() {
        eventsProvider.reloadLocal();
    }

    @Override
    protected void bindSubscriptions(EventsLocalListPresenter.View view, CompositeSubscription s) {
        // When the bind's composite is unsubscribed, this swaps the checkout subscription for an
        // empty one, which cancels any checkout still running.
        s.add(Subscriptions.create(() -> subscription.set(Subscriptions.empty())));

        // distinctUntilChanged drops repeated values, so setReloading is called only when the
        // loading flag actually flips.
        s.add(eventsProvider.getEventsStateUpdates()
                .map(state -> state.yourEvents().loading())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loading -> withView(boundView -> boundView.setReloading(loading)))
        );

        // The view type is read once per bind, so the filter choice stays fixed until the next
        // bind. startWith("") is needed because combineLatest waits for both sources before
        // emitting, so without it nothing would render until the first search.
        EventsListPresenter.View.Type type = view.getViewType();
        // every change of the events (less the ignored ones) or of the query yields the filtered list paired with that query
        s.add(Observable.combineLatest(eventsProvider.getLocalEventsUpdates().compose(eventsProvider.getIgnoredEventsFilter()), searchSubject.startWith(""),
                (eventList, query) -> Observable.from(eventList)
                        .filter(filterEvent(type, query))
                        .toList()
                        .map(filteredList -> Pair.create(filteredList, query)))
                .flatMap(UtilityFunctions.identity())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    withView(boundView -> {
                        List<Event> filtered = pair.first;

                        // An empty result shows the search empty state only when the query has
                        // non-whitespace text. For example, a query of "  " trims to nothing, so
                        // the general empty state is shown instead.
                        if (filtered.isEmpty()) {
                            if (pair.second != null && !TextUtils.isEmpty(pair.second.trim())) {
                                boundView.showEmptySearch(true, pair.second);
                            } else {
                                boundView.showEmptyState(true);
                            }
                        } else {
                            // Both empty states are cleared when there are results. renderEvents
                            // below runs in every case, including with an empty list.
                            boundView.showEmptySearch(false, "");
                            boundView.showEmptyState(false);
                        }
                        boundView.renderEvents(filtered);
                    });
                }, error -> timber.log.Timber.e(error, "ERROR"))
        );
    }

    /**
     * Builds the predicate for one list type, and every branch also requires Utils.match on the
     * card. PAST and UPCOMING capture today's date when the predicate is built, which happens once
     * per combined emission, and they exclude events missing the relevant date. Example with today
     * as day 10: an event ending on day 9 is past, but one ending on day 10 is not. An event
     * starting on day 11 is upcoming, but one starting on day 10 is not.
     */
    private Func1<Event, Boolean> filterEvent(EventsListPresenter.View.Type type, String queryStr) {
        switch (type) {
            case ATTENDED:
                return event -> event.checkedIn() && Utils.match(queryStr, event.card());

            case FEATURED:
                return event -> event.card().isFeatured() && Utils.match(queryStr, event.card());

            case PAST: {
                LocalDate today = LocalDate.now();
                return event -> event.card().endDate() != null && today.isAfter(event.card().endDate()) && Utils.match(queryStr, event.card());
            }

            case UPCOMING: {
                LocalDate today = LocalDate.now();
                return event -> event.card().startDate() != null && today.isBefore(event.card().startDate()) && Utils.match(queryStr, event.card());
            }

            default:
                // A type with no branch fails here. Because it is thrown inside the combineLatest
                // function, it ends the list stream and reaches the error handler, which logs it.
                throw new IllegalArgumentException("Unhandled events list type " + type);
        }
    }

    @Override
    public void refresh() {
        // App configs reload on every refresh. Local events reload only when yourEvents is not
        // already loading, so repeated refreshes do not stack reloads.
        appConfigsProvider.reload();
        if (!eventsProvider.getBuilderAppState().yourEvents().loading()) {
            load();
        }
    }

    @Override
    public void checkoutEvent(Event event) {
        // Subscribes with no result handlers. Any effect reaches the view only through the event
        // streams bound above, and a later checkout replaces and unsubscribes this one.
        subscription.set(eventsProvider.eventCheckout(event).subscribe());
    }

    // search
    private final PublishSubject<String> searchSubject;
    {
        // This instance block runs before the constructor body, and the subject lives as long as
        // the presenter, across binds. PublishSubject does not replay, so a query sent while
        // nothing is subscribed is lost, and each bind starts again from the empty query.
        searchSubject = PublishSubject.create();
    }

    @Override
    public void searchBy(String searchStr) {
        searchSubject.onNext(searchStr);
    }
}
