/*
 * Fills a LogoutHelper's fields from six providers: app id, Persister, Dispatcher,
 * SharedPreferences, EventsProvider and Context. The constructor and the equivalent create factory
 * only store the providers. Nothing is fetched until injectMembers runs, which calls get() on each
 * provider once per injection and writes the results straight into the helper's fields, so the
 * helper must already exist and its fields must be reachable from this package.
 */
package com.brivivel.android.app.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Dispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutHelper_MembersInjector implements MembersInjector<LogoutHelper> {
  private final Provider<String> appIdProvider;

  private final Provider<Persister> persisterProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<EventsProvider> eventsProvider;

  private final Provider<Context> contextProvider;

  public LogoutHelper_MembersInjector(Provider<String> appIdProvider, Provider<Persister> persisterProvider,
      Provider<Dispatcher> dispatcherProvider, Provider<SharedPreferences> prefsProvider,
      Provider<EventsProvider> eventsProvider, Provider<Context> contextProvider) {
    this.appIdProvider = appIdProvider;
    this.persisterProvider = persisterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.prefsProvider = prefsProvider;
    this.eventsProvider = eventsProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LogoutHelper> create(Provider<String> appIdProvider,
      Provider<Persister> persisterProvider, Provider<Dispatcher> dispatcherProvider,
      Provider<SharedPreferences> prefsProvider, Provider<EventsProvider> eventsProvider,
      Provider<Context> contextProvider) {
    return new LogoutHelper_MembersInjector(
        appIdProvider, persisterProvider, dispatcherProvider, prefsProvider, eventsProvider, contextProvider);
  }

  @Override
  public void injectMembers(LogoutHelper instance) {
    // A null target fails at once with a descriptive NullPointerException, before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether two helpers share a Persister or a Dispatcher
    // depends on the providers, not on this class.
    instance.appId = appIdProvider.get();
    instance.persister = persisterProvider.get();
    instance.dispatcher = dispatcherProvider.get();
    instance.prefs = prefsProvider.get();
    instance.eventsProvider = eventsProvider.get();
    instance.context = contextProvider.get();
  }
}
