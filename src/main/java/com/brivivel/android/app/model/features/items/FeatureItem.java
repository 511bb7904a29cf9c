package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.data.GuideItem;

import java.io.Serializable;

/** An item of a feature's list; featureId is filled in by the feature after parsing. */
public abstract class FeatureItem implements GuideItem, Serializable {
    private String id;
    private String type;
    public String featureId;

    public String id() {
        return id;
    }

    public String type() {
        return type;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getFeatureId() {
        return featureId;
    }
}
