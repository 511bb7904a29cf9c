package com.brivivel.android.app.providers;

/** The server refused the request itself (HTTP 401 or 403), before any method ran. */
public class SecurityApiException extends RuntimeException {
    public SecurityApiException(String message) {
        super(message);
    }
}
