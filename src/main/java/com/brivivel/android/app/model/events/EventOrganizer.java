/*
 * The organizer of an event, reduced to its id and name.
 */
package com.brivivel.android.app.model.events;

import java.io.Serializable;

public class EventOrganizer implements Serializable {
    private String id;
    private String name;

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }
}
