/*
 * Renders the organization's description row, showing the name, the location and the description
 * text through BaseDescriptionViewHolder. OrganizationContentAdapter sets shouldExpandDescription
 * before it notifies. When the flag is true, each bind expands the panel before the data is filled
 * in.
 */
package com.brivivel.android.app.adapters.organizations.card.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.AbstractCardDelegate;
import com.brivivel.android.app.adapters.events.card.delegates.BaseDescriptionViewHolder;
import com.brivivel.android.app.adapters.organizations.card.OrganizationContentAdapter;
import com.brivivel.android.app.model.organizations.OrganizationDescriptor;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

public class OrganizationDescriptionDelegate extends AbstractCardDelegate<OrganizationDescriptor> {
    /**
     * One flag for the delegate, applied to every holder it binds until changed.
     */
    private boolean shouldExpandDescription;

    public OrganizationDescriptionDelegate() {
        super(OrganizationContentAdapter.TYPE_DESCRIPTION);
    }

    public void showDescriptionExpanded(boolean isExpanded) {
        shouldExpandDescription = isExpanded;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new DescriptionViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_item_organization_description, parent, false));
    }

    @Override
    protected void bindViewHolder(OrganizationDescriptor item,
                                  int position,
                                  RecyclerView.ViewHolder viewHolder,
                                  List<Object> payloads) {
        super.bindViewHolder(item, position, viewHolder, payloads);
        final DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) viewHolder;
        // Only ever expands; when the flag is false, the panel's current state is left untouched.
        if (shouldExpandDescription) {
            descriptionViewHolder.vExpandablePanel.expand();
        }
        descriptionViewHolder.onBindData(item);
    }

    public static class DescriptionViewHolder extends BaseDescriptionViewHolder<OrganizationDescriptor> {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.location)
        TextView location;

        DescriptionViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(OrganizationDescriptor org) {
            title.setText(org.name());
            // Location goes through Utils.setValueOrHide rather than setText, unlike the name.
            Utils.setValueOrHide(org.location(), location);
            // The description text is handed to the base holder's bindDescription.
            bindDescription(org.description());
        }
    }
}
