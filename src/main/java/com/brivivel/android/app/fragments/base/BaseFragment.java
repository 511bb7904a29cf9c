package com.brivivel.android.app.fragments.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * A screen shown alone in an activity; the flags below choose that activity.
 */
public class BaseFragment extends Fragment {

    public boolean startInModalMode() {
        return false;
    }

    /** In modal mode: an up arrow instead of a close button. */
    public boolean navigateUp() {
        return false;
    }

    public boolean startInFullscreenMode() {
        return false;
    }

    /** The title the hosting activity's toolbar shows. */
    public String getTitle(Context context) {
        return null;
    }

    /** True when the fragment brings its own toolbar. */
    public boolean hideSystemToolbar() {
        return false;
    }
}
