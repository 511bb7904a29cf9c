/*
 * Checks navigation end to end under Robolectric: each event's side menu and what every entry
 * opens, and the screen and activity each content type opens through a ContentSwitcher. It also
 * covers a for-result round trip from an event card to a password modal, and the header collapse.
 * Content is identified as 'Activity:Fragment' from the content frame, and started activities are
 * followed by building, with start, the activity each recorded intent names. clickThrough is also
 * used by LauncherTest to walk the hub menu.
 */
package com.brivivel.android.app;

import static com.brivivel.android.app.ui.navigation.ContentTypes.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.features.items.VideoGalleryFeature;
import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.ObjectMapperFactory;
import com.brivivel.android.app.ui.navigation.ContentSwitcher;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.ui.navigation.params.*;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.widget.BottomCurveView;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The menus, content navigation and the curved header. */
public class NavigationTest extends AppTest {
    /**
     * Built by the app's own factory, so fixtures parse with the same mapper setup the app uses.
     */
    private static final ObjectMapper MAPPER = ObjectMapperFactory.create();

    private static <T> T json(String json, Class<T> type) throws Exception {
        // Every single quote becomes a double quote, so JSON fixtures can be written inside Java
        // strings without escapes; a fixture value therefore cannot contain an apostrophe.
        return MAPPER.readValue(json.replace('\'', '"'), type);
    }

    private static Menu items(Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
    }

    private static List<String> menu(Activity activity) {
        List<String> menu = new ArrayList<>();
        for (int i = 0; i < items(activity).size(); i++) {
            // Only the checked entry gets a '* ' prefix, so an expected list such as '* Timeline',
            // 'Attendees' also states which entry is selected.
            menu.add((items(activity).getItem(i).isChecked() ? "* " : "") + items(activity).getItem(i).getTitle());
        }
        return menu;
    }

    /** The activity and the fragment of its content frame. */
    private static String screen(BaseAppActivity activity) {
        // Yields names such as 'DetailsActivity:SearchFragment'; the content frame must hold a
        // fragment.
        return activity.getClass().getSimpleName() + ":"
                + activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName();
    }

    /** Starts the activity the intent names, as the system would. */
    private static BaseAppActivity start(Intent intent) throws Exception {
        // The intent's component names the class; asSubclass rejects anything that is not a
        // BaseAppActivity, and the intent is passed on so the built screen sees its extras.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(BaseAppActivity.class), intent).setup().get();
    }

    /** Awaits the menu, then selects each entry: it is marked and opens in place or in the activity started. */
    static List<String> clickThrough(MainActivity activity, List<String> expectedMenu) throws Exception {
        // If the menu never reaches the expected titles, the await failure is replaced by
        // assertEquals, whose message shows both lists.
        try {
            await(() -> menu(activity).equals(expectedMenu));
        } catch (AssertionError e) {
            assertEquals(expectedMenu, menu(activity));
        }
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < expectedMenu.size(); i++) {
            int index = i;
            String title = items(activity).getItem(i).getTitle().toString();
            // Entries are selected by position and id in menu order; the loop can be bounded by
            // expectedMenu because the menu was just checked equal to it.
            items(activity).performIdentifierAction(items(activity).getItem(i).getItemId(), 0);
            // Waiting for the entry to be checked makes sure the selection was handled before the
            // started activity is read.
            await(() -> items(activity).getItem(index).isChecked());
            // A null next intent means the entry opened in place, so the screen is read from this
            // activity; otherwise the started activity is built and read, giving entries like
            // 'Event code > ModalActivity:FindEventFragment'.
            Intent next = shadowOf(activity).getNextStartedActivity();
            opened.add(title + " > " + screen(next == null ? activity : start(next)));
        }
        return opened;
    }

    private static MainActivity openEvent(String eventId) {
        // Opens one event of the 'demo-app' app through the intent IntentUtils builds for it.
        return Robolectric.buildActivity(MainActivity.class, IntentUtils.createOpenEventIntent(
                RuntimeEnvironment.getApplication(), "demo-app", eventId)).setup().get();
    }

    @Test
    public void eventMenusFollowTheEventsConfigAndSettings() throws Exception {
        // Spring Summit has its own config (and settings without the optional entries).
        MainActivity summit = openEvent("evt-summit");
        // The two events differ in config and settings: the summit lists sixteen entries, the expo
        // five, and Scan contact appears only for the expo.
        assertEquals(Arrays.asList("Timeline > MainActivity:TimeLineFragment",
                "Attendees > MainActivity:AttendeesHostFragment",
                "Favorites and notes > DetailsActivity:FavoritesNotesPagerFragment", "Search > DetailsActivity:SearchFragment",
                "Speakers > MainActivity:SpeakersFragment", "Schedule > MainActivity:SchedulePagerFragment",
                "Venue map > MainActivity:MapFeatureFragment", "Sponsors > MainActivity:SponsorsFragment",
                "Exhibitors > MainActivity:ExhibitorsFragment", "Photos > MainActivity:PhotoGalleryFragment",
                "Videos > MainActivity:VideoGalleryFragment", "Exhibit hall > MainActivity:PagerFragment",
                "Floor plan > MainActivity:InteractiveMapFeatureFragment", "News > MainActivity:PagerFragment",
                "Tweets > MainActivity:PagerFragment", "About the summit > MainActivity:AboutDetailsFragment"),
                clickThrough(summit, Arrays.asList("* Timeline", "Attendees", "Favorites and notes", "Search", "Speakers",
                        "Schedule", "Venue map", "Sponsors", "Exhibitors", "Photos", "Videos", "Exhibit hall", "Floor plan",
                        "News", "Tweets", "About the summit")));
        // Green Expo has a plain event config and the hub's settings, with the optional entry.
        assertEquals(Arrays.asList("Timeline > MainActivity:TimeLineFragment",
                "Attendees > MainActivity:AttendeesHostFragment",
                "Favorites and notes > DetailsActivity:FavoritesNotesPagerFragment",
                "Scan contact > DetailsActivity:ContactScanFragment", "Search > DetailsActivity:SearchFragment"),
                clickThrough(openEvent("evt-expo"),
                        Arrays.asList("* Timeline", "Attendees", "Favorites and notes", "Scan contact", "Search")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyContentTypeOpensInTheActivityItsScreenAsks() throws Exception {
        // The bare DetailsActivity only serves as the launcher; each case checks the intent it
        // records, not its own content.
        DetailsActivity host = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        ContentSwitcher switcher = ContentSwitcherImpl.fromActivity(host.getAppStageComponent().contentDispatcher(), host);
        RpcApi api = host.getAppStageComponent().rpcApi();
        // The expo event comes from the local event list and Ana from the first result of the
        // attendee search for 'ana', both through the app's RpcApi.
        Event expo = api.eventsLocal().toBlocking().value().items.stream().filter(e -> e.id().equals("evt-expo")).findFirst().get();
        Attendee ana = api.attendeesSearch("ana").toBlocking().value().items.get(0);
        AboutSection section = json("{'title':'Venue and travel'}", AboutSection.class);
        PhotoGalleryFeature photos = json("{'type':'photoGallery','name':'Harbor photos'}", PhotoGalleryFeature.class);
        // The exhibitor is made through the first declared constructor of its generated AutoValue
        // class, which takes twenty arguments here.
        Constructor<?> exhibitor = Class.forName(Exhibitor.class.getPackage().getName() + ".AutoValue_Exhibitor").getDeclaredConstructors()[0];
        exhibitor.setAccessible(true);
        Object[] fields = new Object[20];
        // Every argument is the same name string, so whichever one the details screen shows, 'Blue
        // Booth Ltd' appears; slots 13, 14, 15 and 18 get a null, empty lists and an empty map
        // instead.
        Arrays.fill(fields, "Blue Booth Ltd");
        fields[13] = null;
        fields[14] = fields[18] = Collections.emptyList();
        fields[15] = Collections.emptyMap();

        // Each row holds the navigation params, the expected 'Activity:Fragment' plus ' cleared'
        // when the intent clears the back stack, and a text that must then appear on screen;
        // FIND_EVENT and RESET_PASSWORD each appear twice to show how their params pick the
        // screen.
        Object[][] cases = {
                {NavigationParams.fromObjectItem(json("{'name':'Dana Lee'}", Speaker.class)), "DetailsActivity:SpeakerDetailsFragment", "Dana Lee"},
                {NavigationParams.fromObjectItem(json("{'name':'Pier Coffee'}", Sponsor.class)), "DetailsActivity:SponsorDetailsFragment", "Pier Coffee"},
                {NavigationParams.fromObjectItem(ana), "DetailsActivity:AttendeeProfileFragment", "Ana Lopez"},
                {NavigationParams.fromObjectItem(exhibitor.newInstance(fields)), "DetailsActivity:ExhibitorDetailsFragment", "Blue Booth Ltd"},
                {NavigationParams.fromObjectItem(json("{'name':'Harbor Hall'}", Place.class)), "DetailsActivity:PlaceFragment", "Harbor Hall"},
                {NavigationParams.fromObjectItem(json("{'title':'Keynote'}", Session.class)), "DetailsActivity:SessionFragment", "Keynote"},
                {NavigationParams.fromObjectItem(section), "DetailsActivity:AboutSectionCollapsingToolbarFragment", "Venue and travel"},
                {NavigationParams.create(ABOUT_SECTION, AboutSectionParams.create(section, true)), "MainActivity:AboutDetailsFragment cleared", "Venue and travel"},
                {NavigationParams.create(BADGE, BadgeParams.create(ana.badge())), "DetailsActivity:BadgeFragment", "Ana Lopez"},
                {NavigationParams.create(ATTENDEE_LIST, Empty.create()), "MainActivity:AttendeesHostFragment cleared", "Attendees"},
                {NavigationParams.create(ATTENDEE_FILTERED_LIST, AttendeeFilteredListParams.create()), "DetailsActivity:AttendeeFilteredListFragment", "Attendees"},
                {NavigationParams.create(ATTENDEE_FILTER, AttendeeFilterParams.create()), "DetailsActivity:AttendeeFilterFragment", "Filter attendees"},
                {NavigationParams.create(EVENT_CARD, EventCardParams.forSimpleEvent(expo)), "DetailsActivity:EventCardFragment", "Green Expo"},
                {NavigationParams.create(ORGANIZATION_CARD, OrganizationCardParams.create("org-harbor")), "DetailsActivity:OrganizationCardFragment", "Harbor Tech Society"},
                {NavigationParams.create(POWERED_BY, Empty.create()), "DetailsActivity:RequestDemoFragment", "Request a demo"},
                {NavigationParams.create(SIGN_UP, SignUpParams.create()), "DetailsActivity:SignupFragment", "Sign up"},
                {NavigationParams.create(LOGIN, SignUpParams.create()), "DetailsActivity:LoginFragment", "Log in"},
                {NavigationParams.create(UPDATE_PROFILE, UpdateProfileParams.create()), "DetailsActivity:UpdateProfileFragment", "Edit profile"},
                {NavigationParams.create(EVENTS_LIST, EventsListParams.create(EventsListPresenter.View.Type.UPCOMING, true)), "MainActivity:EventsFragment cleared", "Harbor Meetup"},
                {NavigationParams.create(EVENTS_SEARCH, Empty.create()), "DetailsActivity:EventsSearchFragment", "Search events"},
                {NavigationParams.create(FIND_EVENT, FindEventParams.findAny()), "ModalActivity:FindEventFragment", "Continue"},
                {NavigationParams.create(FIND_EVENT, FindEventParams.joinEvent("evt-dinner")), "ModalActivity:EventPasswordFragment", "Join"},
                {NavigationParams.create(RESET_PASSWORD, ResetPasswordParams.create(true)), "DetailsActivity:ResetPasswordStep1Fragment", "Reset password"},
                {NavigationParams.create(RESET_PASSWORD, ResetPasswordParams.create(false)), "DetailsActivity:ResetPasswordStep2Fragment", "Choose a new password"},
                {NavigationParams.create(PHOTO_GALLERY, PhotoGalleryParams.create(photos)), "ModalActivity:PhotoGridModalFragment", "Harbor photos"},
                {NavigationParams.create(FULLSCREEN_PHOTO_GALLERY, FullscreenPhotoGalleryParams.create(1, photos)), "FullScreenActivity:FullscreenPhotoGalleryFragment", "Harbor photos"},
                {NavigationParams.create(VIDEO_GALLERY, VideoGalleryParams.create(json("{'type':'videoGallery','name':'Harbor videos'}", VideoGalleryFeature.class))), "ModalActivity:VideoListModalFragment", "Harbor videos"},
                {NavigationParams.create(INTERACTIVE_MAP, InteractiveMapParams.create()), "DetailsActivity:InteractiveMapFragment", "Map"},
        };
        for (Object[] c : cases) {
            NavigationParams params = (NavigationParams) c[0];
            // Every switch, even one that ends on MainActivity, is expected to start an activity
            // from the host, so next is read without a null check.
            switcher.switchContent(params.contentType(), params.contentParams());
            Intent next = shadowOf(host).getNextStartedActivity();
            // The content params travel in the 'fragment_args' bundle under 'content_params' and
            // must come back equal to those passed; for ATTENDEE_LIST, with its Empty params, they
            // are not compared.
            Bundle args = next.getBundleExtra("fragment_args");
            if (params.contentType() != ATTENDEE_LIST) {
                assertEquals(params.contentParams(), args.getParcelable("content_params"));
            }
            BaseAppActivity shown = start(next);
            // Clearing the back stack reopens the main activity with the screen.
            boolean cleared = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            assertEquals(c[1], screen(shown) + (cleared ? " cleared" : ""));
            // The case's text is awaited rather than asserted at once, since the screen may fill
            // it in after setup.
            await(() -> texts(shown.getWindow().getDecorView()).contains(c[2]));
        }
        // SEARCH has no route in this switcher, so switching to it throws with the content type's
        // id in the message; an Event has no object-item mapping, so fromObjectItem returns null.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> switcher.switchContent(SEARCH, Empty.create()));
        assertEquals("ContentType \"brivivel-search\" not registered", e.getMessage());
        assertNull(NavigationParams.fromObjectItem(expo));
    }

    @Test
    public void forResultSwitchDeliversItsResultToTheFragment() throws Exception {
        DetailsActivity launcher = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        // The dinner event is found by its code, the same code typed into the password modal
        // below.
        Event dinner = launcher.getAppStageComponent().rpcApi().findEventByCode("DINNER42").toBlocking().value().event;
        ContentSwitcherImpl.fromActivity(launcher.getAppStageComponent().contentDispatcher(), launcher)
                .switchContent(EVENT_CARD, EventCardParams.forSimpleEvent(dinner));
        // The event card runs in the activity the switch started, and that host is the one that
        // must get the result.
        BaseAppActivity host = start(shadowOf(launcher).getNextStartedActivity());
        EventCardFragment card = (EventCardFragment) host.getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // Asking for the event code starts the password modal for a result; the recorded request
        // is what receiveResult later matches.
        card.onEventCodeRequested(dinner.id());
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        BaseAppActivity modal = start(request.intent);
        assertEquals("ModalActivity:EventPasswordFragment", screen(modal));
        ((FloatLabelEditText) modal.findViewById(R.id.event_code_text)).getEditText().setText("DINNER42");
        // Typing the code and pressing the action makes the modal finish with a result, which the
        // wait below observes.
        modal.findViewById(R.id.event_action).performClick();
        await(modal::isFinishing);
        // Robolectric does not route results by itself, so the modal's result code and intent are
        // handed to the host for the same request intent.
        shadowOf(host).receiveResult(request.intent, shadowOf(modal).getResultCode(), shadowOf(modal).getResultIntent());

        // The card got the join response and opens the event it joined.
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("evt-dinner", opened.getStringExtra(BaseAppActivity.EXTRA_EVENT_ID));
    }

    @Test
    public void collapsingTheHeaderFadesTheSubtitleAndFlattensTheCurve() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomCurveView curve = activity.findViewById(R.id.background_view);
        View subtitle = activity.findViewById(R.id.expanded_subtitle);
        // Waits until the curve view has been laid out, so the collapse below acts on a measured
        // header.
        await(() -> curve.getWidth() > 0);
        ((AppBarLayout) activity.findViewById(R.id.appbar)).setExpanded(false, false);
        // The collapse above uses no animation; the subtitle fading to zero alpha is awaited.
        await(() -> subtitle.getAlpha() == 0f);
        // curveFactor is private, so it is read by reflection; a fully collapsed header must leave
        // it at exactly 0.
        assertEquals(0f, (float) ReflectionHelpers.getField(curve, "curveFactor"), 0f);
    }
}
