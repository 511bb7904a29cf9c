/*
 * Defines the app's own home section, with id and type "home" and a localized name from resources.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;

public class HomeFeature extends Feature {
    public HomeFeature(Context context) {
        super("home", context.getString(R.string.feature_home));
    }
}
