/*
 * Selected by JSON type "sponsors"; holds Sponsor items stamped with its id.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.ItemsFeature;
import com.brivivel.android.app.model.features.items.Sponsor;

public class SponsorsFeature extends ItemsFeature<Sponsor> {
}
