/*
 * Shows an organization's events in a bottom sheet driven by OrganizationEventsPresenter.
 * showEvents puts the organization id and featured flag into the arguments. onAttach injects the
 * presenter from the host activity's stage component, and onStart hands those arguments to
 * presenter.init before attaching the view; onStop detaches it. The presenter then calls back
 * through the View methods to fill the list, toggle progress and the error view, or open an event
 * or its card, and either of those last two dismisses the sheet.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.organizations.card.OrganizationEventsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.organizations.OrganizationEventsPresenter;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import javax.inject.Inject;

/** The featured or all events of an organization, page by page as the list reaches its end. */
public class EventsListBottomSheet extends BottomSheetDialogFragment
        implements OrganizationEventsPresenter.View, AppStageInjectable {
    /**
     * Argument keys written by showEvents and read in onCreateView and onStart, so the three must
     * agree.
     */
    private static final String ARG_ORGANIZATION_ID = "organization_id";
    private static final String ARG_ONLY_FEATURED = "only_featured";

    @Inject
    OrganizationEventsPresenter presenter;

    /**
     * Kept from injection because showEventCard needs its content dispatcher long after onAttach.
     */
    private AppStageComponent stageComponent;
    private OrganizationEventsAdapter adapter;
    private TextView titleView;
    private MaterialProgressView progressView;
    private View errorView;

    /**
     * The sheet carries its inputs as arguments rather than constructor fields, so onStart can
     * read them again after the framework recreates the fragment.
     */
    public static void showEvents(FragmentManager fragmentManager, String organizationId, boolean onlyFeatured) {
        final Bundle args = new Bundle();
        args.putString(ARG_ORGANIZATION_ID, organizationId);
        args.putBoolean(ARG_ONLY_FEATURED, onlyFeatured);
        final EventsListBottomSheet sheet = new EventsListBottomSheet();
        sheet.setArguments(args);
        sheet.show(fragmentManager, "organization_events");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be a BaseAppActivity; any other host throws
        // ClassCastException here, before injection.
        injectMembers(((BaseAppActivity) context).getAppStageComponent());
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        this.stageComponent = stageComponent;
        stageComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.bottom_sheet_list, container, false);
        titleView = view.findViewById(R.id.sheet_title);
        titleView.setText(getArguments().getBoolean(ARG_ONLY_FEATURED) ? R.string.featured_events : R.string.organization_events);
        progressView = view.findViewById(R.id.progress_view);
        errorView = view.findViewById(R.id.empty);
        // Tapping the error view starts a reload; onReloading(true) then hides it again.
        errorView.setOnClickListener(v -> presenter.reload());

        adapter = new OrganizationEventsAdapter(getContext());
        adapter.setEventClickAction(event -> {
            // Clicks that carry no event are dropped here and never reach the presenter.
            if (event != null) {
                presenter.onEventClick(event);
            }
        });
        final RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Reaching the last row asks for the next page; the presenter ignores it while one loads.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                // With 20 items, only the row at position 19 matches (20 - 1), so attaching any
                // earlier row loads nothing.
                if (list.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                    presenter.loadMore();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs on every start and before attachView, so the presenter already has the
        // organization and filter when the view attaches.
        presenter.init(getArguments().getString(ARG_ORGANIZATION_ID), getArguments().getBoolean(ARG_ONLY_FEATURED));
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // From here until the next onStart, the presenter has no view to call back into.
        presenter.detachView();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // Only the title strip takes the app colors; the list keeps the adapter's own styling.
        titleView.setBackgroundColor(colors.background());
        titleView.setTextColor(colors.text());
    }

    @Override
    public void renderEvents(List<Event> events) {
        adapter.setItems(events);
    }

    @Override
    public void onReloading(boolean reloading) {
        // The spinner follows the flag. A reload also hides any earlier error, while ending one
        // leaves the error view to onLoadingError.
        progressView.setVisibility(reloading ? View.VISIBLE : View.GONE);
        if (reloading) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingMore(boolean loading) {
        adapter.showProgress(loading);
    }

    @Override
    public void onLoadingError(Throwable throwable) {
        // The throwable is not shown; the view only offers a tap to reload.
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openEvent(String appId, String eventId) {
        startActivity(IntentUtils.createOpenEventIntent(getActivity(), appId, eventId));
        // Opening an event leaves for another activity, so the sheet closes instead of staying on
        // the back stack.
        dismiss();
    }

    @Override
    public void showAccessDenied() {
        Utils.showAlert(getActivity(), getString(R.string.event_access_denied));
    }

    @Override
    public void showEventCard(Event event) {
        // As in onAttach, the activity must be a BaseAppActivity for the cast to succeed.
        ContentSwitcherImpl.fromActivity(stageComponent.contentDispatcher(), (BaseAppActivity) getActivity())
                .switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
        dismiss();
    }
}
