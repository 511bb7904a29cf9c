package com.brivivel.android.app.model.organizations;

import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.events.Event;
import com.fasterxml.jackson.databind.Module;

/** An organization's events: all of them and the featured ones (first page of each). */
public abstract class OrganizationEvents {

    public abstract ListResponse<Event> all();

    public abstract ListResponse<Event> featured();

    public static OrganizationEvents empty() {
        return new AutoValue_OrganizationEvents(new ListResponse<>(), new ListResponse<>());
    }

    public static Module jacksonModule() {
        return new AutoValue_OrganizationEvents.JacksonModule();
    }
}
