/*
 * Shows a hosted fragment over the whole screen. The window is made fullscreen and the toolbar is
 * hidden for every fragment.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseFragment;

/**
 * Hosts a fragment on the whole screen, without toolbar or status bar.
 */
public class FullScreenActivity extends BaseAppActivity {

    public static Intent intent(Context context, BaseFragment fragment) {
        return hostIntent(context, FullScreenActivity.class, fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate, which sets the content view and shows the
        // fragment.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean showsToolbar(BaseFragment fragment) {
        return false;
    }
}
