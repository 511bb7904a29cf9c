/*
 * Value base for EventsFetchConfig, holding a nullable search query and a required events type.
 * equals accepts any EventsFetchConfig and compares the query null-safely.
 */
package com.brivivel.android.app.model.events;

import java.util.Objects;

abstract class $AutoValue_EventsFetchConfig extends EventsFetchConfig {
    private final String searchQuery;
    private final EventsType eventsType;

    $AutoValue_EventsFetchConfig(String searchQuery, EventsType eventsType) {
        this.searchQuery = searchQuery;
        // A null eventsType is rejected here, which lets equals and hashCode call it without null
        // checks.
        if (eventsType == null) {
            throw new NullPointerException("Null eventsType");
        }
        this.eventsType = eventsType;
    }

    @Override
    public String searchQuery() {
        return searchQuery;
    }

    @Override
    public EventsType eventsType() {
        return eventsType;
    }

    @Override
    public String toString() {
        return "EventsFetchConfig{searchQuery=" + searchQuery + ", eventsType=" + eventsType + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventsFetchConfig) {
            EventsFetchConfig that = (EventsFetchConfig) o;
            return Objects.equals(searchQuery, that.searchQuery()) && eventsType.equals(that.eventsType());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 with int wraparound and XORs in a field's hash. With a
        // null query, the first two steps give -721379959 before the type's hash is mixed in.
        int h = 1;
        h *= 1000003;
        h ^= (searchQuery == null) ? 0 : searchQuery.hashCode();
        h *= 1000003;
        h ^= eventsType.hashCode();
        return h;
    }
}
