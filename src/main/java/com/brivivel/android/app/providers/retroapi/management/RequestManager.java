/*
 * Entry point for issuing RPC requests. registeredRequest sends the call with session and access
 * headers, and unregisteredRequest sends it with the access header only. Both go through
 * AccessManager, which fills in the headers before rpcCall runs. Every failure of the underlying
 * client call is also published on a shared error stream that observers follow via errors().
 */
package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.providers.retroapi.management.session.SessionUpdater;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.rpc.RpcRequest;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Single;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RequestManager {

    private final AccessManager accessManager;
    private final RpcHeaders defaultHeaders;
    private final RpcApiClient rpcClient;
    private final Subject<Throwable, Throwable> errors;

    public RequestManager(AccessManager accessManager, RpcHeaders defaultHeaders, RpcApiClient rpcClient) {
        this.accessManager = accessManager;
        this.defaultHeaders = defaultHeaders;
        this.rpcClient = rpcClient;
        // Serialized, as calls fail on several threads at once.
        errors = PublishSubject.<Throwable>create().toSerialized();
    }

    /**
     * Callers start from the default headers and add their own fields; the defaults stay unchanged
     * because the builder produces a new RpcHeaders.
     */
    public RpcHeaders.Builder headersBuilder() {
        return defaultHeaders.toBuilder();
    }

    public <T> Single<T> registeredRequest(RpcRequest request,
                                                  SessionUpdater sessionUpdater,
                                                  RpcHeaders headers,
                                                  Type resultType) {
        return accessManager.withSessionAndToken(headers,
                sessionUpdater,
                signedHeaders -> rpcCall(request, signedHeaders, resultType)
        );
    }

    /**
     * Errors are pushed to the error stream before reaching the caller. An error raised in
     * AccessManager before the call, for example while obtaining a session, does not pass through
     * here and is not published.
     */
    private <T> Single<T> rpcCall(RpcRequest request, RpcHeaders headers, Type resultType) {
        return rpcClient
                .<T>call(request, resultType, headers)
                .doOnError(errors::onNext);
    }

    public <T> Single<T> unregisteredRequest(RpcRequest request,
                                                    SessionUpdater sessionUpdater,
                                                    RpcHeaders headers,
                                                    Type resultType) {
        return accessManager.withAccessToken(headers,
                sessionUpdater,
                signedHeaders -> rpcCall(request, signedHeaders, resultType)
        );
    }

    /**
     * Latest-only backpressure stops a slow observer from failing when errors arrive in bursts,
     * and share lets several observers use one subscription to the subject.
     */
    public Observable<Throwable> errors() {
        return errors.onBackpressureLatest().share();
    }

}
