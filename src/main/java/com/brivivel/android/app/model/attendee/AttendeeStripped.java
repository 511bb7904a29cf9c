package com.brivivel.android.app.model.attendee;

import java.util.Objects;

/** The few attendee fields the recent list shows, with the attendee fields its filter reads. */
public class AttendeeStripped extends Attendee {
    public String name;
    public String icon;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AttendeeStripped)) return false;
        AttendeeStripped that = (AttendeeStripped) o;
        return Objects.equals(id(), that.id()) && Objects.equals(name, that.name) && Objects.equals(icon, that.icon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id(), name, icon);
    }
}
