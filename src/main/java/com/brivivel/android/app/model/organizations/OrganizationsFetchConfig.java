/*
 * The factories search(query) and followed() set the type and the query together, and
 * jacksonModule() gives the module for JSON mapping.
 */
package com.brivivel.android.app.model.organizations;

import com.fasterxml.jackson.databind.Module;

/** What an organizations stream lists: search results for query, or the followed ones. */
public abstract class OrganizationsFetchConfig {

    public abstract OrganizationsType organizationsType();

    public abstract String query();

    /**
     * The query is not checked, so a null query is accepted here as well.
     */
    public static OrganizationsFetchConfig search(String query) {
        return new AutoValue_OrganizationsFetchConfig(OrganizationsType.SEARCH, query);
    }

    /**
     * Followed configs carry a null query, so they all compare equal.
     */
    public static OrganizationsFetchConfig followed() {
        return new AutoValue_OrganizationsFetchConfig(OrganizationsType.FOLLOWED, null);
    }

    public static Module jacksonModule() {
        return new AutoValue_OrganizationsFetchConfig.JacksonModule();
    }

    public enum OrganizationsType {SEARCH, FOLLOWED}
}
