/*
 * A PlainFragment titled by R.string.reset_password that accepts ResetPasswordParams, the same
 * parameter type as ResetPasswordStep2Fragment.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;

public class ResetPasswordStep1Fragment extends PlainFragment implements ParametrizedFragment<ResetPasswordParams> {

    public ResetPasswordStep1Fragment() {
        super(R.string.reset_password);
    }
}
