/*
 * Holds which kind of organization list to fetch and an optional query, with value equality over
 * both. The type is required, but the query may be null, as it is for followed lists.
 */
package com.brivivel.android.app.model.organizations;

import java.util.Objects;

abstract class $AutoValue_OrganizationsFetchConfig extends OrganizationsFetchConfig {

    private final OrganizationsFetchConfig.OrganizationsType organizationsType;
    private final String query;

    $AutoValue_OrganizationsFetchConfig(OrganizationsFetchConfig.OrganizationsType organizationsType, String query) {
        if (organizationsType == null) {
            throw new NullPointerException("Null organizationsType");
        }
        this.organizationsType = organizationsType;
        // There is no null check here, so query() returns null for configs built by followed().
        this.query = query;
    }

    @Override
    public OrganizationsFetchConfig.OrganizationsType organizationsType() {
        return organizationsType;
    }

    @Override
    public String query() {
        return query;
    }

    @Override
    public String toString() {
        return "OrganizationsFetchConfig{organizationsType=" + organizationsType + ", query=" + query + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OrganizationsFetchConfig) {
            OrganizationsFetchConfig that = (OrganizationsFetchConfig) o;
            // Objects.equals lets two null queries match, so every followed() config equals every
            // other.
            return organizationsType.equals(that.organizationsType()) && Objects.equals(query, that.query());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= organizationsType.hashCode();
        h *= 1000003;
        // A null query adds 0 after the multiply, which matches equals treating nulls alike.
        h ^= (query == null) ? 0 : query.hashCode();
        return h;
    }
}
