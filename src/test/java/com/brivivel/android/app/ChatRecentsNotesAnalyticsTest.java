/*
 * Drives the chat, recent-attendee, analytics and notes screens through Robolectric against the
 * test server that AppTest starts. Every step that waits on an RPC answer goes through AppTest's
 * await, which idles the main looper until the screen or value shows the answer. Chat tests read
 * the app's started intent after a content switch, build DetailsActivity from it, type a message
 * and compare the visible texts of the message rows. One test builds MessageObservableListImpl
 * directly over an RpcApi whose chatSend stays in flight until the test answers it, so each
 * presenter state can be observed in order.
 */
package com.brivivel.android.app;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.analytics.AnalyticsStandIn;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.chat.MessageEntry;
import com.brivivel.android.app.model.chat.MessageSendResponse;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.timeline.recent.RecentAttendeeItem;
import com.brivivel.android.app.mvp.chat.MessageObservableListImpl;
import com.brivivel.android.app.mvp.chat.MessagePresenter;
import com.brivivel.android.app.mvp.chat.MessagePresenterImpl.MessageState;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.ObjectMapperFactory;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.BadgeParams;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.Single;
import rx.subjects.PublishSubject;

/** Chat with a badge, recent attendees, analytics and an event's notes. */
public class ChatRecentsNotesAnalyticsTest extends AppTest {

    /**
     * The content switcher does not show the chat itself; it starts an activity on main, which
     * Robolectric only records, so the test builds DetailsActivity from that recorded intent. The
     * helper returns only once the send button is enabled, so send can click it.
     */
    private static Activity openChat(MainActivity main, Badge badge) {
        ContentSwitcherImpl.fromActivity(main.getAppStageComponent().contentDispatcher(), main)
                .switchContent(ContentTypes.BADGE, BadgeParams.create(badge));
        Activity chat = Robolectric.buildActivity(DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        await(chat.findViewById(R.id.chat_send)::isEnabled);
        return chat;
    }

    /**
     * The texts are read right after the click, before any looper idle, so they show the state the
     * click leaves at once, e.g. the new row with "Sending…" rather than its later outcome.
     */
    private static List<String> send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
        return texts(chat.findViewById(R.id.chat_messages));
    }

    /**
     * Blocks on the attendee search and takes the badge of the first result; a search that finds
     * nobody makes get(0) throw.
     */
    private static Badge badgeOf(MainActivity main, String name) {
        return main.getAppStageComponent().rpcApi().attendeesSearch(name).toBlocking().value().items.get(0).badge();
    }

    @Test
    public void chatSendsToTheBadgeOfItsParams() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity chat = openChat(main, badgeOf(main, "Ana"));
        View rows = chat.findViewById(R.id.chat_messages);
        // The screen shows the recipient's full name, proving the chat was opened for the badge in
        // its params.
        assertTrue(texts(chat.getWindow().getDecorView()).contains("Ana Lopez"));
        // Each message appends a row with its text and a status line; the status turns from
        // "Sending…" to "Sent" only after the server answers, and a second message goes below the
        // first.
        assertEquals(asList("Hello", "Sending…"), send(chat, "Hello"));
        await(() -> texts(rows).equals(asList("Hello", "Sent")));
        send(chat, "Again");
        await(() -> texts(rows).equals(asList("Hello", "Sent", "Again", "Sent")));
    }

    /** Each failure names its reason; a failed message can be sent again or canceled. */
    @Test
    public void chatFailuresNameTheirReason() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A badge whose id the server does not know, built from JSON, to reach the generic failure
        // reason.
        Badge unknown = ObjectMapperFactory.create().readValue("{\"id\":\"badge-gone\",\"attrs\":{\"firstName\":\"Gone\"}}", Badge.class);
        // Each case pairs a recipient with the reason line its failed row must show.
        Object[][] cases = {{badgeOf(main, "Bo"), "Not sent: you were blocked"},
                {badgeOf(main, "Quinn"), "Not sent: the recipient turned messages off"},
                {unknown, "Not sent: Something went wrong"}};
        for (Object[] c : cases) {
            Activity chat = openChat(main, (Badge) c[0]);
            ViewGroup rows = chat.findViewById(R.id.chat_messages);
            // A failed row shows the text, its reason and the two actions, in that order.
            List<String> failed = asList("Hi", (String) c[1], "Send again", "Cancel");
            send(chat, "Hi");
            await(() -> texts(rows).equals(failed));
            // Retry puts the row straight back to "Sending…" before the server answers, and the
            // same reason comes back.
            chat.findViewById(R.id.message_retry).performClick();
            assertEquals(asList("Hi", "Sending…"), texts(rows));
            await(() -> texts(rows).equals(failed));
            // Cancel removes the row entirely, and a new send after it fails the same way, so the
            // chat still sends after a cancel.
            chat.findViewById(R.id.message_cancel).performClick();
            assertEquals(0, rows.getChildCount());
            send(chat, "Hi");
            await(() -> texts(rows).equals(failed));
        }
    }

    /** Each message keeps its own presenter, a removal reaches the observers, and a send outlives its view. */
    @Test
    public void messageListKeepsEachMessageAndItsSend() throws Exception {
        // Each chatSend call adds one subject here; its Single stays pending until the test calls
        // answer on that subject.
        List<PublishSubject<MessageSendResponse>> answers = new ArrayList<>();
        MessageObservableListImpl list = new MessageObservableListImpl(new RpcApi(null) {
            @Override
            public Single<MessageSendResponse> chatSend(String fromBadgeId, String toBadgeId, String text) {
                return pending(answers);
            }
        });
        List<Integer> sizes = new ArrayList<>();
        // Records the list size at each emission: the current size on subscribe and then one entry
        // per change.
        list.getObservable().subscribe(messages -> sizes.add(messages.size()));
        Message today = message(0);
        Message tomorrow = message(TimeUnit.DAYS.toMillis(1));
        // Same time and same contents as today, yet it must get its own presenter, so presenters
        // are kept per message object.
        Message sameTime = message(0);
        for (Message message : asList(today, tomorrow, sameTime)) {
            list.add(message);
        }
        MessagePresenter presenter = list.findPresenterFor(today);
        assertSame(presenter, list.findPresenterFor(today));
        assertNotSame(presenter, list.findPresenterFor(tomorrow));
        assertNotSame(presenter, list.findPresenterFor(sameTime));
        list.remove(sameTime);
        // Trace: 0 on subscribe, 1, 2 and 3 after the three adds, then 2 after the removal.
        assertEquals(asList(0, 1, 2, 3, 2), sizes);

        List<MessageState> states = new ArrayList<>();
        presenter.setOnSendAction((state, reason, message) -> states.add(state));
        // The view is attached and detached before the server answers, so the send must finish
        // without any view.
        presenter.attachView(recorder(MessagePresenter.View.class, new ArrayList<>()));
        presenter.detachView();
        MessageSendResponse stored = new MessageSendResponse();
        stored.id = "msg-1";
        // The first pending send is today's: answering it completes the send, and its id lands on
        // the message.
        answer(answers.get(0), stored);
        await(() -> states.size() == 3);
        // The send callback reports the states in order: created, sending, then sent once the
        // answer arrived.
        assertEquals(asList(MessageState.CREATED, MessageState.SENDING, MessageState.SENT), states);
        assertEquals("msg-1", today.id);
    }

    /**
     * Builds a message from and to the same parsed badge with text "Hi"; createdAt is milliseconds
     * since the epoch, so 0 and one day apart give different dates.
     */
    private static Message message(long createdAt) throws Exception {
        Message message = new Message();
        message.entry = new MessageEntry();
        message.entry.createdAt = new Date(createdAt);
        message.entry.fromBadge = ObjectMapperFactory.create().readValue("{\"id\":\"badge-me\",\"attrs\":{\"firstName\":\"Me\"}}", Badge.class);
        message.entry.toBadge = message.entry.fromBadge;
        message.entry.text = "Hi";
        return message;
    }

    /** The single-event app's timeline drops banned and nameless attendees; its settings show precreated ones. */
    @Test
    public void timelineShowsRecentAttendees() {
        // Robolectric's mutable package info lets the test write the manifest meta-data before
        // MainActivity is built, so the app starts in single-event mode for demo-event.
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        meta.putString("brivivel.app_id", "demo-event");
        meta.putBoolean("brivivel.single", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMenuEntry(main, "Timeline");
        List<String> shown = new ArrayList<>();
        // The list view and its adapter may not exist until the timeline is inflated, so null is
        // handled; shown is rebuilt on each poll so earlier polls leave no entries.
        await(() -> {
            ListView list = main.findViewById(R.id.recent_attendees);
            ListAdapter adapter = list == null ? null : list.getAdapter();
            shown.clear();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) shown.add((String) adapter.getItem(i));
            return !shown.isEmpty();
        });
        assertEquals(asList("Ana Lopez", "Pia Precreated", "Bo Blocker", "Quinn Quiet"), shown);
    }

    /** With showPrecreatedProfiles off the precreated attendee is dropped too; the filtered list is saved. */
    @Test
    public void recentsFilteredBySettingsAndSaved() throws Exception {
        BrivivelApplication app = (BrivivelApplication) RuntimeEnvironment.getApplication();
        AtomicReference<RecentAttendeeItem> item = new AtomicReference<>();
        // The stage component for this app and event gives the recent attendees as a stream;
        // first() takes one emission.
        app.getOrCreateAppStageComponent("demo-app", "evt-expo").recentAttendeesProvider().recentItems()
                .first().subscribe(item::set);
        await(() -> item.get() != null);
        List<String> names = new ArrayList<>();
        for (AttendeeStripped a : item.get().attendees) names.add(a.name);
        assertEquals(asList("Ana Lopez", "Bo Blocker", "Quinn Quiet"), names);
        // The filtered list is kept in the "brivivel" preferences under this key, as JSON of the
        // attendees, equal element by element to what was emitted.
        String saved = app.getSharedPreferences("brivivel", 0).getString("recent_attendees_2", null);
        assertEquals(item.get().attendees, asList(ObjectMapperFactory.create().readValue(saved, AttendeeStripped[].class)));
    }

    @Test
    public void eventCodeReportsReachTheStandIn() {
        // The reports are read through a static accessor, so they are cleared first to count only
        // this test's.
        AnalyticsStandIn.reports().clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity code = Robolectric.buildActivity(ModalActivity.class, openMenuEntry(main, "Event code")).setup().get();
        ((FloatLabelEditText) code.findViewById(R.id.event_code_text)).getEditText().setText("SUMMIT");
        code.findViewById(R.id.event_action).performClick();
        // Four reports: opening home at start, opening the event code feature, opening the profile
        // of the event the code found, and the code entered; compared by their string form.
        await(() -> AnalyticsStandIn.reports().size() == 4);
        assertEquals("[keen:open_feature{app_id=demo-app, feature_id=home, feature_type=home, organization_id=null, source=null}, "
                + "keen:open_feature{app_id=demo-app, feature_id=event_code, feature_type=event_code, organization_id=null, source=null}, "
                + "keen:open_event_profile{app_id=demo-app, event_id=evt-summit}, event_code_entered{}]", AnalyticsStandIn.reports().toString());
    }

    /** Notes of an event: add, share, kept by the app, delete, refresh. */
    @Test
    public void notesFromTheEventMenu() throws Exception {
        // Starting with an open-event intent gives the event menu, which offers the notes of
        // evt-expo.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                IntentUtils.createOpenEventIntent(RuntimeEnvironment.getApplication(), "demo-app", "evt-expo")).setup().get();
        Intent intent = openMenuEntry(main, "Favorites and notes");
        Activity notes = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        View root = notes.findViewById(R.id.content_frame);
        assertEquals(asList("No notes yet"), texts(root));
        for (String text : asList("Bring cards", "Ask about tickets")) {
            notes.findViewById(R.id.fab).performClick();
            // The button opens an input dialog; its positive action saves the typed note.
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.getInputEditText().setText(text);
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            await(() -> texts(root).contains(text));
        }
        assertFalse(notes.findViewById(R.id.empty).isShown());
        notes.findViewById(R.id.note_share).performClick();
        // The started intent is a chooser; the share itself is its EXTRA_INTENT, whose text joins
        // the notes in the order added, separated by a blank line.
        Intent share = shadowOf(notes).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bring cards\n\nAsk about tickets", share.getStringExtra(Intent.EXTRA_TEXT));

        // A second screen built from the same intent loads the notes the app kept.
        Activity again = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        View againRoot = again.findViewById(R.id.content_frame);
        await(() -> texts(againRoot).equals(asList("Bring cards", "Ask about tickets")));
        // Delete asks for confirmation; after the positive action the screen shows the empty
        // state.
        again.findViewById(R.id.note_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> texts(againRoot).equals(asList("No notes yet")));

        // The refresh listener is private in SwipeRefreshLayout, so it is read by reflection and
        // called on the first screen, which then reloads and shows the deletion made on the other
        // screen.
        SwipeRefreshLayout swipe = notes.findViewById(R.id.swipe_layout);
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        await(() -> texts(root).equals(asList("No notes yet")));
    }
}
