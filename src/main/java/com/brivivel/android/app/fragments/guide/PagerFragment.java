/*
 * Builds a PlainFragment through withArgs from a feature's name, with null as the second argument;
 * the two-argument factory delegates to the one-argument one.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.model.features.base.Feature;

public class PagerFragment extends PlainFragment {

    public static PagerFragment newInstance(Feature feature) {
        return withArgs(new PagerFragment(), feature.name(), null);
    }

    public static PagerFragment newInstance(Feature feature, boolean map) {
        return newInstance(feature);
    }
}
