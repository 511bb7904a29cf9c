/*
 * Produces the list of recent attendees for the timeline, refetching whenever hub settings change
 * or an attendee update arrives. A fetch runs only when the hub enables recent badges. It filters
 * the response and stores the kept attendees as JSON in SharedPreferences. A failed fetch yields
 * nothing instead of an error. Once the live part completes, the list saved in preferences is read
 * back and emitted, and an item equal to the one before it is dropped.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.model.timeline.recent.RecentAttendeeItem;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class RecentAtteneeAgregator {
    /**
     * Preference key under which the filtered recents are written after a fetch and read back by
     * cachedRecentItems; both sides must use the same key.
     */
    public static final String RECENT_ATTENDEES_KEY = "recent_attendees_2";

    public RecentAtteneeAgregator(AppSettingsProvider appSettingsProvider,
                                  ObjectMapper mapper,
                                  SharedPreferences preferences,
                                  RpcApi rpcApi) {
        this.appSettingsProvider = appSettingsProvider;
        this.mapper = mapper;
        this.preferences = preferences;
        this.rpcApi = rpcApi;
    }

    private final RpcApi rpcApi;

    /**
     * Keeps an attendee only if its badge name is non-empty, it is not banned, and either the hub
     * shows precreated profiles or the attendee reports itself showable. For example,
     * showPrecreatedProfiles false with isPrecreatedShowable false drops the attendee.
     */
    private static Func2<Attendee, HubSettings, Boolean> attendeeFilter =
            (attendee, settings) -> {
                //make sure to filter out attendees without a name
                String name = attendee.badge().attrs().name();
                boolean filterByPreCreation = settings.showPrecreatedProfiles || attendee.isPrecreatedShowable();
                return !TextUtils.isEmpty(name) && !attendee.isBanned() && filterByPreCreation;
            };


    private final SharedPreferences preferences;
    private final ObjectMapper mapper;
    private final AppSettingsProvider appSettingsProvider;

    Observable<RecentAttendeeItem> recentItems(Observable<?> attendeeUpdates) {
        // The leading null lets combineLatest emit as soon as hub settings arrive, before any
        // attendee update; the update value itself is discarded and only the settings are passed
        // on.
        return Observable.combineLatest(
                appSettingsProvider.hubSettingsUpdates(),
                Observable.just(null).mergeWith(attendeeUpdates),
                (hubSettings, o) -> hubSettings
        )
                .concatMap(hubSettings -> {
                    // concatMap runs one fetch at a time in arrival order, so an earlier slow
                    // response cannot be emitted after a later one.
                    Observable<List<AttendeeStripped>> recentObservable = Observable.empty();
                    if (hubSettings.recentBadges) {
                        recentObservable = rpcApi.attendeeRecents()
                                .flatMapObservable(response ->
                                        Observable.from(response.items)
                                                .filter(attendee -> attendeeFilter.call(attendee, hubSettings))
                                                .toList()
                                                .doOnNext(recent -> {
                                                    try {
                                                        String recentJson = mapper.writeValueAsString(recent);
                                                        // apply writes in the background; the saved list is
                                                        // what cachedRecentItems serves later.
                                                        preferences.edit().putString(RECENT_ATTENDEES_KEY, recentJson).apply();
                                                    } catch (JsonProcessingException e) {
                                                        Timber.e(e, "Unable to save recent attendees");
                                                    }
                                                }))
                                .onErrorResumeNext(e -> Observable.empty());
                    }

                    return recentObservable;
                })
                .concatWith(cachedRecentItems())
                .map(RecentAttendeeItem::new)
                .distinctUntilChanged();
    }

    private Observable<List<AttendeeStripped>> cachedRecentItems() {
        return RxUtils.async(() -> {
            try {
                // With nothing saved, the default empty JSON array parses to an empty list; any
                // read or parse failure also yields an empty list rather than an error.
                String recentJson = preferences.getString(RECENT_ATTENDEES_KEY, "[]");
                List<AttendeeStripped> recentFromFile = mapper.readValue(recentJson, mapper.getTypeFactory().constructCollectionType(ArrayList.class, AttendeeStripped.class));
                return Utils.filterNotNull(recentFromFile);
            } catch (Exception e) {

                return Collections.emptyList();
            }
        }, rx.schedulers.Schedulers.io());
    }
}
