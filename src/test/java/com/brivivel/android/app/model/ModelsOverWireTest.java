/*
 * Checks that the app's Jackson mapper reads real server answers into the organization and event
 * models, that those models survive a write and read round trip through the same mapper, and that
 * navigation parameter objects survive being parcelled. Both tests reach the server through the
 * RpcApi of the "demo-app" stage component, so they rest on the fixture data that server returns.
 * Parcel copies are compared by the JSON the mapper writes for them, so the check covers every
 * mapped field and does not depend on equals.
 */
package com.brivivel.android.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.AppTest;
import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventsFetchConfig;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.model.organizations.Organization;
import com.brivivel.android.app.model.organizations.OrganizationDescriptor;
import com.brivivel.android.app.model.organizations.OrganizationEvents;
import com.brivivel.android.app.model.organizations.OrganizationsFetchConfig;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.ObjectMapperFactory;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.PhotoGalleryParams;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/** Models over the wire: the checked-in Jackson modules read the server's answers; navigation parcels the models. */
public class ModelsOverWireTest extends AppTest {
    private final ObjectMapper mapper = ObjectMapperFactory.create();
    /**
     * The RpcApi comes from the app's own stage component, so calls go through the same session
     * and header handling as in the running app.
     */
    private final RpcApi api = ((BrivivelApplication) RuntimeEnvironment.getApplication())
            .getOrCreateAppStageComponent("demo-app", null).rpcApi();

    @Test
    public void jacksonModulesReadWhatTheServerWrites() throws Exception {
        // Only the first hit is used; the assertions below hold only while the server lists
        // "org-harbor" first for the query "harbor".
        Organization harbor = api.organizationsInitialFetch(OrganizationsFetchConfig.search("harbor"))
                .toBlocking().value().items().get(0);
        assertEquals("org-harbor", harbor.id());
        assertFalse(harbor.followed());
        assertEquals(3, harbor.upcomingEventsCount());
        OrganizationDescriptor descriptor = harbor.organizationProfile().descriptor();
        assertEquals("Portside", descriptor.location());
        assertEquals("https://img.brivivel.example/harbor-crop.png", descriptor.logo().origin().cropUrl());
        assertEquals(3, ((SpeakersFeature) harbor.organizationProfile().features().get(0)).getItems().size());
        // Fetching by id is checked on a second organization because the followed flag differs:
        // harbor is not followed, green is.
        assertTrue(api.fetchOrganizationById("org-green").toBlocking().value().followed());

        OrganizationEvents events = api.fetchOrganizationProfileEvents("org-harbor").toBlocking().value();
        assertEquals(6, events.all().totalCount);
        // ids() keeps list order, so these checks also pin the order in which the featured and
        // past lists come back.
        assertEquals(List.of("evt-hackday", "evt-summit"), ids(events.featured().items));
        assertEquals(List.of("evt-workshop", "evt-hackday", "evt-members"),
                ids(api.eventsInitialFetch(EventsFetchConfig.past()).toBlocking().value().items()));

        // What the mapper writes (for storage) reads back the same.
        String json = mapper.writeValueAsString(harbor);
        // The JSON written twice is compared rather than the objects, so a field the mapper writes
        // but cannot read back shows up as a difference.
        assertEquals(json, mapper.writeValueAsString(mapper.readValue(json, Organization.class)));
        for (Object config : List.of(EventsFetchConfig.search("summit"), OrganizationsFetchConfig.followed())) {
            // Fetch configs are compared with equals after the round trip, so their equals has to
            // cover every field the mapper writes.
            assertEquals(config, mapper.readValue(mapper.writeValueAsString(config), config.getClass()));
        }
    }

    @Test
    public void navigationParcelsCarryTheModels() throws Exception {
        Organization harbor = api.fetchOrganizationById("org-harbor").toBlocking().value();
        List<?> features = harbor.organizationProfile().features();
        Event summit = api.findEventByCode("SUMMIT").toBlocking().value().event;
        List<Parcelable> values = List.of(harbor,
                EventCardParams.forHiddenEvent(summit, "SUMMIT"),
                SpeakerParams.create(((SpeakersFeature) features.get(0)).getItems().get(0)),
                PhotoGalleryParams.create((PhotoGalleryFeature) features.get(3)),
                AttendeeParams.create(api.attendeesSearch("ana").toBlocking().value().items.get(0)));
        for (Parcelable value : values) {
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(value, 0);
            // Writing leaves the position at the end of the data, so it has to be rewound to 0
            // before reading.
            parcel.setDataPosition(0);
            // The test's class loader resolves the app's Parcelable classes; the parcel is
            // recycled only after the copy has been read out of it.
            Parcelable copy = parcel.readParcelable(getClass().getClassLoader());
            parcel.recycle();
            assertEquals(mapper.writeValueAsString(value), mapper.writeValueAsString(copy));
        }
    }

    private static List<String> ids(List<Event> events) {
        return events.stream().map(Event::id).collect(Collectors.toList());
    }
}
