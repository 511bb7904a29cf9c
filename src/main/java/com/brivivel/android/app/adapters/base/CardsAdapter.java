/*
 * Shows items as small image, title and subtitle cards. Subclasses fill each card in bind. A click
 * on a card calls the public clicks action with the item and the position captured when it was
 * bound. The card width can be fixed through cardWidth before view holders are created.
 */
package com.brivivel.android.app.adapters.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action2;

/** Small cards (image, title, subtitle), one per item; a click reports the item and its position. */
public abstract class CardsAdapter<T> extends RecyclerView.Adapter<CardsAdapter.CardHolder> {
    protected final List<T> items = new ArrayList<>();
    /** 0 keeps the layout's card width. */
    public int cardWidth;
    /**
     * Left null, clicks are ignored by click.
     */
    public Action2<Object, Integer> clicks;

    public void setItems(List<? extends T> newItems) {
        items.clear();
        // The items are held in this adapter's own list, and the whole list is redrawn.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    protected abstract void bind(CardHolder holder, T item);

    /**
     * Protected so subclasses can report clicks on extra cards, such as a "see all" card with a
     * null item and -1.
     */
    protected void click(Object item, int position) {
        if (clicks != null) {
            clicks.call(item, position);
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CardHolder holder = new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false));
        // Only holders created after cardWidth is set get the fixed width.
        if (cardWidth != 0) {
            holder.itemView.getLayoutParams().width = cardWidth;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        final T item = items.get(position);
        bind(holder, item);
        // Set on every bind, so a recycled card reports its new item.
        holder.itemView.setOnClickListener(v -> click(item, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks its three views up once, at creation.
     */
    public static class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView subtitle;

        public CardHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.card_image);
            title = itemView.findViewById(R.id.card_title);
            subtitle = itemView.findViewById(R.id.card_subtitle);
        }

        /** The image is hidden when there is no url, the subtitle when it is empty. */
        public void bind(String imageUrl, String titleText, String subtitleText) {
            final boolean noImage = Utils.isEmpty(imageUrl);
            image.setVisibility(noImage ? View.GONE : View.VISIBLE);
            // A missing url loads null into the image, which is already hidden.
            Picasso.with(itemView.getContext()).load(noImage ? null : imageUrl).into(image);
            title.setText(titleText);
            Utils.setValueOrHide(subtitleText, subtitle);
        }
    }
}
