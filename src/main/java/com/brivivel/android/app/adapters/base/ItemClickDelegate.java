package com.brivivel.android.app.adapters.base;

import androidx.recyclerview.widget.RecyclerView;

import rx.functions.Action1;

/** Hands the clicked element of a card (not the card itself) to an action. */
public class ItemClickDelegate<T> extends ClickDelegate {
    private final Action1<T> action;

    public ItemClickDelegate(int viewType, Action1<T> action) {
        super(viewType);
        this.action = action;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(RecyclerView.ViewHolder holder, Object item, Object element, int index) {
        if (element != null) {
            action.call((T) element);
        }
    }
}
