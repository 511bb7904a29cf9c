/*
 * Launches navigation intents through a fragment rather than its activity, so a result asked for
 * with a request code comes back to that fragment; the base class gets the fragment's base
 * activity.
 */
package com.brivivel.android.app.ui.navigation;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.brivivel.android.app.fragments.base.BaseAppFragment;

class FragmentContextSwitcher extends BaseContextSwitcher {

    private final BaseAppFragment fragment;

    FragmentContextSwitcher(BaseAppFragment fragment) {
        super(fragment.getBaseActivity());
        this.fragment = fragment;
    }

    @Override
    protected void launchIntent(@Nullable Integer requestCode, Intent intent) {
        if (requestCode != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }
}
