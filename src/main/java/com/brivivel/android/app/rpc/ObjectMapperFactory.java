package com.brivivel.android.app.rpc;

import com.brivivel.android.app.model.events.EventsFetchConfig;
import com.brivivel.android.app.model.organizations.Organization;
import com.brivivel.android.app.model.organizations.OrganizationDescriptor;
import com.brivivel.android.app.model.organizations.OrganizationEvents;
import com.brivivel.android.app.model.organizations.OrganizationProfile;
import com.brivivel.android.app.model.organizations.OrganizationsFetchConfig;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The mapper for the wire and for storage: model fields map to JSON keys of the same name, unknown
 * keys are skipped, and the generated Jackson modules of the model classes are registered.
 */
public final class ObjectMapperFactory {
    private ObjectMapperFactory() {
    }

    public static ObjectMapper create() {
        return new ObjectMapper()
                .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .registerModules(
                        Organization.jacksonModule(),
                        OrganizationProfile.jacksonModule(),
                        OrganizationDescriptor.jacksonModule(),
                        OrganizationEvents.jacksonModule(),
                        OrganizationsFetchConfig.jacksonModule(),
                        EventsFetchConfig.jacksonModule());
    }
}
