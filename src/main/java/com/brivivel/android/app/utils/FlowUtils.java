package com.brivivel.android.app.utils;

import android.text.TextUtils;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import rx.Single;

/** Tells what the user still has to do before actions that need an account. */
public class FlowUtils {

    public enum LoginAction { None, Signup }

    private final ProfileReactiveDataset profileReactiveDataset;

    public FlowUtils(ProfileReactiveDataset profileReactiveDataset) {
        this.profileReactiveDataset = profileReactiveDataset;
    }

    /** A profile without an email is anonymous and must sign up first. */
    public Single<LoginAction> loginActionRequired() {
        return profileReactiveDataset.getUpdates().first().toSingle()
                .map(profile -> TextUtils.isEmpty(profile.email()) ? LoginAction.Signup : LoginAction.None);
    }

    public static boolean loginComplete(LoginAction loginAction) {
        return loginAction == LoginAction.None;
    }
}
