/*
 * Opens content for one session. AutoValue generates the value class, and its constructor rejects
 * a null session.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SessionParams implements ContentParams {

    public abstract Session session();

    public static SessionParams create(Session session) {
        return new AutoValue_SessionParams(session);
    }
}
