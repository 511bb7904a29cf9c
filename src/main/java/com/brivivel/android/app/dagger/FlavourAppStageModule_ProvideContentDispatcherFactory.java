/*
 * A Dagger factory that builds a ContentDispatcher by calling the module's
 * provideContentDispatcher on each get(). A null result fails with the given message.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.ui.navigation.ContentDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlavourAppStageModule_ProvideContentDispatcherFactory implements Factory<ContentDispatcher> {
  private final FlavourAppStageModule module;

  public FlavourAppStageModule_ProvideContentDispatcherFactory(FlavourAppStageModule module) {
    // The assert runs only when JVM assertions are enabled. Otherwise a null module is stored and
    // get() fails on dereference.
    assert module != null;
    this.module = module;
  }

  @Override
  public ContentDispatcher get() {
    return Preconditions.checkNotNull(
        module.provideContentDispatcher(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The static entry point that wraps a module instance, so callers hold the Factory interface
   * rather than this class.
   */
  public static Factory<ContentDispatcher> create(FlavourAppStageModule module) {
    return new FlavourAppStageModule_ProvideContentDispatcherFactory(module);
  }
}
