/*
 * Pairs a content type with its typed params and builds such pairs from two sources: a model
 * object, matched by its runtime class, and a feature, which is reported through the activity's
 * KeenHelper and then mapped to a list, find-event, about-section or fragment destination. Most
 * features become a FRAGMENT pair whose fragment is created here, so building the params also
 * builds the screen. The pair itself carries no behavior; the shared type parameter ties each
 * content type to the params class it expects.
 */
package com.brivivel.android.app.ui.navigation;

import android.text.TextUtils;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.WebViewFeatureFragment;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.event.PhotoGalleryFragment;
import com.brivivel.android.app.fragments.event.VideoGalleryFragment;
import com.brivivel.android.app.fragments.guide.AboutListFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorsFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment;
import com.brivivel.android.app.fragments.guide.PagerFragment;
import com.brivivel.android.app.fragments.guide.SpeakersFragment;
import com.brivivel.android.app.fragments.guide.SponsorsFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragmentBuilder;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragment;
import com.brivivel.android.app.fragments.schedule.SchedulePagerFragmentBuilder;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.ContactScanFeature;
import com.brivivel.android.app.model.features.fake.EventCodeFeature;
import com.brivivel.android.app.model.features.fake.EventFeature;
import com.brivivel.android.app.model.features.fake.EventSearchFeature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.fake.FavoritesNotesFeature;
import com.brivivel.android.app.model.features.fake.HomeFeature;
import com.brivivel.android.app.model.features.fake.TimeLineFeature;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.page.ExhibitMapFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.guide.page.NewsFeature;
import com.brivivel.android.app.model.features.guide.page.TwitterFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.features.items.VideoGalleryFeature;
import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;
import com.google.auto.value.AutoValue;

/**
 * AutoValue generates the implementation, so equals, hashCode and toString cover both properties,
 * and a null for either property is rejected when the value is built.
 */
@AutoValue
public abstract class NavigationParams<P extends ContentParams> {

    public abstract ContentType<P> contentType();
    public abstract P contentParams();

    /**
     * The shared type parameter P keeps contentType and contentParams matched at compile time.
     */
    public static <P extends ContentParams> NavigationParams<P> create(ContentType<P> contentType,
                                                                       P contentParams) {
        return new AutoValue_NavigationParams<>(contentType, contentParams);
    }

    /**
     * Maps a model object to its details destination by runtime class, testing Speaker through
     * AboutSection in order so the first match wins. Any other object, including null, yields
     * null, so callers must check the result; the raw return type also drops the type link between
     * the two properties.
     */
    public static NavigationParams fromObjectItem(Object item) {
        NavigationParams navParams = null;
        if (item instanceof Speaker) {
            navParams = NavigationParams.create(ContentTypes.SPEAKER,
                    SpeakerParams.create((Speaker) item));
        } else if (item instanceof Sponsor) {
            navParams = NavigationParams.create(ContentTypes.SPONSOR,
                    SponsorParams.create((Sponsor) item));
        } else if (item instanceof Attendee) {
            navParams = NavigationParams.create(ContentTypes.ATTENDEE,
                    AttendeeParams.create((Attendee) item));
        } else if (item instanceof Exhibitor) {
            navParams = NavigationParams.create(ContentTypes.EXHIBITOR,
                    ExhibitorParams.create((Exhibitor) item));
        } else if (item instanceof Place) {
            navParams = NavigationParams.create(ContentTypes.PLACE,
                    PlaceParams.create((Place) item));
        } else if (item instanceof Session) {
            navParams = NavigationParams.create(ContentTypes.SESSION,
                    SessionParams.create((Session) item));
        } else if (item instanceof AboutSection) {
            // About sections opened from an object pass false, where the single-section shortcut
            // in fromFeature passes true.
            navParams = NavigationParams.create(ContentTypes.ABOUT_SECTION,
                    AboutSectionParams.create((AboutSection) item, false));
        }
        return navParams;
    }

    /**
     * Maps a feature with an instanceof chain that runs top to bottom and returns at the first
     * match, so a feature class extending another listed class is handled by whichever branch
     * comes first. Fragment destinations are instantiated at once, using appId, eventId and the
     * metadata helper read from the activity.
     */
    public static NavigationParams fromFeature(BaseAppActivity activity, Feature feature) {
        String appId = activity.appId;
        String eventId = activity.eventId;
        AppMetadataHelper mAppMetadataHelper = activity.mAppMetadataHelper;
        KeenHelper keenHelper = activity.getKeenHelper();
        // Each feature with a non-empty type is reported before mapping, even one that then ends
        // in the exception below; a null feature throws NullPointerException here.
        if (!TextUtils.isEmpty(feature.type())) {
            keenHelper.reportFeature(feature, null, null);
        }

        if (feature instanceof EventFeature) {
            // Event features open the list of attended events, passing true to
            // EventsListParams.attendedEvents.
            return NavigationParams.create(ContentTypes.EVENTS_LIST, EventsListParams.attendedEvents(true));
        } else if (feature instanceof FakeAttendeeFeature) {
            // Attendee features open the attendee list with Empty params.
            return NavigationParams.create(ContentTypes.ATTENDEE_LIST, Empty.create());
        } else if (feature instanceof AboutFeature) {
            AboutFeature aboutFeature = (AboutFeature) feature;
            // Exactly one section skips the list: it is reported as an object detail, passing the
            // feature id twice and the literal feature, and then opened directly. Zero sections,
            // like two or more, fall through to the list fragment.
            if (aboutFeature.sections().size() == 1) {
                AboutSection section = aboutFeature.sections().get(0);
                keenHelper.reportObjectDetails(feature.id(), section.type(), section.id(),
                        feature.id(), "feature");
                return NavigationParams.create(ContentTypes.ABOUT_SECTION, AboutSectionParams.create(section, true));
            } else {
                // AbstractFeatureFragment.create gets the concrete fragment class and the
                // activity; the same form serves exhibitors, speakers, sponsors and both
                // galleries.
                final AbstractFeatureFragment fragment = AbstractFeatureFragment
                        .create(feature, AboutListFragment.class, activity);
                return NavigationParams.create(ContentTypes.FRAGMENT,
                        BaseFragmentParams.create(fragment, true));
            }
        } else if (feature instanceof ExhibitMapFeature) {
            // Exhibit maps use the PagerFragment overload with an extra true flag, while news and
            // Twitter features use the one-argument form.
            final PagerFragment fragment = PagerFragment.newInstance(feature, true);
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof InteractiveMapFeature) {
            final InteractiveMapFeatureFragment fragment = InteractiveMapFeatureFragment.create(feature);
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof MapFeature) {
            // The generated builder gets only the feature id and name, not the feature object;
            // schedules are built the same way.
            final MapFeatureFragment fragment = MapFeatureFragmentBuilder.newMapFeatureFragment(feature.id(), feature.name());
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof ExhibitorsFeature) {
            final AbstractFeatureFragment fragment = AbstractFeatureFragment
                    .create(feature, ExhibitorsFragment.class, activity);
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof NewsFeature) {
            final PagerFragment fragment = PagerFragment.newInstance(feature);
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof ScheduleFeature) {
            final SchedulePagerFragment fragment = SchedulePagerFragmentBuilder.newSchedulePagerFragment(feature.id(), feature.name());
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof SpeakersFeature) {
            final AbstractFeatureFragment fragment = AbstractFeatureFragment
                    .create(feature, SpeakersFragment.class, activity);
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof TwitterFeature) {
            final PagerFragment fragment = PagerFragment.newInstance(feature);
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof TimeLineFeature) {
            // The timeline fragment is built from the activity alone; the feature itself is not
            // passed on.
            final TimeLineFragment fragment = TimeLineFragment.newInstance(activity);
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof SponsorsFeature) {
            final AbstractFeatureFragment fragment = AbstractFeatureFragment
                    .create(feature, SponsorsFragment.class, activity);
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof WebViewFeature) {
            // The URL is read through Utils.nullSafe around the webview().url() chain, and the
            // feature name goes along as the fragment's first argument.
            final WebViewFeatureFragment fragment = WebViewFeatureFragment.newInstance(feature.name(), Utils.nullSafe(() -> ((WebViewFeature) feature).webview().url()));
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof EventCodeFeature) {
            // Event code features open the find-event flow with FindEventParams.findAny instead of
            // a fragment.
            return NavigationParams.create(ContentTypes.FIND_EVENT, FindEventParams.findAny());
        } else if (feature instanceof ContactScanFeature) {
            final ContactScanFragment fragment = ContactScanFragment.newInstance();
            // Contact scan, favorites and event search use the one-argument
            // BaseFragmentParams.create, while every other fragment branch passes true.
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment));
        } else if (feature instanceof FavoritesNotesFeature) {
            // multi-event apps opened outside of an event list favorites grouped by event
            BaseAppFragment fragment;
            // The pager is used for single-event apps or whenever the activity has an event id.
            // For example, a multi-event app with eventId null gets FavoritesNotesByEventFragment,
            // and with eventId set gets the pager for that app and event. In a single-event app,
            // eventId can reach the pager as null.
            if (mAppMetadataHelper.isSingle() || eventId != null) {
                fragment = FavoritesNotesPagerFragment.newInstance(appId, eventId);
            } else {
                fragment = new FavoritesNotesByEventFragment();
            }
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment));
        } else if (feature instanceof HomeFeature) {
            final EventsHomeFragment fragment = EventsHomeFragment.newInstance();
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof EventSearchFeature) {
            // SearchFragment is constructed directly rather than through a factory method.
            final BaseAppFragment fragment = new SearchFragment();
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment));
        } else if (feature instanceof VideoGalleryFeature) {
            final AbstractFeatureFragment fragment = AbstractFeatureFragment.create(
                    feature, VideoGalleryFragment.class, activity);
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        } else if (feature instanceof PhotoGalleryFeature) {
            final AbstractFeatureFragment fragment = AbstractFeatureFragment.create(
                    feature, PhotoGalleryFragment.class, activity);
            return NavigationParams.create(ContentTypes.FRAGMENT,
                    BaseFragmentParams.create(fragment, true));
        }

        // Reached only when no branch matched; the message includes the feature's toString.
        throw new IllegalStateException("Can't find content type and params for this feature: " + feature);
    }
}
