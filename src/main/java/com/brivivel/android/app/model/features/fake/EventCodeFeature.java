/*
 * Defines the app's own event-code section with id and type "event_code" and a resource-based
 * name.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;

public class EventCodeFeature extends Feature {
    public EventCodeFeature(Context context) {
        super("event_code", context.getString(R.string.feature_event_code));
    }
}
