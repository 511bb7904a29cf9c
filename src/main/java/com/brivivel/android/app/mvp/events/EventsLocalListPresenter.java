/*
 * Contract for an event list presenter with refresh, query search and event checkout. Its view
 * shows reloading, the events, and empty states for an empty search or for no events at all.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface EventsLocalListPresenter extends Presenter<EventsLocalListPresenter.View> {
    void refresh();

    void checkoutEvent(Event event);

    void searchBy(String query);

    interface View extends EventsListPresenter.View {
        void setReloading(boolean reloading);

        void showEmptySearch(boolean show, String query);

        void showEmptyState(boolean show);

        void renderEvents(List<Event> events);
    }
}
