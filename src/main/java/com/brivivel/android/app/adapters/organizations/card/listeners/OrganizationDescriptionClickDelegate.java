/*
 * Handles every click on the organization description row the same way, whatever the element or
 * index: it toggles the holder's expandable panel.
 */
package com.brivivel.android.app.adapters.organizations.card.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.ClickDelegate;
import com.brivivel.android.app.adapters.events.card.delegates.BaseDescriptionViewHolder;
import com.brivivel.android.app.adapters.organizations.card.OrganizationContentAdapter;

/** A click on the description card expands or collapses the description. */
public class OrganizationDescriptionClickDelegate extends ClickDelegate {
    public OrganizationDescriptionClickDelegate() {
        super(OrganizationContentAdapter.TYPE_DESCRIPTION);
    }

    /**
     * The holder must be a BaseDescriptionViewHolder or the cast throws. item, element and index
     * are not used.
     */
    @Override
    public void onClick(RecyclerView.ViewHolder holder, Object item, Object element, int index) {
        ((BaseDescriptionViewHolder<?>) holder).vExpandablePanel.toggle();
    }
}
