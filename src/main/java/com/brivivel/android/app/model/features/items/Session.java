/*
 * A titled entry of a ScheduleFeature's item list.
 */
package com.brivivel.android.app.model.features.items;

public class Session extends FeatureItem {
    private String title;

    public String title() {
        return title;
    }
}
