/*
 * Declares a presenter contract whose View interface has no methods.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.mvp.Presenter;

public interface ProfileSocialNetworksPresenter extends Presenter<ProfileSocialNetworksPresenter.View> {
    interface View {
    }
}
