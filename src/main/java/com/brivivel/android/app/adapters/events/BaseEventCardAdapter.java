/*
 * Shows the event cards of a strip. When "show all" is on, one extra card after the events leads
 * to the full list.
 */
package com.brivivel.android.app.adapters.events;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.CardsAdapter;
import com.brivivel.android.app.adapters.delegates.EventCardDelegate;
import com.brivivel.android.app.model.events.Event;

import java.util.List;

/** The event cards of a strip; with "show all" a last card leads to the full list. */
public class BaseEventCardAdapter extends CardsAdapter<Event> {
    private boolean showAll;

    public void setEvents(List<Event> events) {
        setItems(events);
    }

    public void showAll(boolean show) {
        showAll = show;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(CardHolder holder, Event event) {
        EventCardDelegate.bindCard(holder, event.card(), event.suggested());
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        // Positions beyond the events can only be the "see all" card.
        if (position < items.size()) {
            super.onBindViewHolder(holder, position);
        } else {
            holder.bind(null, holder.itemView.getContext().getString(R.string.see_all), null);
            // Reported with a null item and index -1, so listeners can tell it apart from an
            // event.
            holder.itemView.setOnClickListener(v -> click(null, -1));
        }
    }

    @Override
    public int getItemCount() {
        // An example: 5 events with showAll gives 6 cards, and position 5 is "see all".
        return items.size() + (showAll ? 1 : 0);
    }
}
