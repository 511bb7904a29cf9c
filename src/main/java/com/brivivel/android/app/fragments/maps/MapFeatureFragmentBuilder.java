/*
 * Creates a MapFeatureFragment through PlainFragment.withArgs, passing the feature name and null.
 */
package com.brivivel.android.app.fragments.maps;

import com.brivivel.android.app.fragments.PlainFragment;

public final class MapFeatureFragmentBuilder {

    public static MapFeatureFragment newMapFeatureFragment(String featureId, String featureName) {
        return PlainFragment.withArgs(new MapFeatureFragment(), featureName, null);
    }
}
