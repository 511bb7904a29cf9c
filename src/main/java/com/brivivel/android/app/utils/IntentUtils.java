/*
 * Builds and starts intents: one views a video URL in whatever app handles it, and one opens an
 * app's main screen inside an event.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;

public final class IntentUtils {

    private IntentUtils() {
    }

    public static void openVideo(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The main screen of the given app inside the given event. */
    public static Intent createOpenEventIntent(Context context, String appId, String eventId) {
        // Reads the manifest on each call to choose MainActivity for a social app and
        // GuideActivity otherwise. CLEAR_TOP removes the activities above an existing instance of
        // that activity, so that instance comes to the front.
        return new Intent(context, new AppMetadataHelper(context).isSocial() ? MainActivity.class : GuideActivity.class)
                .putExtra(BaseAppActivity.EXTRA_APP_ID, appId)
                .putExtra(BaseAppActivity.EXTRA_EVENT_ID, eventId)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
