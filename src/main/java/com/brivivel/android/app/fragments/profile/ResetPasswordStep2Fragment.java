/*
 * A PlainFragment titled by R.string.new_password_title that accepts ResetPasswordParams, the same
 * parameter type as ResetPasswordStep1Fragment. All behaviour beyond the title comes from
 * PlainFragment.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;

public class ResetPasswordStep2Fragment extends PlainFragment implements ParametrizedFragment<ResetPasswordParams> {

    public ResetPasswordStep2Fragment() {
        super(R.string.new_password_title);
    }
}
