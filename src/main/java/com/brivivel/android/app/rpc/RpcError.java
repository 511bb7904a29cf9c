package com.brivivel.android.app.rpc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/** The error object of a JSON-RPC answer; payload is its optional "data". */
public class RpcError {
    public int code;
    public String message;
    @JsonProperty("data")
    public JsonNode payload;
}
