/*
 * A video-gallery entry with url and title; either stays null unless set.
 */
package com.brivivel.android.app.model.features.items;

public class Video extends FeatureItem {
    private String url;
    private String title;

    public String url() {
        return url;
    }

    public String title() {
        return title;
    }
}
