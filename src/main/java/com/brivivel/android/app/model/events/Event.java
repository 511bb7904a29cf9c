package com.brivivel.android.app.model.events;

import java.io.Serializable;

/** An event as the current user sees it: the public card plus the user's relation to it. */
public class Event implements Serializable {
    private String id;
    private EventCard card;
    private EventOrganizer organization;
    private EventAttendee attendee;
    private boolean suggested;
    private boolean checkedIn;
    private boolean attended;
    private boolean access = true;

    public String id() {
        return id;
    }

    public String getId() {
        return id;
    }

    public EventCard card() {
        return card;
    }

    public EventOrganizer organization() {
        return organization;
    }

    /** Null when the user never joined the event. */
    public EventAttendee attendee() {
        return attendee;
    }

    public boolean suggested() {
        return suggested;
    }

    public boolean checkedIn() {
        return checkedIn;
    }

    public boolean attended() {
        return attended;
    }

    public boolean access() {
        return access;
    }
}
