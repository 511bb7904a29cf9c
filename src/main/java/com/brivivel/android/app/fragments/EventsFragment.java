/*
 * Lists the user's events of the one type named in the fragment's params, in a searchable list.
 * The presenter is attached between onStart and onStop and pushes the list, the reload flag and
 * the empty states into the views. Swipe and search call back into the presenter. Clicking an
 * event that is not checked in opens it at once. Clicking a checked-in event asks whether to open
 * it or check it out.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.organizations.card.OrganizationEventsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

import javax.inject.Inject;

/**
 * The user's events of one type, searchable; a checked-in event can be checked out.
 */
public class EventsFragment extends BaseAppFragment
        implements EventsLocalListPresenter.View, ParametrizedFragment<EventsListParams>, AppStageInjectable {

    /**
     * Set by injectMembers from the app stage's component.
     */
    @Inject
    EventsLocalListPresenter presenter;

    private SwipeRefreshLayout swipeLayout;
    private TextView emptyView;
    private OrganizationEventsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events_list;
    }

    /** Titles of the types, in the order of EventsListPresenter.View.Type. */
    private static final int[] TITLES = {R.string.events_yours, R.string.events_featured,
            R.string.events_past, R.string.events_upcoming};

    @Override
    public String getTitle(Context context) {
        // Indexed by the enum's ordinal, so TITLES must keep the order of Type. A type added
        // without a title would index past the end of the array. An ordinal of 2, for example,
        // gives events_past.
        return context.getString(TITLES[getViewType().ordinal()]);
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(() -> presenter.refresh());
        // Uses the same list setup that bindList offers to other code in this package.
        adapter = bindList(view, this::onEventClick);
        ((EditText) view.findViewById(R.id.search_text)).addTextChangedListener(new SearchWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit with the whole text, so each keystroke sends a new query
                // to the presenter.
                presenter.searchBy(s.toString());
            }
        });
    }

    /** Sets up the list of the events list layout with a click action for its events. */
    static OrganizationEventsAdapter bindList(View view, rx.functions.Action1<Event> onClick) {
        RecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        OrganizationEventsAdapter adapter = new OrganizationEventsAdapter(view.getContext());
        // A null event from the adapter is dropped, so onClick only ever receives a real event.
        adapter.setEventClickAction(event -> {
            if (event != null) {
                onClick.call(event);
            }
        });
        list.setAdapter(adapter);
        return adapter;
    }

    private void onEventClick(Event event) {
        // Only a checked-in event gets the dialog. Any other event goes straight to openEvent.
        if (!event.checkedIn()) {
            openEvent(event);
        } else {
            new MaterialDialog.Builder(getContext())
                    .title(event.card().title())
                    .items(getString(R.string.events_open), getString(R.string.events_check_out))
                    .itemsCallback((dialog, itemView, position, text) -> {
                        // The item order set just above fixes the positions: 0 is open and 1 is
                        // check out.
                        if (position == 0) {
                            openEvent(event);
                        } else {
                            presenter.checkoutEvent(event);
                        }
                    })
                    .show();
        }
    }

    /** Opens a checked-in event with access, alerts without access, else shows its card. */
    private void openEvent(Event event) {
        // Access is checked first, so an event without access alerts even when it is checked in.
        if (!event.access()) {
            Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
        } else if (event.checkedIn()) {
            // Uses the appId of the hosting base activity.
            startActivity(IntentUtils.createOpenEventIntent(getActivity(), getBaseActivity().appId, event.id()));
        } else {
            contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached only while the fragment is started and detached in onStop. The
        // presenter's calls then arrive while the views from onViewCreated exist.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public EventsListPresenter.View.Type getViewType() {
        // The type comes from the params the fragment was opened with.
        return getParams(this).type();
    }

    @Override
    public void setReloading(boolean reloading) {
        swipeLayout.setRefreshing(reloading);
    }

    @Override
    public void showEmptySearch(boolean show, String query) {
        showEmpty(show, getString(R.string.events_search_empty, query));
    }

    @Override
    public void showEmptyState(boolean show) {
        showEmpty(show, getString(R.string.events_empty));
    }

    private void showEmpty(boolean show, String text) {
        // The text is changed only when shown. Hiding keeps the last text on the hidden view.
        if (show) {
            emptyView.setText(text);
        }
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderEvents(List<Event> events) {
        adapter.setItems(events);
    }

    /** A TextWatcher that only needs afterTextChanged. */
    abstract static class SearchWatcher implements TextWatcher {
        /**
         * Left empty, since search reacts only to afterTextChanged.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
