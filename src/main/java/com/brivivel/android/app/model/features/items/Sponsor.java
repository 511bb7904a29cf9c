/*
 * A sponsor entry with name, website and a logo Image; each stays null unless set, and its
 * featureId comes from SponsorsFeature.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;

public class Sponsor extends FeatureItem {
    private String name;
    private String website;
    private Image logo;

    public String name() {
        return name;
    }

    public String website() {
        return website;
    }

    public Image logo() {
        return logo;
    }
}
