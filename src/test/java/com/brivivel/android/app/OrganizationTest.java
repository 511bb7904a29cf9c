/*
 * Robolectric tests that open an organization card and check its strips, toolbar, follow flow,
 * error states and events sheet. A card is opened either by clicking through from the main screen
 * or by switching content from MainActivity. Each started activity is read from the shadow's next
 * started intent and built by class name, so screens chain from main to event to card. Lookups
 * walk only the visible view tree for exact text and click the nearest clickable ancestor, and
 * dialogs are reached through the latest shown dialog. The last test builds the events presenter
 * on its own with an RpcApi whose answers are held back, to check the order of reloads and page
 * loads.
 */
package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.analytics.AnalyticsStandIn;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.EventsListBottomSheet;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.organizations.OrganizationEventsPresenter;
import com.brivivel.android.app.mvp.organizations.OrganizationEventsPresenterImpl;
import com.brivivel.android.app.mvp.organizations.OrganizationEventsPresenterImpl_Factory;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.OrganizationCardParams;
import com.google.android.material.appbar.AppBarLayout;
import com.yheriatovych.reductor.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dagger.internal.MembersInjectors;
import rx.Single;
import rx.subjects.PublishSubject;

/** The organization card and its events sheet; a tall screen lays out every strip. */
@Config(qualifiers = "w1500dp-h2500dp")
public class OrganizationTest extends AppTest {

    @Test
    public void eventOrganizerOpensTheCard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen loads its content after setup, so the event title is awaited before it
        // can be found and clicked.
        await(() -> find(root(main), "Spring Summit") != null);
        click(root(main), "Spring Summit");
        Activity event = next(main);
        await(() -> find(root(event), "Harbor Tech Society") != null);
        click(root(event), "Harbor Tech Society");
        Activity card = next(event);
        // The card is ready once the follow button's text is in the tree; the header and list are
        // only read after that.
        await(() -> texts(root(card)).contains("Follow"));
        assertEquals(Arrays.asList("Harbor Tech Society", "Portside"), texts(card.findViewById(R.id.header)));
        List<String> shown = texts(card.findViewById(R.id.recycler_view));
        // The first five texts must come in this order, while the later strips are only checked
        // for presence, since their order is not asserted.
        assertEquals(Arrays.asList("Harbor Tech Society", "Portside", "Engineers meeting by the harbor since 2009.",
                "Featured events", "Winter Hack Day"), shown.subList(0, 5));
        assertTrue(shown.containsAll(Arrays.asList("Events", "See all (6)", "Members Night", "Team", "Partners",
                "About us", "Photos", "Videos", "Keynote 2023")));

        Toolbar toolbar = card.findViewById(R.id.toolbar);
        View frame = card.findViewById(R.id.toolbar_frame);
        AppBarLayout appBar = card.findViewById(R.id.appbar);
        // Collapsing without animation and then idling the main looper for a second lets the app
        // bar's offset handling run before the toolbar is read.
        appBar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Collapsed, the toolbar carries the organization name and the frame a solid color
        // background; expanding clears the title and drops that background.
        assertEquals("Harbor Tech Society", toolbar.getTitle().toString());
        assertTrue(frame.getBackground() instanceof ColorDrawable);
        appBar.setExpanded(true, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", toolbar.getTitle().toString());
        assertFalse(frame.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void cardItemsOpenTheirScreens() {
        Activity card = open("org-harbor");
        // Each pair is the visible text to click and what opened() must then report: a fragment's
        // simple class name, an event id when no fragment or address is given, or the address of a
        // video.
        String[][] clicks = {{"Spring Summit", "EventCardFragment"}, {"Data Workshop", "evt-workshop"},
                {"Dana Lee", "SpeakerDetailsFragment"}, {"Tidal Data", "SponsorDetailsFragment"},
                {"History", "AboutSectionCollapsingToolbarFragment"}, {"Opening", "FullscreenPhotoGalleryFragment"},
                {"Panel", "https://video.brivivel.example/v2.mp4"}};
        // Each click starts a new intent from the card, and opened() consumes it, so the pairs do
        // not see each other's intents.
        for (String[] c : clicks) {
            click(root(card), c[0]);
            assertEquals(c[1], opened(card));
        }
        // This event is not open to the user, so the card shows a dialog instead of starting a
        // screen.
        click(root(card), "Members Night");
        await(() -> texts(dialogView()).contains("You have no access to this event."));

        click(root(card), "See all (3)");
        await(() -> texts(dialogView()).contains("Jo Kim"));
        // The sheet is kept so the test can see it close after a speaker is picked from it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(dialogView(), "Jo Kim");
        await(() -> !sheet.isShowing());
        assertEquals("SpeakerDetailsFragment", opened(card));
    }

    /**
     * A user who is not signed up is sent to sign up first; with an account but an unverified
     * email, following fails until the email is verified and the dialog's retry is used;
     * unfollowing asks for confirmation first.
     */
    @Test
    public void followNeedsSignUpAndVerifiedEmailUnfollowAsks() throws Exception {
        Activity card = open("org-harbor");
        TextView button = card.findViewById(R.id.button_follow);
        click(root(card), "Follow");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Create a profile to follow organizations", ShadowToast.getTextOfLatestToast());
        // The toast comes with a started sign-up screen, which is built and filled here.
        Activity signUp = next(card);
        for (int id : new int[] {R.id.signup_email, R.id.signup_password, R.id.signup_repeat}) {
            ((EditText) signUp.findViewById(id)).setText(id == R.id.signup_email ? "fan@example.com" : "secret123");
        }
        signUp.findViewById(R.id.signup_action).performClick();
        // The sign-up screen finishes itself once the account is made.
        await(signUp::isFinishing);

        click(button, "Follow");
        // Following with an email that is not yet verified ends in an error dialog that offers a
        // retry.
        await(() -> texts(dialogView()).contains("Could not follow this organization."));
        verifyEmail("fan@example.com");
        click(dialogView(), "Try again");
        await(() -> "Following".contentEquals(button.getText()));
        // The snackbar is expected as the last child of the coordinator that holds the bottom bar,
        // anchored to that bar.
        ViewGroup coordinator = (ViewGroup) card.findViewById(R.id.bottom_bar).getParent();
        View snackbar = coordinator.getChildAt(coordinator.getChildCount() - 1);
        assertEquals(Arrays.asList("Following"), texts(snackbar));
        assertEquals(R.id.bottom_bar, ((CoordinatorLayout.LayoutParams) snackbar.getLayoutParams()).getAnchorId());
        List<AnalyticsStandIn.Report> reports = AnalyticsStandIn.reports();
        // The follow report is the newest recorded analytics event and carries the organization's
        // name.
        assertEquals("organization_follow{organization_name=Harbor Tech Society}", reports.get(reports.size() - 1).toString());

        click(button, "Following");
        await(() -> texts(dialogView()).contains("Stop following Harbor Tech Society?"));
        click(dialogView(), "Unfollow");
        await(() -> "Follow".contentEquals(button.getText()));
    }

    @Test
    public void unknownOrganizationShowsReloadAndSheetError() {
        // An unknown id makes the card load fail.
        Activity card = open("org-gone");
        View empty = card.findViewById(R.id.empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Could not load this organization.", "Try again"), texts(empty));
        // The bottom bar stays hidden but keeps its space while the error is shown.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.bottom_bar).getVisibility());
        click(empty, "Try again");
        // Retrying shows the progress view at once, before the second failure brings the error
        // back.
        assertEquals(View.VISIBLE, card.findViewById(R.id.progress_view).getVisibility());
        await(() -> empty.getVisibility() == View.VISIBLE);

        // The events sheet is opened directly for the same unknown id; it keeps its title as the
        // first text and shows a tap-to-retry error.
        EventsListBottomSheet.showEvents(((FragmentActivity) card).getSupportFragmentManager(), "org-gone", false);
        await(() -> texts(dialogView()).contains("Could not load the events. Tap to try again."));
        assertEquals("Events", texts(dialogView()).get(0));
    }

    @Test
    public void seeAllEventsPagesToTheEnd() {
        Activity card = open("org-harbor");
        click(root(card), "See all (6)");
        ((FragmentActivity) card).getSupportFragmentManager().executePendingTransactions();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        List<Integer> counts = new ArrayList<>();
        // Every data change is recorded as the adapter's item count, skipping a count equal to the
        // one before, so the list keeps one entry per distinct step of loading.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int count = list.getAdapter().getItemCount();
                // The counts are boxed Integers, but != still holds here because each count is
                // small and Integer caches small values.
                if (counts.isEmpty() || counts.get(counts.size() - 1) != count) {
                    counts.add(count);
                }
            }
        });
        await(() -> counts.contains(6));
        List<String> shown = texts(dialogView());
        // Lines that contain a date such as 2024-05-01 are dropped, so only the titles in their
        // list order remain.
        shown.removeIf(text -> text.matches(".*\\d{4}-\\d\\d-\\d\\d.*"));
        assertEquals(Arrays.asList("Events", "Members Night", "Winter Hack Day", "Data Workshop", "Harbor Meetup",
                "Spring Summit", "Sold-out Gala"), shown);

        click(dialogView(), "Members Night");
        await(() -> texts(dialogView()).contains("You have no access to this event."));
        // The access dialog is now the latest dialog, so the sheet is reached through its own
        // window to click the next event.
        click(sheet.getWindow().getDecorView(), "Spring Summit");
        await(() -> !sheet.isShowing());
        assertEquals("EventCardFragment", opened(card));
        // loading, the first page of 3, the progress item while the last page loads, the end
        assertEquals(Arrays.asList(0, 3, 4, 6), counts);
    }

    @Test
    public void sheetRequestsOutliveARebindAndReplaceEachOther() {
        // Each fetch records its argument, the type for a first fetch or the cursor for a page,
        // and gets a held-back answer; answer indexes follow the order of requests.
        List<String> requests = new ArrayList<>();
        List<PublishSubject<StreamResponse<Event>>> answers = new ArrayList<>();
        RpcApi rpcApi = new RpcApi(null) {
            @Override
            public Single<StreamResponse<Event>> organizationEventsInitialFetch(String organizationId, String type) {
                requests.add(type);
                return pending(answers);
            }

            @Override
            public Single<StreamResponse<Event>> organizationEventsFetchPage(String cursor) {
                requests.add(cursor);
                return pending(answers);
            }
        };
        // The presenter is built from the generated factory with fixed providers; the store's
        // reducer returns the state unchanged.
        OrganizationEventsPresenterImpl presenter = OrganizationEventsPresenterImpl_Factory.create(MembersInjectors.noOp(),
                () -> rpcApi, () -> "app", () -> RuntimeEnvironment.getApplication().getSharedPreferences("app", 0),
                () -> Store.<AppearanceSettings.Colors>create((state, action) -> state, null)).get();
        presenter.init("org-harbor", false);
        // The first view is bound and dropped before its load, answers.get(0), is ever answered.
        presenter.attachView(recorder(OrganizationEventsPresenter.View.class, new ArrayList<>()));
        presenter.detachView();
        // Bound again, the sheet loads again and gets its answer.
        List<String> calls = new ArrayList<>();
        presenter.attachView(recorder(OrganizationEventsPresenter.View.class, calls));
        // Rebinding made a second first fetch, answers.get(1), which is answered here with a page
        // whose cursor is c1.
        answer(answers.get(1), page("c1"));
        // The condition is already true, so this await is there for the waiting itself, between
        // one answer and the next step.
        await(() -> true);
        assertEquals("onReloading[false]", last(calls, "onReloading"));
        // A reload replaces a page load, and a page waits for a reload.
        presenter.loadMore();
        await(() -> true);
        presenter.reload();
        answer(answers.get(3), page("c2"));
        await(() -> true);
        presenter.loadMore();
        answer(answers.get(4), page("c3"));
        await(() -> true);
        presenter.reload();
        await(() -> true);
        // This loadMore adds no request while the reload at index 5 is open; answering it with
        // cursor c4 ends both, which is why exactly six requests are listed.
        presenter.loadMore();
        answer(answers.get(5), page("c4"));
        await(() -> true);
        assertEquals(Arrays.asList("all", "all", "c1", "all", "c2", "all"), requests);
        assertEquals("onLoadingMore[false]", last(calls, "onLoadingMore"));
        assertEquals("onReloading[false]", last(calls, "onReloading"));
    }

    /**
     * Opens the card for an id through MainActivity's content switcher and returns once its
     * progress view is no longer visible, whether the load worked or failed.
     */
    private static Activity open(String organizationId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ContentSwitcherImpl.fromActivity(main.getAppStageComponent().contentDispatcher(), main)
                .switchContent(ContentTypes.ORGANIZATION_CARD, OrganizationCardParams.create(organizationId));
        Activity card = next(main);
        await(() -> card.findViewById(R.id.progress_view).getVisibility() != View.VISIBLE);
        return card;
    }

    /**
     * Builds and sets up the activity that the given one started last, with the same intent; an
     * unknown class name fails the test as an AssertionError.
     */
    private static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** What the activity opened: the fragment's class, else the address viewed, else the event. */
    private static String opened(Activity activity) {
        // Reading the next started intent also consumes it, so each call sees only what the
        // activity started since the last call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        String fragment = intent.getStringExtra("fragment");
        // The fragment name is cut after its last dot, so a.b.EventCardFragment gives
        // EventCardFragment, and a name with no dot is kept whole.
        return fragment != null ? fragment.substring(fragment.lastIndexOf('.') + 1)
                : intent.getData() != null ? intent.getDataString() : intent.getStringExtra("event_id");
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog shown yet, an empty detached view is returned, so searches find nothing
        // instead of failing on null.
        return dialog == null ? new View(RuntimeEnvironment.getApplication()) : dialog.getWindow().getDecorView();
    }

    /**
     * Searches depth first in child order for a visible TextView whose text equals the given text;
     * a hidden view is skipped along with all its children, and null means no match.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the first visible text under root (or what holds it and takes clicks). */
    private static void click(View root, String text) {
        // The text must be present, and it or one of its ancestors must take clicks, because the
        // loop climbs parents until a clickable view is found.
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
