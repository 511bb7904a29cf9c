/*
 * Finds the description holder's title and location TextViews in its item view, and clears both on
 * unbind. An unbind works once; a second call throws IllegalStateException.
 */
package com.brivivel.android.app.adapters.organizations.card.delegates;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class OrganizationDescriptionDelegate$DescriptionViewHolder_ViewBinding implements Unbinder {
  private OrganizationDescriptionDelegate.DescriptionViewHolder target;

  public OrganizationDescriptionDelegate$DescriptionViewHolder_ViewBinding(OrganizationDescriptionDelegate.DescriptionViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the layout and be TextViews, or construction fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
  }

  @Override
  public void unbind() {
    OrganizationDescriptionDelegate.DescriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any later unbind.
    this.target = null;

    target.title = null;
    target.location = null;
  }
}
