/*
 * Gives an EventsSearchFragment its EventsSearchPresenter from the Provider passed at
 * construction; BaseAppFragment.onAttach reaches this through the stage component.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.mvp.events.EventsSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsSearchFragment_MembersInjector implements MembersInjector<EventsSearchFragment> {
  private final Provider<EventsSearchPresenter> presenterProvider;

  public EventsSearchFragment_MembersInjector(Provider<EventsSearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventsSearchFragment> create(Provider<EventsSearchPresenter> presenterProvider) {
    return new EventsSearchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventsSearchFragment instance) {
    // A null fragment fails with this message before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read once per injection.
    instance.presenter = presenterProvider.get();
  }
}
