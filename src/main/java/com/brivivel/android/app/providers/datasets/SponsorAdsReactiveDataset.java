/*
 * Keeps the sponsor ad list through the ReactivePersistentDataset base class, which receives the
 * "sponsor_ads" key, the SharedPreferences, the Jackson type and the handler. A refresh fetches
 * ads from RpcApi starting at the greatest revision already stored. It then puts those ads ahead
 * of the stored ones, so that for each id the fetched copy wins.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

@AppStageScope
public class SponsorAdsReactiveDataset extends ReactivePersistentDataset<List<Advertisement>, Void> {

    private static final String SPONSOR_ADS = "sponsor_ads";

    private final RpcApi rpcApi;

    public SponsorAdsReactiveDataset(SharedPreferences sharedPrefs,
                                     ObjectMapper objectMapper,
                                     Handler handler,
                                     RpcApi rpcApi) {
        super(
                SPONSOR_ADS,
                sharedPrefs,
                objectMapper
                        .getTypeFactory()
                        .constructCollectionType(ArrayList.class, Advertisement.class),
                objectMapper,
                handler);
        this.rpcApi = rpcApi;
    }

    @Override
    protected Observable<List<Advertisement>> loadFresh(List<Advertisement> storedItem, Void aVoid) {
        return Observable
                .concat(
                        loadAllAds(storedItem == null || storedItem.size() == 0 ?
                                null :
                                Collections.max(storedItem, (lhs, rhs) -> lhs.rev.compareTo(rhs.rev)).rev),
                        storedItem == null ?
                                Observable.empty() :
                                Observable.from(storedItem)
                )
                .distinct(data -> data.id) // fresh ads come first, so only the latest revision of each ad is kept
                .toList();
    }

    private Observable<Advertisement> loadAllAds(String lastRev) {
        // RxUtils.loadAllfromLastRev gets the starting rev, a loader that turns each adsAll
        // response into its item list, and a function that reads each ad's rev.
        return RxUtils.loadAllfromLastRev(
                lastRev,
                rev -> rpcApi.adsAll(rev).flatMapObservable(adsListResponse -> Observable.<List<Advertisement>>just(adsListResponse.items)),
                input -> input.rev);
    }
}
