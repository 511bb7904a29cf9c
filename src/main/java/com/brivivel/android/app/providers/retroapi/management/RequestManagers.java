/*
 * Assembles the request stack from the bottom up: a SessionManager over the persister, client and
 * headers, then an AccessManager wrapping it with the access settings, and a RequestManager on top
 * that shares the same headers and client.
 */
package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.yheriatovych.reductor.Cursor;

import dagger.Lazy;

/** Builds the session stack for other packages, since its constructors are package-private. */
public final class RequestManagers {
    private RequestManagers() {
    }

    public static RequestManager create(Persister persister,
                                        Lazy<Cursor<AccessSettings.State>> accessSettings,
                                        RpcApiClient client,
                                        RpcHeaders headers) {
        SessionManager sessionManager = new SessionManager(persister, client, headers);
        // The Lazy is handed on unresolved, so the access settings cursor is created only when
        // something calls get.
        return new RequestManager(new AccessManager(sessionManager, accessSettings), headers, client);
    }
}
