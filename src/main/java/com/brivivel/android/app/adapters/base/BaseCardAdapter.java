/*
 * Shows a heterogeneous card list. Each position has a view type and an item stored at the same
 * index of two parallel lists, and the delegate registered for that view type creates and binds
 * the card. Click delegates are kept in one list that is handed to every bind, so registering or
 * removing them takes effect without rebinding.
 */
package com.brivivel.android.app.adapters.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;

import java.util.ArrayList;
import java.util.List;

/** A list of cards, each item drawn by the card delegate registered for its view type. */
public class BaseCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One delegate per view type; adding another with the same type replaces the first.
     */
    private final SparseArray<AbstractCardDelegate<?>> delegates = new SparseArray<>();
    /**
     * Kept index-aligned with items by addItem and clearItems.
     */
    private final List<Integer> viewTypes = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    /** Read at click time, so a click reaches only the delegates registered then. */
    private final List<ClickDelegate> clickDelegates = new ArrayList<>();

    public void addDelegate(AbstractCardDelegate<?> delegate) {
        delegates.put(delegate.viewType, delegate);
    }

    public void clearItems() {
        viewTypes.clear();
        items.clear();
    }

    public void addItem(int viewType, Object item) {
        viewTypes.add(viewType);
        items.add(item);
    }

    public void registerClickDelegate(ClickDelegate clickDelegate) {
        clickDelegates.add(clickDelegate);
    }

    public void removeClickDelegate(ClickDelegate clickDelegate) {
        clickDelegates.remove(clickDelegate);
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type passed to addItem needs a registered delegate, or get returns null here.
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The live list is passed, not a copy, so later registrations are seen at click time.
        delegates.get(viewTypes.get(position)).onBindViewHolder(items.get(position), position, holder, clickDelegates);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
