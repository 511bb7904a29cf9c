/*
 * Dagger factory that builds ProfileEditingPresenterImpl. It holds one Provider per constructor
 * argument plus a MembersInjector. get() asks each provider for a value, builds a presenter with
 * them in constructor order, then runs member injection on that instance. The factory keeps no
 * instance, so each get() call returns a new presenter. create is a static shortcut to the
 * constructor.
 */
package com.brivivel.android.app.mvp.settings;

import android.content.Context;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProfileEditingPresenterImpl_Factory
    implements Factory<ProfileEditingPresenterImpl> {
  /**
   * Applied to each presenter after construction, so injected members are set only once the
   * constructor has run.
   */
  private final MembersInjector<ProfileEditingPresenterImpl> profileEditingPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;

  /**
   * Supplies the UserProfileProvider dependency, and the field name matches the type rather than
   * following the "...Provider" naming of the other fields.
   */
  private final Provider<UserProfileProvider> userProfileProvider;

  private final Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider;

  private final Provider<UserAttendeeProvider> userAttendeeProvider;

  public ProfileEditingPresenterImpl_Factory(
      MembersInjector<ProfileEditingPresenterImpl> profileEditingPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<UserProfileProvider> userProfileProvider,
      Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider) {
    // These asserts run only when JVM assertions are enabled, and otherwise a null argument is
    // stored and fails later in get().
    assert profileEditingPresenterImplMembersInjector != null;
    this.profileEditingPresenterImplMembersInjector = profileEditingPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
    assert userProfileProvider != null;
    this.userProfileProvider = userProfileProvider;
    assert badgeTagsReactiveDatasetProvider != null;
    this.badgeTagsReactiveDatasetProvider = badgeTagsReactiveDatasetProvider;
    assert userAttendeeProvider != null;
    this.userAttendeeProvider = userAttendeeProvider;
  }

  @Override
  public ProfileEditingPresenterImpl get() {
    // injectMembers receives the newly built presenter and returns it after injection.
    return MembersInjectors.injectMembers(
        profileEditingPresenterImplMembersInjector,
        new ProfileEditingPresenterImpl(
            contextProvider.get(),
            rpcApiProvider.get(),
            okHttpClientProvider.get(),
            appSettingsCursorProvider.get(),
            userProfileProvider.get(),
            badgeTagsReactiveDatasetProvider.get(),
            userAttendeeProvider.get()));
  }

  /**
   * Returns a new factory on every call, forwarding the arguments unchanged.
   */
  public static Factory<ProfileEditingPresenterImpl> create(
      MembersInjector<ProfileEditingPresenterImpl> profileEditingPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<UserProfileProvider> userProfileProvider,
      Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider) {
    return new ProfileEditingPresenterImpl_Factory(
        profileEditingPresenterImplMembersInjector,
        contextProvider,
        rpcApiProvider,
        okHttpClientProvider,
        appSettingsCursorProvider,
        userProfileProvider,
        badgeTagsReactiveDatasetProvider,
        userAttendeeProvider);
  }
}
