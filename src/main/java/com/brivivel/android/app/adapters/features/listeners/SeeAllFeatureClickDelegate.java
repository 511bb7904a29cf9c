/*
 * Reacts only to clicks that carry no element and passes the row's item on as a Feature. The item
 * must be a Feature or the cast throws.
 */
package com.brivivel.android.app.adapters.features.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.ClickDelegate;
import com.brivivel.android.app.model.features.base.Feature;

import rx.functions.Action1;

/** The "see all" of a feature's card hands over the feature. */
public class SeeAllFeatureClickDelegate extends ClickDelegate {
    private final Action1<Feature> action;

    public SeeAllFeatureClickDelegate(int viewType, Action1<Feature> action) {
        super(viewType);
        this.action = action;
    }

    @Override
    public void onClick(RecyclerView.ViewHolder holder, Object item, Object element, int index) {
        // Clicks carrying an element, such as a click on one card, are dropped without any call.
        if (element == null) {
            action.call((Feature) item);
        }
    }
}
