/*
 * Featured-events variant of the events row. Its holder uses a FeaturedEventCardAdapter sized from
 * the screen width. Every bind reapplies the colors last given to the delegate through
 * setAppColors, then sets a singular or plural title from the number of loaded events.
 */
package com.brivivel.android.app.adapters.organizations.card.delegates;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.FeaturedEventCardAdapter;
import com.brivivel.android.app.adapters.organizations.card.OrganizationContentAdapter;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.HorizontalCardsGroup;

import java.util.List;

public class FeaturedEventsDelegate extends AbstractEventsDelegate {

    /**
     * Null until setAppColors is called; passed as-is to the inner adapter on every bind.
     */
    private AppearanceSettings.Colors appColors;

    public FeaturedEventsDelegate() {
        super(OrganizationContentAdapter.TYPE_FEATURED_EVENTS);
    }

    public void setAppColors(AppearanceSettings.Colors colors) {
        this.appColors = colors;
    }

    @Override
    protected EventsViewHolder createEventsViewHolder(HorizontalCardsGroup cardsGroup) {
        return new FeaturedEventsViewHolder(cardsGroup);
    }

    @Override
    protected void bindViewHolder(ListResponse<Event> item,
                                  int position,
                                  RecyclerView.ViewHolder viewHolder,
                                  List<Object> payloads) {
        // The base bind loads the events first, and the colors are applied afterwards on the same
        // holder.
        super.bindViewHolder(item, position, viewHolder, payloads);
        final FeaturedEventsViewHolder featuredEventsViewHolder = (FeaturedEventsViewHolder) viewHolder;
        featuredEventsViewHolder.bindColors(appColors);
    }

    private static class FeaturedEventsViewHolder extends EventsViewHolder {

        FeaturedEventsViewHolder(HorizontalCardsGroup itemView) {
            // Casts the view's context to Activity to read the screen width, so this row must be
            // inflated with an Activity context.
            super(itemView,
                    new FeaturedEventCardAdapter(
                            itemView.getContext(),
                            Utils.getScreenSize((Activity) itemView.getContext()).x));
        }

        void bindColors(AppearanceSettings.Colors appColors) {
            ((FeaturedEventCardAdapter) getEventsAdapter()).setColors(appColors);
        }

        @Override
        public void onBindData(ListResponse<Event> events) {
            super.onBindData(events);
            // Uses the singular title only when exactly one event is loaded. Null items, zero
            // items or several items all get the plural title.
            final String title = events.items != null && events.items.size() == 1 ?
                    itemView.getContext().getString(R.string.featured_event) :
                    itemView.getContext().getString(R.string.featured_events);
            getEventsView().setTitle(title);
        }
    }
}
