/*
 * Gives description cards a collapsible text. The text starts ellipsized at three lines; expand
 * shows it fully, and toggle switches between the two states.
 */
package com.brivivel.android.app.adapters.events.card.delegates;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.utils.Utils;

/** A card with a description (view id "description") cut to a few lines until expanded. */
public abstract class BaseDescriptionViewHolder<T> extends AbstractItemViewHolder<T> {
    public final ExpandablePanel vExpandablePanel;

    protected BaseDescriptionViewHolder(View itemView) {
        super(itemView);
        vExpandablePanel = new ExpandablePanel(itemView.findViewById(R.id.description));
    }

    protected void bindDescription(String description) {
        // An empty description hides the text view.
        Utils.setValueOrHide(description, vExpandablePanel.text);
    }

    public static class ExpandablePanel {
        private static final int COLLAPSED_LINES = 3;
        /**
         * The description view; its max line count holds the panel's state.
         */
        final TextView text;

        ExpandablePanel(TextView text) {
            this.text = text;
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setMaxLines(COLLAPSED_LINES);
        }

        public void expand() {
            text.setMaxLines(Integer.MAX_VALUE);
        }

        public void toggle() {
            // At 3 lines it opens fully; any other count, as after expand, collapses back to 3.
            text.setMaxLines(text.getMaxLines() == COLLAPSED_LINES ? Integer.MAX_VALUE : COLLAPSED_LINES);
        }
    }
}
