/*
 * Supplies GlobalSearchPresenterImpl to Dagger from four providers: the RPC API and store cursors
 * for app colors, hub settings and app configs. get builds a new presenter each time and keeps
 * nothing besides the providers, so any sharing comes from how the providers themselves are bound.
 */
package com.brivivel.android.app.mvp.search;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory (written by hand: no processor runs). */
public final class GlobalSearchPresenterImpl_Factory implements Factory<GlobalSearchPresenterImpl> {
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;
  private final Provider<Cursor<AppConfigs.State>> configCursorProvider;

  public GlobalSearchPresenterImpl_Factory(Provider<RpcApi> rpcApiProvider, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<Cursor<HubSettings>> hubSettingsCursorProvider, Provider<Cursor<AppConfigs.State>> configCursorProvider) {
    this.rpcApiProvider = rpcApiProvider;
    this.appColorsCursorProvider = appColorsCursorProvider;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    this.configCursorProvider = configCursorProvider;
  }

  @Override
  public GlobalSearchPresenterImpl get() {
    // Each provider is asked once per get, in constructor parameter order. The arguments must
    // follow the constructor, though the distinct cursor type arguments make a swap fail to
    // compile.
    return new GlobalSearchPresenterImpl(rpcApiProvider.get(), appColorsCursorProvider.get(), hubSettingsCursorProvider.get(), configCursorProvider.get());
  }
}
