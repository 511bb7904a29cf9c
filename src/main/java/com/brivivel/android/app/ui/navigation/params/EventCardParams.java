/*
 * Opens an event card, together with the code the event was found by when there is one.
 */
package com.brivivel.android.app.ui.navigation.params;

import androidx.annotation.Nullable;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventCardParams implements ContentParams {

    public abstract Event event();

    /** The code the event was found with; with it the card asks for no code. */
    @Nullable
    public abstract String providedEventCode();

    public String eventId() {
        return event().id();
    }

    /**
     * The code stays null, so the card asks for one.
     */
    public static EventCardParams forSimpleEvent(Event event) {
        return new AutoValue_EventCardParams(event, null);
    }

    /**
     * Keeps the code, so the card does not ask for it again.
     */
    public static EventCardParams forHiddenEvent(Event event, String eventCode) {
        return new AutoValue_EventCardParams(event, eventCode);
    }
}
