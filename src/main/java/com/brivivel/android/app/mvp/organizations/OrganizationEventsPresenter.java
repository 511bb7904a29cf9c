/*
 * Declares the contract for an organization's event list. init takes the organization id and a
 * featured-only flag, and reload, loadMore and onEventClick drive the list. The View receives
 * events, separate reload and load-more progress flags, errors, access denial and event
 * navigation.
 */
package com.brivivel.android.app.mvp.organizations;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface OrganizationEventsPresenter extends Presenter<OrganizationEventsPresenter.View> {
    void init(String organizationId, boolean onlyFeaturedEvents);

    void reload();

    void loadMore();

    void onEventClick(Event event);

    interface View extends ColoredAppView {
        void renderEvents(List<Event> events);

        void onReloading(boolean reloading);

        void onLoadingMore(boolean loading);

        void onLoadingError(Throwable throwable);

        void openEvent(String appId, String eventId);

        void showAccessDenied();

        void showEventCard(Event event);
    }
}
