/*
 * Declares the credentials settings contract: loadProfile feeds setProfile, and connectEmail,
 * changeEmail and changePassword take raw form fields. The View offers callbacks for a local
 * validation result, for success, or for a server failure given as a CredentialError plus its
 * cause.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

public interface CredentialsModificationPresenter extends Presenter<CredentialsModificationPresenter.View> {
    void loadProfile();

    void connectEmail(String email, String pass, String repeat);

    void changeEmail(String email, String pass);

    void changePassword(String oldPass, String newPass, String repeat);

    interface View extends ColoredAppView {
        void setProfile(Profile profile);

        void onCredentialsValidationFailed(CredentialsValidator.ValidationResult result);

        void onCredentialsModified();

        void onCredentialsModificationFailed(CredentialError error, Throwable throwable);
    }
}
