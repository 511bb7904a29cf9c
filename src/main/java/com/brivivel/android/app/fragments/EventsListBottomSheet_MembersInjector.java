/*
 * Gives an EventsListBottomSheet its OrganizationEventsPresenter from a Provider; the sheet calls
 * this through its stage component during onAttach.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.mvp.organizations.OrganizationEventsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsListBottomSheet_MembersInjector implements MembersInjector<EventsListBottomSheet> {
  private final Provider<OrganizationEventsPresenter> presenterProvider;

  public EventsListBottomSheet_MembersInjector(Provider<OrganizationEventsPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise the provider is stored
    // without one.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EventsListBottomSheet> create(Provider<OrganizationEventsPresenter> presenterProvider) {
    return new EventsListBottomSheet_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EventsListBottomSheet instance) {
    if (instance == null) {
      // A null sheet fails with this message before the provider is read.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a fresh get() from the provider.
    instance.presenter = presenterProvider.get();
  }
}
