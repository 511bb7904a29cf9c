package com.brivivel.android.app.model.organizations;

import android.os.Parcelable;

import com.fasterxml.jackson.databind.Module;

/** An organization as the current user sees it. Generated layers: $$, $ and AutoValue_Organization. */
public abstract class Organization implements Parcelable {

    public abstract String id();

    public abstract boolean followed();

    public abstract int upcomingEventsCount();

    public abstract OrganizationProfile organizationProfile();

    public static Module jacksonModule() {
        return new AutoValue_Organization.JacksonModule();
    }
}
