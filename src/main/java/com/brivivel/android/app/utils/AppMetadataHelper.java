package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's settings from the manifest's application meta-data.
 */
public class AppMetadataHelper {
    private final Bundle metaData;

    public AppMetadataHelper(Context context) {
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String appId() {
        return metaData.getString("brivivel.app_id");
    }

    /** A social app opens MainActivity, a guide app GuideActivity. */
    public boolean isSocial() {
        return metaData.getBoolean("brivivel.social");
    }

    /** A single-event app. */
    public boolean isSingle() {
        return metaData.getBoolean("brivivel.single");
    }
}
