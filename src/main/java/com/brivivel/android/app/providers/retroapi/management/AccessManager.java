/*
 * Wraps an RPC call so it runs with credentials attached: the access hash read from the settings
 * state and, for registered calls, a session id from SessionManager. Both sources are built once
 * in the constructor as cold Singles that run again on each subscription, so each call reads the
 * current settings value. After the call, the result is handed to the caller's SessionUpdater
 * together with the SessionManager so it can adjust the stored session. For session calls, the
 * error is handed over too.
 */
package com.brivivel.android.app.providers.retroapi.management;

import android.util.Pair;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.providers.retroapi.management.session.SessionUpdater;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.yheriatovych.reductor.Cursor;

import dagger.Lazy;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public class AccessManager {

    private final SessionManager sessionManager;
    private final Single<String> accessTokenSingle;
    private final Single<Pair<String, String>> sessionAndTokenSingle;

    AccessManager(SessionManager sessionManager, Lazy<Cursor<AccessSettings.State>> settingsCursor) {
        this.sessionManager = sessionManager;
        // settingsCursor is Lazy, so the cursor is obtained only when a call first subscribes, not
        // when this class is built.
        accessTokenSingle = Single.fromCallable(() -> settingsCursor.get().getState().accessHash());
        // The same accessTokenSingle both feeds SessionManager, for registering or restoring a
        // session, and becomes the access header. Each source emits once, so combineLatest yields
        // a single pair and toSingle accepts it.
        sessionAndTokenSingle = Observable.combineLatest(
                sessionManager.sessionStream(accessTokenSingle),
                accessTokenSingle.toObservable(),
                Pair::create
        ).toSingle();
    }

    <T> Single<T> withSessionAndToken(RpcHeaders headers, SessionUpdater sessionUpdater,
                                             Func1<RpcHeaders, Single<T>> call) {
        // Only this variant reports errors to the SessionUpdater; withAccessToken lets errors pass
        // through without notifying it.
        return sessionAndTokenSingle
                .flatMap(sessionAndToken -> {
                    RpcHeaders headersWithToken = headers.toBuilder()
                            .session(sessionAndToken.first)
                            .access(sessionAndToken.second)
                            .build();
                    return call.call(headersWithToken);
                })
                .doOnSuccess(t -> updateSessionId(t, sessionUpdater))
                .doOnError(t -> updateSessionId(t, sessionUpdater));
    }

    private void updateSessionId(Object o, SessionUpdater sessionUpdater) {
        sessionUpdater.updateSessionId(o, sessionManager);
    }

    private void updateSessionId(Throwable e, SessionUpdater sessionUpdater) {
        sessionUpdater.updateSessionId(e, sessionManager);
    }

    <T> Single<T> withAccessToken(RpcHeaders headers, SessionUpdater sessionUpdater,
                                         Func1<RpcHeaders, Single<T>> call) {
        return accessTokenSingle
                .flatMap(accessToken -> {
                    RpcHeaders headersWithToken = headers.toBuilder()
                            .access(accessToken)
                            .build();
                    return call.call(headersWithToken);
                })
                .doOnSuccess(t -> updateSessionId(t, sessionUpdater));
    }

}
