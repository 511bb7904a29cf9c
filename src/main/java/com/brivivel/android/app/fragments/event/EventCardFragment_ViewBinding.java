/*
 * Binds the event card fragment's layout views into the target fragment's fields and routes taps
 * on the check-in and buy-tickets buttons to its onJoinClick and onBuyTicketsClick handlers. The
 * constructor does all lookups and listener wiring at once. unbind reverses this by nulling the
 * fields and detaching both listeners, and it may run only once per binding.
 */
package com.brivivel.android.app.fragments.event;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.header.HeaderView;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.recyclerview.ParentRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

public class EventCardFragment_ViewBinding implements Unbinder {
  private EventCardFragment target;

  /**
   * The raw check-in view is kept here so unbind can still reach it to remove its listener after
   * target.buttonCheckIn has been nulled.
   */
  private View checkInButtonView;

  private View buyTicketsButtonView;

  public EventCardFragment_ViewBinding(final EventCardFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.toolbarFrame = Utils.findRequiredViewAsType(source, R.id.toolbar_frame, "field 'toolbarFrame'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    // The view is fetched untyped first and cast on the next line, so the same reference can also
    // be stored and given a click listener.
    view = Utils.findRequiredView(source, R.id.button_check_in, "field 'buttonCheckIn' and method 'onJoinClick'");
    target.buttonCheckIn = Utils.castView(view, R.id.button_check_in, "field 'buttonCheckIn'", BrivivelButton.class);
    checkInButtonView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted reset runs,
    // so a quick double tap calls onJoinClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_buy_tickets, "field 'buttonBuyTickets' and method 'onBuyTicketsClick'");
    target.buttonBuyTickets = Utils.castView(view, R.id.button_buy_tickets, "field 'buttonBuyTickets'", BrivivelButton.class);
    buyTicketsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyTicketsClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ParentRecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
    // This lookup is optional: when the layout has no image_card_icon, eventIconView is set to
    // null, so fragment code that uses it must check for null.
    target.eventIconView = Utils.findOptionalViewAsType(source, R.id.image_card_icon, "field 'eventIconView'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    EventCardFragment target = this.target;
    // A second call finds target already null and throws, because the first call cleared it on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarFrame = null;
    target.toolbar = null;
    target.headerView = null;
    target.buttonCheckIn = null;
    target.buttonBuyTickets = null;
    target.recyclerView = null;
    target.progressView = null;
    target.eventIconView = null;

    // Listeners are removed through the stored views because the fragment's button fields were
    // just nulled; this also drops the listeners' reference to the fragment.
    checkInButtonView.setOnClickListener(null);
    checkInButtonView = null;
    buyTicketsButtonView.setOnClickListener(null);
    buyTicketsButtonView = null;
  }
}
