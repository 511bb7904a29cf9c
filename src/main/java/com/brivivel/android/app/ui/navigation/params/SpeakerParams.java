/*
 * Opens content for one speaker. AutoValue generates the value class, and its constructor rejects
 * a null speaker.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SpeakerParams implements ContentParams {

    public abstract Speaker speaker();

    public static SpeakerParams create(Speaker speaker) {
        return new AutoValue_SpeakerParams(speaker);
    }
}
