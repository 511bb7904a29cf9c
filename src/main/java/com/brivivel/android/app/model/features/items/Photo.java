/*
 * A photo-gallery entry with url and title; either one is null if it was never set.
 */
package com.brivivel.android.app.model.features.items;

public class Photo extends FeatureItem {
    private String url;
    private String title;

    public String url() {
        return url;
    }

    public String title() {
        return title;
    }
}
