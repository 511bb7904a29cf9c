/*
 * Turns a fragment into an activity launch: navigate picks the target activity and flags from the
 * fragment's own mode and the app metadata, then hands the intent to launchIntent, which
 * subclasses implement to start it from an activity or from a fragment. The app id, event id and
 * metadata helper are read from the activity once, at construction.
 */
package com.brivivel.android.app.ui.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivivel.android.app.activities.BaseMainActivity;
import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.DetailsGuideActivity;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.utils.AppMetadataHelper;

abstract class BaseContextSwitcher implements AndroidContextSwitcher {
    final BaseAppActivity activity;

    private final AppMetadataHelper appMetadataHelper;
    private final String appId, eventId;

    BaseContextSwitcher(BaseAppActivity activity) {
        this.activity = activity;

        this.appMetadataHelper = activity.mAppMetadataHelper;

        // Copied at construction, so a later reassignment of the activity's appId or eventId is
        // not seen by this switcher.
        this.appId = activity.appId;
        this.eventId = activity.eventId;
    }

    @Override
    public void navigate(BaseFragment fragment, boolean popAllBack, @Nullable Integer requestCode) {
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity or GuideActivity instance in the
        // task is reused and the screens above it are finished.
        if (popAllBack) {
            final Intent intent = BaseMainActivity.intent(activity,
                    appMetadataHelper.isSocial() ? MainActivity.class : GuideActivity.class, appId, eventId, fragment);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            launchIntent(requestCode, intent);
            // Called right after the launch so that, together with FLAG_ACTIVITY_NO_ANIMATION, the
            // switch shows no transition.
            activity.overridePendingTransition(0, 0);
        } else {
            // Modal mode wins when a fragment reports both modal and fullscreen; a fragment
            // reporting neither opens in a details activity, chosen by isSocial like the root one.
            if (fragment.startInModalMode()) {
                launchIntent(requestCode, ModalActivity.intent(activity, fragment, fragment.navigateUp()));
            } else if (fragment.startInFullscreenMode()) {
                launchIntent(requestCode, FullScreenActivity.intent(activity, fragment));
            } else {
                launchIntent(requestCode, BaseMainActivity.intent(activity, appMetadataHelper.isSocial()
                        ? DetailsActivity.class
                        : DetailsGuideActivity.class, appId, eventId, fragment));
            }
        }
    }

    @Override
    public BaseFragment createFragment(String fullyQualifiedName, Bundle args) {
        // Instantiates the class by name through reflection with the given args; a class that is
        // not a BaseFragment fails with ClassCastException.
        return (BaseFragment) Fragment.instantiate(activity, fullyQualifiedName, args);
    }

    protected abstract void launchIntent(@Nullable Integer requestCode, Intent intent);

}
