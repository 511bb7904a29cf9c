/*
 * Selected by JSON type "map"; its items are Place entries stamped with its id.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.ItemsFeature;
import com.brivivel.android.app.model.features.items.Place;

public class MapFeature extends ItemsFeature<Place> {
}
