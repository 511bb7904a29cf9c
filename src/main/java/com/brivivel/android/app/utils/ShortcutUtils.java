/*
 * Builds launcher shortcuts for events. Each shortcut carries the open-event intent from
 * IntentUtils, set to ACTION_VIEW, and is labelled with the event card's title.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;

import com.brivivel.android.app.model.events.Event;

public final class ShortcutUtils {

    private ShortcutUtils() {
    }

    /** A launcher shortcut that opens the event's main screen. */
    public static ShortcutInfoCompat createEventShortcut(Context context, String appId, Event event) {
        // The shortcut id is "event_" plus the event id, so a second shortcut built for the same
        // event gets the same id.
        return new ShortcutInfoCompat.Builder(context, "event_" + event.id())
                .setShortLabel(event.card().title())
                .setIntent(IntentUtils.createOpenEventIntent(context, appId, event.id()).setAction(Intent.ACTION_VIEW))
                .build();
    }
}
