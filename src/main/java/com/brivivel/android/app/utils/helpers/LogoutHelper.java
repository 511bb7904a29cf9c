/*
 * Wipes stored app state on logout. Each of the user's events gets a clear action for its own
 * persister, sent through its app-stage routing. The global persister is then cleared, shared
 * preferences are emptied except for the device id and appearance, per-event preference files are
 * cleared, and the application's graphs are reset. Fields are filled by the app-stage component
 * during construction, so instances come only from the create factories.
 */
package com.brivivel.android.app.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Dispatcher;

import java.util.Set;

public class LogoutHelper {

    private final BaseBrivivelApplication application;
    @AppId
    String appId;
    @ForApplication
    Persister persister;
    @ForApplication
    Dispatcher dispatcher;
    @ForApplication
    SharedPreferences prefs;
    EventsProvider eventsProvider;
    Context context;
    private final GlobalAppActions appActions;

    public static LogoutHelper create(BaseAppActivity activity) {
        // Takes the application and app-stage component from the activity.
        return new LogoutHelper(BrivivelApplication.getApp(activity), activity.getAppStageComponent());
    }

    public static LogoutHelper create(BaseBrivivelApplication application,
                                      AppStageComponent appStageComponent) {
        return new LogoutHelper(application, appStageComponent);
    }

    private LogoutHelper(BaseBrivivelApplication application, AppStageComponent appStageComponent) {
        this.application = application;
        appActions = Actions.from(GlobalAppActions.class);
        // inject fills the package-visible fields; appId, persister, dispatcher, prefs and
        // eventsProvider are unset before this call.
        appStageComponent.inject(this);
    }

    public void clearAppState() {
        // read once: the global clear below empties the user's events
        final Set<String> userEvents = eventsProvider.getUserEvents();
        //clear event data
        for (String eventId : userEvents) {
            // getOrCreateAppStageComponent may build a component for an event only to reach that
            // event's persister.
            Persister eventPersister =
                    application.getOrCreateAppStageComponent(appId, eventId).getPersister();

            final Action action = appActions.clear(eventPersister);
            // The clear is wrapped in a dispatchToAppStage action carrying appId and eventId
            // before the global dispatcher sends it.
            dispatcher.dispatch(appActions.dispatchToAppStage(appId, eventId, action));
        }


        //clear global state
        final Action action = appActions.clear(persister);
        dispatcher.dispatch(action);

        // Uses the set read at the start, since the event list may already be empty after the
        // global clear.
        clearPrefsData(userEvents);

        // Graphs are reset last, after every dispatch has gone through the current components.
        application.resetGraphs();
    }

    /**
     * Clears old data which were stored in shared preferences
     */
    @Deprecated
    private void clearPrefsData(Set<String> userEvents) {
        // The device id and appearance cache are read before the preferences are cleared and saved
        // back right after, so both survive logout.
        final String deviceId = persister.load(StorageKeys.DEVICE_ID);
        final AppearanceSettings.Cache appearance = persister.load(StorageKeys.APP_APPEARANCE);

        //global data
        prefs.edit().clear().apply();

        persister.save(StorageKeys.DEVICE_ID, deviceId);
        persister.save(StorageKeys.APP_APPEARANCE, appearance);

        //event data
        for (String eventId : userEvents) {
            clearEventData(eventId);
        }
        // A null eventId formats as "null", so this also clears the "storate_<appId>_null" file.
        clearEventData(null);
    }

    @Deprecated
    private void clearEventData(String eventId) {
        String prefsName = eventPrefsName(appId, eventId);
        final SharedPreferences sp = application
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // apply writes the cleared file asynchronously and does not report failure.
        sp.edit().clear().apply();
    }

    /**
     * The event's preferences file, which logout clears: appId "a1" and event "e7" give
     * "storate_a1_e7".
     */
    public static String eventPrefsName(String appId, String eventId) {
        return String.format("storate_%s_%s", appId, eventId);
    }
}
