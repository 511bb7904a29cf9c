/*
 * Pairs an organization with its events and exposes the follow state and profile directly from the
 * organization.
 */
package com.brivivel.android.app.model.organizations;

public class OrganizationWithEvents {
    private final Organization organization;
    private final OrganizationEvents events;

    /**
     * Neither argument is checked, so a null organization fails only when followed() or
     * getProfile() is called.
     */
    public OrganizationWithEvents(Organization organization, OrganizationEvents events) {
        this.organization = organization;
        this.events = events;
    }

    public boolean followed() {
        return organization.followed();
    }

    public OrganizationProfile getProfile() {
        return organization.organizationProfile();
    }

    public OrganizationEvents getEvents() {
        return events;
    }
}
