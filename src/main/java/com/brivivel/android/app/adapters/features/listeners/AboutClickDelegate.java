/*
 * Ties an action taking an AboutSection to clicks under the given view type; dispatch is left to
 * ItemClickDelegate.
 */
package com.brivivel.android.app.adapters.features.listeners;

import com.brivivel.android.app.adapters.base.ItemClickDelegate;
import com.brivivel.android.app.model.features.items.AboutSection;

import rx.functions.Action1;

public class AboutClickDelegate extends ItemClickDelegate<AboutSection> {
    public AboutClickDelegate(int viewType, Action1<AboutSection> action) {
        super(viewType, action);
    }
}
