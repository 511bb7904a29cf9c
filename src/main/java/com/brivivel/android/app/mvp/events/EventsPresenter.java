/*
 * Contract for an events overview: the presenter reacts to refreshes and event clicks. Its view
 * renders featured, own, upcoming and past event lists along with appearance, colors, loading,
 * empty and error states, and can open an event, its card or an access alert.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface EventsPresenter extends Presenter<EventsPresenter.View> {
    void onRefreshed();

    void onEventClicked(Event event);

    interface View {
        void setIsEmpty(boolean empty);

        void setReloading(boolean reloading);

        void showError();

        void openEvent(Event event);

        void showAccessAlert();

        void openEventCardScreen(Event event);

        void setAppearance(AppearanceSettings.Appearance appearance, AppearanceSettings.Colors colors);

        void setFeaturedEvents(List<Event> events);

        void setYourEvents(List<Event> events);

        void setUpcomingEvents(List<Event> events);

        void setPastEvents(List<Event> events);
    }
}
