/*
 * Holds the five values behind an OrganizationDescriptor and supplies accessors, toString, equals
 * and hashCode. Only name is required: the constructor throws NullPointerException for a null
 * name, while description, location, logo and cover may each be null. equals and hashCode
 * therefore handle nulls in the four optional fields and use name directly.
 */
package com.brivivel.android.app.model.organizations;

import com.brivivel.android.app.model.image.Image;

abstract class $$AutoValue_OrganizationDescriptor extends OrganizationDescriptor {

    private final String name;
    private final String description;
    private final String location;
    private final Image logo;
    private final Image cover;

    $$AutoValue_OrganizationDescriptor(
            String name,
            String description,
            String location,
            Image logo,
            Image cover) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.description = description;
        this.location = location;
        this.logo = logo;
        this.cover = cover;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public String location() {
        return location;
    }

    @Override
    public Image logo() {
        return logo;
    }

    @Override
    public Image cover() {
        return cover;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example description=null.
        return "OrganizationDescriptor{"
                + "name=" + name + ", "
                + "description=" + description + ", "
                + "location=" + location + ", "
                + "logo=" + logo + ", "
                + "cover=" + cover
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof OrganizationDescriptor) {
            OrganizationDescriptor that = (OrganizationDescriptor) o;
            // Each optional field matches when both sides are null or both are equal, so a null
            // logo never equals a present one.
            return (this.name.equals(that.name()))
                    && ((this.description == null) ? (that.description() == null) : this.description.equals(that.description()))
                    && ((this.location == null) ? (that.location() == null) : this.location.equals(that.location()))
                    && ((this.logo == null) ? (that.logo() == null) : this.logo.equals(that.logo()))
                    && ((this.cover == null) ? (that.cover() == null) : this.cover.equals(that.cover()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        // A null field contributes 0 here, so a missing description XORs nothing in and h moves on
        // to the next multiply.
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        // Image declares no equals or hashCode, so logo and cover compare and hash by object
        // identity; two Image objects with the same urls still differ.
        h ^= (logo == null) ? 0 : logo.hashCode();
        h *= 1000003;
        h ^= (cover == null) ? 0 : cover.hashCode();
        return h;
    }
}
