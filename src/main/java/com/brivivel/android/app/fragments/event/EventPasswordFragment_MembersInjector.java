/*
 * Dagger MembersInjector that fills an EventPasswordFragment's appearance colour cursor and its
 * password presenter from two providers, in that order.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventPasswordFragment_MembersInjector
    implements MembersInjector<EventPasswordFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appearanceCursorProvider;

  private final Provider<EventCodePresenter.EventPasswordPresenter> passwordPresenterProvider;

  public EventPasswordFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.Colors>> appearanceCursorProvider,
      Provider<EventCodePresenter.EventPasswordPresenter> passwordPresenterProvider) {
    this.appearanceCursorProvider = appearanceCursorProvider;
    this.passwordPresenterProvider = passwordPresenterProvider;
  }

  public static MembersInjector<EventPasswordFragment> create(
      Provider<Cursor<AppearanceSettings.Colors>> appearanceCursorProvider,
      Provider<EventCodePresenter.EventPasswordPresenter> passwordPresenterProvider) {
    return new EventPasswordFragment_MembersInjector(
        appearanceCursorProvider, passwordPresenterProvider);
  }

  /**
   * The colour cursor field belongs to EventCodeFragment, so it is written through that type,
   * while the presenter field is set on EventPasswordFragment itself.
   */
  @Override
  public void injectMembers(EventPasswordFragment instance) {
    // A null target is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((EventCodeFragment) instance).appearanceCursor = appearanceCursorProvider.get();
    // Each call takes a new value from the provider; sharing between fragments depends only on the
    // provider's scope.
    instance.passwordPresenter = passwordPresenterProvider.get();
  }
}
