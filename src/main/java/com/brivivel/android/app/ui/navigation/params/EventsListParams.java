/*
 * Opens an events list of the given type, with a flag that asks for the back stack to be cleared
 * first.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventsListParams implements ContentParams {

    public abstract EventsListPresenter.View.Type type();

    public abstract boolean clearBackStack();

    public static EventsListParams create(EventsListPresenter.View.Type type, boolean clearBackStack) {
        return new AutoValue_EventsListParams(type, clearBackStack);
    }

    /**
     * A shortcut for create with the ATTENDED type.
     */
    public static EventsListParams attendedEvents(boolean clearBackStack) {
        return create(EventsListPresenter.View.Type.ATTENDED, clearBackStack);
    }
}
