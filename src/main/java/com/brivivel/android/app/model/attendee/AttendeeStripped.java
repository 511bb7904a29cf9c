package com.brivivel.android.app.model.attendee;

import java.io.Serializable;
import java.util.Objects;

/** The few attendee fields the recent list shows. */
public class AttendeeStripped implements Serializable {
    public String id;
    public String name;
    public String icon;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AttendeeStripped)) return false;
        AttendeeStripped that = (AttendeeStripped) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) && Objects.equals(icon, that.icon);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, icon);
    }
}
