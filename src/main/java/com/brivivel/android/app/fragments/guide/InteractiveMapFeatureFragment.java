/*
 * PlainFragment for a map feature, created through withArgs with the feature's name and null as
 * the second argument.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.model.features.base.Feature;

public class InteractiveMapFeatureFragment extends PlainFragment {

    public static InteractiveMapFeatureFragment create(Feature feature) {
        return withArgs(new InteractiveMapFeatureFragment(), feature.name(), null);
    }
}
