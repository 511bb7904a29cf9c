/*
 * Draws event cards for a list managed with adapter delegates. The host passes three functions:
 * one says which positions hold event cards, one returns the EventCard at a position, and one says
 * whether that position is suggested. bindCard is static so other adapters fill their cards the
 * same way. Clicks report only the adapter position, leaving the lookup to the listener.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.CardsAdapter.CardHolder;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func2;

/** An event card in a list; the item at a position is read through the given functions. */
public class EventCardDelegate extends AdapterDelegate<List<Object>> {
    private final Context context;
    private final boolean horizontal;
    private final Func2<List<Object>, Integer, Boolean> isForViewType;
    private final Func2<List<Object>, Integer, EventCard> cardOf;
    private final Func2<List<Object>, Integer, Boolean> suggestedOf;
    /**
     * Read when a card is clicked, so it can be set or changed after holders exist.
     */
    private Action1<Integer> clickListener;

    /** horizontal: the card keeps its strip width, otherwise it fills the list's width. */
    public EventCardDelegate(Context context,
                             boolean horizontal,
                             Func2<List<Object>, Integer, Boolean> isForViewType,
                             Func2<List<Object>, Integer, EventCard> cardOf,
                             Func2<List<Object>, Integer, Boolean> suggestedOf) {
        this.context = context;
        this.horizontal = horizontal;
        this.isForViewType = isForViewType;
        this.cardOf = cardOf;
        this.suggestedOf = suggestedOf;
    }

    /** Receives the adapter position of a clicked card; null disables clicks. */
    public void setClickListener(Action1<Integer> clickListener) {
        this.clickListener = clickListener;
    }

    public static void bindCard(CardHolder holder, EventCard card, boolean suggested) {
        // An example: not suggested, start date "S" and venue "V" gives "S V", while start "S"
        // alone gives "S " trimmed to "S".
        final StringBuilder subtitle = new StringBuilder();
        if (suggested) {
            // A suggested card starts with the suggested_event string and " · ".
            subtitle.append(holder.itemView.getContext().getString(R.string.suggested_event)).append(" · ");
        }
        if (card.startDate() != null) {
            subtitle.append(card.startDate()).append(' ');
        }
        if (card.venue() != null) {
            subtitle.append(card.venue());
        }
        // The trim removes the trailing space left when there is a date but no venue.
        holder.bind(Utils.nullSafe(() -> card.cover().origin().cropUrl()), card.title(), subtitle.toString().trim());
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        return isForViewType.call(items, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final CardHolder holder = new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_card, parent, false));
        // A vertical list stretches the card to the list's width, overriding the layout's fixed
        // width.
        if (!horizontal) {
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at click time, so it follows moves made after the card was
                // bound.
                clickListener.call(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        bindCard((CardHolder) holder, cardOf.call(items, position), suggestedOf.call(items, position));
    }
}
