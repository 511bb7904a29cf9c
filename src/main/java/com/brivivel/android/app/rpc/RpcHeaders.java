/*
 * Immutable set of values sent as HTTP headers on RPC calls; every change goes through Builder,
 * which copies all fields into a new instance. toHttpHeaders turns the non-null fields into
 * headers, preferring the session id over the device id and adding a signature derived from the
 * signature key. equals and hashCode cover all six fields, so instances built from the same values
 * are interchangeable.
 */
package com.brivivel.android.app.rpc;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.utils.Utils;

import okhttp3.Headers;

public class RpcHeaders {
    private final String apiKey;
    private final String eventKey;
    private final String sessionId;
    private final String deviceId;
    private final String signatureKey;
    private final String accessCode;

    /**
     * The default signature key is the api key with an "app." prefix, e.g. apiKey "abc" gives
     * signatureKey "app.abc".
     */
    public RpcHeaders(@AppId String apiKey) {
        this(apiKey, "app." + apiKey);
    }

    public RpcHeaders(String apiKey, String signatureKey) {
        // Event, session, device and access start null and are left out of the HTTP headers until
        // a builder sets them.
        this(apiKey, signatureKey, null, null, null, null);
    }

    private RpcHeaders(String apiKey, String signatureKey, String eventKey,
                       String sessionId, String deviceId, String accessCode) {
        this.apiKey = apiKey;
        this.signatureKey = signatureKey;
        this.eventKey = eventKey;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.accessCode = accessCode;
    }

    Headers toHttpHeaders() {
        Headers.Builder builder = new Headers.Builder();
        addHttpHeader(builder, APP_ID_HEADER, apiKey);
        addHttpHeader(builder, EVENT_ID_HEADER, eventKey);

        // The device id header is sent only when there is no session id; with both set, only the
        // session header goes out.
        if (!addHttpHeader(builder, SESSION_ID_HEADER, sessionId)) {
            addHttpHeader(builder, DEVICE_ID_HEADER, deviceId);
        }

        // The signature is computed from the signature key every time headers are built, not
        // stored.
        addHttpHeader(builder, SIGNATURE_HEADER, Utils.sign(signatureKey));
        addHttpHeader(builder, ACCESS_HEADER, accessCode);
        addHttpHeader(builder, USER_AGENT_HEADER, "Android v2.7.12.7");

        if ("production".equals("staging")) {
            addHttpHeader(builder, AUTH_HEADER, "Basic YOUR_BASIC_AUTH_CREDENTIALS");
        }
        return builder.build();
    }

    /**
     * Returns whether the header was added, which lets the session check fall back to the device
     * id.
     */
    private boolean addHttpHeader(Headers.Builder builder, String header, String value) {
        if (value == null) {
            return false;
        }
        builder.add(header, value);
        return true;
    }

    private static final String APP_ID_HEADER = "x-kitapps-application-id";
    private static final String EVENT_ID_HEADER = "x-kitapps-application-event";
    private static final String SESSION_ID_HEADER = "x-kitapps-application-session";
    private static final String DEVICE_ID_HEADER = "x-kitapps-application-instance";
    private static final String SIGNATURE_HEADER = "x-kitapps-application-signature";
    private static final String ACCESS_HEADER = "x-brivivel-access-code";
    private static final String AUTH_HEADER = "Authorization";
    private static final String USER_AGENT_HEADER = "User-Agent";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RpcHeaders that = (RpcHeaders) o;

        // apiKey and signatureKey are compared without null checks, so both must be non-null for
        // equals and hashCode to work.
        if (!apiKey.equals(that.apiKey)) return false;
        if (!signatureKey.equals(that.signatureKey)) return false;
        if (eventKey != null ? !eventKey.equals(that.eventKey) : that.eventKey != null)
            return false;
        if (sessionId != null ? !sessionId.equals(that.sessionId) : that.sessionId != null)
            return false;
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
            return false;
        return accessCode != null ? accessCode.equals(that.accessCode) : that.accessCode == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order as equals with the usual 31 multiplier, counting a
        // null field as 0, so equal headers hash alike.
        int result = apiKey.hashCode();
        result = 31 * result + signatureKey.hashCode();
        result = 31 * result + (eventKey != null ? eventKey.hashCode() : 0);
        result = 31 * result + (sessionId != null ? sessionId.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (accessCode != null ? accessCode.hashCode() : 0);
        return result;
    }

    /**
     * apiKey and signatureKey are final and copied from the source headers, so a builder can
     * change only the four optional fields.
     */
    public static class Builder {
        private final String apiKey;
        private final String signatureKey;
        private String eventKey;
        private String sessionId;
        private String deviceId;
        private String accessCode;

        Builder(RpcHeaders oldHeaders) {
            this.apiKey = oldHeaders.apiKey;
            this.signatureKey = oldHeaders.signatureKey;
            this.eventKey = oldHeaders.eventKey;
            this.sessionId = oldHeaders.sessionId;
            this.deviceId = oldHeaders.deviceId;
            this.accessCode = oldHeaders.accessCode;
        }

        public Builder event(String eventKey) {
            this.eventKey = eventKey;
            return this;
        }

        public Builder session(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder device(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder access(String accessCode) {
            this.accessCode = accessCode;
            return this;
        }

        /**
         * Each build returns a fresh instance, leaving the headers the builder was made from
         * unchanged.
         */
        public RpcHeaders build() {
            return new RpcHeaders(apiKey, signatureKey, eventKey, sessionId, deviceId, accessCode);
        }
    }

    public Builder toBuilder() {
        return new Builder(this);
    }
}
