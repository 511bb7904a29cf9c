package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory: each get() builds a new EventsLocalListPresenterImpl from the current providers,
 * then runs member injection on it.
 */
public final class EventsLocalListPresenterImpl_Factory implements Factory<EventsLocalListPresenterImpl> {
  private final MembersInjector<EventsLocalListPresenterImpl>
      eventsLocalListPresenterImplMembersInjector;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<EventsProvider> eventsProvider;

  public EventsLocalListPresenterImpl_Factory(
      MembersInjector<EventsLocalListPresenterImpl> eventsLocalListPresenterImplMembersInjector,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<EventsProvider> eventsProvider) {
    // Active only with assertions enabled; without them, a null provider fails at get().
    assert eventsLocalListPresenterImplMembersInjector != null;
    this.eventsLocalListPresenterImplMembersInjector = eventsLocalListPresenterImplMembersInjector;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public EventsLocalListPresenterImpl get() {
    return MembersInjectors.injectMembers(
        eventsLocalListPresenterImplMembersInjector,
        new EventsLocalListPresenterImpl(appConfigsProvider.get(), eventsProvider.get()));
  }

  public static Factory<EventsLocalListPresenterImpl> create(
      MembersInjector<EventsLocalListPresenterImpl> eventsLocalListPresenterImplMembersInjector,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<EventsProvider> eventsProvider) {
    // Static wiring entry, equivalent to the constructor.
    return new EventsLocalListPresenterImpl_Factory(
        eventsLocalListPresenterImplMembersInjector, appConfigsProvider, eventsProvider);
  }
}
