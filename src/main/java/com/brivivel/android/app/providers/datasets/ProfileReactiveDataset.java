/*
 * Keeps the user's profile stored and refreshable: the base class restores it on construction, and
 * each refresh calls profile.get.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Observable;

/** The user's profile, kept under "profile". */
public class ProfileReactiveDataset extends ReactivePersistentDataset<Profile, Void> {
    private final RpcApi rpcApi;

    public ProfileReactiveDataset(SharedPreferences sharedPrefs, ObjectMapper objectMapper, Handler handler, RpcApi rpcApi) {
        super("profile", sharedPrefs, objectMapper.constructType(Profile.class), objectMapper, handler);
        this.rpcApi = rpcApi;
    }

    @Override
    protected Observable<Profile> loadFresh(Profile storedItem, Void params) {
        // The stored profile is ignored, so every refresh fetches the whole profile; the Single
        // becomes an Observable of one value.
        return rpcApi.profileGet().toObservable();
    }
}
