/*
 * Dagger MembersInjector that fills an EventCardFragment's presenter field from a Provider.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.mvp.events.EventCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventCardFragment_MembersInjector implements MembersInjector<EventCardFragment> {
  private final Provider<EventCardPresenter> presenterProvider;

  public EventCardFragment_MembersInjector(Provider<EventCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventCardFragment> create(Provider<EventCardPresenter> presenterProvider) {
    return new EventCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventCardFragment instance) {
    // A null target fails at once with a NullPointerException, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again; whether that yields a shared or a fresh presenter
    // depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
