/*
 * Defines the app's own attendees section, with id and type "attendees"; the name is read from
 * string resources, so context must not be null.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.requestademo.HubSettings;

public class FakeAttendeeFeature extends Feature {
    public FakeAttendeeFeature(HubSettings settings, Context context) {
        super("attendees", context.getString(R.string.feature_attendees));
    }
}
