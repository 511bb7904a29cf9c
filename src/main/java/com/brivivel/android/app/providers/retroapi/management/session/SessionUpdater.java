package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.providers.retroapi.management.SessionManager;

/** Sees the outcome of each registered call and may change the stored session id. */
public interface SessionUpdater {
    void updateSessionId(Object result, SessionManager sessionManager);

    void updateSessionId(Throwable error, SessionManager sessionManager);
}
