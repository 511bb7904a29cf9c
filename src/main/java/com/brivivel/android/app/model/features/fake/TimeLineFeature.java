/*
 * Defines the app's own timeline section with id and type "timeline"; its name comes from the
 * feature_timeline string resource through the Context.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.requestademo.HubSettings;

public class TimeLineFeature extends Feature {
    public TimeLineFeature(HubSettings settings, Context context) {
        super("timeline", context.getString(R.string.feature_timeline));
    }
}
