/*
 * Creates EventPasswordPresenterImpl instances through Dagger. The constructor keeps a members
 * injector plus providers for the RPC API and the events provider. get() builds a new presenter
 * from the two provider values and then runs member injection on it. create() simply calls the
 * constructor.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventPasswordPresenterImpl_Factory implements Factory<EventPasswordPresenterImpl> {
  /**
   * Applied to every new presenter after construction, and returns that same instance.
   */
  private final MembersInjector<EventPasswordPresenterImpl> eventPasswordPresenterImplMembersInjector;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<EventsProvider> eventsProvider;

  public EventPasswordPresenterImpl_Factory(
      MembersInjector<EventPasswordPresenterImpl> eventPasswordPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<EventsProvider> eventsProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert eventPasswordPresenterImplMembersInjector != null;
    this.eventPasswordPresenterImplMembersInjector = eventPasswordPresenterImplMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  @Override
  public EventPasswordPresenterImpl get() {
    // The presenter's constructor is package-private, so it can be called only from within this
    // package.
    return MembersInjectors.injectMembers(
        eventPasswordPresenterImplMembersInjector,
        new EventPasswordPresenterImpl(rpcApiProvider.get(), eventsProvider.get()));
  }

  public static Factory<EventPasswordPresenterImpl> create(
      MembersInjector<EventPasswordPresenterImpl> eventPasswordPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<EventsProvider> eventsProvider) {
    return new EventPasswordPresenterImpl_Factory(
        eventPasswordPresenterImplMembersInjector, rpcApiProvider, eventsProvider);
  }
}
