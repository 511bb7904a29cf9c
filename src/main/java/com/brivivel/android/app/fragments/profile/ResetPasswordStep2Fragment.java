package com.brivivel.android.app.fragments.profile;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;

public class ResetPasswordStep2Fragment extends TitleOnlyFragment implements ParametrizedFragment<ResetPasswordParams> {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.new_password_title);
    }
}
