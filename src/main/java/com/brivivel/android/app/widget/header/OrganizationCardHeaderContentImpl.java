/*
 * Fills a HeaderView from an organization descriptor: the name as the title, the location as the
 * subtitle (hidden when empty), and the cover image loaded into the cover view with Picasso.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.model.organizations.OrganizationDescriptor;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

public class OrganizationCardHeaderContentImpl implements HeaderView.Content {
    private final Context context;
    private final OrganizationDescriptor descriptor;

    public OrganizationCardHeaderContentImpl(Context context, OrganizationDescriptor descriptor) {
        this.context = context;
        this.descriptor = descriptor;
    }

    @Override
    public void bind(ImageView cover, TextView title, TextView subtitle) {
        title.setText(descriptor.name());
        Utils.setValueOrHide(descriptor.location(), subtitle);
        // When the descriptor has no cover or origin, nullSafe turns the resulting
        // NullPointerException into a null URL.
        final String coverUrl = Utils.nullSafe(() -> descriptor.cover().origin().cropUrl());
        Picasso.with(context).load(coverUrl).into(cover);
    }
}
