package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.base.Feature;

public class ExhibitorsFeature extends Feature {
}
