/*
 * Splits the shown local events into featured, your, past and upcoming sections for the events
 * view, and keeps the view's appearance in step with an appearance cursor. onLocalEventsState
 * receives the state and the events to show, then filters and sorts four lists and hands them to
 * the view together with an overall empty flag. A refresh runs the base refresh and then also
 * reloads app settings and app configs.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.EventsComparator;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class EventsPresenterImpl extends BaseEventsPresenter {

    private final AppSettingsProvider settingsProvider;
    private final AppConfigsProvider appConfigsProvider;
    private final Cursor<AppearanceSettings.State> appearanceCursor;

    EventsPresenterImpl(EventsProvider eventsProvider,
                        AppSettingsProvider settingsProvider,
                        AppConfigsProvider appConfigsProvider,
                        Cursor<AppearanceSettings.State> appearanceCursor) {
        super(eventsProvider);

        this.appConfigsProvider = appConfigsProvider;
        this.appearanceCursor = appearanceCursor;
        this.settingsProvider = settingsProvider;
    }

    @Override
    protected void bindSubscriptions(EventsPresenter.View view, CompositeSubscription s) {
        super.bindSubscriptions(view, s);

        // Tied to the bind's composite, so unbinding stops appearance updates. Unlike the list
        // path, it calls the bound view directly rather than going through withView.
        s.add(RxUtils.asObservable(appearanceCursor)
                .subscribe(state -> view.setAppearance(state.appearance(), state.colors()))
        );
    }

    @Override
    protected void onLocalEventsState(Events.LocalEventsState eventsState, List<Event> shownEvents) {

        // Works on a copy of the events shown (the state's events less the ignored ones).
        List<Event> events = new ArrayList<>(shownEvents);

        List<Event> featuredEvents = filter(event -> event.card().isFeatured(), events);
        // Featured events are sorted by the value that featuredOrder holds for each event id.
        Collections.sort(featuredEvents, Utils.compareBy(event -> eventsState.featuredOrder().get(event.id())));

        // Read once, so the past and upcoming lists use the same day even if the clock crosses
        // midnight during this call.
        final LocalDate today = LocalDate.now();

        List<Event> yourEvents = filter(Event::checkedIn, events);
        Collections.sort(yourEvents, EventsComparator.forDate(today));

        // Past and upcoming split all events between them, while featured and your events may
        // repeat the same events. setIsEmpty is therefore true exactly when no event is
        // shown. Example: 3 events, 1 checked in and past, gives your 1, past 1, upcoming 2.
        List<Event> pastEvents = filter(event -> isPastEvent(today, event), events);
        Collections.sort(pastEvents, EventsComparator.past());

        List<Event> upcomingEvents = filter(event -> !isPastEvent(today, event), events);
        Collections.sort(upcomingEvents, EventsComparator.future());

        withView(v -> {
            v.setFeaturedEvents(featuredEvents);
            v.setYourEvents(yourEvents);
            v.setUpcomingEvents(upcomingEvents);
            v.setPastEvents(pastEvents);
            v.setIsEmpty(featuredEvents.isEmpty() && yourEvents.isEmpty() && upcomingEvents.isEmpty() && pastEvents.isEmpty());
        });
    }

    /**
     * An event with no end date is never past, so it goes to upcoming. An event ending today also
     * counts as upcoming, and it becomes past from the day after its end date.
     */
    private Boolean isPastEvent(LocalDate today, Event event) {
        LocalDate endDate = event.card().endDate();
        return endDate != null && endDate.isBefore(today);
    }

    /**
     * Filters synchronously through toBlocking. Observable.from on an in-memory list emits one
     * list to single(), and that list is empty when nothing matches.
     */
    private List<Event> filter(Func1<Event, Boolean> predicate, List<Event> list) {
        return Observable.from(list)
                .filter(predicate)
                .toList()
                .toBlocking().single();
    }

    @Override
    public void onRefreshed() {
        // The base refresh runs first, and then settings and configs reload.
        super.onRefreshed();
        settingsProvider.reload();
        appConfigsProvider.reload();
    }
}
