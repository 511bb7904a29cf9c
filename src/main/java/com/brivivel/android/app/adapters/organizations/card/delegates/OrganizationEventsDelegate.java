/*
 * Supplies the events strip for OrganizationContentAdapter.TYPE_EVENTS. Its holder binds the event
 * list through a new BaseEventCardAdapter. It then titles the strip with the organization-events
 * string.
 */
package com.brivivel.android.app.adapters.organizations.card.delegates;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.BaseEventCardAdapter;
import com.brivivel.android.app.adapters.organizations.card.OrganizationContentAdapter;
import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.widget.HorizontalCardsGroup;

/** The strip of all the organization's events. */
public class OrganizationEventsDelegate extends AbstractEventsDelegate {

    public OrganizationEventsDelegate() {
        super(OrganizationContentAdapter.TYPE_EVENTS);
    }

    @Override
    protected EventsViewHolder createEventsViewHolder(HorizontalCardsGroup cardsGroup) {
        return new EventsViewHolder(cardsGroup, new BaseEventCardAdapter()) {
            @Override
            public void onBindData(ListResponse<Event> events) {
                // The title is set after the base binding, so it replaces any title set there.
                super.onBindData(events);
                // The string is looked up through the item view's context on every bind.
                getEventsView().setTitle(itemView.getContext().getString(R.string.organization_events));
            }
        };
    }
}
