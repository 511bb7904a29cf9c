/*
 * Launches the intents built by the shared navigation logic from an activity, asking for a result
 * only when a request code is given and otherwise starting it plainly.
 */
package com.brivivel.android.app.ui.navigation;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.brivivel.android.app.activities.base.BaseAppActivity;

class ActivityContextSwitcher extends BaseContextSwitcher {

    ActivityContextSwitcher(BaseAppActivity activity) {
        super(activity);
    }

    @Override
    protected void launchIntent(@Nullable Integer requestCode, Intent intent) {
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
