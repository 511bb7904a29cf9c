/*
 * A PlainFragment that shows the plain_contact_scan string, with a no-argument factory.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.R;

public class ContactScanFragment extends PlainFragment {

    public ContactScanFragment() {
        super(R.string.plain_contact_scan);
    }

    public static ContactScanFragment newInstance() {
        return new ContactScanFragment();
    }
}
