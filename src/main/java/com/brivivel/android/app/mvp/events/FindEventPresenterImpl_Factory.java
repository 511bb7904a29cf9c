/*
 * Builds a FindEventPresenterImpl from an RpcApi provider, which is read only when get() runs.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory (written by hand: no processor runs). */
public final class FindEventPresenterImpl_Factory implements Factory<FindEventPresenterImpl> {
  private final Provider<RpcApi> rpcApiProvider;

  public FindEventPresenterImpl_Factory(Provider<RpcApi> rpcApiProvider) {
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public FindEventPresenterImpl get() {
    // Each call returns a new presenter with the API the provider supplies at that moment.
    return new FindEventPresenterImpl(rpcApiProvider.get());
  }
}
