/*
 * Builds OrganizationsProvider instances for dependency injection. Each get() call creates a new
 * instance from fresh values of the Dispatcher and BrivivelAppState cursor Providers.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.meta.BrivivelAppState;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationsProvider_Factory implements Factory<OrganizationsProvider> {
  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<Cursor<BrivivelAppState>> brivivelAppStateCursorProvider;

  public OrganizationsProvider_Factory(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<BrivivelAppState>> brivivelAppStateCursorProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null Provider fails later,
    // in get().
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert brivivelAppStateCursorProvider != null;
    this.brivivelAppStateCursorProvider = brivivelAppStateCursorProvider;
  }

  @Override
  public OrganizationsProvider get() {
    return new OrganizationsProvider(dispatcherProvider.get(), brivivelAppStateCursorProvider.get());
  }

  public static Factory<OrganizationsProvider> create(
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<BrivivelAppState>> brivivelAppStateCursorProvider) {
    return new OrganizationsProvider_Factory(dispatcherProvider, brivivelAppStateCursorProvider);
  }
}
