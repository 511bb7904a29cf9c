/*
 * Opens a photo gallery feature full screen at a given position. The position is stored as given,
 * with no range check, and the feature must not be null.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FullscreenPhotoGalleryParams implements ContentParams {

    public abstract int position();

    public abstract PhotoGalleryFeature feature();

    public static FullscreenPhotoGalleryParams create(int position, PhotoGalleryFeature feature) {
        return new AutoValue_FullscreenPhotoGalleryParams(position, feature);
    }
}
