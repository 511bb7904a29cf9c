/*
 * Builds one stage's whole object graph eagerly in the constructor. It starts from the app-wide
 * AppComponent plus an app id and an event id. From these it derives an event-bound RpcApi and the
 * stage store, and wraps fixed values in InstanceFactory. It also selects cursors over the global
 * and stage stores, and wraps per-stage objects in DoubleCheck so each is made once, on its first
 * get. Presenter providers are left uncached, and member injectors link fragments to them. The
 * inject and accessor methods only delegate to these prebuilt providers, so nothing is built
 * before the constructor has finished.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.FlavourAppStageModule;
import com.brivivel.android.app.dagger.FlavourAppStageModule_ProvideContentDispatcherFactory;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.UserAttendee;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.BrivivelAppState;
import com.brivivel.android.app.data.reductor.meta.BuilderAppState;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment_MembersInjector;
import com.brivivel.android.app.fragments.EventsListBottomSheet;
import com.brivivel.android.app.fragments.EventsListBottomSheet_MembersInjector;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.EventPasswordFragment_MembersInjector;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment_MembersInjector;
import com.brivivel.android.app.fragments.organization.OrganizationCardFragment;
import com.brivivel.android.app.fragments.organization.OrganizationCardFragment_MembersInjector;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.mvp.events.EventCardPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.brivivel.android.app.mvp.events.EventPasswordPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsPresenter;
import com.brivivel.android.app.mvp.events.EventsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;
import com.brivivel.android.app.mvp.events.EventsSearchPresenterImpl_Factory;
import com.brivivel.android.app.mvp.events.FindEventPresenterImpl_Factory;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenterImpl;
import com.brivivel.android.app.mvp.organizations.OrganizationCardPresenter;
import com.brivivel.android.app.mvp.organizations.OrganizationCardPresenterImpl_Factory;
import com.brivivel.android.app.mvp.organizations.OrganizationEventsPresenter;
import com.brivivel.android.app.mvp.organizations.OrganizationEventsPresenterImpl_Factory;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenterImpl_Factory;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenterImpl_Factory;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenterImpl_Factory;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider_Factory;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.OrganizationsProvider;
import com.brivivel.android.app.providers.datasets.OrganizationsProvider_Factory;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.RecentAttendeesProvider;
import com.brivivel.android.app.providers.timeline.RecentAtteneeAgregator;
import com.brivivel.android.app.ui.navigation.ContentDispatcher;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.helpers.LogoutHelper;
import com.brivivel.android.app.utils.helpers.LogoutHelper_MembersInjector;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Store;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import static com.yheriatovych.reductor.CursorSelectors.select;

/**
 * Hand-written AppStageComponent, wired as Dagger would: presenters through their factories
 * (unscoped), providers and datasets once per stage, interfaces bound as PresentersModule says.
 */
public final class AppStageComponentImpl implements AppStageComponent {
  /**
   * Backed by a preferences file of its own for this app and event, apart from the app-wide prefs.
   */
  private final Persister stagePersister;
  private final Provider<ContentDispatcher> contentDispatcherProvider;
  /**
   * Cached through DoubleCheck, so the stage has one KeenHelper.
   */
  private final Provider<KeenHelper> keenHelperProvider;
  /**
   * Always returns the event-bound api made in the constructor.
   */
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  /**
   * Cached, so every presenter and injector of this stage shares one EventsProvider.
   */
  private final Provider<EventsProvider> eventsProvider;
  private final Provider<OrganizationsProvider> organizationsProvider;
  private final Provider<UserAttendeeProvider> userAttendeeProvider;
  private final Provider<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetProvider;
  private final Provider<UserProfileProvider> userProfileProvider;
  private final Provider<RecentAttendeesProvider> recentAttendeesProvider;
  /**
   * Uncached: each get builds a new menu presenter.
   */
  private final Provider<MenuNavigationPresenter> menuNavigationPresenterProvider;
  private final Provider<GlobalSearchPresenter> globalSearchPresenterProvider;
  private final Provider<CredentialsModificationPresenter> credentialsModificationPresenterProvider;
  private final Provider<ProfileEditingPresenter> profileEditingPresenterProvider;
  /**
   * Each injector holds providers, not objects, so values are fetched at the moment inject runs.
   */
  private final MembersInjector<LogoutHelper> logoutHelperMembersInjector;
  private final MembersInjector<FindEventFragment> findEventFragmentMembersInjector;
  private final MembersInjector<EventPasswordFragment> eventPasswordFragmentMembersInjector;
  private final MembersInjector<EventCardFragment> eventCardFragmentMembersInjector;
  private final MembersInjector<OrganizationCardFragment> organizationCardFragmentMembersInjector;
  private final MembersInjector<EventsHomeFragment> eventsHomeFragmentMembersInjector;
  private final MembersInjector<EventsFragment> eventsFragmentMembersInjector;
  private final MembersInjector<EventsSearchFragment> eventsSearchFragmentMembersInjector;
  private final MembersInjector<EventsListBottomSheet> eventsListBottomSheetMembersInjector;

  public AppStageComponentImpl(Context context, AppComponent app, String appId, String eventId) {
    // Every stage call goes through this event-bound RpcApi. The same object is also captured
    // directly by the datasets and the aggregator below.
    RpcApi rpcApi = app.rpcApi.forEvent(eventId);
    // The stage store is keyed by app and event and receives the event-bound api. The navigation,
    // configs, settings and attendee cursors below select from it.
    Store<BuilderAppState> stage = app.stores.stage(appId, eventId, rpcApi);
    // The file name joins both ids, e.g. app a1 and event e7 give stage_a1_e7, so each stage
    // persists apart. A null eventId is written as the text null.
    stagePersister = new Persister(
        context.getSharedPreferences("stage_" + appId + "_" + eventId, Context.MODE_PRIVATE), app.mapper);

    // InstanceFactory returns the object it was given, so these providers yield the same value on
    // every get.
    Provider<String> appIdProvider = InstanceFactory.create(appId);
    Provider<Context> contextProvider = InstanceFactory.create(context);
    Provider<SharedPreferences> sharedPreferencesProvider = InstanceFactory.create(app.prefs);
    Provider<OkHttpClient> okHttpClientProvider = InstanceFactory.create(app.okHttpClient);
    rpcApiProvider = InstanceFactory.create(rpcApi);
    // One dispatcher is built for this stage store and shared by every provider that dispatches.
    dispatcherProvider = InstanceFactory.create(app.stores.dispatcher(stage));
    // The global store itself serves as the cursor over the whole global state.
    Provider<Cursor<GlobalAppState>> globalStateCursorProvider = InstanceFactory.create(app.stores.global);
    // select derives a cursor for one slice of state. The brivivel, appearance and colours cursors
    // read the global store.
    Provider<Cursor<BrivivelAppState>> brivivelAppStateCursorProvider =
        InstanceFactory.create(select(app.stores.global, GlobalAppState::brivivelAppState));
    Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider =
        InstanceFactory.create(select(app.stores.global, GlobalAppState::appearance));
    // Colours sit two levels deep, so a lambda replaces the method reference.
    Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider =
        InstanceFactory.create(select(app.stores.global, s -> s.appearance().colors()));
    // From here the cursors read the stage store instead of the global one.
    Provider<Cursor<BuilderAppState>> builderAppStateCursorProvider = InstanceFactory.create(stage);
    Provider<Cursor<AppNavigation.State>> navigationCursorProvider =
        InstanceFactory.create(select(stage, BuilderAppState::navigation));
    Provider<Cursor<AppConfigs.State>> configsCursorProvider =
        InstanceFactory.create(select(stage, BuilderAppState::configs));
    Provider<Cursor<AppSettings.State>> settingsCursorProvider =
        InstanceFactory.create(select(stage, BuilderAppState::settings));
    // HubSettings is settings().settings() of the stage state, reached the same way.
    Provider<Cursor<HubSettings>> hubSettingsCursorProvider =
        InstanceFactory.create(select(stage, s -> s.settings().settings()));
    Provider<Cursor<UserAttendee.State>> userAttendeeCursorProvider =
        InstanceFactory.create(select(stage, BuilderAppState::userAttendee));

    // Not wrapped in DoubleCheck, so each contentDispatcher() call goes back to the module
    // factory.
    contentDispatcherProvider = FlavourAppStageModule_ProvideContentDispatcherFactory.create(new FlavourAppStageModule());
    // DoubleCheck keeps the first result, giving one KeenHelper per stage built with this stage's
    // app id.
    keenHelperProvider = DoubleCheck.provider(() -> new KeenHelper(appIdProvider.get()));
    // EventsProvider takes the api, KeenHelper, dispatcher, cursors on both stores, context and
    // app id. All of these must already be assigned above, because the factory receives them now.
    eventsProvider = DoubleCheck.provider(EventsProvider_Factory.create(rpcApiProvider,
        keenHelperProvider, dispatcherProvider, globalStateCursorProvider, builderAppStateCursorProvider,
        brivivelAppStateCursorProvider, contextProvider, appIdProvider));
    // Organizations read only the global brivivel state, not the stage store.
    organizationsProvider = DoubleCheck.provider(
        OrganizationsProvider_Factory.create(dispatcherProvider, brivivelAppStateCursorProvider));
    // Local cached providers exist only as captured variables. Other providers use them, but no
    // accessor exposes them.
    Provider<AppConfigsProvider> appConfigsProvider = DoubleCheck.provider(
        () -> new AppConfigsProvider(dispatcherProvider.get(), configsCursorProvider.get()));
    Provider<AppSettingsProvider> appSettingsProvider = DoubleCheck.provider(
        () -> new AppSettingsProvider(dispatcherProvider.get(), settingsCursorProvider.get()));
    userAttendeeProvider = DoubleCheck.provider(
        () -> new UserAttendeeProvider(dispatcherProvider.get(), userAttendeeCursorProvider.get()));
    // Getting the navigation provider also creates the configs and settings singletons if they do
    // not exist yet.
    Provider<NavigationProvider> navigationProvider = DoubleCheck.provider(() -> new NavigationProvider(
        contextProvider.get(), dispatcherProvider.get(), navigationCursorProvider.get(),
        appConfigsProvider.get(), appSettingsProvider.get()));
    // A single main-thread Handler is shared by the three reactive datasets.
    Handler handler = new Handler(Looper.getMainLooper());
    // These datasets use the app-wide prefs and mapper, not the stage persister, and capture the
    // event-bound rpcApi directly.
    Provider<ProfileReactiveDataset> profileReactiveDatasetProvider = DoubleCheck.provider(
        () -> new ProfileReactiveDataset(app.prefs, app.mapper, handler, rpcApi));
    Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider = DoubleCheck.provider(
        () -> new BadgeTagsReactiveDataset(app.prefs, app.mapper, handler, rpcApi));
    sponsorAdsReactiveDatasetProvider = DoubleCheck.provider(
        () -> new SponsorAdsReactiveDataset(app.prefs, app.mapper, handler, rpcApi));
    // The first get here also creates the profile dataset; both then last for the stage.
    userProfileProvider = DoubleCheck.provider(() -> new UserProfileProvider(profileReactiveDatasetProvider.get()));
    // The aggregator is built inside the cached lambda, so exactly one is created, together with
    // the RecentAttendeesProvider.
    recentAttendeesProvider = DoubleCheck.provider(() -> new RecentAttendeesProvider(
        new RecentAtteneeAgregator(appSettingsProvider.get(), app.mapper, app.prefs, rpcApi),
        userAttendeeProvider.get()));
    // Uncached: each get makes a new FlowUtils, though always over the same cached profile
    // dataset.
    Provider<FlowUtils> flowUtilsProvider = () -> new FlowUtils(profileReactiveDatasetProvider.get());

    // Each menuNavigationPresenter() call builds a new presenter over the shared navigation and
    // settings providers.
    menuNavigationPresenterProvider = () -> new MenuNavigationPresenterImpl(navigationProvider.get(), appSettingsProvider.get());
    // bind only widens the factory's declared type; the factory still decides how each presenter
    // is built.
    globalSearchPresenterProvider = bind(new GlobalSearchPresenterImpl_Factory(
        rpcApiProvider, colorsCursorProvider, hubSettingsCursorProvider, configsCursorProvider));
    credentialsModificationPresenterProvider = bind(new CredentialsModificationPresenterImpl_Factory(
        colorsCursorProvider, profileReactiveDatasetProvider, rpcApiProvider));
    // MembersInjectors.noOp() means the built presenter receives no member injection after
    // construction.
    profileEditingPresenterProvider = bind(ProfileEditingPresenterImpl_Factory.create(MembersInjectors.noOp(),
        contextProvider, rpcApiProvider, okHttpClientProvider, settingsCursorProvider, userProfileProvider,
        badgeTagsReactiveDatasetProvider, userAttendeeProvider));
    // Presenters used only by fragments stay local and reach the fragments through the injectors
    // below.
    Provider<EventCodePresenter.FindEventPresenter> findEventPresenterProvider =
        bind(new FindEventPresenterImpl_Factory(rpcApiProvider));
    Provider<EventCodePresenter.EventPasswordPresenter> eventPasswordPresenterProvider =
        bind(EventPasswordPresenterImpl_Factory.create(MembersInjectors.noOp(), rpcApiProvider, eventsProvider));
    // The event card presenter gets the app-wide prefs together with the stage's cached events
    // provider and profile dataset.
    Provider<EventCardPresenter> eventCardPresenterProvider = bind(EventCardPresenterImpl_Factory.create(
        MembersInjectors.noOp(), sharedPreferencesProvider, colorsCursorProvider, eventsProvider,
        profileReactiveDatasetProvider, flowUtilsProvider));
    Provider<OrganizationCardPresenter> organizationCardPresenterProvider = bind(
        OrganizationCardPresenterImpl_Factory.create(MembersInjectors.noOp(), appIdProvider, rpcApiProvider,
            organizationsProvider, sharedPreferencesProvider, colorsCursorProvider, flowUtilsProvider));
    Provider<OrganizationEventsPresenter> organizationEventsPresenterProvider = bind(
        OrganizationEventsPresenterImpl_Factory.create(MembersInjectors.noOp(), rpcApiProvider, appIdProvider,
            sharedPreferencesProvider, colorsCursorProvider));
    Provider<EventsPresenter> eventsPresenterProvider = bind(EventsPresenterImpl_Factory.create(
        MembersInjectors.noOp(), eventsProvider, appSettingsProvider, appConfigsProvider, appearanceCursorProvider));
    Provider<EventsLocalListPresenter> eventsLocalListPresenterProvider = bind(
        EventsLocalListPresenterImpl_Factory.create(MembersInjectors.noOp(), appConfigsProvider, eventsProvider));
    Provider<EventsSearchPresenter> eventsSearchPresenterProvider = bind(new EventsSearchPresenterImpl_Factory(
        appIdProvider, sharedPreferencesProvider, eventsProvider, navigationCursorProvider));

    // LogoutHelper is wired to the app-wide persister and global store, not to the stage persister
    // or stage store.
    logoutHelperMembersInjector = LogoutHelper_MembersInjector.create(appIdProvider,
        InstanceFactory.create(app.persister), InstanceFactory.create(app.stores.global), sharedPreferencesProvider,
        eventsProvider, contextProvider);
    // The fragment receives its presenter at inject time, from the provider made above.
    findEventFragmentMembersInjector = FindEventFragment_MembersInjector.create(
        colorsCursorProvider, findEventPresenterProvider, keenHelperProvider);
    eventPasswordFragmentMembersInjector = EventPasswordFragment_MembersInjector.create(
        colorsCursorProvider, eventPasswordPresenterProvider);
    eventCardFragmentMembersInjector = EventCardFragment_MembersInjector.create(eventCardPresenterProvider);
    organizationCardFragmentMembersInjector = OrganizationCardFragment_MembersInjector.create(
        organizationCardPresenterProvider, keenHelperProvider);
    eventsHomeFragmentMembersInjector = EventsHomeFragment_MembersInjector.create(eventsPresenterProvider);
    eventsFragmentMembersInjector = EventsFragment_MembersInjector.create(eventsLocalListPresenterProvider);
    eventsSearchFragmentMembersInjector = EventsSearchFragment_MembersInjector.create(eventsSearchPresenterProvider);
    eventsListBottomSheetMembersInjector = EventsListBottomSheet_MembersInjector.create(organizationEventsPresenterProvider);
  }

  /** What a @Binds does: the implementation's provider serves the interface. */
  @SuppressWarnings("unchecked")
  private static <T> Provider<T> bind(Provider<? extends T> provider) {
    // The cast holds because a Provider only produces values, and values of a subtype of T are
    // assignable to T.
    return (Provider<T>) provider;
  }

  /**
   * Each inject runs the prebuilt injector, so calling it again injects again with whatever the
   * providers return then.
   */
  @Override public void inject(LogoutHelper helper) { logoutHelperMembersInjector.injectMembers(helper); }

  @Override public void inject(FindEventFragment fragment) { findEventFragmentMembersInjector.injectMembers(fragment); }

  @Override public void inject(EventPasswordFragment fragment) { eventPasswordFragmentMembersInjector.injectMembers(fragment); }

  @Override public void inject(EventCardFragment fragment) { eventCardFragmentMembersInjector.injectMembers(fragment); }

  @Override public void inject(OrganizationCardFragment fragment) { organizationCardFragmentMembersInjector.injectMembers(fragment); }

  @Override public void inject(EventsHomeFragment fragment) { eventsHomeFragmentMembersInjector.injectMembers(fragment); }

  @Override public void inject(EventsFragment fragment) { eventsFragmentMembersInjector.injectMembers(fragment); }

  @Override public void inject(EventsSearchFragment fragment) { eventsSearchFragmentMembersInjector.injectMembers(fragment); }

  @Override public void inject(EventsListBottomSheet sheet) { eventsListBottomSheetMembersInjector.injectMembers(sheet); }

  /**
   * The only accessor not backed by a provider; every call returns the same persister.
   */
  @Override public Persister getPersister() { return stagePersister; }

  /**
   * Asks the module factory each time, because this provider is not cached.
   */
  @Override public ContentDispatcher contentDispatcher() { return contentDispatcherProvider.get(); }

  /**
   * Returns the stage's single cached KeenHelper.
   */
  @Override public KeenHelper keenHelper() { return keenHelperProvider.get(); }

  @Override public RpcApi rpcApi() { return rpcApiProvider.get(); }

  @Override public Dispatcher dispatcher() { return dispatcherProvider.get(); }

  /**
   * The first call creates the provider; later calls return that same one.
   */
  @Override public EventsProvider eventsProvider() { return eventsProvider.get(); }

  @Override public OrganizationsProvider organizationsProvider() { return organizationsProvider.get(); }

  @Override public UserAttendeeProvider userAttendeeProvider() { return userAttendeeProvider.get(); }
  /**
   * Returns the stage's cached dataset, built with app-wide prefs and the event-bound api.
   */
  @Override public SponsorAdsReactiveDataset sponsorAdsReactiveDataset() { return sponsorAdsReactiveDatasetProvider.get(); }

  @Override public UserProfileProvider userProfileProvider() { return userProfileProvider.get(); }

  /**
   * The first call also builds the aggregator and, through it, the settings and attendee
   * providers.
   */
  @Override public RecentAttendeesProvider recentAttendeesProvider() { return recentAttendeesProvider.get(); }

  /**
   * A new presenter on every call, unlike the providers above.
   */
  @Override public MenuNavigationPresenter menuNavigationPresenter() { return menuNavigationPresenterProvider.get(); }

  @Override public GlobalSearchPresenter globalSearchPresenter() { return globalSearchPresenterProvider.get(); }

  @Override public CredentialsModificationPresenter credentialsModificationPresenter() { return credentialsModificationPresenterProvider.get(); }

  /**
   * Built through the factory with the stage's settings cursor, profile, badge-tags dataset and
   * attendee provider.
   */
  @Override public ProfileEditingPresenter profileEditingPresenter() { return profileEditingPresenterProvider.get(); }
}
