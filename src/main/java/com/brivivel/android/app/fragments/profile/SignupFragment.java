/*
 * Sends an email, a password and its repeat to CredentialsModificationPresenter and shows the
 * presenter's answers on the form. The presenter is fetched in onViewCreated, attached and asked
 * for the profile in onStart, and detached in onStop, so callbacks reach the fragment only between
 * those two calls. A validation failure marks one field. A server failure goes to the status line,
 * or to the email field when the email is already in use. Success shows a toast and closes the
 * screen.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.settings.CredentialError;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;

/**
 * Connects an email and password to the current profile.
 */
public class SignupFragment extends BaseAppFragment
        implements ParametrizedFragment<SignUpParams>, CredentialsModificationPresenter.View {

    /**
     * Set in onViewCreated and used from onStart, so the view must exist before the fragment
     * starts.
     */
    private CredentialsModificationPresenter presenter;
    private EditText email;
    private EditText password;
    private EditText repeat;
    private TextView status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_signup;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = getBaseActivity().getAppStageComponent().credentialsModificationPresenter();
        email = view.findViewById(R.id.signup_email);
        password = view.findViewById(R.id.signup_password);
        repeat = view.findViewById(R.id.signup_repeat);
        status = view.findViewById(R.id.signup_status);
        view.findViewById(R.id.signup_action).setOnClickListener(v -> {
            // The old status text is cleared before each attempt so that only the current
            // attempt's error shows. The email is trimmed, but both passwords are sent exactly as
            // typed.
            status.setText(null);
            presenter.connectEmail(email.getText().toString().trim(),
                    password.getText().toString(), repeat.getText().toString());
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        presenter.loadProfile();
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.sign_up);
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // the form keeps the button's own colours
    }

    @Override
    public void setProfile(Profile profile) {
        // The profile email fills the field only while the field is empty, so the profile load on
        // each onStart never overwrites what the user typed.
        if (TextUtils.isEmpty(email.getText())) {
            email.setText(profile.email());
        }
    }

    @Override
    public void onCredentialsValidationFailed(CredentialsValidator.ValidationResult result) {
        switch (result) {
            case INVALID_EMAIL:
                email.setError(getString(R.string.invalid_email));
                break;
            case SHORT_PASSWORD:
                password.setError(getString(R.string.short_password));
                break;
            // Every result other than INVALID_EMAIL and SHORT_PASSWORD lands here and is shown as
            // a mismatch on the repeat field.
            default:
                repeat.setError(getString(R.string.passwords_mismatch));
        }
    }

    @Override
    public void onCredentialsModified() {
        Toast.makeText(getContext(), R.string.email_connected, Toast.LENGTH_SHORT).show();
        closeFragment();
    }

    @Override
    public void onCredentialsModificationFailed(CredentialError error, Throwable throwable) {
        switch (error) {
            case SECURITY_ERROR:
                status.setText(R.string.security_error);
                break;
            case PERMISSION_ERROR:
                status.setText(R.string.permission_denied);
                break;
            // An email already in use is shown on the email field, not on the status line. Any
            // error not named here falls through to the generic message.
            case EMAIL_ALREADY_USED_ERROR:
                email.setError(getString(R.string.email_already_used));
                break;
            default:
                status.setText(R.string.unknown_error);
        }
    }
}
