/*
 * Describes an organization by name, description, location, logo and cover image, and supplies the
 * Jackson module that maps it. It is Parcelable, so it can be passed between Android components.
 */
package com.brivivel.android.app.model.organizations;

import android.os.Parcelable;

import com.brivivel.android.app.model.image.Image;
import com.fasterxml.jackson.databind.Module;

/** Generated layers: $$, $ and AutoValue_OrganizationDescriptor. Only name is required. */
public abstract class OrganizationDescriptor implements Parcelable {

    public abstract String name();

    public abstract String description();

    public abstract String location();

    public abstract Image logo();

    public abstract Image cover();

    public static Module jacksonModule() {
        return new AutoValue_OrganizationDescriptor.JacksonModule();
    }
}
