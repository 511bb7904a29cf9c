/*
 * Creates EventsPresenterImpl instances through Dagger. The constructor stores a members injector
 * and four providers: events, app settings, app configs and the appearance state cursor. Each
 * get() call reads all four providers, constructs a new presenter with them in that order, and
 * then runs member injection on it. create() is a static shortcut to the constructor. Nothing is
 * cached here, so any sharing of dependencies comes from the providers themselves.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventsPresenterImpl_Factory implements Factory<EventsPresenterImpl> {
  /**
   * Applied to each presenter after construction, and returns that same instance.
   */
  private final MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector;

  private final Provider<EventsProvider> eventsProvider;

  private final Provider<AppSettingsProvider> settingsProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  public EventsPresenterImpl_Factory(
      MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector,
      Provider<EventsProvider> eventsProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    // These null checks run only with Java assertions enabled. Without them, a null argument is
    // kept and fails at the first get() call.
    assert eventsPresenterImplMembersInjector != null;
    this.eventsPresenterImplMembersInjector = eventsPresenterImplMembersInjector;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  @Override
  public EventsPresenterImpl get() {
    // Provider values are read in the order of the presenter's constructor parameters, on every
    // call, and the new presenter is then member-injected.
    return MembersInjectors.injectMembers(
        eventsPresenterImplMembersInjector,
        new EventsPresenterImpl(
            eventsProvider.get(),
            settingsProvider.get(),
            appConfigsProvider.get(),
            appearanceCursorProvider.get()));
  }

  /**
   * Static entry point that returns a factory equivalent to calling the public constructor with
   * the same five arguments.
   */
  public static Factory<EventsPresenterImpl> create(
      MembersInjector<EventsPresenterImpl> eventsPresenterImplMembersInjector,
      Provider<EventsProvider> eventsProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<AppConfigsProvider> appConfigsProvider,
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    return new EventsPresenterImpl_Factory(
        eventsPresenterImplMembersInjector,
        eventsProvider,
        settingsProvider,
        appConfigsProvider,
        appearanceCursorProvider);
  }
}
