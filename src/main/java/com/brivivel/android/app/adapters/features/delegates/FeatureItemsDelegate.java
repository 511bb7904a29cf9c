/*
 * Creates and fills the row for any items feature. createViewHolder inflates a
 * HorizontalCardsGroup. bindViewHolder runs the base binding, then hands the feature to
 * FeatureViewHolder. That holder sets the group's title and count and passes the feature's items
 * to its own ItemsAdapter. ItemsAdapter then picks an image URL, a title and a subtitle for each
 * card by item type. The gallery, speaker, sponsor and about delegates in this document extend it
 * without overriding anything.
 */
package com.brivivel.android.app.adapters.features.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.CardsAdapter;
import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.ItemsFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.model.features.items.Photo;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.features.items.Video;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.HorizontalCardsGroup;

import java.util.List;

/** A feature shown as a strip of cards, one per item, under the feature's name with "see all". */
public class FeatureItemsDelegate extends AbstractCardDelegate<ItemsFeature<?>> {

    public FeatureItemsDelegate(int viewType) {
        super(viewType);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The layout's root must be a HorizontalCardsGroup or the cast throws. attachToRoot is
        // false because the RecyclerView attaches the view itself.
        return new FeatureViewHolder((HorizontalCardsGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_organization_events, parent, false));
    }

    @Override
    protected void bindViewHolder(ItemsFeature<?> feature, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        // The base binding runs first; then the holder fills the group from the feature.
        super.bindViewHolder(feature, position, viewHolder, payloads);
        ((FeatureViewHolder) viewHolder).onBindData(feature);
    }

    /** Cards of speakers, sponsors, about sections, photos and videos. */
    public static class ItemsAdapter extends CardsAdapter<Object> {
        @Override
        protected void bind(CardHolder holder, Object item) {
            // Every bind call takes image URL, title and subtitle in that order. An item of a type
            // not tested here gets no bind call at all.
            if (item instanceof Speaker) {
                final Speaker speaker = (Speaker) item;
                // The image URL comes from the chain photo, origin, crop URL, evaluated inside
                // Utils.nullSafe. The speaker's position is the subtitle.
                holder.bind(Utils.nullSafe(() -> speaker.photo().origin().cropUrl()), speaker.name(), speaker.position());
            } else if (item instanceof Sponsor) {
                final Sponsor sponsor = (Sponsor) item;
                // Sponsors show their logo's cropped origin, with the website as the subtitle.
                holder.bind(Utils.nullSafe(() -> sponsor.logo().origin().cropUrl()), sponsor.name(), sponsor.website());
            } else if (item instanceof AboutSection) {
                final AboutSection section = (AboutSection) item;
                // About sections show a title only and pass no subtitle.
                holder.bind(Utils.nullSafe(() -> section.image().origin().cropUrl()), section.title(), null);
            } else if (item instanceof Photo) {
                // A photo's own URL is the image, not a cropped origin as with the cases above.
                holder.bind(((Photo) item).url(), ((Photo) item).title(), null);
            } else if (item instanceof Video) {
                // Videos get no image; their URL takes the subtitle slot.
                holder.bind(null, ((Video) item).title(), ((Video) item).url());
            }
        }
    }

    static class FeatureViewHolder extends AbstractItemViewHolder<ItemsFeature<?>> {
        /**
         * There is one adapter per holder, created with it and kept across rebinds; binding only
         * replaces its items.
         */
        private final ItemsAdapter itemsAdapter = new ItemsAdapter();

        FeatureViewHolder(HorizontalCardsGroup itemView) {
            super(itemView);
            // The adapter is attached once at creation, so recycling a holder never sets a new
            // adapter.
            itemView.setAdapter(itemsAdapter);
        }

        @Override
        public void onBindData(ItemsFeature<?> feature) {
            final HorizontalCardsGroup group = (HorizontalCardsGroup) itemView;
            group.setTitle(feature.name());
            // showAll always receives true plus the full item count, e.g. 12 for a feature with 12
            // speakers. getItems() must not be null, or size() throws NullPointerException.
            group.showAll(true, feature.getItems().size());
            // The same list goes to the adapter, so the count shown and the cards come from one
            // source.
            itemsAdapter.setItems(feature.getItems());
        }
    }
}
