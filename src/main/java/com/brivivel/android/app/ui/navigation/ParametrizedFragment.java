package com.brivivel.android.app.ui.navigation;

import androidx.fragment.app.Fragment;

/**
 * A fragment opened with params of type P, which ContentDispatcher puts in its arguments under
 * "content_params".
 */
public interface ParametrizedFragment<P extends ContentParams> {

    default P getParams(Fragment fragment) {
        return fragment.getArguments().getParcelable("content_params");
    }
}
