package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.profile.Profile;

import rx.Observable;

/** The user's profile as the profile screens follow it. */
public class UserProfileProvider {
    private final ProfileReactiveDataset profileDataset;

    public UserProfileProvider(ProfileReactiveDataset profileDataset) {
        this.profileDataset = profileDataset;
    }

    public Observable<Profile> profileUpdates() {
        return profileDataset.getUpdates();
    }

    /** Fetches the profile again; profileUpdates emits it. */
    public void reload() {
        profileDataset.update().subscribe(profile -> { }, e -> { });
    }
}
