/*
 * Supplies the session id that authenticated RPC calls carry, persisting it across runs. A stored
 * id is reused as is. Without one, the device is either restored with its stored device id or
 * registered anew, and the returned ids are saved. sessionStream makes concurrent subscribers
 * share one in-flight lookup, guarded by the same lock that guards saves of the id.
 */
package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.DeviceSessionIdsResponse;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.rpc.RpcRequest;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Single;
import rx.Subscriber;

@AppScope
public class SessionManager {

    /**
     * Single lock for both the shared lookup in sessionStream and every save of the session id, so
     * starting a lookup and updating the id never interleave.
     */
    private final Object sessionIdSyncObj = new Object();

    private final Persister persister;
    private final RpcApiClient rpcApiClient;
    private final RpcHeaders defaultHeaders;

    SessionManager(@ForApplication Persister persister,
                   RpcApiClient rpcApiClient,
                   RpcHeaders defaultHeaders) {
        this.persister = persister;
        this.rpcApiClient = rpcApiClient;
        this.defaultHeaders = defaultHeaders;
    }

    /**
     * Returns single session that expires when underlying requests are completed.
     */
    Observable<String> sessionStream(Single<String> accessToken) {
        // Holds the lookup currently in flight for this stream; null means the next subscriber
        // must start a new one.
        AtomicReference<Single<String>> ref = new AtomicReference<>();
        return Observable.create(subscriber -> {
            synchronized (sessionIdSyncObj) {
                Single<String> valueSingle = ref.get();
                if (valueSingle == null) {

                    // cache replays the one result to every subscriber that joins while it runs.
                    // doAfterTerminate clears the reference, so the first subscriber after
                    // completion starts over and picks up any id saved meanwhile.
                    valueSingle = getLastSession(accessToken)
                            .doAfterTerminate(() -> {
                                    synchronized (sessionIdSyncObj) {
                                        ref.set(null);
                                    }
                            })
                            .cache();
                    ref.set(valueSingle);
                }

                // Forwards the shared session result to this subscriber.
                valueSingle.subscribe(new Subscriber<String>(subscriber, false){
                    @Override public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override public void onNext(String s) {
                        subscriber.onNext(s);
                    }
                });
            }
        });
    }

    /**
     * Requests or restores new session id. Not synchronized! Must be locked externally!
     */
    private Single<String> getLastSession(Single<String> accessCode) {
        // The stored id is read now, while sessionStream holds the lock, not later when the
        // returned Single is subscribed.
        return Single.just(persister.load(StorageKeys.SESSION_ID))
                .flatMap(sessionId -> {
                    if (sessionId == null) {
                        String deviceId = persister.load(StorageKeys.DEVICE_ID);
                        // Blocks the current thread until the access code is resolved, since both
                        // device calls need it as a header.
                        String accessCodeValue = accessCode.toBlocking().value();
                        if (deviceId == null) {
                            return registerWithSession(accessCodeValue)
                                    .doOnSuccess(response -> {
                                        // Both ids are saved, so later lookups use the stored
                                        // session or, without one, take the restore path instead
                                        // of registering again.
                                        persister.save(StorageKeys.DEVICE_ID, response.device);
                                        updateSessionId(response.session);
                                    })
                                    .map(response -> response.session);
                        } else {
                            return restoreSession(accessCodeValue, deviceId)
                                    .doOnSuccess(this::updateSessionId);
                        }
                    } else {
                        return Single.just(sessionId);
                    }
                });
    }

    /**
     * Taking the lock keeps a save from landing while sessionStream is reading the stored id for a
     * new lookup.
     */
    public void updateSessionId(String sessionId) {
        synchronized (sessionIdSyncObj) {
            persister.save(StorageKeys.SESSION_ID, sessionId);
        }
    }

    private Single<String> restoreSession(String accessCode, String deviceId) {
        // The device id is set so RpcHeaders emits the device header, which it sends only when the
        // headers carry no session id.
        RpcHeaders headers = defaultHeaders.toBuilder()
                .access(accessCode)
                .device(deviceId)
                .build();
        return rpcApiClient.call(new RpcRequest("device.restoreSession"), String.class, headers);
    }

    private Single<DeviceSessionIdsResponse> registerWithSession(String accessCode) {
        RpcHeaders headers = defaultHeaders.toBuilder()
                .access(accessCode)
                .build();
        return rpcApiClient.call(
                new RpcRequest(
                        "device.registerWithSession",
                        Arrays.asList("android", "v2.7.12.7", "1")),
                DeviceSessionIdsResponse.class,
                headers);
    }

}
