/*
 * Declares what one app stage's graph offers. The inject methods fill the members of the listed
 * fragments, the events sheet and the logout helper. The accessors hand out stage objects. In
 * AppStageComponentImpl, the providers, datasets, KeenHelper and dispatcher stay the same across
 * calls within a stage. The menu presenter and content dispatcher are fetched anew on each call.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.EventsListBottomSheet;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.organization.OrganizationCardFragment;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.OrganizationsProvider;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.RecentAttendeesProvider;
import com.brivivel.android.app.ui.navigation.ContentDispatcher;
import com.brivivel.android.app.utils.helpers.LogoutHelper;
import com.yheriatovych.reductor.Dispatcher;

/**
 * The graph of one app stage (app id, event id): modules FlavourAppStageModule and
 * PresentersModule. Implemented by hand in AppStageComponentImpl.
 */
public interface AppStageComponent {

    /**
     * Run before the helper is used. It receives the app-wide persister, the global store and the
     * stage's events provider.
     */
    void inject(LogoutHelper helper);

    /**
     * Gives the fragment colours, its presenter and KeenHelper.
     */
    void inject(FindEventFragment fragment);

    void inject(EventPasswordFragment fragment);

    /**
     * Only the event card presenter is injected.
     */
    void inject(EventCardFragment fragment);

    /**
     * Gives the fragment its presenter and KeenHelper.
     */
    void inject(OrganizationCardFragment fragment);

    void inject(EventsHomeFragment fragment);

    void inject(EventsFragment fragment);

    void inject(EventsSearchFragment fragment);

    /**
     * The sheet receives the organization events presenter.
     */
    void inject(EventsListBottomSheet sheet);

    /** The stage's own persister. */
    Persister getPersister();

    /**
     * Not cached by the implementation, unlike KeenHelper.
     */
    ContentDispatcher contentDispatcher();

    /**
     * Built once per stage, using that stage's app id.
     */
    KeenHelper keenHelper();

    /**
     * Already bound to the stage's event id through forEvent.
     */
    RpcApi rpcApi();

    /** The stage dispatcher: each action goes to the global store, then to the stage's. */
    Dispatcher dispatcher();

    /**
     * Created on the first call and then shared with the stage's presenters.
     */
    EventsProvider eventsProvider();

    OrganizationsProvider organizationsProvider();

    UserAttendeeProvider userAttendeeProvider();

    SponsorAdsReactiveDataset sponsorAdsReactiveDataset();

    /**
     * Wraps the stage's single profile dataset.
     */
    UserProfileProvider userProfileProvider();

    /**
     * Built once, together with its own attendee aggregator.
     */
    RecentAttendeesProvider recentAttendeesProvider();

    /**
     * Each call builds a new presenter over the shared navigation and settings providers.
     */
    MenuNavigationPresenter menuNavigationPresenter();

    /**
     * Comes straight from its factory, with no per-stage caching.
     */
    GlobalSearchPresenter globalSearchPresenter();

    CredentialsModificationPresenter credentialsModificationPresenter();

    ProfileEditingPresenter profileEditingPresenter();
}
