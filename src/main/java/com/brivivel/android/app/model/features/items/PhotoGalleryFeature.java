/*
 * Selected by JSON type "photoGallery"; its items are Photo entries.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.features.ItemsFeature;

public class PhotoGalleryFeature extends ItemsFeature<Photo> {
}
