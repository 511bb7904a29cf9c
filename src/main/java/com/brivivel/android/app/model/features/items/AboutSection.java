/*
 * An about entry with a title and an Image; both stay null unless set.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;

public class AboutSection extends FeatureItem {
    private String title;
    private Image image;

    public String title() {
        return title;
    }

    public Image image() {
        return image;
    }
}
