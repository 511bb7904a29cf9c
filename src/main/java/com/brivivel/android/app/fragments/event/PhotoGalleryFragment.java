/*
 * Screen for a PhotoGalleryFeature, with all of its behaviour inherited from
 * PlainFragment.OfFeature.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;

public class PhotoGalleryFragment extends PlainFragment.OfFeature<PhotoGalleryFeature> {
}
