package com.brivivel.android.app.adapters.events;

import android.content.Context;

import androidx.cardview.widget.CardView;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.utils.Utils;

/** Wide featured cards (the next one peeks in) in the app's colours. */
public class FeaturedEventCardAdapter extends BaseEventCardAdapter {
    private AppearanceSettings.Colors colors;

    public FeaturedEventCardAdapter(Context context, int screenWidthPx) {
        cardWidth = screenWidthPx - Utils.dipToPixels(context, 64);
    }

    /** Null keeps the plain card colours; applied at the next bind. */
    public void setColors(AppearanceSettings.Colors colors) {
        this.colors = colors;
    }

    @Override
    protected void bind(CardHolder holder, Event event) {
        super.bind(holder, event);
        if (colors != null) {
            ((CardView) holder.itemView).setCardBackgroundColor(colors.background());
            holder.title.setTextColor(colors.text());
            holder.subtitle.setTextColor(colors.text());
        }
    }
}
