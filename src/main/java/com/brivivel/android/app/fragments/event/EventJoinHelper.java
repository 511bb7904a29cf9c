package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import rx.Single;

/** Joins (checks in to) an event, with the invitation code when the event asks for one. */
public class EventJoinHelper {
    private final RpcApi rpcApi;

    public EventJoinHelper(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    public Single<EventJoinResponse> join(String eventId, String code) {
        return rpcApi.eventJoin(eventId, code == null ? null : code.trim());
    }
}
