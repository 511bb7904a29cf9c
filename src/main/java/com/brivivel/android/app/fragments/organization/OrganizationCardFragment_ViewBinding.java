/*
 * Binds the layout's views to OrganizationCardFragment fields, wires two click handlers, and
 * undoes all of it in unbind. The constructor needs an already inflated view tree. unbind should
 * run once before the view is dropped, and a second call throws.
 */
package com.brivivel.android.app.fragments.organization;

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

public class OrganizationCardFragment_ViewBinding implements Unbinder {
  private OrganizationCardFragment target;

  /**
   * Kept only so unbind can remove the follow button's listener. reloadView is kept for the same
   * reason and has no matching fragment field.
   */
  private View followButtonView;

  private View reloadView;

  public OrganizationCardFragment_ViewBinding(final OrganizationCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the quoted text names the field in that message.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerView'", HeaderView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarFrame = Utils.findRequiredViewAsType(source, R.id.toolbar_frame, "field 'toolbarFrame'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ParentRecyclerView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", MaterialProgressView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty, "field 'emptyLayout'");
    target.bottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.organizationIconView = Utils.findRequiredViewAsType(source, R.id.organization_logo, "field 'organizationIconView'", RoundedImageView.class);
    // One lookup serves both as the field and as the click target, so the error text names both.
    view = Utils.findRequiredView(source, R.id.button_follow, "field 'buttonFollow' and method 'onFollowClick'");
    target.buttonFollow = Utils.castView(view, R.id.button_follow, "field 'buttonFollow'", BrivivelButton.class);
    followButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable has
    // run on the main thread, so a fast double tap calls onFollowClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload, "method 'onReloadOrganizationData'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadOrganizationData();
      }
    });
  }

  @Override
  public void unbind() {
    OrganizationCardFragment target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.toolbar = null;
    target.toolbarFrame = null;
    target.recyclerView = null;
    target.progressView = null;
    target.emptyLayout = null;
    target.bottomBar = null;
    target.organizationIconView = null;
    target.buttonFollow = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment, so the fragment
    // can be collected once its view is gone.
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
