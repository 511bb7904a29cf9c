package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.base.Feature;

public class MapFeature extends Feature {
}
