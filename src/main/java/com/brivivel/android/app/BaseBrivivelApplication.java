package com.brivivel.android.app;

import android.app.Application;

import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.analytics.stories.AppAnalyticsBook;
import com.brivivel.android.app.dagger.components.AppComponent;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.AppStageComponentImpl;
import com.brivivel.android.app.utils.AppMetadataHelper;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds the application graph and one graph per app stage (app id, event id).
 */
public abstract class BaseBrivivelApplication extends Application {
    /** One book per process, however often an application is created (as in tests). */
    private static final AppAnalyticsBook BOOK = new AppAnalyticsBook();
    private AppComponent appComponent;
    private final Map<String, AppStageComponent> stageComponents = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        Logbook.register(BOOK);
    }

    public synchronized AppStageComponent getOrCreateAppStageComponent(String appId, String eventId) {
        if (appComponent == null) {
            appComponent = new AppComponent(this, new AppMetadataHelper(this).appId());
        }
        String key = appId + "/" + eventId;
        AppStageComponent component = stageComponents.get(key);
        if (component == null) {
            component = new AppStageComponentImpl(this, appComponent, appId, eventId);
            stageComponents.put(key, component);
        }
        return component;
    }

    /** Drops every graph; the next use builds them anew from the stored state. */
    public synchronized void resetGraphs() {
        stageComponents.clear();
        appComponent = null;
    }
}
