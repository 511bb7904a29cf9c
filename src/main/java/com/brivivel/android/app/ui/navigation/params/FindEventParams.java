package com.brivivel.android.app.ui.navigation.params;

import androidx.annotation.Nullable;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

/**
 * An event code screen: finding any event by its code, or joining the given event with its code.
 */
@AutoValue
public abstract class FindEventParams implements ContentParams {

    @Nullable
    public abstract String eventId();

    public abstract boolean joinAfter();

    public static FindEventParams findAny() {
        return new AutoValue_FindEventParams(null, false);
    }

    public static FindEventParams joinEvent(String eventId) {
        return new AutoValue_FindEventParams(eventId, true);
    }
}
