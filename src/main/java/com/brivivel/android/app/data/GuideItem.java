package com.brivivel.android.app.data;

/** An item of a guide feature (speaker, sponsor, about section ...). */
public interface GuideItem {
    String getFeatureId();

    String getType();

    String getId();
}
