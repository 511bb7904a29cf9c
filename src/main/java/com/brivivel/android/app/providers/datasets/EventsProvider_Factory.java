/*
 * Builds EventsProvider instances for dependency injection from eight Providers, one for each
 * constructor argument. The constructor stores the Providers, get() pulls a value from each one
 * and passes them in the constructor's order, and create() is a static shortcut to the
 * constructor.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.BrivivelAppState;
import com.brivivel.android.app.data.reductor.meta.BuilderAppState;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventsProvider_Factory implements Factory<EventsProvider> {
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<Cursor<GlobalAppState>> globalAppStateCursorProvider;

  private final Provider<Cursor<BuilderAppState>> builderAppStateCursorProvider;

  private final Provider<Cursor<BrivivelAppState>> brivivelAppStateCursorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  public EventsProvider_Factory(
      Provider<RpcApi> rpcApiProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<GlobalAppState>> globalAppStateCursorProvider,
      Provider<Cursor<BuilderAppState>> builderAppStateCursorProvider,
      Provider<Cursor<BrivivelAppState>> brivivelAppStateCursorProvider,
      Provider<Context> contextProvider,
      Provider<String> appIdProvider) {
    // These are Java assert statements, so they check only when assertions are enabled. Otherwise
    // a null Provider is stored and fails later with a NullPointerException in get().
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert globalAppStateCursorProvider != null;
    this.globalAppStateCursorProvider = globalAppStateCursorProvider;
    assert builderAppStateCursorProvider != null;
    this.builderAppStateCursorProvider = builderAppStateCursorProvider;
    assert brivivelAppStateCursorProvider != null;
    this.brivivelAppStateCursorProvider = brivivelAppStateCursorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public EventsProvider get() {
    // Every call builds a new EventsProvider and calls get() on each Provider again. Whether
    // dependencies are shared between instances therefore depends on how each Provider is scoped.
    return new EventsProvider(
        rpcApiProvider.get(),
        keenHelperProvider.get(),
        dispatcherProvider.get(),
        globalAppStateCursorProvider.get(),
        builderAppStateCursorProvider.get(),
        brivivelAppStateCursorProvider.get(),
        contextProvider.get(),
        appIdProvider.get());
  }

  /**
   * Returns the factory typed as Factory, so callers do not depend on the concrete class.
   */
  public static Factory<EventsProvider> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<GlobalAppState>> globalAppStateCursorProvider,
      Provider<Cursor<BuilderAppState>> builderAppStateCursorProvider,
      Provider<Cursor<BrivivelAppState>> brivivelAppStateCursorProvider,
      Provider<Context> contextProvider,
      Provider<String> appIdProvider) {
    return new EventsProvider_Factory(
        rpcApiProvider,
        keenHelperProvider,
        dispatcherProvider,
        globalAppStateCursorProvider,
        builderAppStateCursorProvider,
        brivivelAppStateCursorProvider,
        contextProvider,
        appIdProvider);
  }
}
