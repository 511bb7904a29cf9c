/*
 * Builds the RpcApi on the same request manager and headers the app uses, but over an OkHttp
 * client whose interceptor records every request. The tests count those requests and check each
 * one's headers and signature to follow how a session is registered, reused, restored after the
 * server rejects it, and shared by concurrent first calls. Errors the request manager publishes
 * are collected to compare with what callers receive. Device and session ids are kept in a
 * Persister on its own preferences file, which the tests read and overwrite.
 */
package com.brivivel.android.app.providers.retroapi;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.app.AppTest;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.providers.retroapi.management.RequestManagers;
import com.brivivel.android.app.rpc.ApiConfig;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.ObjectMapperFactory;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.yheriatovych.reductor.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import rx.Single;

/** Sessions and signed calls, through the session stack as AppComponent joins it. */
public class RpcSessionTest extends AppTest {
    /**
     * Copy-on-write lists, because requests and errors may be added from network threads while the
     * test thread reads them.
     */
    private final List<Request> sent = new CopyOnWriteArrayList<>();
    private final List<Throwable> errors = new CopyOnWriteArrayList<>();
    private final Persister persister = new Persister(
            RuntimeEnvironment.getApplication().getSharedPreferences("rpc", 0), ObjectMapperFactory.create());

    /** The RpcApi on a client that records the requests it sends; the access code is "code-7". */
    private RpcApi api(String appId) {
        // The interceptor sees each request as finally built, with every header the request
        // manager added.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build();
        AccessSettings.State access = new AccessSettings.State() {
            @Override
            public String accessHash() {
                return "code-7";
            }
        };
        RpcApiClient client = new RpcApiClient(http, ObjectMapperFactory.create(),
                ApiConfig.url(RuntimeEnvironment.getApplication()));
        // The reducer returns the state unchanged, so the access hash stays "code-7" for every
        // call.
        RequestManager requests = RequestManagers.create(persister,
                () -> Store.create((state, action) -> state, access), client, new RpcHeaders(appId));
        // Subscribed before any call is made, so no error published by these calls is missed.
        requests.errors().subscribe(errors::add);
        return new RpcApi(requests);
    }

    @Test
    public void firstCallRegistersLaterCallsReuseOrRestoreTheSession() throws Exception {
        RpcApi api = api("demo-app");
        String me = api.attendeeMe().toBlocking().value().badge().id();
        String device = persister.load(StorageKeys.DEVICE_ID);
        String session = persister.load(StorageKeys.SESSION_ID);
        assertNotNull(device);
        // Two requests on empty preferences: the first carries neither session nor device header
        // and stores a session, the second is the call itself carrying that session.
        assertEquals(2, sent.size());
        assertHeaders(sent.get(0), null, null);
        assertHeaders(sent.get(1), session, null);

        sent.clear();
        api.attendeeMe().toBlocking().value();
        // With a stored session the call goes out once, without registering again.
        assertEquals(1, sent.size());
        assertHeaders(sent.get(0), session, null);

        // A session the server does not know is dropped, the stored device gets a new one and the
        // call runs again: the same user answers.
        persister.save(StorageKeys.SESSION_ID, "stale");
        sent.clear();
        assertEquals(me, api.attendeeMe().toBlocking().value().badge().id());
        String restored = persister.load(StorageKeys.SESSION_ID);
        assertEquals(device, persister.load(StorageKeys.DEVICE_ID));
        // Three requests: the call with "stale", then one carrying the stored device id but no
        // session, then the call again with the new session; the unchanged device id and badge
        // show it is the same user.
        assertEquals(3, sent.size());
        assertHeaders(sent.get(0), "stale", null);
        assertHeaders(sent.get(1), null, device);
        assertHeaders(sent.get(2), restored, null);
        // The rejected session is still published on errors, with code -32001, although the
        // caller's call succeeds.
        assertEquals(-32001, ((JsonRpcException) errors.get(0)).mRpcError.code);
    }

    @Test
    public void concurrentFirstCallsShareOneRegistration() {
        RpcApi api = api("demo-app");
        List<String> badges = Single.zip(api.attendeeMe(), api.attendeeMe(),
                (a, b) -> List.of(a.badge().id(), b.badge().id())).toBlocking().value();
        assertEquals(badges.get(0), badges.get(1));
        // Two calls plus a single registration make three requests, so the second caller waited
        // for the first one's registration instead of starting its own.
        assertEquals(3, sent.size());
    }

    @Test
    public void failedCallsReachTheCallerAndErrors() {
        // Completable.get() blocks and returns the error instead of throwing it, so the JSON-RPC
        // error can be inspected.
        Throwable error = api("demo-app").eventJoin("evt-gala", null).toCompletable().get();
        RpcError rpcError = ((JsonRpcException) error).mRpcError;
        assertEquals(-32603, rpcError.code);
        assertEquals("Registration is closed", rpcError.message);
        assertEquals("gala@harbor.example", rpcError.payload.get("organizerEmail").asText());
        // The very same Throwable reaches both the caller and errors, and only once.
        assertEquals(Collections.singletonList(error), errors);

        // An app id the server does not know fails as a SecurityApiException, not as a JSON-RPC
        // error.
        assertTrue(api("unknown-app").configGet().toCompletable().get() instanceof SecurityApiException);
    }

    /**
     * Every request must carry the app id and access code; session and device headers are compared
     * exactly, with null meaning the header is absent. The signature header is two parts split at
     * a dot: data, and an HMAC-SHA256 of that data keyed with "app." plus the app id, in hex.
     */
    private static void assertHeaders(Request request, String session, String device) throws Exception {
        assertEquals("demo-app", request.header("x-kitapps-application-id"));
        assertEquals("code-7", request.header("x-brivivel-access-code"));
        assertEquals(session, request.header("x-kitapps-application-session"));
        assertEquals(device, request.header("x-kitapps-application-instance"));
        String[] signature = request.header("x-kitapps-application-signature").split("\\.");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("app.demo-app".getBytes(UTF_8), "HmacSHA256"));
        // BigInteger with signum 1 reads the 32 MAC bytes as unsigned and drops leading zeros;
        // %064x pads back to 64 hex digits, two per byte.
        assertEquals(String.format("%064x", new BigInteger(1, mac.doFinal(signature[0].getBytes(UTF_8)))),
                signature[1]);
    }
}
