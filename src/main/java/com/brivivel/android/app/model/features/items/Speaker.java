/*
 * A speaker entry with name, position and a photo Image; photo() returns an Image whose origin
 * holds the urls, or null if never set.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;

public class Speaker extends FeatureItem {
    private String name;
    private String position;
    private Image photo;

    public String name() {
        return name;
    }

    public String position() {
        return position;
    }

    public Image photo() {
        return photo;
    }
}
