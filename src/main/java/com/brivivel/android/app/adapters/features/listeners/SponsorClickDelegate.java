/*
 * Ties an action taking a Sponsor to clicks under the given view type, through ItemClickDelegate.
 */
package com.brivivel.android.app.adapters.features.listeners;

import com.brivivel.android.app.adapters.base.ItemClickDelegate;
import com.brivivel.android.app.model.features.items.Sponsor;

import rx.functions.Action1;

public class SponsorClickDelegate extends ItemClickDelegate<Sponsor> {
    public SponsorClickDelegate(int viewType, Action1<Sponsor> action) {
        super(viewType, action);
    }
}
