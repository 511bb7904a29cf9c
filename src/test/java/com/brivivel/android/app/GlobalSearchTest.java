/*
 * Drives the single-event app's search in two ways. One test works through the UI, checking the
 * query box, result list and message for each query. The other builds a presenter with a
 * substitute RpcApi whose attendee searches stay pending until the test answers them. eventApp
 * prepares the activity both tests start from, and the helpers find menu entries, follow started
 * activities and read list rows.
 */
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
import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenterImpl_Factory;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.google.android.material.navigation.NavigationView;
import com.yheriatovych.reductor.Cursor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;
import rx.subjects.PublishSubject;

/** Global search: the event menu's Search finds the config's items and the attendees, and opens a result. */
public class GlobalSearchTest extends AppTest {

    /** The single-event app: its config is an event config, whose menu has Search. */
    private static MainActivity eventApp() {
        // The app id goes into the package metadata before the activity is built, so the activity
        // built next starts as the 'demo-event' app.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("brivivel.app_id", "demo-event");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        // Returns only once the menu has a Search entry, so callers can look it up without a null
        // check.
        await(() -> item(menu, "Search") != null);
        return main;
    }

    @Test
    public void searchFromEventMenu() {
        MainActivity main = eventApp();
        Menu menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        menu.performIdentifierAction(item(menu, "Search").getItemId(), 0);
        Activity search = open(main);
        EditText query = search.findViewById(R.id.search_query);
        ListView list = search.findViewById(R.id.search_results);
        TextView message = search.findViewById(R.id.search_message);

        query.setText("Zyx");
        // A query with no hits leaves the list empty and fills the message, so the wait is on the
        // message rather than the list.
        await(() -> message.getText().length() > 0);
        assertEquals("Nothing found for \"Zyx\"", message.getText().toString());

        // lowercased; the banned Ben Barred is left out, precreated Pia shown as the settings allow
        query.setText("Re");
        await(() -> list.getCount() > 0);
        assertEquals(Arrays.asList("Closing remarks", "Registration desk", "Reef Robotics", "Where to stay",
                "Pia Precreated"), shown(list));
        assertEquals("", message.getText().toString());

        // Position 2, counted from 0, is Reef Robotics in the list above; its details open in
        // another activity whose content must show the name.
        list.performItemClick(null, 2, 2);
        assertTrue(texts(open(search).findViewById(R.id.content_frame)).contains("Reef Robotics"));

        query.setText("");
        // An empty query empties the list and, unlike a query with no hits, shows no message.
        await(() -> list.getCount() == 0);
        assertEquals("", message.getText().toString());
    }

    @Test
    public void aNewerQueryDropsTheOlderSearchAndAFailedOneStopsNoLaterSearch() {
        MainActivity main = eventApp();
        GlobalSearchPresenter app = main.getAppStageComponent().globalSearchPresenter();
        // The presenter under test shares the app's settings cursor, read from a private field of
        // the app's own presenter, and only once that cursor holds state.
        Cursor<HubSettings> hubSettings = ReflectionHelpers.getField(app, "hubSettingsCursor");
        await(() -> hubSettings.getState() != null);
        List<PublishSubject<ListResponse<Attendee>>> answers = new ArrayList<>();
        // Each attendee search returns a pending subject added to answers, so the test decides
        // when, and in which order, each search completes.
        RpcApi rpcApi = new RpcApi(null) {
            @Override
            public Single<ListResponse<Attendee>> attendeesSearch(String query) {
                return pending(answers);
            }
        };
        GlobalSearchPresenter presenter = new GlobalSearchPresenterImpl_Factory(() -> rpcApi,
                () -> ReflectionHelpers.getField(app, "appColorsCursor"), () -> hubSettings,
                () -> ReflectionHelpers.getField(app, "configCursor")).get();
        List<String> calls = new ArrayList<>();
        presenter.attachView(recorder(GlobalSearchPresenter.View.class, calls));
        presenter.createSearchEngine(main);
        PublishSubject<String> queries = PublishSubject.create();
        presenter.observeQueryUpdates(queries);
        queries.onNext("Re");
        await(() -> answers.size() == 1);
        queries.onNext("Zyx");
        await(() -> answers.size() == 2);
        // The newer 'Zyx' search is answered first, then the older 'Re' one, which must not
        // produce a later call once it has been replaced.
        answer(answers.get(1), new ListResponse<>());
        answer(answers.get(0), new ListResponse<>());
        await(() -> calls.contains("onSearchEmpty[Zyx]"));
        // One more wait before reading the last call, so a late report from the dropped search
        // would show up as the final entry and fail the check.
        await(() -> true);
        assertEquals("onSearchEmpty[Zyx]", calls.get(calls.size() - 1));

        queries.onNext("Bo");
        await(() -> answers.size() == 3);
        // After the 'Bo' search fails and the error is reported, the 'Ana' query must still start
        // a fourth request, so a failure does not end the query stream.
        answers.get(2).onError(new IOException("offline"));
        await(() -> last(calls, "onSearchError") != null);
        queries.onNext("Ana");
        await(() -> answers.size() == 4);
    }

    /**
     * Returns the first entry whose title has exactly these characters, or null when none matches.
     */
    private static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    private static Activity open(Activity from) {
        // Builds a DetailsActivity from the latest start intent the given activity recorded.
        return Robolectric.buildActivity(DetailsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static List<String> shown(ListView list) {
        // Rows go through String.valueOf, so this lists each item's toString text.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            out.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return out;
    }
}
