package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Global search: the event menu's Search finds the config's items and the attendees, and opens a result. */
public class GlobalSearchTest extends AppTest {

    @Test
    public void searchFromEventMenu() {
        // the single-event app: its config is an event config, whose menu has Search
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("brivivel.app_id", "demo-event");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        await(() -> item(menu, "Search") != null);
        menu.performIdentifierAction(item(menu, "Search").getItemId(), 0);
        Activity search = open(main);
        EditText query = search.findViewById(R.id.search_query);
        ListView list = search.findViewById(R.id.search_results);
        TextView message = search.findViewById(R.id.search_message);

        query.setText("Zyx");
        await(() -> message.getText().length() > 0);
        assertEquals("Nothing found for \"Zyx\"", message.getText().toString());

        // lowercased; the banned Ben Barred is left out, precreated Pia shown as the settings allow
        query.setText("Re");
        await(() -> list.getCount() > 0);
        assertEquals(Arrays.asList("Closing remarks", "Registration desk", "Reef Robotics", "Where to stay",
                "Pia Precreated"), shown(list));
        assertEquals("", message.getText().toString());

        list.performItemClick(null, 2, 2);
        assertTrue(texts(open(search).findViewById(R.id.content_frame)).contains("Reef Robotics"));

        query.setText("");
        await(() -> list.getCount() == 0);
        assertEquals("", message.getText().toString());
    }

    private static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    private static Activity open(Activity from) {
        return Robolectric.buildActivity(DetailsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static List<String> shown(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return out;
    }
}
