package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

/**
 * A screen that shows only its title.
 */
abstract class TitleOnlyFragment extends BaseAppFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain_title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.plain_title)).setText(getTitle(getContext()));
    }
}
