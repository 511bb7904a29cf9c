/*
 * Builds the request for an events stream through three static factories, each passing a search
 * query and an EventsType to AutoValue_EventsFetchConfig; jacksonModule returns that class's
 * Jackson Module.
 */
package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.databind.Module;

/** What an events stream lists: search results for searchQuery, or the upcoming or past events. */
public abstract class EventsFetchConfig {

    public abstract String searchQuery();

    public abstract EventsType eventsType();

    public static EventsFetchConfig search(String query) {
        return new AutoValue_EventsFetchConfig(query, EventsType.SEARCH);
    }

    public static EventsFetchConfig upcoming() {
        // Only search() stores a query; upcoming() and past() leave searchQuery null.
        return new AutoValue_EventsFetchConfig(null, EventsType.UPCOMING);
    }

    public static EventsFetchConfig past() {
        return new AutoValue_EventsFetchConfig(null, EventsType.PAST);
    }

    public static Module jacksonModule() {
        return new AutoValue_EventsFetchConfig.JacksonModule();
    }

    public enum EventsType {SEARCH, UPCOMING, PAST}
}
