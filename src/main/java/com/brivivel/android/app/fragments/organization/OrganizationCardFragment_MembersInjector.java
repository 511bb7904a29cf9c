/*
 * Fills an OrganizationCardFragment's presenter and keenHelper fields from two providers held
 * since construction. The constructor and create take the same pair of providers. injectMembers
 * then calls each provider's get once per fragment. Whether the fragment gets a shared or a new
 * object depends on each provider's own scope.
 */
package com.brivivel.android.app.fragments.organization;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.mvp.organizations.OrganizationCardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationCardFragment_MembersInjector implements MembersInjector<OrganizationCardFragment> {
  private final Provider<OrganizationCardPresenter> presenterProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  public OrganizationCardFragment_MembersInjector(
      Provider<OrganizationCardPresenter> presenterProvider, Provider<KeenHelper> keenHelperProvider) {
    // These assert checks run only when assertions are enabled, so otherwise a null provider fails
    // later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  public static MembersInjector<OrganizationCardFragment> create(
      Provider<OrganizationCardPresenter> presenterProvider, Provider<KeenHelper> keenHelperProvider) {
    return new OrganizationCardFragment_MembersInjector(presenterProvider, keenHelperProvider);
  }

  @Override
  public void injectMembers(OrganizationCardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.keenHelper = keenHelperProvider.get();
  }
}
