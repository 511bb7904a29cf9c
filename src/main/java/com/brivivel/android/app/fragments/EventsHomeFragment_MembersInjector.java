/*
 * Gives an EventsHomeFragment its presenter by reading the Provider held since construction and
 * storing the result in the fragment's package-visible field.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.mvp.events.EventsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsHomeFragment_MembersInjector implements MembersInjector<EventsHomeFragment> {
  private final Provider<EventsPresenter> presenterProvider;

  public EventsHomeFragment_MembersInjector(Provider<EventsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventsHomeFragment> create(Provider<EventsPresenter> presenterProvider) {
    return new EventsHomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventsHomeFragment instance) {
    // A null instance fails fast with this message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per injectMembers call, so the provider's scope decides whether repeated
    // injections share one presenter.
    instance.presenter = presenterProvider.get();
  }
}
