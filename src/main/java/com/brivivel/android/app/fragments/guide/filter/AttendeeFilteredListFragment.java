/*
 * Filtered attendee list shown as a PlainFragment under the plain_attendees string; it accepts
 * AttendeeFilteredListParams without reading them here.
 */
package com.brivivel.android.app.fragments.guide.filter;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;

public class AttendeeFilteredListFragment extends PlainFragment implements ParametrizedFragment<AttendeeFilteredListParams> {

    public AttendeeFilteredListFragment() {
        super(R.string.plain_attendees);
    }
}
