/*
 * Defines the app's own events section: id and type "events", with the name read through the
 * Context.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;

public class EventFeature extends Feature {
    public EventFeature(Context context) {
        super("events", context.getString(R.string.feature_events));
    }
}
