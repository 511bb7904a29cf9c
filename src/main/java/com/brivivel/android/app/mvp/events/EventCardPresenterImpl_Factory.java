/*
 * Creates EventCardPresenterImpl instances through Dagger. The constructor stores one
 * MembersInjector and five Providers. Each get() call takes a value from every provider, builds a
 * new presenter from them, and runs member injection on that presenter before returning it.
 * create() is a static shortcut to the same constructor. This class caches nothing itself, so
 * whether two presenters share dependencies depends only on what the providers return.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventCardPresenterImpl_Factory implements Factory<EventCardPresenterImpl> {
  /**
   * Runs field and method injection on each presenter after it is constructed.
   * MembersInjectors.injectMembers returns the same instance it was given.
   */
  private final MembersInjector<EventCardPresenterImpl> eventCardPresenterImplMembersInjector;

  private final Provider<SharedPreferences> appSharedPreferencesProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<EventsProvider> eventsProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  public EventCardPresenterImpl_Factory(
      MembersInjector<EventCardPresenterImpl> eventCardPresenterImplMembersInjector,
      Provider<SharedPreferences> appSharedPreferencesProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null argument is
    // stored as it is and fails later, at the first get() call.
    assert eventCardPresenterImplMembersInjector != null;
    this.eventCardPresenterImplMembersInjector = eventCardPresenterImplMembersInjector;
    assert appSharedPreferencesProvider != null;
    this.appSharedPreferencesProvider = appSharedPreferencesProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
  }

  @Override
  public EventCardPresenterImpl get() {
    // Each call builds a new presenter from fresh provider values, taken in the order of the
    // presenter's constructor parameters: preferences, colors cursor, events, profile dataset,
    // flow utilities. Members are injected only after the constructor has run.
    return MembersInjectors.injectMembers(
        eventCardPresenterImplMembersInjector,
        new EventCardPresenterImpl(
            appSharedPreferencesProvider.get(),
            appColorsCursorProvider.get(),
            eventsProvider.get(),
            profileReactiveDatasetProvider.get(),
            flowUtilsProvider.get()));
  }

  /**
   * Static entry point that returns a factory equivalent to calling the public constructor with
   * the same six arguments.
   */
  public static Factory<EventCardPresenterImpl> create(
      MembersInjector<EventCardPresenterImpl> eventCardPresenterImplMembersInjector,
      Provider<SharedPreferences> appSharedPreferencesProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<EventsProvider> eventsProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider) {
    return new EventCardPresenterImpl_Factory(
        eventCardPresenterImplMembersInjector,
        appSharedPreferencesProvider,
        appColorsCursorProvider,
        eventsProvider,
        profileReactiveDatasetProvider,
        flowUtilsProvider);
  }
}
