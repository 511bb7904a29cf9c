package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.FullscreenPhotoGalleryFragment;
import com.brivivel.android.app.fragments.RequestDemoFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.chat.BadgeFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.event.PhotoGridModalFragment;
import com.brivivel.android.app.fragments.event.VideoListModalFragment;
import com.brivivel.android.app.fragments.guide.AboutDetailsFragment;
import com.brivivel.android.app.fragments.guide.AboutSectionCollapsingToolbarFragment;
import com.brivivel.android.app.fragments.guide.ExhibitorDetailsFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.organization.OrganizationCardFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep2Fragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.settings.UpdateProfileFragment;

import java.util.HashMap;
import java.util.Map;

import static com.brivivel.android.app.ui.navigation.ContentTypes.*;

/**
 * Maps each content type to the delegate that opens it. A type can be dispatched only once a
 * delegate is registered for it.
 */
public abstract class ContentDispatcher {
    /**
     * Registering the same type twice keeps the later delegate. Subclass constructors run after
     * this one, so their registrations override these.
     */
    private final Map<ContentType, ContentDispatcher2> delegateMap = new HashMap<>();

    public ContentDispatcher() {
        // The generic fragment type takes the class name and arguments from the params. It does
        // not wrap them under "content_params".
        registerDelegate(FRAGMENT, (p, r, i) -> {
            final BaseFragment f = i.instantiateFragment(p.fragmentClassName(), p.fragmentArgs());
            i.switchToFragment(f, p.clearBackStack(), r);
        });

        registerFragmentClass(ATTENDEE, AttendeeProfileFragment.class);
        registerFragmentClass(SPEAKER, SpeakerDetailsFragment.class);
        registerFragmentClass(SPONSOR, SponsorDetailsFragment.class);
        registerFragmentClass(EXHIBITOR, ExhibitorDetailsFragment.class);

        registerFragmentClass(SESSION, SessionFragment.class);

        registerFragmentClass(PLACE, PlaceFragment.class);

        registerFragmentClass(BADGE, BadgeFragment.class);

        // Ignores its params, creates the host fragment directly and always clears the back stack.
        registerDelegate(ATTENDEE_LIST, (p, r, i) -> i.switchToFragment(new AttendeesHostFragment(), true, r));

        registerFragmentClass(ATTENDEE_FILTERED_LIST, AttendeeFilteredListFragment.class);
        registerFragmentClass(ATTENDEE_FILTER, AttendeeFilterFragment.class);

        registerFragmentClass(EVENT_CARD, EventCardFragment.class);
        registerFragmentClass(ORGANIZATION_CARD, OrganizationCardFragment.class);

        registerFragmentClass(POWERED_BY, RequestDemoFragment.class);

        registerFragmentClass(SIGN_UP, SignupFragment.class);
        registerFragmentClass(LOGIN, LoginFragment.class);
        registerFragmentClass(UPDATE_PROFILE, UpdateProfileFragment.class);

        // Opened as a feature, it shows the details fragment and clears the back stack. Otherwise
        // it shows the collapsing-toolbar fragment on top of the existing stack.
        registerDelegate(ABOUT_SECTION, (p, r, i) -> i.switchToFragment(!p.openingAsFeature() ? createFragment(AboutSectionCollapsingToolbarFragment.class, p, i) : createFragment(AboutDetailsFragment.class, p, i), p.openingAsFeature(), r));

        registerDelegate(EVENTS_LIST, (p, r, i) -> i.switchToFragment(createFragment(EventsFragment.class, p, i), p.clearBackStack(), r));
        registerFragmentClass(EVENTS_SEARCH, EventsSearchFragment.class);

        // joinAfter picks the password fragment instead of the search fragment. Neither clears the
        // back stack.
        registerDelegate(FIND_EVENT, (p, r, i) -> i.switchToFragment(p.joinAfter() ? createFragment(EventPasswordFragment.class, p, i) : createFragment(FindEventFragment.class, p, i), false, r));

        // firstStep picks step 1, otherwise step 2. The back stack is kept in both cases.
        registerDelegate(RESET_PASSWORD, (p, r, i) -> i.switchToFragment(p.firstStep() ? createFragment(ResetPasswordStep1Fragment.class, p, i) : createFragment(ResetPasswordStep2Fragment.class, p, i), false, r));

        registerFragmentClass(PHOTO_GALLERY, PhotoGridModalFragment.class);
        registerFragmentClass(FULLSCREEN_PHOTO_GALLERY, FullscreenPhotoGalleryFragment.class);
        registerFragmentClass(VIDEO_GALLERY, VideoListModalFragment.class);
        registerFragmentClass(INTERACTIVE_MAP, InteractiveMapFragment.class);
    }

    <P extends ContentParams> void registerDelegate(ContentType<P> contentType, ContentDispatcher2<P> delegate) {
        delegateMap.put(contentType, delegate);
    }

    <P extends ContentParams, F extends BaseAppFragment & ParametrizedFragment<P>> void registerFragmentClass(final ContentType<P> contentType, final Class<F> clazz) {
        // Types registered this way never clear the back stack.
        registerFragmentClassWithFlag(contentType, clazz, false);
    }

    <P extends ContentParams, F extends BaseAppFragment & ParametrizedFragment<P>> void registerFragmentClassWithFlag(final ContentType<P> contentType, final Class<F> clazz, final boolean clearBackStack) {
        // The class is captured here, and a new fragment instance is created on every dispatch.
        registerDelegate(contentType, (p, r, i) -> i.switchToFragment(createFragment(clazz, p, i), clearBackStack, r));
    }

    /**
     * Puts the params in a one-entry Bundle under "content_params". Renaming the key breaks every
     * fragment that reads it.
     */
    private <P extends ContentParams, F extends BaseAppFragment & ParametrizedFragment<P>> BaseFragment createFragment(final Class<F> clazz, final P p, final AndroidContextSwitcher i) {
        final Bundle args = new Bundle(1);
        args.putParcelable("content_params", p);
        return i.instantiateFragment(clazz.getCanonicalName(), args);
    }

    <P extends ContentParams> void dispatch(final ContentType<P> contentType, P params, final Integer resultCode, AndroidContextSwitcher switcher) {
        // The cast matches because registerDelegate stores each delegate only under a type with
        // the same P.
        final ContentDispatcher2<P> delegate = (ContentDispatcher2<P>) delegateMap.get(contentType);
        if (null != delegate) {
            delegate.dispatch(params, resultCode, switcher);
        } else {
            // An unregistered type fails loudly instead of being silently ignored. The id names it
            // in the message.
            throw new IllegalStateException("ContentType \"" + contentType.id() + "\" not registered");
        }
    }
}
