/*
 * Selected by JSON type "speakers"; holds Speaker items stamped with its id.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.ItemsFeature;
import com.brivivel.android.app.model.features.items.Speaker;

public class SpeakersFeature extends ItemsFeature<Speaker> {
}
