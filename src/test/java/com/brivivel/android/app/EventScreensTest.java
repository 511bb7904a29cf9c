/*
 * Exercises the events home, the per-type event lists, the events search, the event card with its
 * check-in, and the screens that take an event code, against the test server. Navigation never
 * happens by itself: started() takes the app's last started intent into the static last and
 * formats it as "Activity:Fragment eventId" or as the data URI, and launch() then builds that
 * activity from last, so each launch needs a started before it. find and click locate a visible
 * text and click its nearest clickable ancestor; shows compares a screen's texts with dates
 * removed, because dates follow the server's today. stage() gives the component for demo-app,
 * through which tests call the RPC API directly to sign up or to change data on the server before
 * a pull-to-refresh.
 */
package com.brivivel.android.app;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventsFetchConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.rpc.ObjectMapperFactory;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ContentType;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The events home, the events lists, the events search, the event card and check-in, finding an
 * event by code and joining with a code.
 */
public class EventScreensTest extends AppTest {

    /**
     * A null event id gives the demo-app component with no event selected, the one the home
     * screens use.
     */
    private static AppStageComponent stage() {
        return ((BrivivelApplication) RuntimeEnvironment.getApplication()).getOrCreateAppStageComponent("demo-app", null);
    }

    /**
     * Written by started and read by launch; the intent most recently taken from an activity.
     */
    private static Intent last;

    /** What the given activity started last: the activity, the screen it is to show and the event it opens. */
    private static String started(Activity from) {
        // The start may happen after posted work runs, so this waits for it;
        // getNextStartedActivity then consumes it, so each call reads a different start.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        last = shadowOf(from).getNextStartedActivity();
        // An intent without a component, such as a web link or a map location, is reported by its
        // data string.
        if (last.getComponent() == null) {
            return last.getDataString();
        }
        String fragment = last.getStringExtra("fragment");
        String event = last.getStringExtra(BaseAppActivity.EXTRA_EVENT_ID);
        // The regex strips everything up to the last dot; e.g. component DetailsActivity with an
        // EventCardFragment extra and no event id gives "DetailsActivity:EventCardFragment", and
        // MainActivity with event evt-workshop gives "MainActivity evt-workshop".
        return last.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + (fragment == null ? "" : ":" + fragment.replaceAll(".*\\.", "")) + (event == null ? "" : " " + event);
    }

    /** Starts that activity, as the system would. */
    private static BaseAppActivity launch() throws Exception {
        // Builds the activity class named by last's component with last as its intent; the cast
        // requires it to be a BaseAppActivity.
        return (BaseAppActivity) Robolectric.buildActivity(Class.forName(last.getComponent().getClassName())
                .asSubclass(Activity.class), last).setup().get();
    }

    private static View content(Activity activity) {
        return activity.findViewById(R.id.content_frame);
    }

    /**
     * Depth-first in layout order, returning the first visible TextView whose text equals the
     * given one; hidden subtrees are skipped as in texts.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks what shows the text (the list item it is in). */
    private static void click(View root, String text) {
        await(() -> find(root, text) != null);
        View view = find(root, text);
        // Walks up from the text to the nearest ancestor with a click listener, such as the list
        // row holding it, so the text must lie inside a clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // A condition that already holds makes await idle the main looper once, so the work the
        // click posted runs before the test continues.
        await(() -> true);
    }

    /** What the dialog now showing says; it is then dismissed. */
    private static List<String> alert() {
        // A dismissed dialog stays the latest but no longer shows, so the next call waits for a
        // new one.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ShadowDialog.getLatestDialog().dismiss();
        return shown;
    }

    /** A new user gets an email (as signing up gives it), which check-in asks for. */
    private static String signUp() {
        // nanoTime makes each email differ from those made earlier against the same server.
        String email = "member" + System.nanoTime() + "@example.com";
        // Blocks on the first answer, so the sign-up has finished before the test opens any
        // screen.
        stage().rpcApi().profileConnect(email, "secret1").toBlocking().first();
        return email;
    }

    /** Opens the card of the event that a search on the server finds. */
    private static BaseAppActivity card(BaseAppActivity from, String query) throws Exception {
        // Searches the server and takes the first event found; a search with no result makes
        // get(0) throw.
        Event event = stage().rpcApi().eventsInitialFetch(EventsFetchConfig.search(query)).toBlocking().value().items().get(0);
        open(from, ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
        started(from);
        return shown(launch());
    }

    /** Awaits the card's event (the progress hides when it comes). */
    private static BaseAppActivity shown(BaseAppActivity card) {
        // The card's progress wheel is gone once its event arrived.
        await(() -> card.findViewById(R.id.progress_wheel).getVisibility() == View.GONE);
        return card;
    }

    /** Awaits that the view shows these texts (dates left out). */
    private static void shows(View view, String... expected) {
        // If the texts never match, await fails with a generic message; assertEquals then replaces
        // it with one that shows expected and actual texts.
        try {
            await(() -> titles(view).equals(asList(expected)));
        } catch (AssertionError e) {
            assertEquals(asList(expected), titles(view));
        }
    }

    /** Sends the code from a code screen; returns the field's error once the answer came. */
    private static String enter(Activity screen, String code) {
        FloatLabelEditText field = screen.findViewById(R.id.event_code_text);
        // Cleared first, so an error left from an earlier code is not taken for this answer.
        field.setError(null);
        field.getEditText().setText(code);
        screen.findViewById(R.id.event_action).performClick();
        // The answer shows as any of: an error on the field, a started activity, the screen
        // finishing, or a dialog showing; null comes back when there is no field error.
        await(() -> field.getError() != null || shadowOf(screen).peekNextStartedActivity() != null
                || screen.isFinishing() || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return field.getError() == null ? null : field.getError().toString();
    }

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "Past events" is the last section of the home, so the home has loaded once it shows.
        await(() -> texts(content(main)).contains("Past events"));
        return main;
    }

    /** The texts of a screen without its dates (these follow the server's today). */
    private static List<String> titles(View view) {
        List<String> out = new ArrayList<>();
        for (String text : texts(view)) {
            // Drops each text that contains a four-digit, two-digit, two-digit group joined by
            // dashes, e.g. any line holding a date.
            if (!text.matches(".*\\d{4}-\\d\\d-\\d\\d.*")) {
                out.add(text);
            }
        }
        return out;
    }

    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
        // Idles the main looper once so the work the new text starts, such as a search, gets to
        // run.
        await(() -> true);
    }

    private static <P extends ContentParams> void open(BaseAppActivity from, ContentType<P> type, P params) {
        // The switcher starts an activity on from, which Robolectric only records; started then
        // reads it.
        ContentSwitcherImpl.fromActivity(from.getAppStageComponent().contentDispatcher(), from).switchContent(type, params);
    }

    @Test
    public void homeShowsTheUsersEventsRefreshesAndOpensThem() throws Exception {
        // The look the app keeps colours the header.
        AppearanceSettings.Cache look = new AppearanceSettings.Cache();
        // Saved before the home starts, so the header's ColorDrawable must carry exactly this
        // background value.
        look.background = 0xFF2E7D32;
        new Persister(RuntimeEnvironment.getApplication().getSharedPreferences("brivivel", 0), ObjectMapperFactory.create())
                .save(StorageKeys.APP_APPEARANCE, look);
        MainActivity main = home();
        assertEquals(0xFF2E7D32, ((ColorDrawable) main.findViewById(R.id.background_view).getBackground()).getColor());
        // Featured in their order, the user's (checked in) by date, and all split into upcoming and past.
        shows(content(main), "Your events at a glance", "Featured events", "Green Expo", "Spring Summit", "Winter Hack Day",
                "Your events", "Green Expo", "Data Workshop", "Upcoming events", "Harbor Meetup", "Spring Summit", "Green Expo",
                "Past events", "Data Workshop", "Winter Hack Day");

        // Joined elsewhere (a members-only event of an organization the user does not follow): a pull shows it.
        stage().rpcApi().eventJoin("evt-jam", null).toBlocking().value();
        // The refresh listener is private, so it is read by reflection; the layout shows as
        // refreshing right after the call and stops once the reload is done.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(swipe.isRefreshing());
        await(() -> !swipe.isRefreshing());
        shows(content(main), "Your events at a glance", "Featured events", "Green Expo", "Spring Summit", "Winter Hack Day",
                "Your events", "Hidden Jam Session", "Green Expo", "Data Workshop", "Upcoming events", "Harbor Meetup",
                "Hidden Jam Session", "Spring Summit", "Green Expo", "Past events", "Data Workshop", "Winter Hack Day");

        // The members-only event has no card to open: an alert explains it. A checked-in event
        // opens the app on it, and one not checked in opens its card.
        click(content(main), "Hidden Jam Session");
        assertEquals(asList("You have no access to this event.", "OK"), alert());
        click(content(main), "Data Workshop");
        assertEquals("MainActivity evt-workshop", started(main));
        click(content(main), "Harbor Meetup");
        assertEquals("DetailsActivity:EventCardFragment", started(main));
    }

    @Test
    public void eventListsByTypeRefreshSearchAndCheckOut() throws Exception {
        // Home must have loaded, since each list is opened by clicking its section title there.
        MainActivity main = home();
        // Each list keeps the order of the user's events (the presenter filters, it does not sort).
        String[][] lists = {{"Featured events", "Spring Summit", "Winter Hack Day", "Green Expo"},
                {"Upcoming events", "Spring Summit", "Harbor Meetup", "Green Expo"},
                {"Past events", "Data Workshop", "Winter Hack Day"}, {"Your events", "Data Workshop", "Green Expo"}};
        BaseAppActivity yours = null;
        // Each list screen repeats its title first, so list doubles as the expected texts; yours
        // ends as the "Your events" screen.
        for (String[] list : lists) {
            click(content(main), list[0]);
            started(main);
            yours = launch();
            shows(yours.getWindow().getDecorView(), list);
        }

        // Checked out elsewhere: a pull updates the list.
        stage().rpcApi().checkoutEvent("evt-workshop").await();
        SwipeRefreshLayout swipe = yours.findViewById(R.id.swipe_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        View list = content(yours);
        shows(list, "Green Expo");

        // The query itself is a visible text, so it comes first in the expected texts.
        type(yours, R.id.search_text, "zzz");
        shows(list, "zzz", "No events match \"zzz\"");
        // Clearing the query brings back the list; the chosen event opens a dialog offering "Check
        // out", after which no events remain.
        type(yours, R.id.search_text, "");
        click(list, "Green Expo");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Check out");
        shows(list, "No events yet");
    }

    @Test
    public void eventSearchFindsTheUsersEventsOrOffersTheCode() throws Exception {
        MainActivity main = home();
        // An empty params object opens the search without a query.
        open(main, ContentTypes.EVENTS_SEARCH, Empty.create());
        assertEquals("DetailsActivity:EventsSearchFragment", started(main));
        BaseAppActivity search = launch();
        View screen = content(search);
        // Nothing searched yet: no result to call empty, and the offer to enter an event code.
        shows(screen, "Enter an event code");
        type(search, R.id.search_text, "harbor");
        // All matches come in one page: showing the last of them loads no more.
        shows(screen, "harbor", "Spring Summit", "Harbor Meetup", "Winter Hack Day");
        type(search, R.id.search_text, "zzz");
        shows(screen, "zzz", "No events match \"zzz\"", "Enter an event code");
        click(screen, "Enter an event code");
        assertEquals("ModalActivity:FindEventFragment", started(search));

        // An event the user is checked in to opens the app on it, while one not checked in opens
        // its card.
        type(search, R.id.search_text, "expo");
        click(screen, "Green Expo");
        assertEquals("MainActivity evt-expo", started(search));
        type(search, R.id.search_text, "summit");
        click(screen, "Spring Summit");
        assertEquals("DetailsActivity:EventCardFragment", started(search));
    }

    @Test
    public void cardIgnoresASuggestionAndChecksInOnceSignedUp() throws Exception {
        MainActivity main = home();
        click(content(main), "Harbor Meetup");
        started(main);
        // The card shows the title, venue, organizer and the check-in action.
        BaseAppActivity card = shown(launch());
        shows(content(card), "Harbor Meetup", "Pier 4", "Harbor Tech Society", "Check in");
        Menu menu = ((Toolbar) card.findViewById(R.id.toolbar)).getMenu();
        // The first toolbar item ignores the event: the card finishes and the event id joins the
        // provider's ignored set.
        assertEquals("Not interested", menu.getItem(0).getTitle());
        assertTrue(menu.getItem(0).isVisible());
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertTrue(card.isFinishing());
        await(() -> stage().eventsProvider().getIgnoredEvents().contains("evt-meetup"));
        // Ignored, it leaves the home and the list of its type.
        shows(content(main), "Your events at a glance", "Featured events", "Green Expo", "Spring Summit", "Winter Hack Day",
                "Your events", "Green Expo", "Data Workshop", "Upcoming events", "Spring Summit", "Green Expo",
                "Past events", "Data Workshop", "Winter Hack Day");
        click(content(main), "Upcoming events");
        started(main);
        shows(launch().getWindow().getDecorView(), "Upcoming events", "Spring Summit", "Green Expo");

        // A search on the server still finds the ignored event, so its card can be opened again.
        BaseAppActivity again = card(main, "meetup");
        click(content(again), "Check in");
        // Without a profile, check-in opens sign-up and says why in a toast.
        assertEquals("DetailsActivity:SignupFragment", started(again));
        assertEquals("Create a profile to check in", ShadowToast.getTextOfLatestToast());
        BaseAppActivity signUp = launch();
        type(signUp, R.id.signup_email, "member" + System.nanoTime() + "@example.com");
        type(signUp, R.id.signup_password, "secret1");
        type(signUp, R.id.signup_repeat, "secret1");
        // Sign-up is done once its screen finishes; the card is still open for the next check-in.
        signUp.findViewById(R.id.signup_action).performClick();
        await(signUp::isFinishing);

        click(content(again), "Check in");
        assertEquals("MainActivity evt-meetup", started(again));
        // Now checked in, the card opens the event.
        click(content(again), "Open event");
        assertEquals("MainActivity evt-meetup", started(again));
        // Checked in, the ignored event shows again.
        await(() -> texts(content(main)).contains("Harbor Meetup"));
    }

    @Test
    public void checkInBranchesAndCardActions() throws Exception {
        // The user is signed up but has not verified the email, which the second check-in case
        // reports with that address.
        String email = signUp();
        MainActivity main = home();
        // Each of these events refuses check-in with its own alert, in the order: registration
        // closed, email not verified, not invited.
        click(content(card(main, "gala")), "Check in");
        assertEquals(asList("Registration for this event is closed. Contact the organizer: gala@harbor.example", "OK"), alert());
        click(content(card(main, "assembly")), "Check in");
        assertEquals(asList("Verify your email " + email + " to check in", "OK"), alert());
        click(content(card(main, "retreat")), "Check in");
        assertEquals(asList("You are not on the invitation list of this event.", "OK"), alert());

        BaseAppActivity summit = card(main, "summit");
        View shown = content(summit);
        shows(shown, "Spring Summit", "Harbor Hall", "Harbor Tech Society", "Buy tickets", "Check in");
        click(shown, "Buy tickets");
        // Buying tickets and the venue start intents without a component, so started reports their
        // data: a web link and a map location.
        assertEquals("https://tickets.brivivel.example/summit", started(summit));
        click(shown, "Harbor Hall");
        assertEquals("geo:50.450000,30.520000?q=Harbor%20Hall&z=16", started(summit));
        click(shown, "Harbor Tech Society");
        assertEquals("DetailsActivity:OrganizationCardFragment", started(summit));
        // The join asks for profile fields the user lacks: the event opens, then the profile to edit.
        click(shown, "Check in");
        // started reads the latest start first, so the profile screen, opened after the event,
        // comes out before it.
        assertEquals("DetailsActivity:UpdateProfileFragment", started(summit));
        assertEquals("MainActivity evt-summit", started(summit));
    }

    @Test
    public void findEventByCodeOpensItsCardThatJoinsWithTheCode() throws Exception {
        signUp();
        MainActivity main = home();
        open(main, ContentTypes.FIND_EVENT, FindEventParams.findAny());
        assertEquals("ModalActivity:FindEventFragment", started(main));
        BaseAppActivity find = launch();
        // An unknown code leaves an error on the field; a known one finds the event and leaves
        // none.
        assertEquals("This event code is not valid", enter(find, "NOPE"));
        assertNull(enter(find, "dinner42"));
        // The card goes over the events home; it joins with the code the event was found by.
        assertEquals("DetailsActivity:EventCardFragment", started(find));
        BaseAppActivity card = shown(launch());
        assertEquals("MainActivity:EventsHomeFragment", started(find));
        click(content(card), "Check in");
        // The card joins with the code the event was found by, so check-in opens the event
        // directly.
        assertEquals("MainActivity evt-dinner", started(card));

        // Guessing is cut off: after three unknown codes the server refuses the lookup.
        open(main, ContentTypes.FIND_EVENT, FindEventParams.findAny());
        started(main);
        BaseAppActivity again = launch();
        // With the first screen's unknown code, these make three; then even a known code is
        // refused, with no field error and a generic alert.
        assertEquals("This event code is not valid", enter(again, "NOPE"));
        assertEquals("This event code is not valid", enter(again, "NOPE"));
        assertNull(enter(again, "SUMMIT"));
        assertEquals(asList("Something went wrong", "OK"), alert());
    }

    @Test
    public void aRequiredCodeIsAskedForAndJoinsTheEvent() throws Exception {
        signUp();
        BaseAppActivity card = card(home(), "dinner");
        click(content(card), "Check in");
        assertEquals("ModalActivity:EventPasswordFragment", started(card));
        // Takes the for-result record of the join screen, kept so its result can be handed back to
        // the card.
        ShadowActivity.IntentForResult request = shadowOf(card).getNextStartedActivityForResult();
        BaseAppActivity join = launch();
        shows(content(join), "Enter the code the organizer gave you to join this event", "Join");
        // "DINNER" is refused and "DINNER42" accepted, after which the join screen finishes with a
        // result.
        assertEquals("This event code is not valid", enter(join, "DINNER"));
        assertNull(enter(join, "DINNER42"));
        assertTrue(join.isFinishing());
        // Hands the join screen's result to the card as the system would; the card then opens the
        // joined event.
        shadowOf(card).receiveResult(request.intent, shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
        assertEquals("MainActivity evt-dinner", started(card));
    }
}
