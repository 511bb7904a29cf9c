/*
 * Serializable badge details with field-by-field equality, plus a Builder that makes altered
 * copies and leaves the source unchanged.
 */
package com.brivivel.android.app.model.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** The editable part of a badge. Equal when every field is equal. */
public class BadgeAttributes implements Serializable {
    private String firstName;
    private String lastName;
    private String company;
    private String position;
    private String icon;
    private List<String> tags = new ArrayList<>();

    public String firstName() {
        return firstName;
    }

    /** First and last name joined; empty when both are missing. */
    public String name() {
        // Example: firstName "X" and lastName null give "X ", which trims to "X"; when both are
        // null the result is " ", which trims to "".
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    public String icon() {
        return icon;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this object and its
     * equality.
     */
    public List<String> tags() {
        return tags;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public boolean equals(Object o) {
        // Null fails instanceof and returns false; all six fields, tags included, must match.
        if (!(o instanceof BadgeAttributes)) return false;
        BadgeAttributes that = (BadgeAttributes) o;
        return Objects.equals(firstName, that.firstName) && Objects.equals(lastName, that.lastName)
                && Objects.equals(company, that.company) && Objects.equals(position, that.position)
                && Objects.equals(icon, that.icon) && Objects.equals(tags, that.tags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(firstName, lastName, company, position, icon, tags);
    }

    /** Builds a changed copy; the source is left as it is. */
    public static class Builder {
        private final BadgeAttributes value = new BadgeAttributes();

        Builder(BadgeAttributes source) {
            value.firstName = source.firstName;
            value.lastName = source.lastName;
            value.company = source.company;
            value.position = source.position;
            value.icon = source.icon;
            // Copying tags keeps edits to the builder's list away from the source.
            value.tags = new ArrayList<>(source.tags);
        }

        public Builder firstName(String firstName) {
            value.firstName = firstName;
            return this;
        }

        public Builder icon(String icon) {
            value.icon = icon;
            return this;
        }

        public Builder tags(List<String> tags) {
            // The copy detaches the result from the caller's list; a null list throws
            // NullPointerException.
            value.tags = new ArrayList<>(tags);
            return this;
        }

        public BadgeAttributes build() {
            // Runs the copy constructor on the value, so each result is a separate object and
            // later setter calls do not touch it.
            return new Builder(value).value;
        }
    }
}
