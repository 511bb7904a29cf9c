/*
 * A plain screen titled with the attendees string; with no arguments its name is null, so it shows
 * the title.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;

public class AttendeesHostFragment extends PlainFragment {

    public AttendeesHostFragment() {
        super(R.string.plain_attendees);
    }
}
