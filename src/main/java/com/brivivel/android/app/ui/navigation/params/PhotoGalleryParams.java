/*
 * Opens a photo gallery feature in its normal view. AutoValue generates the value class, and its
 * constructor rejects a null feature.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PhotoGalleryParams implements ContentParams {

    public abstract PhotoGalleryFeature feature();

    public static PhotoGalleryParams create(PhotoGalleryFeature feature) {
        return new AutoValue_PhotoGalleryParams(feature);
    }
}
