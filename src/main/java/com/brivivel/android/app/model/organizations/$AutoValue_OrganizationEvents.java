/*
 * Holds the all and featured event pages, and the constructor requires both to be non-null.
 * Neither this class nor OrganizationEvents defines equals or hashCode, so two instances compare
 * by identity.
 */
package com.brivivel.android.app.model.organizations;

import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.events.Event;

abstract class $AutoValue_OrganizationEvents extends OrganizationEvents {

    private final ListResponse<Event> all;
    private final ListResponse<Event> featured;

    /**
     * A null for either page throws a NullPointerException naming that page.
     */
    $AutoValue_OrganizationEvents(ListResponse<Event> all, ListResponse<Event> featured) {
        if (all == null) {
            throw new NullPointerException("Null all");
        }
        this.all = all;
        if (featured == null) {
            throw new NullPointerException("Null featured");
        }
        this.featured = featured;
    }

    @Override
    public ListResponse<Event> all() {
        return all;
    }

    @Override
    public ListResponse<Event> featured() {
        return featured;
    }

    @Override
    public String toString() {
        return "OrganizationEvents{all=" + all + ", featured=" + featured + "}";
    }
}
