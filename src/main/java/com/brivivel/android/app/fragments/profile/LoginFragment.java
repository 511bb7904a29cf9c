/*
 * A PlainFragment titled by R.string.log_in that takes SignUpParams as its navigation parameters.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;

public class LoginFragment extends PlainFragment implements ParametrizedFragment<SignUpParams> {

    public LoginFragment() {
        super(R.string.log_in);
    }
}
