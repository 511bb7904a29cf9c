package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseFragment;

/**
 * Hosts a fragment over the current screen, closed by a close button (or an up arrow).
 */
public class ModalActivity extends BaseAppActivity {
    private static final String EXTRA_NAVIGATE_UP = "navigate_up";

    public static Intent intent(Context context, BaseFragment fragment, boolean navigateUp) {
        return hostIntent(context, ModalActivity.class, fragment).putExtra(EXTRA_NAVIGATE_UP, navigateUp);
    }

    @Override
    protected int navigationIcon() {
        return getIntent().getBooleanExtra(EXTRA_NAVIGATE_UP, false) ? super.navigationIcon() : R.drawable.abc_ic_clear_material;
    }
}
