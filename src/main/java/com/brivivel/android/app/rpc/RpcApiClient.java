/*
 * Sends JSON-RPC 2.0 calls over HTTP POST and turns each answer into a typed result. call wraps
 * execute in a Single, so nothing is sent until it is subscribed, and the work then runs on the io
 * scheduler. execute builds the envelope with a fresh id, posts it with the caller's headers, then
 * checks the status, the error and the result in that order. The id counter is the only state that
 * calls share.
 */
package com.brivivel.android.app.rpc;

import com.brivivel.android.app.providers.SecurityApiException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Single;
import rx.schedulers.Schedulers;

/**
 * JSON-RPC 2.0 over HTTP POST. An error answer fails the call with JsonRpcException; a 401 or 403
 * status with SecurityApiException. Calls run on the io scheduler.
 */
public class RpcApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client;
    private final ObjectMapper mapper;
    private final String url;
    /**
     * Shared by every call; incrementAndGet hands out 1, 2, 3 and so on, so ids stay unique even
     * when calls run at once on io threads.
     */
    private final AtomicLong ids = new AtomicLong();

    public RpcApiClient(OkHttpClient client, ObjectMapper mapper, String url) {
        this.client = client;
        this.mapper = mapper;
        this.url = url;
    }

    public <T> Single<T> call(RpcRequest request, Type resultType, RpcHeaders headers) {
        return Single.<T>fromCallable(() -> execute(request, resultType, headers))
                .subscribeOn(Schedulers.io());
    }

    private <T> T execute(RpcRequest request, Type resultType, RpcHeaders headers) throws Exception {
        ObjectNode body = mapper.createObjectNode()
                .put("jsonrpc", "2.0")
                .put("id", ids.incrementAndGet())
                .put("method", request.method);
        body.set("params", mapper.valueToTree(request.params));
        Request httpRequest = new Request.Builder()
                .url(url)
                .headers(headers.toHttpHeaders())
                .post(RequestBody.create(JSON, mapper.writeValueAsBytes(body)))
                .build();
        // try-with-resources closes the response and its body on every path, including the ones
        // that throw.
        try (Response response = client.newCall(httpRequest).execute()) {
            // Checked before any parsing, so the body of a 401 or 403 answer is read as text and
            // never as JSON.
            if (response.code() == 401 || response.code() == 403) {
                throw new SecurityApiException(response.code() + " " + response.body().string());
            }
            JsonNode answer = mapper.readTree(response.body().byteStream());
            JsonNode error = answer.get("error");
            // An error key whose value is JSON null counts as no error.
            if (error != null && !error.isNull()) {
                throw new JsonRpcException(mapper.treeToValue(error, RpcError.class));
            }
            JsonNode result = answer.get("result");
            // A missing result key gives null rather than an exception.
            return result == null ? null : mapper.readerFor(mapper.constructType(resultType)).readValue(result);
        }
    }
}
