/*
 * About-section lists reuse FeatureItemsDelegate's card strip with no behaviour of their own.
 */
package com.brivivel.android.app.adapters.features.delegates;

public class AboutSectionsListDelegate extends FeatureItemsDelegate {
    public AboutSectionsListDelegate(int viewType) {
        super(viewType);
    }
}
