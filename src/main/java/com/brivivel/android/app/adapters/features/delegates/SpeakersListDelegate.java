/*
 * Speaker lists reuse FeatureItemsDelegate's card strip with no behaviour of their own.
 */
package com.brivivel.android.app.adapters.features.delegates;

public class SpeakersListDelegate extends FeatureItemsDelegate {
    public SpeakersListDelegate(int viewType) {
        super(viewType);
    }
}
