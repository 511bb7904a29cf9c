/*
 * Lists Exhibitor items; Exhibitor is not a FeatureItem, so parsing stamps no featureId.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.ItemsFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;

public class ExhibitorsFeature extends ItemsFeature<Exhibitor> {
}
