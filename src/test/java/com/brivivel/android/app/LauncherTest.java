package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import com.brivivel.android.app.activities.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: the launcher activity shows its menu and the default feature. It also prints what
 * the screen shows, which is what the README's start command runs.
 */
public class LauncherTest extends AppTest {

    @Test
    public void launcherShowsMenuAndHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        View content = activity.findViewById(R.id.content_frame);
        await(() -> navigation.getMenu().size() > 0 && !texts(content).isEmpty());

        List<String> menu = new ArrayList<>();
        Menu items = navigation.getMenu();
        for (int i = 0; i < items.size(); i++) {
            menu.add((items.getItem(i).isChecked() ? "* " : "  ") + items.getItem(i).getTitle());
        }
        List<String> screen = texts(activity.getWindow().getDecorView());
        System.out.println("== screen ==\n" + String.join("\n", screen) + "\n== menu ==\n" + String.join("\n", menu));

        assertTrue(screen.contains("Featured events"));
        // The hub config's menu, with the event code entry its settings show; each entry opens its screen.
        assertEquals(Arrays.asList("Home > MainActivity:EventsHomeFragment", "Events > MainActivity:EventsFragment",
                "Event code > ModalActivity:FindEventFragment",
                "Favorites and notes > DetailsActivity:FavoritesNotesByEventFragment",
                "About Brivivel > MainActivity:AboutListFragment", "Help center > MainActivity:WebViewFeatureFragment"),
                NavigationTest.clickThrough(activity, Arrays.asList(
                        "* Home", "Events", "Event code", "Favorites and notes", "About Brivivel", "Help center")));
    }
}
