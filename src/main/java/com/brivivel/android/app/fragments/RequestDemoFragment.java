/*
 * A plain screen titled with the request-demo string, declared as taking the Empty parameter type.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.R;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;

public class RequestDemoFragment extends PlainFragment implements ParametrizedFragment<Empty> {

    public RequestDemoFragment() {
        super(R.string.plain_request_demo);
    }
}
