/*
 * Opens a video gallery feature. AutoValue generates the value class, whose equality follows the
 * feature, and its constructor rejects a null feature.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.VideoGalleryFeature;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class VideoGalleryParams implements ContentParams {

    public abstract VideoGalleryFeature feature();

    public static VideoGalleryParams create(VideoGalleryFeature feature) {
        return new AutoValue_VideoGalleryParams(feature);
    }
}
