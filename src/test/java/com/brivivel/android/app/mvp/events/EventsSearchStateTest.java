/*
 * Drives the events search presenter through searches and page loads whose answers the test
 * releases by hand, recording every view call and every request made. The test answers the n-th
 * request through answers.get(n), which lets it hold a search or a page load in flight while the
 * next step runs. Assertions read the last recorded view call of a given name, which is the state
 * the view is left showing.
 */
package com.brivivel.android.app.mvp.events;

import static com.brivivel.android.app.AppTest.answer;
import static com.brivivel.android.app.AppTest.await;
import static com.brivivel.android.app.AppTest.last;
import static com.brivivel.android.app.AppTest.page;
import static com.brivivel.android.app.AppTest.pending;
import static com.brivivel.android.app.AppTest.recorder;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.subjects.PublishSubject;

/** The events search's state over a paging search: searches and page loads in flight, and a view that comes back. */
@RunWith(RobolectricTestRunner.class)
public class EventsSearchStateTest {

    /**
     * Requests in the order the presenter made them; the final assertion compares the whole
     * sequence, so it also shows which loads were never started.
     */
    private final List<String> requests = new ArrayList<>();
    private final List<PublishSubject<StreamResponse<Event>>> answers = new ArrayList<>();

    private BaseEventsSearchPresenterImpl presenter() {
        // Both network calls are overridden, so no server is involved and only the presenter's own
        // bookkeeping is under test.
        return new BaseEventsSearchPresenterImpl("app", RuntimeEnvironment.getApplication().getSharedPreferences("app", 0), false) {
            @Override
            public Single<StreamResponse<Event>> searchCall(String query) {
                requests.add("search " + query);
                return pending(answers);
            }

            @Override
            public Single<StreamResponse<Event>> fetchNextPage(String cursor) {
                requests.add("page " + cursor);
                return pending(answers);
            }
        };
    }

    @Test
    public void aSearchAndAPageLoadDoNotStrandEachOther() {
        BaseEventsSearchPresenterImpl presenter = presenter();
        List<String> calls = new ArrayList<>();
        presenter.attachView(recorder(EventsSearchPresenter.View.class, calls));
        presenter.searchBy("a");
        answer(answers.get(0), page("c1"));
        await(() -> true);
        // The search was answered with cursor c1, so this load sends "page c1" as answers.get(1),
        // which is never answered.
        presenter.loadMore();
        await(() -> true);
        // A new search drops the page load: nothing is loading any more and its result shows.
        presenter.searchBy("b");
        // answers.get(2) belongs to search b; the page load's answer stays pending, yet the view
        // must no longer show it loading.
        answer(answers.get(2), page("c2"));
        await(() -> true);
        assertEquals("setLoadingMore[false]", last(calls, "setLoadingMore"));
        assertEquals("showEmptySearch[true, b]", last(calls, "showEmptySearch"));
        // No page loads while a search runs; after it, the page after its cursor does.
        presenter.searchBy("c");
        await(() -> true);
        presenter.loadMore();
        // answers.get(3) is search c's answer with cursor c3, so the loadMore after it asks for
        // "page c3".
        answer(answers.get(3), page("c3"));
        await(() -> true);
        presenter.loadMore();
        assertEquals(asList("search a", "page c1", "search b", "search c", "page c3"), requests);
    }

    @Test
    public void aViewBoundAgainSeesWhatCameMeanwhile() {
        BaseEventsSearchPresenterImpl presenter = presenter();
        presenter.attachView(recorder(EventsSearchPresenter.View.class, new ArrayList<>()));
        presenter.searchBy("a");
        await(() -> true);
        // The answer arrives while no view is attached; the view attached afterwards must still
        // get the empty result for "a" and reloading turned off.
        presenter.detachView();
        answer(answers.get(0), page("c1"));
        await(() -> true);
        List<String> calls = new ArrayList<>();
        presenter.attachView(recorder(EventsSearchPresenter.View.class, calls));
        await(() -> true);
        assertEquals("showEmptySearch[true, a]", last(calls, "showEmptySearch"));
        assertEquals("setReloading[false]", last(calls, "setReloading"));
    }
}
