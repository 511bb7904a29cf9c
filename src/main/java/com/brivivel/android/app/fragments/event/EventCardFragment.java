/*
 * Shows one event's card and forwards the user's actions to an injected EventCardPresenter, which
 * answers through the EventCardPresenter.View callbacks below. onStart gives the presenter the
 * screen params and attaches this view, and onStop detaches it. onViewCreated builds the toolbar
 * menu, the detail list and the progress wheel, which onEventReceived later fills and hides.
 * Check-in, tickets, location and organization each end either in a presenter call or in a
 * callback that starts an activity or switches content. When the presenter asks for an event code,
 * the code screen is opened for a result, and the join response comes back through
 * onActivityResult.
 */
package com.brivivel.android.app.fragments.event;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.model.events.EventOrganizer;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.ui.navigation.params.OrganizationCardParams;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.helpers.CardToolbarAnimationHelper;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.header.HeaderView;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.recyclerview.ParentRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Card of an event the user has not opened yet: its details, check-in and tickets.
 */
public class EventCardFragment extends BaseAppFragment
        implements EventCardPresenter.View, ParametrizedFragment<EventCardParams>, AppStageInjectable {

    /**
     * Request code for the event code screen opened in onEventCodeRequested; onActivityResult acts
     * only on results that carry this code.
     */
    static final int REQUEST_JOIN = 11;

    /**
     * Set through injectMembers; onStart and the click handlers call it without a null check, so
     * injection must happen before the fragment starts.
     */
    @Inject
    EventCardPresenter presenter;

    @BindView(R.id.toolbar_frame)
    FrameLayout toolbarFrame;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.header)
    HeaderView headerView;
    @BindView(R.id.button_check_in)
    BrivivelButton buttonCheckIn;
    @BindView(R.id.button_buy_tickets)
    BrivivelButton buttonBuyTickets;
    @BindView(R.id.recycler_view)
    ParentRecyclerView recyclerView;
    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;
    /**
     * Nullable because the layout may lack this view, which is why onEventReceived checks it
     * before loading the cover into it.
     */
    @Nullable
    @BindView(R.id.image_card_icon)
    RoundedImageView eventIconView;

    /**
     * Gets the fragment in onViewCreated, follows its resume and pause, and takes the title and
     * app colors as they arrive.
     */
    private final CardToolbarAnimationHelper toolbarAnimationHelper = new CardToolbarAnimationHelper();
    private final RowsAdapter rowsAdapter = new RowsAdapter();
    /**
     * Created in onViewCreated and kept hidden until onEventReceived shows it, and then only for a
     * suggested event.
     */
    private MenuItem ignoreItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_card;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarAnimationHelper.onViewCreated(this);
        // Back navigation just closes the card, with no call to the presenter.
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        // Ignoring tells the presenter first and then closes the card; returning true marks the
        // click as handled.
        ignoreItem = toolbar.getMenu().add(R.string.event_ignore).setOnMenuItemClickListener(item -> {
            presenter.ignoreEvent();
            closeFragment();
            return true;
        });
        // Hidden until the event is known, so ignore can't be chosen before onEventReceived
        // decides whether the event is suggested.
        ignoreItem.setVisible(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rowsAdapter);
        // Stays visible until the first onEventReceived hides it.
        progressView.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs before attachView so the params are in place by the time the presenter gets
        // the view.
        presenter.init(getParams(this));
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbarAnimationHelper.onResume();
    }

    @Override
    public void onPause() {
        toolbarAnimationHelper.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        // Detaching here matches attaching in onStart, so the presenter holds the view only while
        // the fragment is started.
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or any other result is ignored; only a successful join passes its
        // EventJoinResponse extra on to the presenter.
        if (requestCode == REQUEST_JOIN && resultCode == Activity.RESULT_OK) {
            presenter.onCodeVerified((EventJoinResponse)
                    data.getSerializableExtra(EventPasswordFragment.RESULT_PARAM_JOIN_RESPONSE));
        }
    }

    @OnClick(R.id.button_check_in)
    void onJoinClick() {
        // The same call serves both labels the button can show, check in and open, as set in
        // onEventReceived.
        presenter.checkIn(true);
    }

    @OnClick(R.id.button_buy_tickets)
    void onBuyTicketsClick() {
        presenter.buyTickets();
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        toolbarAnimationHelper.updateColors(colors);
    }

    @Override
    public void onEventReceived(Event event) {
        progressView.hide();
        EventCard card = event.card();
        // dates is null without a start date, is the start alone when the end is missing or equal
        // to it, and is otherwise start and end joined by a dash; for a start S and a different
        // end E the subtitle reads "S – E".
        String dates = card.startDate() == null ? null : card.endDate() == null
                || card.endDate().equals(card.startDate()) ? card.startDate().toString()
                : card.startDate() + " – " + card.endDate();
        toolbarAnimationHelper.updateTitle(card.title());
        // The cover URL is read once through Utils.nullSafe and then feeds both the header cover
        // and, when present, the small icon.
        String coverUrl = Utils.nullSafe(() -> card.cover().origin().cropUrl());
        headerView.setContent((cover, title, subtitle) -> {
            title.setText(card.title());
            Utils.setValueOrHide(dates, subtitle);
            Picasso.with(getContext()).load(coverUrl).into(cover);
        });
        if (eventIconView != null) {
            Picasso.with(getContext()).load(coverUrl).into(eventIconView);
        }
        // Changes only the label: a checked-in event shows open, any other shows check in, and
        // both lead to presenter.checkIn.
        buttonCheckIn.setText(event.checkedIn() ? R.string.event_open : R.string.event_check_in);
        // The buy tickets button appears only when the card has a non-empty button link.
        buttonBuyTickets.setVisibility(TextUtils.isEmpty(card.buttonLink()) ? View.GONE : View.VISIBLE);
        ignoreItem.setVisible(event.suggested());

        // Rows are rebuilt from scratch on each delivery, so a repeated onEventReceived doesn't
        // duplicate them.
        rowsAdapter.rows.clear();
        // addRow drops empty text, so a missing venue, organization or description leaves no row;
        // with no venue, the organization row comes first and still opens the organization.
        rowsAdapter.addRow(card.venue(), presenter::openLocation);
        rowsAdapter.addRow(Utils.nullSafe(() -> event.organization().name()), presenter::openOrganization);
        // The description row has no action, so binding clears any click listener on it.
        rowsAdapter.addRow(card.description(), null);
        // A full refresh is needed because the whole row list was replaced.
        rowsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckInFailed(Throwable t) {
        Utils.userError(getActivity(), t, getString(R.string.unknown_error), "Check-in failed.");
    }

    @Override
    public void onCompleteProfileRequired(FlowUtils.LoginAction loginAction) {
        Toast.makeText(getContext(), R.string.event_complete_profile, Toast.LENGTH_SHORT).show();
        // After the toast the sign up screen takes over from this card.
        contentSwitcher().switchContent(ContentTypes.SIGN_UP, SignUpParams.create());
    }

    @Override
    public void onEmailVerificationRequired(String email) {
        Utils.showAlert(getBaseActivity(), getString(R.string.event_email_verification, email));
    }

    @Override
    public void onOpenEvent(Event event, boolean newEvent) {
        // Opens the event in a separate activity, built from the base activity's app id and the
        // event id.
        startActivity(IntentUtils.createOpenEventIntent(getActivity(), getBaseActivity().appId, event.id()));
    }

    @Override
    public void onUpdateUserProfile(Map<String, String> fields) {
        contentSwitcher().switchContent(ContentTypes.UPDATE_PROFILE, UpdateProfileParams.create());
    }

    @Override
    public void onBuyTickets(String url) {
        // Hands the ticket URL to whichever app can view it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onEventCodeRequested(String eventId) {
        // Opened for a result under REQUEST_JOIN; the join response returns through
        // onActivityResult.
        contentSwitcher().switchContentForResult(ContentTypes.FIND_EVENT,
                FindEventParams.joinEvent(eventId), REQUEST_JOIN);
    }

    @Override
    public void onOpenLocation(Intent mapIntent) {
        startActivity(mapIntent);
    }

    @Override
    public void onOpenOrganization(EventOrganizer organization) {
        // Only the organizer's id is passed on to the organization card.
        contentSwitcher().switchContent(ContentTypes.ORGANIZATION_CARD,
                OrganizationCardParams.create(organization.id()));
    }

    @Override
    public void onRegistrationClosed(String organizerEmail) {
        // The organizer email is formatted into the alert text.
        Utils.showAlert(getBaseActivity(), getString(R.string.event_registration_closed, organizerEmail));
    }

    /** One line of text per detail; a detail with an action opens it on click. */
    static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Text and optional click action of each row, in insertion order; the fragment clears this
         * list directly and must call notifyDataSetChanged after each change.
         */
        final List<Pair<String, Runnable>> rows = new ArrayList<>();

        void addRow(String text, Runnable action) {
            // Null or empty text adds nothing, so an absent detail leaves no blank row.
            if (!TextUtils.isEmpty(text)) {
                rows.add(Pair.create(text, action));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a single TextView, which is what onBindViewHolder
            // casts itemView to; the empty subclass is needed because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Pair<String, Runnable> row = rows.get(position);
            ((TextView) holder.itemView).setText(row.first);
            // The listener is set or cleared on every bind because holders are reused; otherwise a
            // row without an action would keep an earlier row's listener.
            holder.itemView.setOnClickListener(row.second == null ? null : v -> row.second.run());
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
