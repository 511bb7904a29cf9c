/*
 * Holds the four values behind an Organization and supplies accessors, toString, equals and
 * hashCode. The constructor throws NullPointerException for a null id or organizationProfile,
 * which lets equals and hashCode call methods on both without checks. equals compares against any
 * Organization through its accessors. hashCode mixes the same four fields, so equal values hash
 * alike.
 */
package com.brivivel.android.app.model.organizations;

abstract class $$AutoValue_Organization extends Organization {

    private final String id;
    private final boolean followed;
    private final int upcomingEventsCount;
    private final OrganizationProfile organizationProfile;

    $$AutoValue_Organization(
            String id,
            boolean followed,
            int upcomingEventsCount,
            OrganizationProfile organizationProfile) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.followed = followed;
        this.upcomingEventsCount = upcomingEventsCount;
        if (organizationProfile == null) {
            throw new NullPointerException("Null organizationProfile");
        }
        this.organizationProfile = organizationProfile;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public boolean followed() {
        return followed;
    }

    @Override
    public int upcomingEventsCount() {
        return upcomingEventsCount;
    }

    @Override
    public OrganizationProfile organizationProfile() {
        return organizationProfile;
    }

    @Override
    public String toString() {
        return "Organization{"
                + "id=" + id + ", "
                + "followed=" + followed + ", "
                + "upcomingEventsCount=" + upcomingEventsCount + ", "
                + "organizationProfile=" + organizationProfile
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Organization) {
            Organization that = (Organization) o;
            return (this.id.equals(that.id()))
                    && (this.followed == that.followed())
                    && (this.upcomingEventsCount == that.upcomingEventsCount())
                    && (this.organizationProfile.equals(that.organizationProfile()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting at 1 and multiplying by 1000003 before each XOR makes the result depend on
        // field order; int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        // true adds 1231 and false adds 1237, the values Boolean.hashCode uses.
        h ^= followed ? 1231 : 1237;
        h *= 1000003;
        // The count goes in as is, so a count of 0 leaves h unchanged at this step.
        h ^= upcomingEventsCount;
        h *= 1000003;
        h ^= organizationProfile.hashCode();
        return h;
    }
}
