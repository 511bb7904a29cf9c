package com.brivivel.android.app.fragments.profile;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;

public class LoginFragment extends TitleOnlyFragment implements ParametrizedFragment<SignUpParams> {

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.log_in);
    }
}
