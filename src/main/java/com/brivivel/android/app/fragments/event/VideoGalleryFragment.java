/*
 * Screen for a VideoGalleryFeature, with all of its behaviour inherited from
 * PlainFragment.OfFeature.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.model.features.items.VideoGalleryFeature;

public class VideoGalleryFragment extends PlainFragment.OfFeature<VideoGalleryFeature> {
}
