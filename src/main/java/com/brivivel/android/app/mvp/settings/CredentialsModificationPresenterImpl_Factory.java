/*
 * Supplies CredentialsModificationPresenterImpl to Dagger from providers of the app colors cursor,
 * the profile dataset and the RPC API. Each get asks every provider once and builds a new
 * presenter, holding no other state.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory (written by hand: no processor runs). */
public final class CredentialsModificationPresenterImpl_Factory implements Factory<CredentialsModificationPresenterImpl> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public CredentialsModificationPresenterImpl_Factory(Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<RpcApi> rpcApiProvider) {
    this.appColorsCursorProvider = appColorsCursorProvider;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public CredentialsModificationPresenterImpl get() {
    // Arguments follow this constructor's parameter order, which differs from the RPC-first order
    // of the search presenter factory, so keep them aligned when the constructor changes.
    return new CredentialsModificationPresenterImpl(appColorsCursorProvider.get(), profileReactiveDatasetProvider.get(), rpcApiProvider.get());
  }
}
