package com.brivivel.android.app.providers.retroapi.management.session;

import com.brivivel.android.app.providers.retroapi.management.SessionManager;
import com.brivivel.android.app.rpc.JsonRpcException;

/**
 * Forgets the stored session id when the server no longer knows it, so the next call restores a
 * session for the stored device (or registers a new device).
 */
public class InvalidSessionUpdater implements SessionUpdater {
    /** Error code of an unknown or expired session. */
    public static final int INVALID_SESSION = -32001;

    public static boolean isInvalidSession(Throwable error) {
        return error instanceof JsonRpcException
                && ((JsonRpcException) error).mRpcError.code == INVALID_SESSION;
    }

    @Override
    public void updateSessionId(Object result, SessionManager sessionManager) {
    }

    @Override
    public void updateSessionId(Throwable error, SessionManager sessionManager) {
        if (isInvalidSession(error)) {
            sessionManager.updateSessionId(null);
        }
    }
}
