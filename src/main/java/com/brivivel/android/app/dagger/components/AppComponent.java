package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppStores;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.management.RequestManagers;
import com.brivivel.android.app.rpc.ApiConfig;
import com.brivivel.android.app.rpc.ObjectMapperFactory;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.CursorSelectors;

import okhttp3.OkHttpClient;

/**
 * The application scope (the @ForApplication objects): one session stack and RpcApi for the app
 * id, and the stores. Every app stage calls through this RpcApi (an event stage with its event id).
 */
public final class AppComponent {
    public final ObjectMapper mapper = ObjectMapperFactory.create();
    public final OkHttpClient okHttpClient = new OkHttpClient();
    public final SharedPreferences prefs;
    public final Persister persister;
    public final RpcApi rpcApi;
    public final AppStores stores;

    public AppComponent(Context context, String appId) {
        prefs = context.getSharedPreferences("brivivel", Context.MODE_PRIVATE);
        persister = new Persister(prefs, mapper);
        RpcApiClient client = new RpcApiClient(okHttpClient, mapper, ApiConfig.url(context));
        rpcApi = new RpcApi(RequestManagers.create(persister, this::accessCursor, client, new RpcHeaders(appId)));
        stores = new AppStores(persister, rpcApi);
    }

    /** Read lazily: the stores need the RpcApi first. */
    private Cursor<AccessSettings.State> accessCursor() {
        return CursorSelectors.select(stores.global, GlobalAppState::access);
    }
}
