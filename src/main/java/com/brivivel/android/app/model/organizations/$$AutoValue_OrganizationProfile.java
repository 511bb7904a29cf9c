/*
 * Keeps an organization profile's id, descriptor and features in final fields, and the constructor
 * rejects null for each. Equality and hashing cover all three fields, so the two stay consistent,
 * and neither needs null checks.
 */
package com.brivivel.android.app.model.organizations;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.List;

abstract class $$AutoValue_OrganizationProfile extends OrganizationProfile {

    private final String id;
    private final OrganizationDescriptor descriptor;
    private final List<Feature> features;

    /**
     * Checks run in argument order, so the exception names the first null argument. The list is
     * kept as passed, so later changes to it show through features() and equals.
     */
    $$AutoValue_OrganizationProfile(
            String id,
            OrganizationDescriptor descriptor,
            List<Feature> features) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (descriptor == null) {
            throw new NullPointerException("Null descriptor");
        }
        this.descriptor = descriptor;
        if (features == null) {
            throw new NullPointerException("Null features");
        }
        this.features = features;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public OrganizationDescriptor descriptor() {
        return descriptor;
    }

    @Override
    public List<Feature> features() {
        return features;
    }

    @Override
    public String toString() {
        return "OrganizationProfile{"
                + "id=" + id + ", "
                + "descriptor=" + descriptor + ", "
                + "features=" + features
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any OrganizationProfile matches by its accessor values, whatever its subclass; null
        // fails instanceof and gives false.
        if (o instanceof OrganizationProfile) {
            OrganizationProfile that = (OrganizationProfile) o;
            return (this.id.equals(that.id()))
                    && (this.descriptor.equals(that.descriptor()))
                    && (this.features.equals(that.features()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field in order, multiply by 1000003 and then XOR in its hash; int overflow
        // simply wraps.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= descriptor.hashCode();
        h *= 1000003;
        h ^= features.hashCode();
        return h;
    }
}
