/*
 * Searches the user's events through EventsSearchPresenter. Because the fragment implements
 * AppStageInjectable, BaseAppFragment.onAttach injects the presenter. onViewCreated wires four
 * inputs to it: typed text goes to searchBy, swipe to reload, scrolling to the end to loadMore,
 * and list clicks to onEventClick. The presenter is attached between onStart and onStop and
 * answers through the View methods, which show refresh and paging progress, the results, the empty
 * message, the event-code prompt, or an opened event or event card.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.organizations.card.OrganizationEventsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

import javax.inject.Inject;

/**
 * Search of the user's events, page by page; an empty result offers to enter an event code.
 */
public class EventsSearchFragment extends BaseAppFragment
        implements EventsSearchPresenter.View, ParametrizedFragment<Empty>, AppStageInjectable {

    /**
     * Filled through injectMembers, so it is set from onAttach onward and can be used by every
     * view callback.
     */
    @Inject
    EventsSearchPresenter presenter;

    private SwipeRefreshLayout swipeLayout;
    private TextView emptyView;
    private View eventCodePrompt;
    private OrganizationEventsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events_list;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.events_search);
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        // Called by BaseAppFragment.onAttach, which injects any fragment that implements
        // AppStageInjectable.
        stageComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty);
        eventCodePrompt = view.findViewById(R.id.event_code_prompt);
        // The prompt leads to the find-event screen with no particular event preselected.
        eventCodePrompt.setOnClickListener(v ->
                contentSwitcher().switchContent(ContentTypes.FIND_EVENT, FindEventParams.findAny()));
        swipeLayout = view.findViewById(R.id.swipe_layout);
        // The presenter ends the spinner through setReloading(false).
        swipeLayout.setOnRefreshListener(() -> presenter.reload());
        // bindList prepares the shared list and returns its adapter, which the paging and render
        // callbacks below reuse.
        adapter = EventsFragment.bindList(view, event -> presenter.onEventClick(event));
        RecyclerView list = view.findViewById(R.id.recycler_view);
        // The next page loads when the last event comes into view.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The cast works only while the list uses a LinearLayoutManager.
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                // With 15 items, loadMore fires once row 14 is visible and again on every scroll
                // step while it stays visible, so the presenter receives repeated calls.
                if (layout.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    presenter.loadMore();
                }
            }
        });
        ((EditText) view.findViewById(R.id.search_text)).addTextChangedListener(new EventsFragment.SearchWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends the whole current text, including an empty string after
                // clearing the field.
                presenter.searchBy(s.toString());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        // The presenter is detached before the fragment finishes stopping, so no callback lands
        // during super.onStop.
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void setReloading(boolean reloading) {
        swipeLayout.setRefreshing(reloading);
    }

    @Override
    public void setLoadingMore(boolean loading) {
        adapter.showProgress(loading);
    }

    @Override
    public void renderEvents(List<Event> events, boolean showEventCode) {
        // Each render replaces the whole item list instead of appending a page.
        adapter.setItems(events);
    }

    @Override
    public void showEventCodePrompt(boolean show) {
        eventCodePrompt.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptySearch(boolean show, String query) {
        // Without a query nothing was searched, so there is no result to call empty.
        emptyView.setText(getString(R.string.events_search_empty, query));
        emptyView.setVisibility(show && query != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openEvent(String appId, String eventId) {
        // Unlike the bottom sheet, the search stays in place behind the opened event.
        startActivity(IntentUtils.createOpenEventIntent(getActivity(), appId, eventId));
    }

    @Override
    public void showAccessDenied() {
        Utils.showAlert(getBaseActivity(), getString(R.string.event_access_denied));
    }

    @Override
    public void showEventCard(Event event) {
        // The card opens through this fragment's content switcher, in the same screen flow as the
        // find-event prompt.
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD, EventCardParams.forSimpleEvent(event));
    }
}
