/*
 * Dagger MembersInjector that fills a FindEventFragment's appearance colour cursor, find presenter
 * and analytics helper from three providers, in that order.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindEventFragment_MembersInjector implements MembersInjector<FindEventFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appearanceCursorProvider;

  private final Provider<EventCodePresenter.FindEventPresenter> findPresenterProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  public FindEventFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.Colors>> appearanceCursorProvider,
      Provider<EventCodePresenter.FindEventPresenter> findPresenterProvider,
      Provider<KeenHelper> keenHelperProvider) {
    this.appearanceCursorProvider = appearanceCursorProvider;
    this.findPresenterProvider = findPresenterProvider;
    this.keenHelperProvider = keenHelperProvider;
  }

  public static MembersInjector<FindEventFragment> create(
      Provider<Cursor<AppearanceSettings.Colors>> appearanceCursorProvider,
      Provider<EventCodePresenter.FindEventPresenter> findPresenterProvider,
      Provider<KeenHelper> keenHelperProvider) {
    return new FindEventFragment_MembersInjector(
        appearanceCursorProvider, findPresenterProvider, keenHelperProvider);
  }

  /**
   * The colour cursor field belongs to EventCodeFragment and is written through that type; the
   * presenter and the KeenHelper are fields of FindEventFragment itself.
   */
  @Override
  public void injectMembers(FindEventFragment instance) {
    // A null target is rejected before any of the three providers is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((EventCodeFragment) instance).appearanceCursor = appearanceCursorProvider.get();
    instance.findPresenter = findPresenterProvider.get();
    // Each provider is asked once per injection, so what a fragment receives depends on how each
    // provider is scoped.
    instance.keenHelper = keenHelperProvider.get();
  }
}
