/*
 * Screen for an AboutFeature, with all of its behaviour inherited from PlainFragment.OfFeature.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;

public class AboutListFragment extends PlainFragment.OfFeature<AboutFeature> {
}
