/*
 * Base for screens built around one feature. create serializes the feature into the arguments and
 * builds the fragment class by name. getFeature reads the feature back, and the default title is
 * its name.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivivel.android.app.model.features.base.Feature;

import java.io.Serializable;

/**
 * A screen showing one feature, which travels in its arguments.
 */
public abstract class AbstractFeatureFragment<F extends Feature> extends BaseAppFragment {

    /**
     * Fragment.instantiate builds cls by reflection, so every subclass needs a public no-argument
     * constructor; the Serializable cast throws if the feature is not serializable.
     */
    public static AbstractFeatureFragment create(Feature feature, Class<? extends AbstractFeatureFragment> cls, Context context) {
        Bundle args = new Bundle();
        args.putSerializable("feature", (Serializable) feature);
        return (AbstractFeatureFragment) Fragment.instantiate(context, cls.getName(), args);
    }

    @SuppressWarnings("unchecked")
    protected F getFeature() {
        // The cast is unchecked: a feature of another type fails only where the subclass uses it
        // as F.
        return (F) getArguments().getSerializable("feature");
    }

    @Override
    public String getTitle(Context context) {
        return getFeature().name();
    }
}
