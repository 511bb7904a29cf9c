/*
 * Describes an exhibitor entry of a guide list as abstract accessors plus an abstract Builder,
 * with AutoValue_Exhibitor as the concrete class. Jackson parses JSON into it through the builder
 * class named in @JsonDeserialize, calling one method per property and then build().
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.image.Image;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** An exhibitor of a guide list. Its generated base layer is checked in ($$AutoValue_Exhibitor). */
@JsonDeserialize(builder = $$AutoValue_Exhibitor.Builder.class)
public abstract class Exhibitor implements Serializable {

    public abstract String id();

    public abstract String type();

    public abstract String profile();

    public abstract String phone();

    public abstract String address();

    public abstract String booth();

    public abstract String website();

    public abstract String email();

    public abstract String company();

    public abstract String twitter();

    public abstract String google();

    public abstract String facebook();

    public abstract String linkedin();

    public abstract Image logo();

    public abstract List<FileItem> files();

    public abstract Map<String, Double> priority();

    /**
     * Exhibitor is not a FeatureItem, so ExhibitorsFeature's parsing leaves this as whatever the
     * JSON or the builder supplied.
     */
    public abstract String featureId();

    public abstract String featureName();

    public abstract List<String> group();

    public abstract String groupName();

    /**
     * Returns a Builder; with the concrete constructor package-private, builders let code
     * elsewhere make Exhibitor values.
     */
    public abstract Builder toBuilder();

    /**
     * An empty prefix makes Jackson match each JSON key to the builder method of the same name,
     * such as "booth" to booth(String); build() is Jackson's default finishing method.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder type(String type);

        public abstract Builder profile(String profile);

        public abstract Builder phone(String phone);

        public abstract Builder address(String address);

        public abstract Builder booth(String booth);

        public abstract Builder website(String website);

        public abstract Builder email(String email);

        public abstract Builder company(String company);

        public abstract Builder twitter(String twitter);

        public abstract Builder google(String google);

        public abstract Builder facebook(String facebook);

        public abstract Builder linkedin(String linkedin);

        public abstract Builder logo(Image logo);

        public abstract Builder files(List<FileItem> files);

        public abstract Builder priority(Map<String, Double> priority);

        public abstract Builder featureId(String featureId);

        public abstract Builder featureName(String featureName);

        /**
         * Renames the input: the JSON key "category" fills group, so a "group" key would not reach
         * this method.
         */
        @JsonProperty("category")
        public abstract Builder group(List<String> group);

        public abstract Builder groupName(String groupName);

        public abstract Exhibitor build();
    }
}
