/*
 * Dagger factory for OrganizationEventsPresenterImpl. It holds one Provider per constructor
 * argument. Each get() builds a new presenter from the providers' current values and then applies
 * the members injector.
 */
package com.brivivel.android.app.mvp.organizations;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrganizationEventsPresenterImpl_Factory implements Factory<OrganizationEventsPresenterImpl> {
  /**
   * Applied to each new presenter after construction to fill any injected members.
   */
  private final MembersInjector<OrganizationEventsPresenterImpl> organizationEventsPresenterImplMembersInjector;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<String> appIdProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public OrganizationEventsPresenterImpl_Factory(
      MembersInjector<OrganizationEventsPresenterImpl> organizationEventsPresenterImplMembersInjector, Provider<RpcApi> rpcApiProvider, Provider<String> appIdProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    // These checks are active only when Java assertions are enabled.
    assert organizationEventsPresenterImplMembersInjector != null;
    this.organizationEventsPresenterImplMembersInjector = organizationEventsPresenterImplMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  @Override
  public OrganizationEventsPresenterImpl get() {
    // Argument order follows this presenter's constructor, which takes rpcApi before appId, unlike
    // the card presenter's constructor. Each call gives a new instance, so the presenter's saved
    // events state lives only as long as that instance.
    return MembersInjectors.injectMembers(organizationEventsPresenterImplMembersInjector, new OrganizationEventsPresenterImpl(rpcApiProvider.get(), appIdProvider.get(), sharedPreferencesProvider.get(), appColorsCursorProvider.get()));
  }

  /**
   * Static entry that builds this factory from the same providers the constructor takes.
   */
  public static Factory<OrganizationEventsPresenterImpl> create(MembersInjector<OrganizationEventsPresenterImpl> organizationEventsPresenterImplMembersInjector, Provider<RpcApi> rpcApiProvider, Provider<String> appIdProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
      return new OrganizationEventsPresenterImpl_Factory(organizationEventsPresenterImplMembersInjector, rpcApiProvider, appIdProvider, sharedPreferencesProvider, appColorsCursorProvider);
  }
}
