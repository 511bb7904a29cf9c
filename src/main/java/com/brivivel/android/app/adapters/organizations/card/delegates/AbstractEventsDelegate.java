/*
 * Base delegate for rows that show a horizontal strip of event cards from a ListResponse.
 * createViewHolder inflates the row as a HorizontalCardsGroup and asks the subclass, through
 * createEventsViewHolder, for a holder that brings its own inner card adapter. bindViewHolder runs
 * the base binding and then onBindData. onBindData loads the items into the inner adapter and sets
 * the show-all state on both the adapter and the group.
 */
package com.brivivel.android.app.adapters.organizations.card.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.brivivel.android.app.adapters.events.BaseEventCardAdapter;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.widget.HorizontalCardsGroup;

import java.util.List;

public abstract class AbstractEventsDelegate extends AbstractCardDelegate<ListResponse<Event>> {

    public static class EventsViewHolder extends AbstractItemViewHolder<ListResponse<Event>> {
        /**
         * Compared against the server's totalCount, not the number of items loaded.
         */
        private static final int MAX_EVENTS_COUNT = 5;

        @BindView(R.id.title)
        TextView titleView;

        @BindDimen(R.dimen.cards_title_padding_start)
        int titlePaddingStart;

        private final BaseEventCardAdapter eventsAdapter;

        protected EventsViewHolder(HorizontalCardsGroup itemView, BaseEventCardAdapter eventsAdapter) {
            super(itemView);
            this.eventsAdapter = eventsAdapter;
            // The inner adapter is attached once at construction and reused on every later bind of
            // this holder.
            itemView.setAdapter(this.eventsAdapter);
        }


        @Override
        public void onBindData(ListResponse<Event> eventsListResponse) {
            eventsAdapter.setEvents(eventsListResponse.items);
            // Uses totalCount, so 7 events gives show-all true and 5 gives false. The adapter and
            // the group always receive the same flag, and the group also receives the total.
            if( eventsListResponse.totalCount > MAX_EVENTS_COUNT ) {
                eventsAdapter.showAll(true);
                getEventsView().showAll(true, eventsListResponse.totalCount);
            } else {
                eventsAdapter.showAll(false);
                getEventsView().showAll(false, eventsListResponse.totalCount);
            }
        }

        public HorizontalCardsGroup getEventsView() {
            // The cast holds because createViewHolder inflates the row root as a
            // HorizontalCardsGroup and passes that same view to the holder.
            return (HorizontalCardsGroup) itemView;
        }

        public BaseEventCardAdapter getEventsAdapter() {
            return eventsAdapter;
        }
    }

    protected AbstractEventsDelegate(int viewType) {
        super(viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final HorizontalCardsGroup cardsGroup = (HorizontalCardsGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_organization_events, parent, false);
        return createEventsViewHolder(cardsGroup);
    }

    @Override
    protected void bindViewHolder(ListResponse<Event> item,
                                  int position,
                                  RecyclerView.ViewHolder viewHolder,
                                  List<Object> payloads) {
        super.bindViewHolder(item, position, viewHolder, payloads);
        final EventsViewHolder holder = (EventsViewHolder) viewHolder;
        holder.onBindData(item);
    }

    /**
     * Subclasses choose the inner card adapter; the group passed in is already inflated but not
     * yet bound.
     */
    protected abstract EventsViewHolder createEventsViewHolder(HorizontalCardsGroup cardsGroup);
}
