package com.brivivel.android.app.rpc;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The API address: the system property brivivel.api.url, else the manifest meta-data
 * brivivel.api_url. JSON-RPC calls are posted to it; uploads go to /upload on the same host.
 */
public final class ApiConfig {
    private static volatile String url;

    private ApiConfig() {
    }

    public static String url(Context context) {
        String value = System.getProperty("brivivel.api.url");
        if (value == null) {
            try {
                value = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString("brivivel.api_url");
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        url = value;
        return value;
    }

    /** The address the last url(Context) call found, or the system property. */
    public static String url() {
        return url != null ? url : System.getProperty("brivivel.api.url");
    }
}
