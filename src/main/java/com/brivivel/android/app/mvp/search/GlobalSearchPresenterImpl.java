/*
 * Turns a stream of typed query text into search results for the bound view, and forwards
 * appearance color updates from the colors cursor to that view. bindSubscriptions creates a
 * SerialSubscription inside the view's composite subscription. createSearchEngine must run before
 * observeQueryUpdates, or the query stream is ignored. Each query is debounced for 200 ms. An
 * empty query maps straight to an empty result, and any other query goes through SearchEngine.
 * Each emission ends in onSearchResult or onSearchEmpty. detachView drops the engine, so
 * createSearchEngine has to run again after a new attach.
 */
package com.brivivel.android.app.mvp.search;

import android.text.TextUtils;
import android.util.Pair;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.SearchEngine;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class GlobalSearchPresenterImpl extends BasePresenter<GlobalSearchPresenter.View>
    implements GlobalSearchPresenter {

    private final Cursor<AppearanceSettings.Colors> appColorsCursor;

    private final Cursor<AppConfigs.State> configCursor;

    private final Cursor<HubSettings> hubSettingsCursor;

    private final RpcApi rpcApi;

    /**
     * Null until createSearchEngine runs, and set back to null by detachView.
     */
    private SearchEngine searchEngine;

    /**
     * Holds at most one query pipeline, because set() unsubscribes the previous one, so a second
     * observeQueryUpdates call replaces the first. It is created in bindSubscriptions, so queries
     * can only be observed while a view is bound.
     */
    private SerialSubscription innerSubscription;

    GlobalSearchPresenterImpl(RpcApi rpcApi,
                              Cursor<AppearanceSettings.Colors> appColorsCursor,
                              Cursor<HubSettings> hubSettingsCursor,
                              Cursor<AppConfigs.State> configCursor) {
        this.appColorsCursor = appColorsCursor;
        this.rpcApi = rpcApi;
        this.hubSettingsCursor = hubSettingsCursor;
        this.configCursor = configCursor;
    }

    @Override
    protected void bindSubscriptions(View view, CompositeSubscription viewSubscription) {
        innerSubscription = new SerialSubscription();
        // Placing it in the view's composite means unbinding the view also stops the running query
        // pipeline.
        viewSubscription.add(innerSubscription);
        viewSubscription.add(RxUtils.asObservable(appColorsCursor)
                .subscribe(view::setAppColors)
        );
    }

    @Override
    public void detachView() {
        super.detachView();
        // With the engine cleared, observeQueryUpdates does nothing until createSearchEngine is
        // called again.
        searchEngine = null;
    }

    @Override
    public void createSearchEngine(BaseAppActivity activity) {
        searchEngine = new SearchEngine(activity, rpcApi, configCursor, hubSettingsCursor);
        withView(view -> view.onSearchEngineCreated(searchEngine));
    }

    @Override
    public void observeQueryUpdates(Observable<String> queryObservable) {
        // Without an engine the query observable is never subscribed.
        if (searchEngine != null) {
            innerSubscription.set(queryObservable
                            .debounce(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .switchMap(q -> {
                                // An empty or null query emits an empty list paired with q. It
                                // shows no progress and sends no request, and ends in
                                // onSearchEmpty.
                                if (TextUtils.isEmpty(q)) {
                                    return Observable.just(Pair.create(Collections.<Object>emptyList(), q));
                                } else {
                                    // This runs on the main thread because of the observeOn before
                                    // the switchMap.
                                    withView(View::showProgress);

                                    // The search uses the lowercased text. The original q is kept
                                    // in the pair so onSearchEmpty gets the text as typed. A newer
                                    // query drops this search; its failure is reported and the
                                    // query stream goes on.
                                    return searchEngine
                                            .newSearch(q.toLowerCase())
                                            .map(data -> Pair.create(data, q))
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnError(e -> withView(v -> v.onSearchError(e)))
                                            .onErrorResumeNext(Observable.empty());
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(data -> {
                            // A null or empty result list goes to onSearchEmpty with the text as
                            // typed, for example "Foo" returning [] calls onSearchEmpty("Foo").
                            if (data.first != null && !data.first.isEmpty()) {
                                withView(view -> view.onSearchResult(data.first));
                            } else {
                                withView(view -> view.onSearchEmpty(data.second));
                            }
                    }, e -> {
                            // Only errors from the query stream itself reach this handler, because
                            // search errors are swallowed inside switchMap, and such an error ends
                            // the pipeline.
                            withView(v -> v.onSearchError(e));
                    })
            );
        }
    }
}
