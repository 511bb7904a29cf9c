/*
 * Contract for event search with reload, query, loadMore paging and clicks. Its view renders
 * results with an event-code flag, shows an event-code prompt or an empty-search message, and
 * opens an event by app and event id, its card, or an access-denied notice.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface EventsSearchPresenter extends Presenter<EventsSearchPresenter.View> {
    void reload();

    void searchBy(String query);

    void loadMore();

    void onEventClick(Event event);

    interface View {
        void setReloading(boolean reloading);

        void setLoadingMore(boolean loading);

        void renderEvents(List<Event> events, boolean showEventCode);

        void showEventCodePrompt(boolean show);

        void showEmptySearch(boolean show, String query);

        void openEvent(String appId, String eventId);

        void showAccessDenied();

        void showEventCard(Event event);
    }
}
