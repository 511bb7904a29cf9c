/*
 * Dagger factory for OrganizationCardPresenterImpl. It keeps one Provider per constructor
 * argument. On every get() it pulls a value from each provider, calls the package-private
 * constructor and runs the members injector on the new instance. create() is the static entry
 * point that wires the providers in.
 */
package com.brivivel.android.app.mvp.organizations;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.OrganizationsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrganizationCardPresenterImpl_Factory implements Factory<OrganizationCardPresenterImpl> {
  /**
   * Applied after construction to fill any injected members of the presenter.
   */
  private final MembersInjector<OrganizationCardPresenterImpl> organizationCardPresenterImplMembersInjector;

  private final Provider<String> appIdProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<OrganizationsProvider> organizationsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  public OrganizationCardPresenterImpl_Factory(
      MembersInjector<OrganizationCardPresenterImpl> organizationCardPresenterImplMembersInjector, Provider<String> appIdProvider, Provider<RpcApi> rpcApiProvider, Provider<OrganizationsProvider> organizationsProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<FlowUtils> flowUtilsProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert organizationCardPresenterImplMembersInjector != null;
    this.organizationCardPresenterImplMembersInjector = organizationCardPresenterImplMembersInjector;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert organizationsProvider != null;
    this.organizationsProvider = organizationsProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
  }

  @Override
  public OrganizationCardPresenterImpl get() {
    // Builds a new presenter on each call, since this factory keeps no instance, so each result
    // has its own subscriptions and follow state. The argument order must match the constructor:
    // appId, rpcApi, organizations provider, shared preferences, colors cursor, flow utils.
    return MembersInjectors.injectMembers(organizationCardPresenterImplMembersInjector, new OrganizationCardPresenterImpl(appIdProvider.get(), rpcApiProvider.get(), organizationsProvider.get(), sharedPreferencesProvider.get(), appColorsCursorProvider.get(), flowUtilsProvider.get()));
  }

  /**
   * Takes the same arguments as the constructor, so components can build the factory through a
   * static call instead of new.
   */
  public static Factory<OrganizationCardPresenterImpl> create(MembersInjector<OrganizationCardPresenterImpl> organizationCardPresenterImplMembersInjector, Provider<String> appIdProvider, Provider<RpcApi> rpcApiProvider, Provider<OrganizationsProvider> organizationsProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<FlowUtils> flowUtilsProvider) {  
      return new OrganizationCardPresenterImpl_Factory(organizationCardPresenterImplMembersInjector, appIdProvider, rpcApiProvider, organizationsProvider, sharedPreferencesProvider, appColorsCursorProvider, flowUtilsProvider);
  }
}
