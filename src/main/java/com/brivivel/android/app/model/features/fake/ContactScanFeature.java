/*
 * Defines the app's own contact-scan section, with id and type "contact_scan", named from a string
 * resource through the given Context.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;

public class ContactScanFeature extends Feature {
    public ContactScanFeature(Context context) {
        super("contact_scan", context.getString(R.string.feature_contact_scan));
    }
}
