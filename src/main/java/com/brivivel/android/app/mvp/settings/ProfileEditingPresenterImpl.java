/*
 * Presenter for editing the user's badge profile: it loads the attributes and tags, uploads a
 * chosen avatar image and saves the edited attributes. avatarObservable is the shared avatar
 * state. It holds a local URI while an upload runs, the remote URL after a success, and null after
 * a failure or reset. The view listens to it, and save waits on it. The first attributes received
 * are kept as initialBadgeAttributes, which detects unsaved changes and whether the avatar
 * changed. Subscriptions are created in bindSubscriptions, so the public methods need a bound
 * view.
 */
package com.brivivel.android.app.mvp.settings;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import avatar.AvatarUtils;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import okio.Okio;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class ProfileEditingPresenterImpl
        extends BasePresenter<ProfileEditingPresenter.View>
        implements ProfileEditingPresenter {

    private final BadgeTagsReactiveDataset badgeTagsReactiveDataset;

    private final Context context;

    private final RpcApi rpcApi;

    private final UserAttendeeProvider userAttendeeProvider;

    private final UserProfileProvider userProfileProvider;

    private final Cursor<AppSettings.State> appSettingsCursor;

    /**
     * Created in the constructor rather than per bind, so its last value survives rebinding and is
     * replayed to the new view. It has no value at all until uploadAvatar or an upload result sets
     * one.
     */
    private final BehaviorSubject<String> avatarObservable;

    private CompositeSubscription innerSubscription;

    /**
     * A SerialSubscription, so starting a new upload cancels the one still running.
     */
    private SerialSubscription avatarUploadSubscription;

    /**
     * Set from the first profile emission only, and never reset afterwards in this class.
     */
    private BadgeAttributes initialBadgeAttributes;

    private final OkHttpClient okHttpClient;

    ProfileEditingPresenterImpl(Context context,
                                RpcApi rpcApi,
                                OkHttpClient okHttpClient,
                                Cursor<AppSettings.State> appSettingsCursor,
                                UserProfileProvider userProfileProvider,
                                BadgeTagsReactiveDataset badgeTagsReactiveDataset,
                                UserAttendeeProvider userAttendeeProvider) {
        this.context = context;
        this.rpcApi = rpcApi;
        this.okHttpClient = okHttpClient;
        this.appSettingsCursor = appSettingsCursor;
        this.userProfileProvider = userProfileProvider;
        this.badgeTagsReactiveDataset = badgeTagsReactiveDataset;
        this.userAttendeeProvider = userAttendeeProvider;
        this.avatarObservable = BehaviorSubject.create();
    }

    @Override
    protected void bindSubscriptions(View view, CompositeSubscription viewSubscription) {
        innerSubscription = new CompositeSubscription();
        avatarUploadSubscription = new SerialSubscription();

        viewSubscription.add(innerSubscription);
        viewSubscription.add(avatarUploadSubscription);

        // Read once per bind, so later cursor changes are not passed to onUserInfoReceived during
        // this binding.
        final HubSettings currentSettings = appSettingsCursor.getState().settings();

        innerSubscription.add(avatarObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(avatarUrl -> withView(v -> v.onUserAvatarReceived(avatarUrl))));

        innerSubscription.add(userProfileProvider.profileUpdates()
                .map(p -> p.badge().attrs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attrs -> {
                    // Runs before the view is notified, so initialBadgeAttributes is already set
                    // when the view reacts.
                    onBadgeReceived(attrs);
                    withView(v -> v.onUserInfoReceived(attrs, currentSettings));
                },
                e -> withView(v -> v.onUserDataLoadingError(e))));
    }

    private void onBadgeReceived(BadgeAttributes attrs) {
        if (initialBadgeAttributes == null) {
            initialBadgeAttributes = attrs;
        }

        // The upload subscription is cancelled with the old view, so a local URI still cached
        // after rebinding is uploaded again here, unless it equals the server icon.
        if (avatarObservable.hasValue()) {
            String avatarUrlFromCache = avatarObservable.getValue();
            if (!TextUtils.isEmpty(avatarUrlFromCache)
                    && !avatarUrlFromCache.equals(attrs.icon())
                    && !AvatarUtils.isRemoteUrl(avatarUrlFromCache)) {
                uploadImage(Uri.parse(avatarUrlFromCache));
            }
        } else if (!TextUtils.isEmpty(attrs.icon())) {
            withView(v -> v.onUserAvatarReceived(attrs.icon()));
        }

    }

    @Override
    public void loadTags() {
        Observable<List<BadgeTagListItem>> tagsObservable = badgeTagsReactiveDataset
                .update()
                .map(tags -> {
                    // Sorts the dataset's list in place, ordered by createdAt via Utils.compareBy.
                    Collections.sort(tags, Utils.compareBy(BadgeTagListItem::createdAt));
                    return tags;
                });

        innerSubscription.add(tagsObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> withView(v -> v.onUserTagsReceived(tags)),
                        e -> withView(v -> v.onUserDataLoadingError(e))));
    }

    @Override
    public void save(BadgeAttributes attrs) {

        // The trimmed name is used only for this check, so a blank name is rejected while attrs is
        // sent as given.
        final String name = attrs.firstName().trim();

        if (TextUtils.isEmpty(name)) {
            withView(v -> v.onUserDataSavingFailed(new IllegalStateException("Name is empty")));
            return;
        }

        // Covers a local icon that never went through uploadAvatar, such as one that was never
        // uploaded.
        uploadAvatarIfNecessary(attrs.icon());

        innerSubscription.add(createAvatarUrlObservable(attrs.icon())
                .flatMap(url -> {

                    BadgeAttributes updatedAttributes = attrs;
                    if (!TextUtils.equals(url, attrs.icon())) {
                        updatedAttributes = attrs.toBuilder().icon(url).build();
                    }

                    return rpcApi.profileSave(updatedAttributes)
                            .doOnSuccess(saved -> {
                                // Both providers reload only after the server accepts the save, so
                                // profileUpdates then carries the saved attributes.
                                userAttendeeProvider.reload();
                                userProfileProvider.reload();
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> withView(View::onUserDataSaved),
                        e -> withView(v -> v.onUserDataSavingFailed(e))));
    }

    /**
     * Starts an upload only for a non-empty local icon when avatarObservable holds no value or
     * null.
     */
    private void uploadAvatarIfNecessary(String icon) {
        if (!TextUtils.isEmpty(icon)
                && !AvatarUtils.isRemoteUrl(icon)
                && avatarObservable.getValue() == null) {
            uploadImage(Uri.parse(icon));
        }
    }

    /**
     * When the avatar changed, save blocks until avatarObservable holds null, an empty string or a
     * remote URL, and skips the local URI that uploadAvatar stored. Because BehaviorSubject
     * replays its value, a value that already qualifies passes at once.
     */
    private Single<String> createAvatarUrlObservable(String attrsAvatarUrl) {
        if (isAvatarChangedAndUploading(attrsAvatarUrl)) {
            // waits until the upload has produced a remote url or was reset
            return avatarObservable
                    .filter(s -> TextUtils.isEmpty(s) || AvatarUtils.isRemoteUrl(s))
                    .first()
                    .toSingle();
        } else {
            return Single.just(attrsAvatarUrl);
        }
    }

    private boolean isAvatarChangedAndUploading(String avatar) {
        if (!Utils.isEmpty(avatar)) {
            if (initialBadgeAttributes == null || Utils.isEmpty(initialBadgeAttributes.icon())) {
                return true;
            } else {
                return !TextUtils.equals(avatar, initialBadgeAttributes.icon());
            }
        }
        return false;
    }

    @Override
    public void uploadAvatar(Uri avatarSourceUri, boolean force) {
        // Without force, only the first pick is taken, while the value is absent or null after a
        // failure. With force, a pending pick is replaced.
        if (force || avatarObservable.getValue() == null) {

            String url = avatarSourceUri.toString();
            // An empty URI string stores null, which resets the avatar without starting an upload.
            avatarObservable.onNext(TextUtils.isEmpty(url) ? null : url);

            if (!TextUtils.isEmpty(url)) {
                uploadImage(avatarSourceUri);
            }
        }
    }

    private void uploadImage(Uri sourceUri) {
        avatarUploadSubscription.set(downloadImage(sourceUri)
                .flatMap(data -> AvatarUtils.upload(data, okHttpClient))
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    // Replacing the local URI with the remote URL also releases any save that is
                    // waiting in createAvatarUrlObservable.
                    avatarObservable.onNext(uri.toString());
                },
                e -> {
                    // Resetting to null also releases a waiting save, which then saves that null
                    // as the icon.
                    avatarObservable.onNext(null);
                    withView(view -> view.onAvatarUpdateError(e));
                }
        ));
    }

    private Single<byte[]> downloadImage(Uri sourceUri) {
        // A scheme starting with "http" covers both http and https and is fetched through OkHttp.
        // Any other scheme is read through the content resolver.
        if (sourceUri.getScheme().startsWith("http")) {
            Request request = new Request.Builder()
                    .url(sourceUri.toString())
                    .build();
            return RxUtils.fromOkCall(okHttpClient.newCall(request))
                    .map(r -> {
                        try {
                            byte[] res = r.body().bytes();
                            r.body().close();
                            return res;
                        } catch (IOException e) {
                            // The checked IOException is wrapped so that it reaches the upload
                            // subscriber and is reported through onAvatarUpdateError.
                            throw new RuntimeException(e);
                        }
                    });
        } else {
            return RxUtils.singleAsync(() -> {
                // try-with-resources closes the stream whether reading succeeds or fails.
                try (InputStream is = context.getContentResolver().openInputStream(sourceUri)) {
                    return Okio.buffer(Okio.source(is)).readByteArray();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @Override
    public boolean isUserDataChanged(BadgeAttributes attrs) {
        // Before any profile arrives, initialBadgeAttributes is null, so attrs.equals(null) is
        // false and this reports a change.
        return !attrs.equals(initialBadgeAttributes);
    }
}
