/*
 * Presents the user's own events list from the shared events state held by EventsProvider.
 * bindView opens two streams on the provider's state updates: one maps the loading flag to the
 * view's reloading indicator, the other takes the yourEvents slice, removes ignored events and
 * hands both the slice and the remaining list to the subclass through onLocalEventsState.
 * onRefreshed starts a local reload unless one is already running.
 */
package com.brivivel.android.app.mvp.events;

import android.util.Pair;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.BuilderAppState;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsProvider;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * State is stored in EventsProvider, it's needed to reload stream all from outside of presenter
 * when we need force reload.
 */
public abstract class BaseEventsPresenter
        extends BasePresenter<EventsPresenter.View>
        implements EventsPresenter {
    private final EventsProvider eventsProvider;

    BaseEventsPresenter(EventsProvider eventsProvider) {
        this.eventsProvider = eventsProvider;
    }

    private Observable<BuilderAppState> getEventsStateUpdates() {
        return eventsProvider.getEventsStateUpdates();
    }

    @Override
    protected void bindView(View view, CompositeSubscription bindViewSubscription) {
        // The view starts empty until the first filtered list arrives.
        view.setIsEmpty(true);

        bindViewSubscription.add(
                getEventsStateUpdates()
                        .map(s -> s.yourEvents().loading())
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isReloading -> BaseEventsPresenter.this.withView(boundView -> boundView.setReloading(isReloading)))
        );

        // distinctUntilChanged skips slices equal to the last one, and switchMap drops the
        // filtered list of an older slice once a newer slice arrives. An error shows the error
        // view and ends this stream.
        bindViewSubscription.add(
                getEventsStateUpdates()
                        .map(BuilderAppState::yourEvents)
                        .distinctUntilChanged()
                        // The events shown leave out the ignored ones, by the provider's rule.
                        .switchMap(state -> Observable.just(state.events().asList())
                                .compose(eventsProvider.getIgnoredEventsFilter())
                                .map(events -> Pair.create(state, events)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> onLocalEventsState(pair.first, pair.second),
                                e -> BaseEventsPresenter.this.withView(EventsPresenter.View::showError)
                        )
        );
    }

    protected abstract void onLocalEventsState(Events.LocalEventsState localEventsState, List<Event> shownEvents);

    @Override
    public void onRefreshed() {
        // Reads the provider's current loading flag so a pull while a reload runs does not start
        // another; the indicator is set at once rather than waiting for the loading stream.
        if (!eventsProvider.getBuilderAppState().yourEvents().loading()) {
            withView(view -> view.setReloading(true));
            eventsProvider.reloadLocal();
        }
    }

    @Override
    public void onEventClicked(Event event) {
        withView(view -> {
            // Checked-in events with access open directly; without access an alert is shown
            // whatever the check-in; with access but not checked in the event card opens.
            if (event.checkedIn() && event.access()) {
                view.openEvent(event);
            } else if (!event.access()) {
                view.showAccessAlert();
            } else {
                view.openEventCardScreen(event);
            }
        });
    }
}
