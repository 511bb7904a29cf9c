/*
 * Holds the base View type, which reports which event list it shows.
 */
package com.brivivel.android.app.mvp.events;

public interface EventsListPresenter {
    interface View {
        Type getViewType();

        enum Type { ATTENDED, FEATURED, PAST, UPCOMING }
    }
}
