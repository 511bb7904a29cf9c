/*
 * Fills an EventsViewHolder from its item view: the title TextView and a start padding in pixels.
 * unbind clears the view reference and can run only once. findRequiredViewAsType fails if
 * R.id.title is missing or is not a TextView.
 */
package com.brivivel.android.app.adapters.organizations.card.delegates;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class AbstractEventsDelegate$EventsViewHolder_ViewBinding implements Unbinder {
  private AbstractEventsDelegate.EventsViewHolder target;

  public AbstractEventsDelegate$EventsViewHolder_ViewBinding(AbstractEventsDelegate.EventsViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // The padding is read from resources at bind time. unbind leaves this int alone because it
    // holds no view.
    target.titlePaddingStart = source.getContext().getResources().getDimensionPixelSize(R.dimen.cards_title_padding_start);
  }

  @Override
  public void unbind() {
    AbstractEventsDelegate.EventsViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
