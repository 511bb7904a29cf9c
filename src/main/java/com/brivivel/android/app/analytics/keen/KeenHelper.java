/*
 * Sends records of opened screens to AnalyticsStandIn. Each public method names a collection and
 * gives name/value pairs. report puts app_id with the app id from construction first, then
 * prefixes the collection with "keen:".
 */
package com.brivivel.android.app.analytics.keen;

import com.brivivel.android.app.analytics.AnalyticsStandIn;
import com.brivivel.android.app.model.features.base.Feature;

/**
 * Reports what the user opens, per app, to the analytics stand-in as "keen:<collection>".
 */
public class KeenHelper {
    private final String appId;

    public KeenHelper(String appId) {
        this.appId = appId;
    }

    public void reportCheckout(String eventId) {
        report("checkout", "event_id", eventId);
    }

    public void reportOpenEventProfile(String eventId) {
        report("open_event_profile", "event_id", eventId);
    }

    /** type is "all" or "featured". */
    public void reportShowOrganizationEvents(String organizationId, String type) {
        // Unlike the other methods, this sends two pairs besides the app id: the organization and
        // the type.
        report("show_organization_events", "organization_id", organizationId, "type", type);
    }

    public void reportFeature(Feature feature, String organizationId, String source) {
        // feature.id() and feature.type() are called directly, so a null feature throws
        // NullPointerException.
        report("open_feature", "feature_id", feature.id(), "feature_type", feature.type(),
                "organization_id", organizationId, "source", source);
    }

    public void reportObjectDetails(String featureId, String type, String id, String organizationId, String source) {
        report("open_object_details", "feature_id", featureId, "object_type", type, "object_id", id,
                "organization_id", organizationId, "source", source);
    }

    private void report(String collection, String... nameValuePairs) {
        // Two extra slots are made for app_id, e.g. three pairs (six strings) become eight, with
        // app_id and its value first.
        String[] pairs = new String[nameValuePairs.length + 2];
        pairs[0] = "app_id";
        pairs[1] = appId;
        // The given strings keep their order after the app id. Nothing checks that their count is
        // even.
        System.arraycopy(nameValuePairs, 0, pairs, 2, nameValuePairs.length);
        AnalyticsStandIn.record("keen:" + collection, pairs);
    }
}
