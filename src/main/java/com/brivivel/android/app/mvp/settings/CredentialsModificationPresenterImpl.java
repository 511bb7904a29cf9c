/*
 * Presenter for connecting an email login, changing the email and changing the password of the
 * user's profile. Each action first validates its input with CredentialsValidator and stops with
 * onCredentialsValidationFailed on any result other than SUCCESS, so only valid input reaches
 * RpcApi. Connecting and changing the email re-fetch the profile dataset after the call succeeds,
 * and changing the password reports right after the call. All request failures go through
 * handleError, which maps them to a CredentialError. Requests live in innerSubscription, which
 * bindSubscriptions creates, so actions need a bound view.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.yheriatovych.reductor.Cursor;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CredentialsModificationPresenterImpl
        extends BasePresenter<CredentialsModificationPresenter.View>
        implements CredentialsModificationPresenter {

    private final Cursor<AppearanceSettings.Colors> appColorsCursor;

    private final ProfileReactiveDataset profileReactiveDataset;

    private final RpcApi rpcApi;

    private final CredentialsValidator validator;

    /**
     * Created anew on each bind and added to the view subscription, so unbinding cancels pending
     * requests and profile listening.
     */
    private CompositeSubscription innerSubscription;

    CredentialsModificationPresenterImpl(
            Cursor<AppearanceSettings.Colors> appColorsCursor,
            ProfileReactiveDataset profileReactiveDataset, RpcApi rpcApi) {
        this.appColorsCursor = appColorsCursor;
        this.profileReactiveDataset = profileReactiveDataset;
        this.rpcApi = rpcApi;
        this.validator = new CredentialsValidator();
    }

    @Override
    protected void bindSubscriptions(View view, CompositeSubscription viewSubscription) {
        innerSubscription = new CompositeSubscription();

        viewSubscription.add(innerSubscription);

        // ReplayingShare shares one upstream subscription to the cursor and replays the latest
        // colors to later subscribers.
        viewSubscription.add(RxUtils.asObservable(appColorsCursor)
                .compose(ReplayingShare.instance())
                .subscribe(view::setAppColors)
                );
    }

    @Override
    public void loadProfile() {
        // Each call adds one more subscription, so calling loadProfile twice delivers every update
        // twice. Errors are only logged and the view is not told.
        innerSubscription.add(profileReactiveDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> withView(view -> view.setProfile(profile)),
                        e -> timber.log.Timber.e(e, "unable to load profile")
                        ));
    }

    @Override
    public void connectEmail(String email, String pass, String repeat) {
        // This three-argument form also checks the repeated password against the new one.
        CredentialsValidator.ValidationResult validationResult = validator.validate(email, pass, repeat);

        if (validationResult != CredentialsValidator.ValidationResult.SUCCESS) {
            withView(view -> view.onCredentialsValidationFailed(validationResult));
            return;
        }

        // The profile is re-fetched only after the connect call succeeds, and a failure in either
        // step goes to handleError.
        innerSubscription.add(rpcApi
                .profileConnect(email, pass)
                .flatMap(response -> profileReactiveDataset.update())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> withView(View::onCredentialsModified),
                        e -> handleError(e))
        );
    }

    /**
     * Maps a failure to a CredentialError. SecurityApiException becomes SECURITY_ERROR, and a
     * JsonRpcException is matched on its exact message text. Anything else becomes UNKNOWN_ERROR.
     * For example, the message "Email is already used" gives EMAIL_ALREADY_USED_ERROR, while
     * "email is already used" gives UNKNOWN_ERROR, because equals is case-sensitive.
     */
    private void handleError(Throwable e) {
        if (e instanceof SecurityApiException) {
            withView(view -> view.onCredentialsModificationFailed(CredentialError.SECURITY_ERROR, e));
        } else if (e instanceof JsonRpcException) {

            String error = ((JsonRpcException) e).mRpcError.message;

            // Calling equals on the literal means a null message falls through to UNKNOWN_ERROR.
            if ("Permission denied".equals(error)) {
                withView(view -> view.onCredentialsModificationFailed(CredentialError.PERMISSION_ERROR, e));
            } else if ("Email is already used".equals(error)) {
                withView(view -> view.onCredentialsModificationFailed(CredentialError.EMAIL_ALREADY_USED_ERROR, e));
            } else {
                withView(view -> view.onCredentialsModificationFailed(CredentialError.UNKNOWN_ERROR, e));
            }
        } else {
            withView(view -> view.onCredentialsModificationFailed(CredentialError.UNKNOWN_ERROR, e));
        }
    }

    @Override
    public void changeEmail(String email, String pass) {
        // The two-argument form has no repeated password to compare.
        CredentialsValidator.ValidationResult validationResult = validator.validate(email, pass);

        if (validationResult != CredentialsValidator.ValidationResult.SUCCESS) {
            withView(view -> view.onCredentialsValidationFailed(validationResult));
            return;
        }

        innerSubscription.add(rpcApi.profileChangeCredentials(email, pass)
                .flatMap(response -> profileReactiveDataset.update())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> withView(View::onCredentialsModified),
                        e -> handleError(e))
        );
    }

    @Override
    public void changePassword(String oldPass, String newPass, String repeat) {
        // Only the new password and its repeat are validated, and the old password goes to the
        // server unchecked.
        CredentialsValidator.ValidationResult validationResult = validator.validatePassword(newPass, repeat);

        if (validationResult != CredentialsValidator.ValidationResult.SUCCESS) {
            withView(view -> view.onCredentialsValidationFailed(validationResult));
            return;
        }

        // Unlike the email actions, the profile dataset is not re-fetched after a password change.
        innerSubscription.add(rpcApi
                .profileChangePassword(oldPass, newPass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> withView(View::onCredentialsModified),
                        e -> handleError(e))
        );
    }
}
