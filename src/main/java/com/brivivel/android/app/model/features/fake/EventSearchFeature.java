/*
 * Defines the app's own event-search section, with id and type "event_search" and its name from
 * string resources.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;

public class EventSearchFeature extends Feature {
    public EventSearchFeature(Context context) {
        super("event_search", context.getString(R.string.feature_event_search));
    }
}
