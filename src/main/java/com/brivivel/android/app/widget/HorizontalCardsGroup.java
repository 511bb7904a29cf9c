/*
 * Wires an inflated title, "see all" link and card list, found by id once inflation finishes, and
 * sends card clicks and link clicks to one callback. Every setter needs onFinishInflate to have
 * run first.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.CardsAdapter;

import rx.functions.Action2;

/** A titled, horizontally scrolling row of cards with an optional "see all" link. */
public class HorizontalCardsGroup extends LinearLayout {
    private TextView titleView;
    private TextView seeAllView;
    private RecyclerView cardsView;

    public HorizontalCardsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        seeAllView = findViewById(R.id.see_all);
        cardsView = findViewById(R.id.cards);
        // Without a layout manager a RecyclerView shows nothing; this one scrolls horizontally, in
        // normal order.
        cardsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setAdapter(CardsAdapter<?> adapter) {
        cardsView.setAdapter(adapter);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void showAll(boolean show, int totalCount) {
        seeAllView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The count text is formatted even when the link is hidden: totalCount 12 is put into the
        // see_all_count string.
        seeAllView.setText(getResources().getString(R.string.see_all_count, totalCount));
    }

    /** A card click reports its item and position, "see all" reports (null, -1). */
    public void setClicks(Action2<Object, Integer> clicks) {
        ((CardsAdapter<?>) cardsView.getAdapter()).clicks = clicks;
        // The callback is stored on the adapter, so setAdapter with a CardsAdapter must come
        // first; otherwise the cast or the field write fails.
        seeAllView.setOnClickListener(v -> clicks.call(null, -1));
    }
}
