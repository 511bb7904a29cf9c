package com.brivivel.android.app.rpc;

/** The server answered a call with an error. */
public class JsonRpcException extends RuntimeException {
    public final RpcError mRpcError;

    public JsonRpcException(RpcError rpcError) {
        super(rpcError.code + ": " + rpcError.message);
        mRpcError = rpcError;
    }
}
