/*
 * Declares the typed keys used for navigation. Each constant pairs a string id with the parameter
 * class its target expects, so switchContent calls are checked at compile time against the right
 * params. The id shows up in the dispatcher's "not registered" error. SEARCH, FIND_EVENT_TIPS and
 * HELP_CENTER get no delegate in ContentDispatcher's constructor, so dispatching them throws
 * IllegalStateException unless a delegate is registered for them elsewhere.
 */
package com.brivivel.android.app.ui.navigation;

import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.BadgeParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.ui.navigation.params.FullscreenPhotoGalleryParams;
import com.brivivel.android.app.ui.navigation.params.InteractiveMapParams;
import com.brivivel.android.app.ui.navigation.params.OrganizationCardParams;
import com.brivivel.android.app.ui.navigation.params.PhotoGalleryParams;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.ui.navigation.params.UpdateProfileParams;
import com.brivivel.android.app.ui.navigation.params.VideoGalleryParams;

public interface ContentTypes {

    /**
     * Generic entry whose params name the fragment class and arguments directly, unlike the typed
     * entries below.
     */
    ContentType<BaseFragmentParams> FRAGMENT = ContentType.create("old-fragment");

    /**
     * Profile and detail screens; each takes its own params class, packed into the fragment's
     * arguments when dispatched.
     */
    ContentType<AttendeeParams> ATTENDEE = ContentType.create("attendee");
    ContentType<SpeakerParams> SPEAKER = ContentType.create("speaker");
    ContentType<SponsorParams> SPONSOR = ContentType.create("sponsor");
    ContentType<ExhibitorParams> EXHIBITOR = ContentType.create("exhibitor");
    ContentType<SessionParams> SESSION = ContentType.create("session");
    ContentType<PlaceParams> PLACE = ContentType.create("place");
    ContentType<InteractiveMapParams> INTERACTIVE_MAP = ContentType.create("interactive-map");

    /**
     * Empty marks types that need no data; for ATTENDEE_LIST the dispatcher ignores the params
     * entirely.
     */
    ContentType<Empty> ATTENDEE_LIST = ContentType.create("attendee-list");
    ContentType<AttendeeFilteredListParams> ATTENDEE_FILTERED_LIST = ContentType.create("attendee-filtered-list");
    ContentType<AttendeeFilterParams> ATTENDEE_FILTER = ContentType.create("attendee-filter");

    ContentType<EventCardParams> EVENT_CARD = ContentType.create("event-card");
    ContentType<EventsListParams> EVENTS_LIST = ContentType.create("events-list");
    /**
     * EVENTS_SEARCH is registered to EventsSearchFragment, while SEARCH and FIND_EVENT_TIPS have
     * no delegate in ContentDispatcher.
     */
    ContentType<Empty> EVENTS_SEARCH = ContentType.create("events-search");
    ContentType<Empty> SEARCH = ContentType.create("brivivel-search");
    ContentType<FindEventParams> FIND_EVENT = ContentType.create("find-event");
    ContentType<Empty> FIND_EVENT_TIPS = ContentType.create("find-event-tips");
    ContentType<ResetPasswordParams> RESET_PASSWORD = ContentType.create("reset-password");
    ContentType<Empty> POWERED_BY = ContentType.create("powered-by");
    ContentType<AboutSectionParams> ABOUT_SECTION = ContentType.create("about-section");
    ContentType<SignUpParams> SIGN_UP = ContentType.create("sign-up");
    /**
     * LOGIN reuses SignUpParams, so the same params object type serves both the sign-up and login
     * screens.
     */
    ContentType<SignUpParams> LOGIN = ContentType.create("login");
    ContentType<BadgeParams> BADGE = ContentType.create("badge");
    ContentType<UpdateProfileParams> UPDATE_PROFILE = ContentType.create("update-profile");
    ContentType<OrganizationCardParams> ORGANIZATION_CARD = ContentType.create("organization-card");
    ContentType<PhotoGalleryParams> PHOTO_GALLERY = ContentType.create("photo-gallery");
    ContentType<FullscreenPhotoGalleryParams> FULLSCREEN_PHOTO_GALLERY = ContentType.create("fullscreen-photo-gallery");
    ContentType<VideoGalleryParams> VIDEO_GALLERY = ContentType.create("video-gallery");
    /**
     * Has no delegate in ContentDispatcher, so it must be registered elsewhere before it is
     * dispatched.
     */
    ContentType<Empty> HELP_CENTER = ContentType.create("help-center");

}
