/*
 * Fires a no-argument action when a featured-events row is clicked without an element. The view
 * type is fixed to OrganizationContentAdapter.TYPE_FEATURED_EVENTS.
 */
package com.brivivel.android.app.adapters.organizations.card.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.ClickDelegate;
import com.brivivel.android.app.adapters.organizations.card.OrganizationContentAdapter;

import rx.functions.Action0;

/** The strip's "see all". */
public class AllFeaturedEventsClickDelegate extends ClickDelegate {
    private final Action0 action;

    public AllFeaturedEventsClickDelegate(Action0 action) {
        super(OrganizationContentAdapter.TYPE_FEATURED_EVENTS);
        this.action = action;
    }

    @Override
    public void onClick(RecyclerView.ViewHolder holder, Object item, Object element, int index) {
        // Clicks that carry an element, such as one event card, do nothing here. The action
        // receives no data from the click.
        if (element == null) {
            action.call();
        }
    }
}
