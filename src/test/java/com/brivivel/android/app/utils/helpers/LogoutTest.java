package com.brivivel.android.app.utils.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brivivel.android.app.AppTest;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.rpc.ObjectMapperFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J22: no screen logs out, so the helper is driven as the app would, from an activity. */
public class LogoutTest extends AppTest {

    @Test
    public void logoutClearsAppState() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("brivivel", Context.MODE_PRIVATE);
        SharedPreferences eventPrefs = app.getSharedPreferences("storate_demo-app_evt-expo", Context.MODE_PRIVATE);
        prefs.edit().putString("app_appearance", "{\"lightTheme\":true}").commit();
        eventPrefs.edit().putString("note", "old").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> texts(main.findViewById(R.id.content_frame)).contains("Green Expo"));
        String device = prefs.getString("device_id", null);
        AppStageComponent before = main.getAppStageComponent();

        LogoutHelper helper = LogoutHelper.create(main);
        assertTrue(helper.eventsProvider.getUserEvents().contains("evt-expo"));
        helper.clearAppState();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(helper.eventsProvider.getUserEvents().isEmpty());
        // only the device id and the appearance stay
        assertEquals(2, prefs.getAll().size());
        assertEquals(device, prefs.getString("device_id", null));
        assertTrue(new Persister(prefs, ObjectMapperFactory.create()).load(StorageKeys.APP_APPEARANCE).lightTheme);
        assertTrue(eventPrefs.getAll().isEmpty());
        assertNotSame(before, main.getAppStageComponent());
    }
}
