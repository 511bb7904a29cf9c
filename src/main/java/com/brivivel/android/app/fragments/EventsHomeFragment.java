/*
 * Shows four event sections: featured, yours, upcoming and past. Each is filled by its own
 * presenter call and hidden while it is empty. The presenter is attached between onStart and
 * onStop and drives reloads, errors, event opening and the look. setAppearance colours the header
 * and replaces the collapse helper. onDestroyView releases that helper. A swipe and the first
 * creation of the view both ask the presenter for a refresh.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.organizations.card.OrganizationEventsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsListPresenter.View.Type;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.helpers.CurveHeaderCollapseHelperImpl;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * The user's events under a curved header: featured, yours, upcoming and past.
 */
public class EventsHomeFragment extends BaseAppFragment implements EventsPresenter.View, AppStageInjectable {

    @Inject
    EventsPresenter presenter;

    private SwipeRefreshLayout swipeLayout;
    private View emptyView;
    private CollapsingToolbarLayout collapsingToolbar;
    private View backgroundView;
    /**
     * The indices are fixed by onViewCreated: 0 featured, 1 yours, 2 upcoming, 3 past. The setters
     * below depend on that order.
     */
    private final Section[] sections = new Section[4];
    /**
     * Made only in setAppearance, so it stays null until the presenter sends a look.
     */
    private CurveHeaderCollapseHelperImpl collapseHelper;

    public static EventsHomeFragment newInstance() {
        return new EventsHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events_home;
    }

    @Override
    public boolean hideSystemToolbar() {
        // The layout brings its own toolbar inside the collapsing header.
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.events_home);
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getTitle(getContext()));
        // Opens the menu drawer of the main screen, or closes this screen where there is none.
        ((Toolbar) view.findViewById(R.id.toolbar)).setNavigationOnClickListener(v -> {
            // The drawer is looked up in the hosting activity, not in this fragment's view.
            DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
            if (drawer != null) {
                drawer.openDrawer(GravityCompat.START);
            } else {
                closeFragment();
            }
        });
        backgroundView = view.findViewById(R.id.background_view);
        emptyView = view.findViewById(R.id.empty);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        // The same presenter call runs on first creation, further down.
        swipeLayout.setOnRefreshListener(() -> presenter.onRefreshed());
        ViewGroup container = view.findViewById(R.id.sections);
        // The sections are added to the container in this order, so it is also their order on
        // screen.
        sections[0] = new Section(container, R.string.events_featured, Type.FEATURED);
        sections[1] = new Section(container, R.string.events_yours, Type.ATTENDED);
        sections[2] = new Section(container, R.string.events_upcoming, Type.UPCOMING);
        sections[3] = new Section(container, R.string.events_past, Type.PAST);
        // The events state is only followed by the presenter, so a newly opened home loads it.
        if (savedInstanceState == null) {
            presenter.onRefreshed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached after onViewCreated, so calls such as setAppearance find the header views in
        // place.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Releases the helper along with the view. A later setAppearance then builds a new one.
        if (collapseHelper != null) {
            collapseHelper.onDestroy();
            collapseHelper = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setIsEmpty(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReloading(boolean reloading) {
        swipeLayout.setRefreshing(reloading);
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openEvent(Event event) {
        // No access check is made here, unlike EventsFragment.openEvent. The event is opened with
        // the activity's appId.
        startActivity(IntentUtils.createOpenEventIntent(getActivity(), getBaseActivity().appId, event.id()));
    }

    @Override
    public void showAccessAlert() {
        Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
    }

    @Override
    public void openEventCardScreen(Event event) {
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
    }

    @Override
    public void setAppearance(AppearanceSettings.Appearance appearance, AppearanceSettings.Colors colors) {
        // The header is drawn in the theme's colour and its helper made again for the new colours.
        backgroundView.setBackgroundColor(colors.background());
        // The expanded title and the subtitle take the text colour.
        collapsingToolbar.setExpandedTitleColor(colors.text());
        ((TextView) getView().findViewById(R.id.expanded_subtitle)).setTextColor(colors.text());
        // The old helper is released before the new one, so at most one is alive.
        if (collapseHelper != null) {
            collapseHelper.onDestroy();
        }
        collapseHelper = new CurveHeaderCollapseHelperImpl(this, colors, appearance.lightTheme());
    }

    @Override
    public void setFeaturedEvents(List<Event> events) {
        sections[0].show(events);
    }

    @Override
    public void setYourEvents(List<Event> events) {
        sections[1].show(events);
    }

    @Override
    public void setUpcomingEvents(List<Event> events) {
        sections[2].show(events);
    }

    @Override
    public void setPastEvents(List<Event> events) {
        sections[3].show(events);
    }

    /** A titled list of events, hidden while it has none; its title opens the whole list. */
    private class Section {
        final View view;
        /**
         * Built with the context from the time the section is made, inside onViewCreated.
         */
        final OrganizationEventsAdapter adapter = new OrganizationEventsAdapter(getContext());

        Section(ViewGroup container, int titleId, Type type) {
            // Inflated without attaching, and added to the container once it is set up, at the end
            // of the constructor.
            view = getLayoutInflater().inflate(R.layout.item_events_section, container, false);
            // Hidden until show() receives a non-empty list.
            view.setVisibility(View.GONE);
            TextView title = view.findViewById(R.id.title);
            title.setText(titleId);
            // The title opens the full list of this section's type, the screen that EventsFragment
            // shows.
            title.setOnClickListener(v -> contentSwitcher().switchContent(ContentTypes.EVENTS_LIST,
                    EventsListParams.create(type, false)));
            RecyclerView list = view.findViewById(R.id.recycler_view);
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
            // A click is handed to the presenter instead of being handled here.
            adapter.setEventClickAction(event -> presenter.onEventClicked(event));
            container.addView(view);
        }

        void show(List<Event> events) {
            adapter.setItems(events);
            // An empty list hides the whole section, title included. With no past events, for
            // example, the past section disappears.
            view.setVisibility(events.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
