/*
 * Sets EventsFragment's presenter from a provider, which is asked for a value on each
 * injectMembers call. A null fragment throws a NullPointerException.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<EventsLocalListPresenter> presenterProvider;

  public EventsFragment_MembersInjector(Provider<EventsLocalListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventsFragment> create(Provider<EventsLocalListPresenter> presenterProvider) {
    return new EventsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
