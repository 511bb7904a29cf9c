/*
 * Result of an event lookup: a FOUND or NOT_FOUND status plus the event.
 */
package com.brivivel.android.app.model.events;

public class FindEventResponse {
    public Status status;
    public Event event;

    public enum Status {FOUND, NOT_FOUND}
}
