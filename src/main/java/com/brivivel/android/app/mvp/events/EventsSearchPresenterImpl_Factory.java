/*
 * Builds an EventsSearchPresenterImpl from four providers: the app id, shared preferences, the
 * events provider and a navigation state cursor. The constructor only stores the providers, and
 * nothing is read until get() is called, so each value comes from its binding at that moment.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory (written by hand: no processor runs). */
public final class EventsSearchPresenterImpl_Factory implements Factory<EventsSearchPresenterImpl> {
  private final Provider<String> appIdProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<EventsProvider> eventsProvider;
  private final Provider<Cursor<AppNavigation.State>> navigationCursorProvider;

  public EventsSearchPresenterImpl_Factory(Provider<String> appIdProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<EventsProvider> eventsProvider, Provider<Cursor<AppNavigation.State>> navigationCursorProvider) {
    this.appIdProvider = appIdProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.eventsProvider = eventsProvider;
    this.navigationCursorProvider = navigationCursorProvider;
  }

  @Override
  public EventsSearchPresenterImpl get() {
    // Each call makes a new presenter. The arguments follow the constructor's parameter order, so
    // this order must change if the constructor does.
    return new EventsSearchPresenterImpl(appIdProvider.get(), sharedPreferencesProvider.get(), eventsProvider.get(), navigationCursorProvider.get());
  }
}
