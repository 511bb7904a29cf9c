/*
 * Holds only whether the attendee has checked in.
 */
package com.brivivel.android.app.model.events;

import java.io.Serializable;

public class EventAttendee implements Serializable {
    private boolean checkedIn;

    public boolean checkedIn() {
        return checkedIn;
    }
}
