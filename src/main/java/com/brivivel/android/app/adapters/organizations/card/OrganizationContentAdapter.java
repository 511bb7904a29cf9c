/*
 * Builds the ordered row list for an organization screen and routes each row to a registered
 * delegate by view type. setOrganization clears the rows and always adds the description first. It
 * then adds the featured-events and all-events rows only when their lists are non-empty, followed
 * by the profile's features sorted by DataUtils.PriorityComparator and mapped to view types. The
 * description and featured-events delegates are kept as fields because the adapter pushes state
 * into them: the expand flag after the rows are built, and the app colors whenever setAppColors is
 * called.
 */
package com.brivivel.android.app.adapters.organizations.card;

import com.brivivel.android.app.adapters.base.BaseCardAdapter;
import com.brivivel.android.app.adapters.events.card.delegates.PhotoGalleryDelegate;
import com.brivivel.android.app.adapters.events.card.delegates.VideoGalleryDelegate;
import com.brivivel.android.app.adapters.features.delegates.AboutSectionsListDelegate;
import com.brivivel.android.app.adapters.features.delegates.SpeakersListDelegate;
import com.brivivel.android.app.adapters.features.delegates.SponsorsListDelegate;
import com.brivivel.android.app.adapters.organizations.card.delegates.FeaturedEventsDelegate;
import com.brivivel.android.app.adapters.organizations.card.delegates.OrganizationDescriptionDelegate;
import com.brivivel.android.app.adapters.organizations.card.delegates.OrganizationEventsDelegate;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.model.features.items.VideoGalleryFeature;
import com.brivivel.android.app.model.organizations.OrganizationDescriptor;
import com.brivivel.android.app.model.organizations.OrganizationWithEvents;
import com.brivivel.android.app.utils.DataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrganizationContentAdapter extends BaseCardAdapter {
    /**
     * Row view types. FeaturedEventsDelegate and OrganizationDescriptionDelegate pass these
     * constants to their super constructors, and the feature delegates receive theirs in the
     * constructor below, so each value must stay distinct and match its delegate.
     */
    public final static int TYPE_DESCRIPTION = 1;
    public final static int TYPE_FEATURED_EVENTS = 2;
    public final static int TYPE_EVENTS = 3;

    public final static int TYPE_FEATURE_ABOUT = 6;
    public final static int TYPE_FEATURE_PHOTO_GALLERY = 7;
    public final static int TYPE_FEATURE_VIDEO_GALLERY = 8;

    public static final int TYPE_FEATURE_TEAM = 4;
    public static final int TYPE_FEATURE_PARTNERS = 5;
    /**
     * Returned by getViewType for features with no delegate here; such features are never added as
     * rows.
     */
    private static final int TYPE_UNKNOWN = -1;

    /**
     * Kept as fields, unlike the feature delegates, so setAppColors and setOrganization can reach
     * them after registration.
     */
    private final OrganizationDescriptionDelegate descriptionDelegate;
    private final FeaturedEventsDelegate featuredEventsDelegate;
    private final OrganizationEventsDelegate organizationEventsDelegate;

    public OrganizationContentAdapter() {
        descriptionDelegate = new OrganizationDescriptionDelegate();
        featuredEventsDelegate = new FeaturedEventsDelegate();
        organizationEventsDelegate = new OrganizationEventsDelegate();

        addDelegate(descriptionDelegate);
        addDelegate(featuredEventsDelegate);
        addDelegate(organizationEventsDelegate);

        // getViewType must return the same constants passed here, or a feature row would have no
        // delegate to render it.
        addDelegate(new SpeakersListDelegate(TYPE_FEATURE_TEAM));
        addDelegate(new SponsorsListDelegate(TYPE_FEATURE_PARTNERS));
        addDelegate(new AboutSectionsListDelegate(TYPE_FEATURE_ABOUT));
        addDelegate(new PhotoGalleryDelegate(TYPE_FEATURE_PHOTO_GALLERY));
        addDelegate(new VideoGalleryDelegate(TYPE_FEATURE_VIDEO_GALLERY));
    }

    /**
     * Only stores the colors on the delegate and does not notify, so already bound featured rows
     * pick them up on their next bind.
     */
    public void setAppColors(AppearanceSettings.Colors colors) {
        featuredEventsDelegate.setAppColors(colors);
    }

    public void setOrganization(OrganizationWithEvents organization) {
        // Clearing first makes repeated calls replace the rows rather than append to them.
        clearItems();

        final OrganizationDescriptor descriptor = organization.getProfile().descriptor();
        // Always added, so the description is the row at position 0.
        addItem(TYPE_DESCRIPTION, descriptor);

        final ListResponse<Event> featured = organization.getEvents().featured();
        if (!featured.items.isEmpty()) {
            addItem(TYPE_FEATURED_EVENTS, featured);
        }

        final ListResponse<Event> all = organization.getEvents().all();
        if( !all.items.isEmpty() ) {
            addItem(TYPE_EVENTS, all);
        }

        // Sorting a copy leaves the profile's own feature list in its original order.
        final List<Feature> features = new ArrayList<>(organization.getProfile().features());

        Collections.sort(features, new DataUtils.PriorityComparator());
        for (Feature feature : features) {
            final int viewType = getViewType(feature);
            // Drops unmapped feature classes and HasItems features with no items; for example, a
            // photo gallery with an empty item list gets no row.
            if (viewType != TYPE_UNKNOWN && !isFeatureEmpty(feature)) {
                addItem(viewType, feature);
            }
        }

        // Expanded only when the description is the sole row, e.g. no events and no non-empty
        // known features gives a count of 1. This is set before notifyDataSetChanged so the rebind
        // reads the new flag.
        descriptionDelegate.showDescriptionExpanded(getItemCount() == 1);

        notifyDataSetChanged();
    }

    /**
     * Checks the instanceof tests in order and returns the first match.
     */
    private int getViewType(Feature feature) {
        if (feature instanceof SpeakersFeature) {
            return TYPE_FEATURE_TEAM;
        } else if (feature instanceof SponsorsFeature) {
            return TYPE_FEATURE_PARTNERS;
        } else if (feature instanceof AboutFeature) {
            return TYPE_FEATURE_ABOUT;
        } else if (feature instanceof PhotoGalleryFeature){
            return TYPE_FEATURE_PHOTO_GALLERY;
        } else if (feature instanceof VideoGalleryFeature) {
            return TYPE_FEATURE_VIDEO_GALLERY;
        } else {
            return TYPE_UNKNOWN;
        }
    }

    /**
     * Features that do not implement HasItems always count as non-empty.
     */
    private boolean isFeatureEmpty(Feature feature) {
        if (feature instanceof HasItems) {
            return ((HasItems)feature).getItems().isEmpty();
        } else {
            return false;
        }
    }
}
