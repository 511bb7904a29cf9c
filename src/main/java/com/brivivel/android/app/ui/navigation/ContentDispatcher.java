/*
 * Maps each content type to a delegate that turns typed parameters into a fragment and hands it to
 * an AndroidContextSwitcher. The constructor fills the map once. Most entries go through
 * registerFragmentClass, which wraps a fragment class in a delegate that packs the params into a
 * Bundle through createFragment. A few entries use hand-written delegates that choose between two
 * fragments or take the back-stack flag from the params. dispatch looks up the delegate for a type
 * and runs it, throwing if none was registered. Registering the same key again replaces the
 * earlier delegate, because the map is a plain HashMap.
 */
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

public abstract class ContentDispatcher {
    /**
     * Raw key and value types: the link between ContentType<P> and ContentDelegate<P> is enforced
     * only by registerDelegate's signature, which is what makes the cast in dispatch consistent.
     */
    private final Map<ContentType, ContentDelegate> delegateMap = new HashMap<>();

    public ContentDispatcher() {
        // The FRAGMENT type carries the fragment class name and arguments itself, so no
        // "content_params" bundle is built and the back-stack flag comes from the params.
        registerDelegate(FRAGMENT, (params, requestCode, switcher) -> {
            final BaseFragment fragment = switcher.instantiateFragment(params.fragmentClassName(), params.fragmentArgs());
            switcher.switchToFragment(fragment, params.clearBackStack(), requestCode);
        });

        registerFragmentClass(ATTENDEE, AttendeeProfileFragment.class);
        registerFragmentClass(SPEAKER, SpeakerDetailsFragment.class);
        registerFragmentClass(SPONSOR, SponsorDetailsFragment.class);
        registerFragmentClass(EXHIBITOR, ExhibitorDetailsFragment.class);

        registerFragmentClass(SESSION, SessionFragment.class);

        registerFragmentClass(PLACE, PlaceFragment.class);

        registerFragmentClass(BADGE, BadgeFragment.class);

        // Params are ignored here: a new AttendeesHostFragment is built directly rather than
        // through instantiateFragment, and the back stack is always cleared.
        registerDelegate(ATTENDEE_LIST, (params, requestCode, switcher) -> switcher.switchToFragment(new AttendeesHostFragment(), true, requestCode));

        registerFragmentClass(ATTENDEE_FILTERED_LIST, AttendeeFilteredListFragment.class);
        registerFragmentClass(ATTENDEE_FILTER, AttendeeFilterFragment.class);

        registerFragmentClass(EVENT_CARD, EventCardFragment.class);
        registerFragmentClass(ORGANIZATION_CARD, OrganizationCardFragment.class);

        registerFragmentClass(POWERED_BY, RequestDemoFragment.class);

        registerFragmentClass(SIGN_UP, SignupFragment.class);
        registerFragmentClass(LOGIN, LoginFragment.class);
        registerFragmentClass(UPDATE_PROFILE, UpdateProfileFragment.class);

        // The openingAsFeature flag picks both the fragment and the back-stack behaviour. For
        // example, true gives AboutDetailsFragment with the back stack cleared, and false gives
        // AboutSectionCollapsingToolbarFragment pushed onto the existing stack.
        registerDelegate(ABOUT_SECTION, (params, requestCode, switcher) -> switcher.switchToFragment(!params.openingAsFeature() ? createFragment(AboutSectionCollapsingToolbarFragment.class, params, switcher) : createFragment(AboutDetailsFragment.class, params, switcher), params.openingAsFeature(), requestCode));

        // Unlike the fixed-flag registrations, whether the back stack is cleared is decided per
        // call by the params.
        registerDelegate(EVENTS_LIST, (params, requestCode, switcher) -> switcher.switchToFragment(createFragment(EventsFragment.class, params, switcher), params.clearBackStack(), requestCode));
        registerFragmentClass(EVENTS_SEARCH, EventsSearchFragment.class);

        // When joinAfter is true the password fragment opens instead of the search screen; in both
        // cases the back stack is kept.
        registerDelegate(FIND_EVENT, (params, requestCode, switcher) -> switcher.switchToFragment(params.joinAfter() ? createFragment(EventPasswordFragment.class, params, switcher) : createFragment(FindEventFragment.class, params, switcher), false, requestCode));

        // firstStep selects step 1 of the reset flow, otherwise step 2; the back stack is never
        // cleared.
        registerDelegate(RESET_PASSWORD, (params, requestCode, switcher) -> switcher.switchToFragment(params.firstStep() ? createFragment(ResetPasswordStep1Fragment.class, params, switcher) : createFragment(ResetPasswordStep2Fragment.class, params, switcher), false, requestCode));

        registerFragmentClass(PHOTO_GALLERY, PhotoGridModalFragment.class);
        registerFragmentClass(FULLSCREEN_PHOTO_GALLERY, FullscreenPhotoGalleryFragment.class);
        registerFragmentClass(VIDEO_GALLERY, VideoListModalFragment.class);
        registerFragmentClass(INTERACTIVE_MAP, InteractiveMapFragment.class);
    }

    <P extends ContentParams> void registerDelegate(ContentType<P> contentType, ContentDelegate<P> delegate) {
        delegateMap.put(contentType, delegate);
    }

    <P extends ContentParams, F extends BaseAppFragment & ParametrizedFragment<P>> void registerFragmentClass(final ContentType<P> contentType, final Class<F> clazz) {
        // Default registration pushes the fragment without clearing the back stack.
        registerFragmentClassWithFlag(contentType, clazz, false);
    }

    <P extends ContentParams, F extends BaseAppFragment & ParametrizedFragment<P>> void registerFragmentClassWithFlag(final ContentType<P> contentType, final Class<F> clazz, final boolean clearBackStack) {
        registerDelegate(contentType, (params, requestCode, switcher) -> switcher.switchToFragment(createFragment(clazz, params, switcher), clearBackStack, requestCode));
    }

    /**
     * Builds the fragment from its canonical class name, with the params stored as a Parcelable
     * under "content_params"; the Bundle is sized for that single entry.
     */
    private <P extends ContentParams, F extends BaseAppFragment & ParametrizedFragment<P>> BaseFragment createFragment(final Class<F> clazz, final P params, final AndroidContextSwitcher switcher) {
        final Bundle args = new Bundle(1);
        args.putParcelable("content_params", params);
        return switcher.instantiateFragment(clazz.getCanonicalName(), args);
    }

    <P extends ContentParams> void dispatch(final ContentType<P> contentType, P params, final Integer requestCode, AndroidContextSwitcher switcher) {
        // Unchecked cast; it holds because registerDelegate only ever pairs a ContentType<P> with
        // a ContentDelegate<P>.
        final ContentDelegate<P> delegate = (ContentDelegate<P>) delegateMap.get(contentType);
        if (null != delegate) {
            delegate.dispatch(params, requestCode, switcher);
        } else {
            // Any type without a delegate fails loudly here instead of being ignored, and the
            // message names the type by its id.
            throw new IllegalStateException("ContentType \"" + contentType.id() + "\" not registered");
        }
    }
}
