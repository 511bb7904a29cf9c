/*
 * Implements the social networks contract entirely through BasePresenter, adding no members.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.mvp.BasePresenter;

public class ProfileSocialNetworksPresenterImpl extends BasePresenter<ProfileSocialNetworksPresenter.View> implements ProfileSocialNetworksPresenter {
}
