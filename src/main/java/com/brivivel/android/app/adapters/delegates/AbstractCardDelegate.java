package com.brivivel.android.app.adapters.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.ClickDelegate;
import com.brivivel.android.app.widget.HorizontalCardsGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action2;

/** Creates and binds the cards of one view type of a BaseCardAdapter. */
public abstract class AbstractCardDelegate<T> {
    public final int viewType;
    private List<ClickDelegate> clickDelegates = Collections.emptyList();

    protected AbstractCardDelegate(int viewType) {
        this.viewType = viewType;
    }

    protected abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    /** Routes the clicks in the card (its cards and "see all" in a strip, else the whole card) to the click delegates of this view type. */
    protected void bindViewHolder(T item, int position, RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        final List<ClickDelegate> registered = clickDelegates;
        final Action2<Object, Integer> clicks = (element, index) -> {
            for (ClickDelegate clickDelegate : new ArrayList<>(registered)) {
                if (clickDelegate.viewType == viewType) {
                    clickDelegate.onClick(viewHolder, item, element, index);
                }
            }
        };
        if (viewHolder.itemView instanceof HorizontalCardsGroup) {
            ((HorizontalCardsGroup) viewHolder.itemView).setClicks(clicks);
        } else {
            viewHolder.itemView.setOnClickListener(v -> clicks.call(null, -1));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /** Called by the adapter with its live list of click delegates. */
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(Object item, int position, RecyclerView.ViewHolder viewHolder, List<ClickDelegate> clickDelegates) {
        this.clickDelegates = clickDelegates;
        bindViewHolder((T) item, position, viewHolder, Collections.emptyList());
    }
}
