/*
 * A PlainFragment titled by R.string.plain_session whose name is the session title from its
 * SessionParams.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SessionParams;

public class SessionFragment extends PlainFragment implements ParametrizedFragment<SessionParams> {

    public SessionFragment() {
        super(R.string.plain_session);
    }

    /**
     * The chain is read directly, so a null session makes title() throw NullPointerException.
     */
    @Override
    protected String getName() {
        return getParams(this).session().title();
    }
}
