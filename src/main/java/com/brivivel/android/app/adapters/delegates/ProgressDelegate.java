/*
 * Shows a centered spinner row for each ProgressItem in a list managed with adapter delegates. The
 * spinner is created with zero size, and each bind sizes it from its item.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

/** A spinning progress row for the items that are {@link ProgressItem}s. */
public class ProgressDelegate extends AdapterDelegate<List<Object>> {

    public static class ProgressItem {
        /**
         * The spinner's width and height in pixels.
         */
        final int sizePx;

        public ProgressItem(int sizePx) {
            this.sizePx = sizePx;
        }
    }

    @Override
    protected boolean isForViewType(List<Object> items, int position) {
        return items.get(position) instanceof ProgressItem;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Sized 0 by 0 here; the real size comes at bind time, since one holder may show items of
        // different sizes.
        frame.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(0, 0, Gravity.CENTER));
        return new RecyclerView.ViewHolder(frame) {
        };
    }

    @Override
    protected void onBindViewHolder(List<Object> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        final View progress = ((ViewGroup) holder.itemView).getChildAt(0);
        // A sizePx of 48 makes the spinner 48 by 48 pixels.
        progress.getLayoutParams().width = progress.getLayoutParams().height = ((ProgressItem) items.get(position)).sizePx;
        // The layout params were changed in place, so a new layout pass is needed to apply them.
        progress.requestLayout();
    }
}
