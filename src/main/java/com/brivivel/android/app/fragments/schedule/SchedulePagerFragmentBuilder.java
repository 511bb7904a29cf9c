/*
 * Creates a SchedulePagerFragment and sets its arguments through PlainFragment.withArgs, passing
 * the feature name and null.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.fragments.PlainFragment;

public final class SchedulePagerFragmentBuilder {

    public static SchedulePagerFragment newSchedulePagerFragment(String featureId, String featureName) {
        return PlainFragment.withArgs(new SchedulePagerFragment(), featureName, null);
    }
}
