/*
 * Ties an action taking a Speaker to clicks under the given view type, through ItemClickDelegate.
 */
package com.brivivel.android.app.adapters.features.listeners;

import com.brivivel.android.app.adapters.base.ItemClickDelegate;
import com.brivivel.android.app.model.features.items.Speaker;

import rx.functions.Action1;

public class SpeakerClickDelegate extends ItemClickDelegate<Speaker> {
    public SpeakerClickDelegate(int viewType, Action1<Speaker> action) {
        super(viewType, action);
    }
}
