/*
 * Attendee filter shown as a PlainFragment under the plain_attendee_filter string; it accepts
 * AttendeeFilterParams without reading them here.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;

public class AttendeeFilterFragment extends PlainFragment implements ParametrizedFragment<AttendeeFilterParams> {

    public AttendeeFilterFragment() {
        super(R.string.plain_attendee_filter);
    }
}
