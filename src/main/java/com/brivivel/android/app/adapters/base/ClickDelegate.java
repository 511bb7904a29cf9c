package com.brivivel.android.app.adapters.base;

import androidx.recyclerview.widget.RecyclerView;

/** Reacts to clicks in the cards of one view type while it is registered on a {@link BaseCardAdapter}. */
public abstract class ClickDelegate {
    public final int viewType;

    protected ClickDelegate(int viewType) {
        this.viewType = viewType;
    }

    /**
     * A click on an element of the card's item (e.g. one event of a strip) at index, or, when
     * element is null, on the card itself or its "see all".
     */
    public abstract void onClick(RecyclerView.ViewHolder holder, Object item, Object element, int index);
}
