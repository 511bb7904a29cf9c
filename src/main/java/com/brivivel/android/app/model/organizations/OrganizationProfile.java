/*
 * Describes an organization profile by id, descriptor and feature list. jacksonModule() supplies
 * the Jackson module that maps it, and it is Parcelable for passing between Android components.
 */
package com.brivivel.android.app.model.organizations;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.base.Feature;
import com.fasterxml.jackson.databind.Module;

import java.util.List;

/** Generated layers: $$, $ and AutoValue_OrganizationProfile. */
public abstract class OrganizationProfile implements Parcelable {

    public abstract String id();

    public abstract OrganizationDescriptor descriptor();

    public abstract List<Feature> features();

    public static Module jacksonModule() {
        return new AutoValue_OrganizationProfile.JacksonModule();
    }
}
