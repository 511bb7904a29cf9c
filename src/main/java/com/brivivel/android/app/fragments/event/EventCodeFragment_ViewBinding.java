/*
 * Binds the event code layout's views into an EventCodeFragment's fields and routes taps on the
 * event_action button to onEventActionClick through a debouncing listener. Because the target is
 * typed as the abstract base, a binding of this kind can be applied to any of its subclasses.
 * unbind nulls every field and removes the listener, and it may run only once.
 */
package com.brivivel.android.app.fragments.event;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.guide.CustomMultilineCollapsingToolbarLayout;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.google.android.material.appbar.AppBarLayout;

public class EventCodeFragment_ViewBinding implements Unbinder {
  private EventCodeFragment target;

  /**
   * The button's view is kept so unbind can remove its click listener after the fragment's
   * eventCodeActionButton field has been nulled.
   */
  private View eventActionView;

  public EventCodeFragment_ViewBinding(final EventCodeFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup in this constructor is required: a missing id or wrong view type makes
    // ButterKnife throw, and the quoted text names the field in that error.
    target.eventCodeText = Utils.findRequiredViewAsType(source, R.id.event_code_text, "field 'eventCodeText'", FloatLabelEditText.class);
    view = Utils.findRequiredView(source, R.id.event_action, "field 'eventCodeActionButton' and method 'onEventActionClick'");
    target.eventCodeActionButton = Utils.castView(view, R.id.event_action, "field 'eventCodeActionButton'", BrivivelButton.class);
    eventActionView = view;
    // Clicks that arrive before the debouncer's reset has run are dropped, so a double tap submits
    // the code only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEventActionClick();
      }
    });
    target.eventCodeDescription = Utils.findRequiredViewAsType(source, R.id.event_code_description, "field 'eventCodeDescription'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CustomMultilineCollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    EventCodeFragment target = this.target;
    // target is nulled on the next line, so a second unbind call fails here instead of acting on
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCodeText = null;
    target.eventCodeActionButton = null;
    target.eventCodeDescription = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.scrollView = null;

    // Detaching the listener drops its captured reference to the fragment along with the reference
    // this object holds.
    eventActionView.setOnClickListener(null);
    eventActionView = null;
  }
}
