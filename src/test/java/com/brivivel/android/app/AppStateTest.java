/*
 * Exercises the app stage's providers, dispatcher and search state inside a Robolectric
 * application, getting each through stage() for the "demo-app" component. Streams are observed
 * through last(), which keeps the latest emission, and asynchronous results are checked through
 * await conditions on that value or on state read afresh. Persistence tests write through the
 * SharedPreferences named "brivivel", call resetGraphs, and read the data back through stage() to
 * check that it survives.
 */
package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.Organizations;
import com.brivivel.android.app.data.reductor.meta.BrivivelApp;
import com.brivivel.android.app.data.reductor.meta.BrivivelApp.SearchState;
import com.brivivel.android.app.data.reductor.meta.BrivivelApp.SearchType;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.OrganizationsProvider;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.yheriatovych.reductor.Dispatcher;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import rx.Observable;

/** The stores, their epics and the providers over them, against stubs/server. */
public class AppStateTest extends AppTest {
    /**
     * Short alias for the search action creators dispatched by the search tests.
     */
    private static final BrivivelApp.SearchStateActions SEARCH = BrivivelApp.searchStateActions;

    private static AppStageComponent stage() {
        // The second argument is passed as null in every test here.
        return ((BrivivelApplication) RuntimeEnvironment.getApplication()).getOrCreateAppStageComponent("demo-app", null);
    }

    /**
     * Subscribes once and keeps only the most recent value. The reference stays null until the
     * first emission, and the subscription is kept for the rest of the test.
     */
    private static <T> AtomicReference<T> last(Observable<T> values) {
        AtomicReference<T> last = new AtomicReference<>();
        values.subscribe(last::set);
        return last;
    }

    /**
     * Keeps list order, so assertions on ids also check ordering.
     */
    private static List<String> ids(List<Event> events) {
        return events.stream().map(Event::id).collect(Collectors.toList());
    }

    /**
     * Returns null when no event has the id, which the await conditions use to wait for an event
     * to appear or disappear.
     */
    private static Event find(List<Event> events, String id) {
        return events.stream().filter(e -> e.id().equals(id)).findFirst().orElse(null);
    }

    /**
     * Reads the state afresh on each call, so every assertion sees the latest reduced search
     * state.
     */
    private static SearchState search() {
        return stage().eventsProvider().getBrivivelAppState().searchViewState();
    }

    @Test
    public void editModeAndEmptyState() {
        EventsProvider events = stage().eventsProvider();
        AtomicReference<Boolean> edit = last(events.eventsEditStateUpdates());
        // The edit flag is asserted right after each call with no await, so eventsEdit and
        // eventsEditCancel update it synchronously.
        events.eventsEdit();
        assertTrue(edit.get());
        events.eventsEditCancel();
        assertFalse(edit.get());

        assertTrue(events.getBrivivelAppState().eventsViewState().empty());
        events.reloadUpcoming();
        await(() -> !events.getBrivivelAppState().eventsViewState().empty());
        // The clear action goes straight through the dispatcher, and the empty flag is true
        // immediately afterwards.
        stage().dispatcher().dispatch(Events.upcomingEventsActions.clear());
        assertTrue(events.getBrivivelAppState().eventsViewState().empty());
    }

    @Test
    public void upcomingAndPastReloadAndLoadMore() {
        EventsProvider events = stage().eventsProvider();
        AtomicReference<List<Event>> upcoming = last(events.getUpcomingEventsUpdates());
        // Upcoming events arrive in pages of three: three on reload, six after loadMoreUpcoming
        // with evt-gala last, and back to three after another reload.
        await(() -> upcoming.get().size() == 3);
        assertEquals(List.of("evt-meetup", "evt-dinner", "evt-assembly"), ids(upcoming.get()));
        events.loadMoreUpcoming();
        await(() -> upcoming.get().size() == 6);
        assertEquals("evt-gala", upcoming.get().get(5).id());
        events.reloadUpcoming();
        await(() -> upcoming.get().size() == 3);

        AtomicReference<List<Event>> past = last(events.getPastEventsUpdates());
        await(() -> past.get().size() == 3);
        // The past list fits in one page of three, so hasNext is already false before loadMorePast
        // is tried.
        assertFalse(events.getBrivivelAppState().pastEvents().hasNext());
        events.loadMorePast(); // no next page: the epic fails it at once
        assertFalse(events.getBrivivelAppState().pastEvents().isLoading());
        assertEquals(List.of("evt-workshop", "evt-hackday", "evt-members"), ids(past.get()));
    }

    @Test
    public void ignoredSuggestedEventIsHiddenSavedAndRehydrated() {
        EventsProvider events = stage().eventsProvider();
        // The ignored-events filter is applied to the local list, so shown holds only the events
        // that survive it.
        AtomicReference<List<Event>> shown = last(events.getLocalEventsUpdates().compose(events.getIgnoredEventsFilter()));
        await(() -> find(shown.get(), "evt-meetup") != null);
        events.eventIgnore(find(shown.get(), "evt-meetup"));
        events.eventIgnore(find(shown.get(), "evt-expo")); // suggested, but checked in: stays
        await(() -> find(shown.get(), "evt-meetup") == null);
        assertTrue(ids(shown.get()).contains("evt-expo"));

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("brivivel", Context.MODE_PRIVATE);
        // The ignored set is saved asynchronously, so the test waits for the preference before
        // resetting the graphs.
        await(() -> prefs.getString("ignored_suggested_events", "").contains("evt-meetup"));
        ((BrivivelApplication) RuntimeEnvironment.getApplication()).resetGraphs();
        // After the reset the set is read back as exactly evt-meetup, which shows that the ignore
        // of evt-expo was not recorded.
        assertEquals(Set.of("evt-meetup"), stage().eventsProvider().getIgnoredEvents());
    }

    @Test
    public void checkinAndCheckoutReloadLocalEvents() {
        EventsProvider events = stage().eventsProvider();
        AtomicReference<List<Event>> local = last(events.getLocalEventsUpdates());
        await(() -> find(local.get(), "evt-meetup") != null);
        Event meetup = find(local.get(), "evt-meetup");
        assertFalse(meetup.checkedIn());
        // checkin and eventCheckout only act once subscribed. Each is followed by waiting for the
        // reloaded local list to show the new checkedIn value.
        events.checkin(meetup, null).subscribe();
        await(() -> find(local.get(), "evt-meetup").checkedIn());
        // Checkout is given the event object read before check-in, whose checkedIn is still false.
        events.eventCheckout(meetup).subscribe();
        await(() -> !find(local.get(), "evt-meetup").checkedIn());
    }

    @Test
    public void followedOrganizationsPages() throws Exception {
        AppStageComponent c = stage();
        // Signs up and verifies the user before following, because following requires a verified
        // account.
        c.rpcApi().profileConnect("pages@example.com", "secret1").toBlocking().first();
        verifyEmail("pages@example.com"); // the server lets verified users follow
        for (String id : new String[]{"org-harbor", "org-river", "org-stone"}) {
            c.rpcApi().followOrganization(id).await();
        }
        OrganizationsProvider organizations = c.organizationsProvider();
        AtomicReference<Organizations.PaginatedState> state = last(organizations.getStateUpdates());
        // reload and loadMore return true here. The first page holds three organizations with more
        // to come, and the second brings the total to four and ends paging, after which loadMore
        // returns false.
        assertTrue(organizations.reload());
        await(() -> state.get().organizations().size() == 3);
        assertTrue(state.get().hasNext());
        assertTrue(organizations.loadMore());
        await(() -> state.get().organizations().size() == 4);
        assertFalse(state.get().hasNext());
        assertFalse(organizations.loadMore());
        organizations.clear();
        assertTrue(organizations.isOrganizationsEmpty());
    }

    @Test
    public void searchAllEventsOnlyOrganizationsOnly() {
        Dispatcher d = stage().dispatcher();
        d.dispatch(SEARCH.search("harbor"));
        await(() -> !search().reloading());
        // In the All mode "harbor" fills both sides: events in server order and evt-harbor's
        // organization first.
        assertEquals(List.of("evt-summit", "evt-meetup", "evt-hackday"), ids(search().eventsState().events().asList()));
        assertEquals("org-harbor", search().organizationsState().organizations().get(0).id());

        d.dispatch(SEARCH.searchType(SearchType.Events));
        d.dispatch(SEARCH.search("green"));
        // With the Events type, the organizations side is not reloading right after the dispatch
        // and ends empty; the Organizations type mirrors this for events.
        assertFalse(search().organizationsState().isReloading());
        await(() -> !search().reloading());
        assertEquals(List.of("evt-expo"), ids(search().eventsState().events().asList()));
        assertTrue(search().organizationsState().organizations().isEmpty());

        d.dispatch(SEARCH.searchType(SearchType.Organizations));
        d.dispatch(SEARCH.search("green"));
        assertFalse(search().eventsState().isReloading());
        await(() -> !search().reloading());
        assertTrue(search().eventsState().events().isEmpty());
        assertEquals("org-green", search().organizationsState().organizations().get(0).id());

        // searchClear empties the query and results but keeps the chosen type; only searchClose
        // resets it to All.
        d.dispatch(SEARCH.searchClear());
        assertEquals(SearchType.Organizations, search().type());
        assertTrue(search().query().isEmpty() && search().organizationsState().organizations().isEmpty());
        d.dispatch(SEARCH.searchClose());
        assertEquals(SearchType.All, search().type());
    }

    @Test
    public void searchLoadMorePagesEventsFirstThenOrganizations() {
        Dispatcher d = stage().dispatcher();
        // The one-letter query "e" yields more than one page on both sides, each starting with
        // three.
        d.dispatch(SEARCH.search("e"));
        await(() -> !search().reloading());
        assertEquals(3, search().eventsState().events().size());
        assertEquals(3, search().organizationsState().organizations().size());

        while (search().eventsState().hasNext()) { // 3, 6, then 8 events
            d.dispatch(SEARCH.searchLoadMore());
            await(() -> !search().loading());
            // While events still have pages, each load-more pages only events, so the organization
            // count stays at three.
            assertEquals(3, search().organizationsState().organizations().size());
        }
        assertEquals(8, search().eventsState().events().size());
        // Once events are exhausted, the next load-more pages organizations, taking them from
        // three to four and ending with hasNext false.
        d.dispatch(SEARCH.searchLoadMore());
        await(() -> !search().loading());
        assertEquals(4, search().organizationsState().organizations().size());
        assertFalse(search().organizationsState().hasNext());
    }

    @Test
    public void searchErrorOnOneSideKeepsFlagsWhileOtherLoads() {
        Dispatcher d = stage().dispatcher();
        d.dispatch(SEARCH.search("harbor"));
        // as the epic reports a failed organizations fetch, before the events one answers
        d.dispatch(SEARCH.searchError(new Exception("refused"), SearchType.Organizations));
        SearchState s = search();
        // A failed organizations side stops its own reload and paging, but the overall reloading
        // flag stays true while events are still loading.
        assertTrue(s.reloading() && s.eventsState().isReloading());
        assertFalse(s.organizationsState().isReloading() || s.organizationsState().hasNext());
        await(() -> !search().reloading());
        assertEquals(3, search().eventsState().events().size());

        d.dispatch(SEARCH.searchType(SearchType.Events));
        d.dispatch(SEARCH.search("green"));
        d.dispatch(SEARCH.searchError(new Exception("refused"), SearchType.Events)); // nothing else loads
        // With only events being searched, their error leaves nothing loading, so reloading is
        // false straight away.
        assertFalse(search().reloading());
    }

    @Test
    public void searchLoadMoreWithNothingToPageFailsAtOnce() {
        stage().dispatcher().dispatch(SEARCH.searchLoadMore());
        // Dispatched before any search, load-more leaves loading false directly after the
        // dispatch.
        assertFalse(search().loading());
    }

    @Test
    public void sponsorAdsKeepNewestRevisionOfEachAd() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("brivivel", Context.MODE_PRIVATE);
        // Seeds the stored ads: ad-anchor at rev 0002 and ad-tidal at 0001, so 0002 is the newest
        // stored rev.
        prefs.edit().putString("sponsor_ads", "[{\"id\":\"ad-anchor\",\"rev\":\"0002\"},{\"id\":\"ad-tidal\",\"rev\":\"0001\"}]").commit();
        AtomicReference<List<Advertisement>> fresh = last(stage().sponsorAdsReactiveDataset().update());
        await(() -> fresh.get() != null);
        // from rev 0002 the server has only ad-tidal 0003; a fetch of all would list ad-anchor first
        List<String> expected = List.of("ad-tidal@0003", "ad-anchor@0002");
        // The updated ad-tidal at 0003 comes first, and ad-anchor keeps its stored rev 0002.
        assertEquals(expected, revs(fresh.get()));

        await(() -> prefs.getString("sponsor_ads", "").contains("0003"));
        ((BrivivelApplication) RuntimeEnvironment.getApplication()).resetGraphs();
        // After the save and a graph reset, the dataset's stored updates give the same order and
        // revs.
        assertEquals(expected, revs(stage().sponsorAdsReactiveDataset().getUpdates().toBlocking().first()));
    }

    /**
     * Formats each ad as id@rev, e.g. ad-tidal@0003, so one list assertion checks ids, revs and
     * order.
     */
    private static List<String> revs(List<Advertisement> ads) {
        List<String> out = new ArrayList<>();
        ads.forEach(ad -> out.add(ad.id + "@" + ad.rev));
        return out;
    }

    @Test
    public void userAttendeeReloadAndNonNullSingle() {
        UserAttendeeProvider provider = stage().userAttendeeProvider();
        // No attendee exists before anything has loaded; nonNullAttendeeSingle emits once one is
        // available.
        assertNull(provider.attendee());
        AtomicReference<Attendee> attendee = last(provider.nonNullAttendeeSingle().toObservable());
        await(() -> attendee.get() != null);
        assertEquals("Alex", attendee.get().badge().attrs().firstName());
        assertTrue(attendee.get().id().startsWith("att-usr-"));

        Attendee first = provider.attendee();
        provider.reload();
        // The identity check waits for reload to install a new attendee object, and the following
        // assertion shows it has the same id.
        await(() -> provider.attendee() != first && provider.attendee() != null);
        assertEquals(first.id(), provider.attendee().id());
    }
}
