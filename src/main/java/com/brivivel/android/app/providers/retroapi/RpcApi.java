/*
 * Wraps each server method as a typed RxJava call. Every public method names a JSON-RPC method,
 * passes its arguments positionally, and gives the Jackson type that the result decodes into. All
 * calls go through call, which sends a registered request via RequestManager with the stage
 * headers and the shared InvalidSessionUpdater, and resubscribes once on an invalid-session error.
 * The Completable and Observable forms are derived from the same Single. forEvent returns a copy
 * bound to an event id that shares the request manager.
 */
package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.model.ListResponse;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.chat.MessageSendResponse;
import com.brivivel.android.app.model.config.AppConfig;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.model.events.EventsFetchConfig;
import com.brivivel.android.app.model.events.FindEventResponse;
import com.brivivel.android.app.model.events.LocalEvents;
import com.brivivel.android.app.model.organizations.Organization;
import com.brivivel.android.app.model.organizations.OrganizationEvents;
import com.brivivel.android.app.model.organizations.OrganizationsFetchConfig;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.providers.retroapi.management.session.InvalidSessionUpdater;
import com.brivivel.android.app.rpc.RpcRequest;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.lang.reflect.Type;
import java.util.Arrays;

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * The typed server API. Every call runs in a registered session; a call the server refuses for an
 * unknown session is tried once more with a restored one.
 */
public class RpcApi {
    /**
     * A single shared factory builds the parametric result types; TypeFactory.defaultInstance is
     * static and needs no mapper.
     */
    private static final TypeFactory TYPES = TypeFactory.defaultInstance();

    private final RequestManager requestManager;
    /**
     * Holds no state, so the copy made by forEvent, which has its own instance, behaves the same.
     */
    private final InvalidSessionUpdater sessionUpdater = new InvalidSessionUpdater();
    /**
     * Null for the app-wide API. It is set only by forEvent and sent with every call through the
     * headers.
     */
    private final String eventId;

    public RpcApi(RequestManager requestManager) {
        this(requestManager, null);
    }

    /**
     * Private, so an event id can be bound only through forEvent.
     */
    private RpcApi(RequestManager requestManager, String eventId) {
        this.requestManager = requestManager;
        this.eventId = eventId;
    }

    /** The same API for an event stage: its calls carry the event id (none for null). */
    public RpcApi forEvent(String eventId) {
        // Shares the request manager, so both APIs use the same session stack; the new instance
        // gets a fresh updater.
        return new RpcApi(requestManager, eventId);
    }

    /**
     * Arguments become a positional list in the order given: adsAll(null) sends a one-element list
     * holding null, and configGet sends an empty list. The headers are built once, when call runs,
     * so a retry reuses them. The retry predicate counts attempts from 1. The first
     * invalid-session failure resubscribes (1 < 2), a second one is passed on (2 is not < 2), and
     * other errors are never retried.
     */
    private <T> Single<T> call(Type resultType, String method, Object... params) {
        return requestManager.<T>registeredRequest(new RpcRequest(method, Arrays.asList(params)),
                sessionUpdater, requestManager.headersBuilder().event(eventId).build(), resultType)
                .retry((attempt, e) -> attempt < 2 && InvalidSessionUpdater.isInvalidSession(e));
    }

    /**
     * Gives Jackson the full StreamResponse<itemType> type, e.g. StreamResponse<Event> for
     * stream(Event.class), so items decode into that class instead of maps.
     */
    private static Type stream(Class<?> itemType) {
        return TYPES.constructParametricType(StreamResponse.class, itemType);
    }

    /**
     * Same as stream, but for ListResponse<itemType>.
     */
    private static Type list(Class<?> itemType) {
        return TYPES.constructParametricType(ListResponse.class, itemType);
    }

    public Single<AppConfig> configGet() {
        return call(AppConfig.class, "config.get");
    }

    public Single<HubSettings> settingsGet() {
        return call(HubSettings.class, "settings.get");
    }

    public Single<LocalEvents> eventsLocal() {
        return call(LocalEvents.class, "events.local");
    }

    /**
     * The first page is requested with a config object; later pages come through eventsFetchPage
     * with a cursor string.
     */
    public Single<StreamResponse<Event>> eventsInitialFetch(EventsFetchConfig config) {
        return call(stream(Event.class), "events.initialFetch", config);
    }

    public Single<StreamResponse<Event>> eventsFetchPage(String cursor) {
        return call(stream(Event.class), "events.fetchPage", cursor);
    }

    public Single<FindEventResponse> findEventByCode(String code) {
        return call(FindEventResponse.class, "events.findByCode", code);
    }

    /**
     * eventId here is a call parameter, independent of the event id this instance sends in its
     * headers.
     */
    public Single<EventJoinResponse> eventJoin(String eventId, String code) {
        return call(EventJoinResponse.class, "events.join", eventId, code);
    }

    public Completable checkoutEvent(String eventId) {
        // The reply is decoded as a plain Object and dropped by toCompletable; only success or
        // error reaches the caller.
        return call(Object.class, "events.checkout", eventId).toCompletable();
    }

    public Single<StreamResponse<Organization>> organizationsInitialFetch(OrganizationsFetchConfig config) {
        return call(stream(Organization.class), "organizations.initialFetch", config);
    }

    public Single<StreamResponse<Organization>> organizationsFetchPage(String cursor) {
        return call(stream(Organization.class), "organizations.fetchPage", cursor);
    }

    public Single<Organization> fetchOrganizationById(String id) {
        return call(Organization.class, "organizations.get", id);
    }

    public Single<OrganizationEvents> fetchOrganizationProfileEvents(String id) {
        return call(OrganizationEvents.class, "organizations.events", id);
    }

    /** type is "featured" or "all". */
    public Single<StreamResponse<Event>> organizationEventsInitialFetch(String organizationId, String type) {
        // The type string goes to the server as given; nothing here checks it.
        return call(stream(Event.class), "organizations.eventsInitialFetch", organizationId, type);
    }

    public Single<StreamResponse<Event>> organizationEventsFetchPage(String cursor) {
        return call(stream(Event.class), "organizations.eventsFetchPage", cursor);
    }

    public Completable followOrganization(String id) {
        return call(Object.class, "organizations.follow", id).toCompletable();
    }

    public Completable unfollowOrganization(String id) {
        return call(Object.class, "organizations.unfollow", id).toCompletable();
    }

    public Single<MessageSendResponse> chatSend(String fromBadgeId, String toBadgeId, String text) {
        return call(MessageSendResponse.class, "chat.send", fromBadgeId, toBadgeId, text);
    }

    /** The ads changed after lastRev (all ads for null), oldest revision first. */
    public Single<ListResponse<Advertisement>> adsAll(String lastRev) {
        return call(list(Advertisement.class), "ads.all", lastRev);
    }

    public Single<ListResponse<AttendeeStripped>> attendeeRecents() {
        return call(list(AttendeeStripped.class), "attendees.recents");
    }

    public Single<Attendee> attendeeMe() {
        return call(Attendee.class, "attendees.me");
    }

    public Single<ListResponse<Attendee>> attendeesSearch(String query) {
        return call(list(Attendee.class), "attendees.search", query);
    }

    public Single<Profile> profileGet() {
        return call(Profile.class, "profile.get");
    }

    /**
     * Decoded as a plain Object, so the caller gets whatever generic form Jackson builds from the
     * reply.
     */
    public Single<Object> profileSave(BadgeAttributes attrs) {
        return call(Object.class, "profile.save", attrs);
    }

    public Single<ListResponse<BadgeTagListItem>> badgeTags() {
        return call(list(BadgeTagListItem.class), "badge.tags");
    }

    /** Gives the anonymous user an email login. */
    public Observable<Object> profileConnect(String email, String password) {
        // Unlike most calls, these return an Observable made from the Single, which emits the one
        // reply and completes, or errors.
        return call(Object.class, "profile.connect", email, password).toObservable();
    }

    /** Changes the login email; password is the current one. */
    public Observable<Object> profileChangeCredentials(String email, String password) {
        return call(Object.class, "profile.changeCredentials", email, password).toObservable();
    }

    public Observable<Object> profileChangePassword(String oldPassword, String newPassword) {
        return call(Object.class, "profile.changePassword", oldPassword, newPassword).toObservable();
    }
}
