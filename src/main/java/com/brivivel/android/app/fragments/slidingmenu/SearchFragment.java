/*
 * Global search screen: typed text is pushed into a BehaviorSubject that the presenter observes,
 * and results come back through the View callbacks into a list. onStart attaches the presenter and
 * asks it to create a search engine. The subject is handed over only when onSearchEngineCreated
 * fires, and because a BehaviorSubject replays its latest value, text typed before then is still
 * searched. show fills results and the adapter in the same order, so a tapped row's position picks
 * its object from results.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.utils.SearchEngine;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.BehaviorSubject;

/**
 * Global search: the typed text goes to the presenter, a tapped result opens its details.
 */
public class SearchFragment extends BaseAppFragment implements GlobalSearchPresenter.View {

    /**
     * Created with the fragment rather than with the view, so the subject and its last query
     * outlive a view recreation.
     */
    private final BehaviorSubject<String> queries = BehaviorSubject.create();
    /**
     * Holds the found objects in adapter order, while the adapter itself holds only their titles.
     */
    private final List<Object> results = new ArrayList<>();
    private GlobalSearchPresenter presenter;
    private ArrayAdapter<String> adapter;
    private EditText query;
    private View progress;
    private TextView message;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = getBaseActivity().getAppStageComponent().globalSearchPresenter();
        query = view.findViewById(R.id.search_query);
        progress = view.findViewById(R.id.search_progress);
        message = view.findViewById(R.id.search_message);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView list = view.findViewById(R.id.search_results);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> {
            // Tapping a row whose object NavigationParams cannot map to a screen does nothing.
            NavigationParams params = NavigationParams.fromObjectItem(results.get(position));
            if (params != null) {
                contentSwitcher().switchContent(params.contentType(), params.contentParams());
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, emits the full current text.
                queries.onNext(s.toString());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        presenter.createSearchEngine(getBaseActivity());
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.search_title);
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // Relies on query, which is set in onViewCreated.
        query.setBackgroundColor(colors.background());
        query.setTextColor(colors.text());
    }

    @Override
    public void onSearchEngineCreated(SearchEngine searchEngine) {
        presenter.observeQueryUpdates(queries);
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchResult(List<?> found) {
        show(found, null);
    }

    @Override
    public void onSearchEmpty(String text) {
        // An empty query clears the message instead of showing a not-found text. Otherwise the
        // query is formatted into R.string.search_empty.
        show(new ArrayList<>(), TextUtils.isEmpty(text) ? null : getString(R.string.search_empty, text));
    }

    @Override
    public void onSearchError(Throwable error) {
        show(new ArrayList<>(), getString(R.string.search_failed));
    }

    /**
     * The common end of every answer: it hides the spinner, sets or clears the message, and
     * replaces both lists. For example, three found items give three rows titled by
     * SearchEngine.titleOf.
     */
    private void show(List<?> found, String text) {
        progress.setVisibility(View.GONE);
        message.setText(text);
        results.clear();
        results.addAll(found);
        adapter.clear();
        for (Object item : found) {
            adapter.add(SearchEngine.titleOf(item));
        }
    }
}
