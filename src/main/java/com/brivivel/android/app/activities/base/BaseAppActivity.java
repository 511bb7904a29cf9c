/*
 * Builds each activity from its intent. The app id comes from the intent, or else from the app's
 * metadata. The event id comes from the intent alone and may be null. The fragment is named by
 * class name with an arguments bundle, and it is instantiated anew when first shown. Activities of
 * the same app and event id share one stage component, cached by the application under
 * "appId/eventId".
 */
package com.brivivel.android.app.activities.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AppMetadataHelper;

/**
 * An activity of one app stage (app id, event id) that hosts the one fragment its intent names,
 * under a toolbar showing the fragment's title.
 */
public class BaseAppActivity extends AppCompatActivity {
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_EVENT_ID = "event_id";
    protected static final String EXTRA_FRAGMENT = "fragment";
    protected static final String EXTRA_FRAGMENT_ARGS = "fragment_args";

    /**
     * Never null after onCreate, because of the fallback to the metadata app id.
     */
    public String appId;
    /**
     * May be null, in which case the stage key ends in "/null".
     */
    public String eventId;
    public AppMetadataHelper mAppMetadataHelper;
    protected Toolbar toolbar;

    /** An intent for an activity that hosts the fragment, in the stage of the given context. */
    protected static Intent hostIntent(Context context, Class<? extends BaseAppActivity> activityClass, BaseFragment fragment) {
        // Only the fragment's class and arguments travel, so the fragment passed in is never
        // itself shown.
        Intent intent = new Intent(context, activityClass)
                .putExtra(EXTRA_FRAGMENT, fragment.getClass().getName())
                .putExtra(EXTRA_FRAGMENT_ARGS, fragment.getArguments());
        // A context that is not such an activity adds no stage extras, so the new activity falls
        // back to the metadata app id and a null event id.
        if (context instanceof BaseAppActivity) {
            intent.putExtra(EXTRA_APP_ID, ((BaseAppActivity) context).appId)
                    .putExtra(EXTRA_EVENT_ID, ((BaseAppActivity) context).eventId);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which reattaches fragments that need the stage component.
        mAppMetadataHelper = new AppMetadataHelper(this);
        appId = getIntent().getStringExtra(EXTRA_APP_ID);
        if (appId == null) {
            appId = mAppMetadataHelper.appId();
        }
        eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        toolbar = findViewById(R.id.app_toolbar);
        // Zero means no navigation icon and no click handler; otherwise tapping the icon finishes
        // the activity.
        if (navigationIcon() != 0) {
            toolbar.setNavigationIcon(navigationIcon());
            toolbar.setNavigationOnClickListener(v -> finish());
        }
        // After recreation the fragment manager restores the fragment, so adding it again would
        // replace the restored one.
        if (savedInstanceState == null) {
            showFragment(getIntent());
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    protected int navigationIcon() {
        return R.drawable.abc_ic_ab_back_material;
    }

    protected boolean showsToolbar(BaseFragment fragment) {
        return !fragment.hideSystemToolbar();
    }

    protected void showFragment(Intent intent) {
        String name = intent.getStringExtra(EXTRA_FRAGMENT);
        // No fragment extra, as for a main screen opened plainly, leaves the content frame as it
        // is.
        if (name == null) {
            return;
        }
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(this, name, intent.getBundleExtra(EXTRA_FRAGMENT_ARGS));
        // commitNow attaches the fragment before its title and toolbar preference are read below.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitNow();
        String title = fragment.getTitle(this);
        // A fragment without a title shows the activity's own title.
        toolbar.setTitle(title != null ? title : getTitle());
        toolbar.setVisibility(showsToolbar(fragment) ? View.VISIBLE : View.GONE);
    }

    public AppStageComponent getAppStageComponent() {
        // Repeated calls with the same app and event id return the same cached component until the
        // application resets its graphs.
        return BrivivelApplication.getApp(this).getOrCreateAppStageComponent(appId, eventId);
    }

    public KeenHelper getKeenHelper() {
        return getAppStageComponent().keenHelper();
    }

    /** Shows the fragment as ContentTypes.FRAGMENT does: clearing the back stack reopens the main screen with it. */
    public void switchContent(BaseFragment fragment, boolean clearBackStack) {
        ContentSwitcherImpl.fromActivity(getAppStageComponent().contentDispatcher(), this)
                .switchContent(ContentTypes.FRAGMENT, BaseFragmentParams.create(fragment, clearBackStack));
    }
}
