/*
 * Declares the profile editing contract: loadTags, save of BadgeAttributes and avatar upload from
 * a source Uri with a force flag each answer through separate View callbacks for data and errors.
 * The View also receives user info together with hub settings.
 */
package com.brivivel.android.app.mvp.settings;

import android.net.Uri;

import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface ProfileEditingPresenter extends Presenter<ProfileEditingPresenter.View> {
    void loadTags();

    void save(BadgeAttributes attrs);

    void uploadAvatar(Uri avatarSourceUri, boolean force);

    /**
     * Answers synchronously, unlike the other calls, which report through the View.
     */
    boolean isUserDataChanged(BadgeAttributes attrs);

    interface View {
        void onUserAvatarReceived(String avatarUrl);

        void onUserInfoReceived(BadgeAttributes attrs, HubSettings settings);

        void onUserDataLoadingError(Throwable error);

        void onUserTagsReceived(List<BadgeTagListItem> tags);

        void onUserDataSavingFailed(Throwable error);

        void onUserDataSaved();

        void onAvatarUpdateError(Throwable error);
    }
}
