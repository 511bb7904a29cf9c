/*
 * A named entry of a MapFeature's list; name stays null unless set.
 */
package com.brivivel.android.app.model.features.items;

public class Place extends FeatureItem {
    private String name;

    public String name() {
        return name;
    }
}
