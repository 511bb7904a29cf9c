/*
 * Wraps a list of stripped attendees as one timeline item whose equality and hash follow the
 * list's.
 */
package com.brivivel.android.app.model.timeline.recent;

import com.brivivel.android.app.model.attendee.AttendeeStripped;

import java.util.List;

public class RecentAttendeeItem {
    public final List<AttendeeStripped> attendees;

    /**
     * The list is kept as passed and must be non-null for equals and hashCode to work.
     */
    public RecentAttendeeItem(List<AttendeeStripped> attendees) {
        this.attendees = attendees;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecentAttendeeItem && attendees.equals(((RecentAttendeeItem) o).attendees);
    }

    @Override
    public int hashCode() {
        return attendees.hashCode();
    }
}
