/*
 * Runs the main screen: a drawer menu of features and the content of the chosen feature. The
 * stage's menu presenter supplies the features through showFeatures and the selected id through
 * showSelection. These may arrive in either order, so each one re-applies the other. On a fresh
 * start whose intent names no fragment, the presenter is asked for the default selection. That
 * selection is opened once, when it is both known and present in the menu. Menu item ids are
 * Menu.FIRST plus the feature's index, so a clicked item maps straight back to its feature.
 */
package com.brivivel.android.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the menu of features in a drawer and the content of the chosen one.
 */
public abstract class BaseMainActivity extends BaseAppActivity
        implements MenuNavigationPresenter.View, NavigationView.OnNavigationItemSelectedListener {

    private MenuNavigationPresenter presenter;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Starts empty so that showSelection before the first showFeatures only records the id.
     */
    private List<Feature> features = new ArrayList<>();
    /**
     * The last id from the presenter, kept so showFeatures can re-check it after rebuilding the
     * menu.
     */
    private String selectedId;
    /** Set while the default selection still has to be opened. */
    private boolean openSelection;

    public static Intent intent(Context context, Class<? extends BaseAppActivity> activityClass,
                                String appId, String eventId, BaseFragment fragment) {
        return hostIntent(context, activityClass, fragment).putExtra(EXTRA_APP_ID, appId).putExtra(EXTRA_EVENT_ID, eventId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.menu_open, R.string.menu_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        presenter = getAppStageComponent().menuNavigationPresenter();
        presenter.attachView(this);
        // A restored activity keeps its fragment, and an intent naming a fragment shows that one
        // instead of the default.
        if (savedInstanceState == null && getIntent().getStringExtra(EXTRA_FRAGMENT) == null) {
            openSelection = true;
            presenter.selectDefault(eventId);
        }
    }

    @Override
    protected void onDestroy() {
        // Detached here so the presenter stops calling into a destroyed view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected int navigationIcon() {
        // Zero tells BaseAppActivity to set no navigation icon; the drawer toggle supplies the
        // toolbar's icon.
        return 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaced so later getIntent calls see the newest extras.
        setIntent(intent);
        showFragment(intent);
    }

    /**
     * A single-top intent for this activity is delivered to it at once, as the platform does for
     * the top activity.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Only a single-top intent aimed at this very activity class is short-circuited; any other
        // request goes to the platform.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(getClass().getName())) {
            onNewIntent(intent);
        } else {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    @Override
    public void showFeatures(List<Feature> features) {
        this.features = features;
        Menu menu = navigationView.getMenu();
        menu.clear();
        for (int i = 0; i < features.size(); i++) {
            // The first feature gets id Menu.FIRST and order 0, the third gets Menu.FIRST + 2 and
            // order 2.
            menu.add(Menu.NONE, Menu.FIRST + i, i, features.get(i).name()).setCheckable(true);
        }
        // The menu was just cleared, so the check mark must be set again.
        showSelection(selectedId);
    }

    @Override
    public void showSelection(String featureId) {
        selectedId = featureId;
        // If no feature matches, or the id is null, the check mark and the pending default stay as
        // they were.
        for (int i = 0; i < features.size(); i++) {
            if (featureId != null && featureId.equals(features.get(i).id())) {
                navigationView.setCheckedItem(Menu.FIRST + i);
                // The flag is cleared before opening so the default opens only once, even if the
                // presenter repeats the selection.
                if (openSelection) {
                    openSelection = false;
                    open(features.get(i));
                }
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Reverses the id scheme of showFeatures: id Menu.FIRST + 2 picks features.get(2).
        Feature feature = features.get(item.getItemId() - Menu.FIRST);
        // A user's choice cancels a default selection that has not opened yet.
        openSelection = false;
        drawerLayout.closeDrawers();
        presenter.select(feature);
        open(feature);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void open(Feature feature) {
        // The feature becomes a content type and parameters, which the stage's content dispatcher
        // then shows.
        NavigationParams params = NavigationParams.fromFeature(this, feature);
        ContentSwitcherImpl.fromActivity(getAppStageComponent().contentDispatcher(), this)
                .switchContent(params.contentType(), params.contentParams());
    }
}
