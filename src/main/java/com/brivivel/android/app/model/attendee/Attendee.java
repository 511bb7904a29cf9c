package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.profile.Badge;

import java.io.Serializable;

/** An event attendee. A precreated attendee was added by the organizer before joining. */
public class Attendee implements Serializable {
    private String id;
    private Badge badge;
    private boolean banned;
    private boolean precreatedShowable;

    public String id() {
        return id;
    }

    public Badge badge() {
        return badge;
    }

    public boolean isBanned() {
        return banned;
    }

    public boolean isPrecreatedShowable() {
        return precreatedShowable;
    }
}
