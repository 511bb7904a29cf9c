/*
 * Opens content for one badge. AutoValue generates the value class, and its constructor rejects a
 * null badge.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BadgeParams implements ContentParams {

    public abstract Badge badge();

    public static BadgeParams create(Badge badge) {
        return new AutoValue_BadgeParams(badge);
    }
}
