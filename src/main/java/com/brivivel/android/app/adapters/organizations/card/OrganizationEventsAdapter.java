/*
 * Shows a flat list of event cards with an optional trailing progress row. Creation, binding,
 * attach/detach and view-type lookup are all forwarded to an AdapterDelegatesManager that holds an
 * event-card delegate and a progress delegate. The items list mixes Event objects with
 * ProgressDelegate.ProgressItem. Stable ids come from an IdGenerator keyed on the Event at each
 * position. Click handling resolves a position back to its Event before calling the caller's
 * action.
 */
package com.brivivel.android.app.adapters.organizations.card;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.delegates.EventCardDelegate;
import com.brivivel.android.app.adapters.delegates.ProgressDelegate;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OrganizationEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by setItems, which also drops any progress row currently shown.
     */
    private List<Object> items = new ArrayList<>();

    private final EventCardDelegate eventCardDelegate;
    private final AdapterDelegatesManager<List<Object>> delegatesManager;

    private final IdGenerator<Event> itemIdGenerator;
    /**
     * 48dp converted to pixels once in the constructor and reused as the size of every progress
     * item.
     */
    private final int progressSize;

    public OrganizationEventsAdapter(Context context) {
        setHasStableIds(true);
        this.progressSize = Utils.dipToPixels(context, 48);
        this.itemIdGenerator = new IdGenerator<>();
        // The lambdas tell the card delegate which positions hold events and how to read each
        // event's card and suggested values from the shared list.
        this.eventCardDelegate = new EventCardDelegate(
                context,
                false,
                (items, position) -> items.get(position) instanceof Event,
                (items, position) -> ((Event) items.get(position)).card(),
                (items, position) -> ((Event) items.get(position)).suggested()
        );
        this.delegatesManager = new AdapterDelegatesManager<List<Object>>()
                .addDelegate(eventCardDelegate)
                .addDelegate(new ProgressDelegate());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        delegatesManager.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        delegatesManager.onViewDetachedFromWindow(holder);
    }

    public void showProgress(boolean show) {
        // Scans from the end and removes only the last progress item found, then appends a new one
        // if asked. Calling showProgress(true) twice therefore still leaves one progress row at
        // the end.
        for (int index = items.size() - 1; index >= 0; --index) {
            if (items.get(index) instanceof ProgressDelegate.ProgressItem) {
                items.remove(index);
                break;
            }
        }
        if (show) {
            items.add(new ProgressDelegate.ProgressItem(progressSize));
        }

        notifyDataSetChanged();
    }

    public void setItems(List<Event> newItems) {
        // Copies the caller's list, so later changes to it do not reach the adapter.
        items = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    public void setEventClickAction(Action1<Event> action) {
        if (action == null) {
            eventCardDelegate.setClickListener(null);
        } else {
            // The listener receives a position. getItem returns null for the progress row or an
            // out-of-range position, and the action is then called with null.
            eventCardDelegate.setClickListener(position -> {
                final Event event = getItem(position);
                action.call(event);
            });
        }

        // Rebinds every row so existing card views receive the new listener.
        notifyDataSetChanged();
    }

    private Event getItem(int position) {
        // Guards against positions past the end and against non-Event rows such as the progress
        // item.
        if (position >= items.size() || !(items.get(position) instanceof Event)) {
            return null;
        } else {
            return (Event) items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // For the progress row, getItem yields null and that null is what is passed to the
        // generator.
        return itemIdGenerator.getId(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
