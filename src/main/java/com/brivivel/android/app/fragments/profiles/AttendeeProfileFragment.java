/*
 * A PlainFragment titled by R.string.plain_attendee. Its name comes from the badge attributes of
 * the attendee in its AttendeeParams, and the whole chain is handed to Utils.nullSafe as a lambda
 * rather than read directly.
 */
package com.brivivel.android.app.fragments.profiles;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.Utils;

public class AttendeeProfileFragment extends PlainFragment implements ParametrizedFragment<AttendeeParams> {

    public AttendeeProfileFragment() {
        super(R.string.plain_attendee);
    }

    @Override
    protected String getName() {
        return Utils.nullSafe(() -> getParams(this).attendee().badge().attrs().name());
    }
}
