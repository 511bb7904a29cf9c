/*
 * Sets up the state a user leaves behind (an appearance setting, an event's preference file, a
 * note written through the notes screen, and recent attendees saved by the event timeline), then
 * runs LogoutHelper.clearAppState from the main activity. It checks that joined events and all
 * preferences are cleared except the device id and appearance, that the stage component is
 * replaced, and that a new notes screen for the same event shows no notes. The event activity is
 * destroyed before logout, after the awaited writes have landed.
 */
package com.brivivel.android.app.utils.helpers;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.brivivel.android.app.AppTest;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.timeline.RecentAtteneeAgregator;
import com.brivivel.android.app.rpc.ObjectMapperFactory;
import com.brivivel.android.app.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Logout: no screen logs out, so the helper is driven as the app would, from an activity. */
public class LogoutTest extends AppTest {

    @Test
    public void logoutClearsAppState() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("brivivel", Context.MODE_PRIVATE);
        // An event's preference file, named from the app id and event id; logout must leave it
        // empty.
        SharedPreferences eventPrefs = app.getSharedPreferences("storate_demo-app_evt-expo", Context.MODE_PRIVATE);
        prefs.edit().putString("app_appearance", "{\"lightTheme\":true}").commit();
        eventPrefs.edit().putString("note", "old").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the main screen to show an event lets its first load finish; the device id
        // read next is compared again after logout.
        await(() -> texts(main.findViewById(R.id.content_frame)).contains("Green Expo"));
        String device = prefs.getString("device_id", null);
        AppStageComponent before = main.getAppStageComponent();
        // a note of the event, written on its notes screen
        ActivityController<MainActivity> event = Robolectric.buildActivity(MainActivity.class,
                IntentUtils.createOpenEventIntent(app, "demo-app", "evt-expo")).setup();
        // The intent the menu entry would start is kept, so the same notes screen can be built
        // again after logout.
        Intent notes = openMenuEntry(event.get(), "Favorites and notes");
        View written = Robolectric.buildActivity(DetailsActivity.class, notes).setup().get().findViewById(R.id.content_frame);
        written.findViewById(R.id.fab).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Door code 4711");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> texts(written).contains("Door code 4711"));
        // the event is left once its timeline saved its recent attendees
        await(() -> prefs.contains(RecentAtteneeAgregator.RECENT_ATTENDEES_KEY));
        event.pause().stop().destroy();

        LogoutHelper helper = LogoutHelper.create(main);
        assertTrue(helper.eventsProvider.getUserEvents().contains("evt-expo"));
        helper.clearAppState();
        // Idling the main looper runs work that clearAppState posted, before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.eventsProvider.getUserEvents().isEmpty());
        // only the device id and the appearance stay
        assertEquals(2, prefs.getAll().size());
        assertEquals(device, prefs.getString("device_id", null));
        assertTrue(new Persister(prefs, ObjectMapperFactory.create()).load(StorageKeys.APP_APPEARANCE).lightTheme);
        assertTrue(eventPrefs.getAll().isEmpty());
        // A new stage component means app-scoped objects built for the previous user are not
        // reused.
        assertNotSame(before, main.getAppStageComponent());
        // the next user of the device sees no notes
        View shown = Robolectric.buildActivity(DetailsActivity.class, notes).setup().get().findViewById(R.id.content_frame);
        assertEquals(asList("No notes yet"), texts(shown));
    }
}
