/*
 * Sponsor lists reuse FeatureItemsDelegate's card strip with no behaviour of their own.
 */
package com.brivivel.android.app.adapters.features.delegates;

public class SponsorsListDelegate extends FeatureItemsDelegate {
    public SponsorsListDelegate(int viewType) {
        super(viewType);
    }
}
