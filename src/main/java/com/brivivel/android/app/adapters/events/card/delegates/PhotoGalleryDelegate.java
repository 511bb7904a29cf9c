/*
 * Photo gallery features reuse FeatureItemsDelegate's card strip unchanged; only the view type
 * passed in sets them apart.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import com.brivivel.android.app.adapters.features.delegates.FeatureItemsDelegate;

public class PhotoGalleryDelegate extends FeatureItemsDelegate {
    public PhotoGalleryDelegate(int viewType) {
        super(viewType);
    }
}
