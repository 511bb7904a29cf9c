/*
 * Holds a JSON-RPC method name and its positional params, which RpcApiClient sends as the
 * request's params array.
 */
package com.brivivel.android.app.rpc;

import java.util.Collections;
import java.util.List;

/** A JSON-RPC method call with positional params. */
public class RpcRequest {
    final String method;
    final List<?> params;

    public RpcRequest(String method) {
        this(method, Collections.emptyList());
    }

    public RpcRequest(String method, List<?> params) {
        this.method = method;
        this.params = params;
    }
}
