/*
 * Declares the global search contract. The presenter builds a SearchEngine for an activity and
 * follows a stream of query strings. The View gets the engine back, then progress, results of any
 * type, a no-results notice naming the query, or an error.
 */
package com.brivivel.android.app.mvp.search;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.utils.SearchEngine;

import java.util.List;

import rx.Observable;

public interface GlobalSearchPresenter extends Presenter<GlobalSearchPresenter.View> {
    void createSearchEngine(BaseAppActivity activity);

    void observeQueryUpdates(Observable<String> queryObservable);

    interface View extends ColoredAppView {
        void onSearchEngineCreated(SearchEngine searchEngine);

        void showProgress();

        void onSearchResult(List<?> results);

        void onSearchEmpty(String query);

        void onSearchError(Throwable error);
    }
}
