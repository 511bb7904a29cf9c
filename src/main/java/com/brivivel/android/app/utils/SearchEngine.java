package com.brivivel.android.app.utils;

import android.text.TextUtils;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.config.AppConfig;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Searches the items of the current config's features and, in event configs, the attendees the
 * hub settings let show. Every result opens through NavigationParams.fromObjectItem. The activity
 * is not needed: the screen opens the results itself.
 */
public class SearchEngine {
    private final RpcApi rpcApi;
    private final Cursor<AppConfigs.State> configCursor;
    private final Cursor<HubSettings> hubSettingsCursor;

    public SearchEngine(BaseAppActivity activity, RpcApi rpcApi, Cursor<AppConfigs.State> configCursor,
                        Cursor<HubSettings> hubSettingsCursor) {
        this.rpcApi = rpcApi;
        this.configCursor = configCursor;
        this.hubSettingsCursor = hubSettingsCursor;
    }

    /** Emits one list: the matching feature items in config order, then the matching attendees. */
    public Observable<List<Object>> newSearch(String query) {
        AppConfig config = configCursor.getState().config();
        List<Object> found = new ArrayList<>();
        if (config == null || config.data == null) {
            return Observable.just(found);
        }
        for (Feature feature : config.data.features) {
            if (feature instanceof HasItems) {
                for (Object item : ((HasItems<?>) feature).getItems()) {
                    if (matches(item, query)) {
                        found.add(item);
                    }
                }
            }
        }
        HubSettings settings = hubSettingsCursor.getState();
        if (!config.data.isEventOrSingleEvent() || settings == null) {
            return Observable.just(found);
        }
        return rpcApi.attendeesSearch(query).toObservable().map(response -> {
            for (Attendee attendee : response.items) {
                // the rule of the recent attendees: named, not banned, shown if the settings or the attendee allow
                if (matches(attendee, query) && !attendee.isBanned()
                        && (settings.showPrecreatedProfiles || attendee.isPrecreatedShowable())) {
                    found.add(attendee);
                }
            }
            return found;
        });
    }

    /** The text a result is found by and shown with; null for items search does not handle. */
    public static String titleOf(Object item) {
        if (item instanceof Speaker) {
            return ((Speaker) item).name();
        } else if (item instanceof Sponsor) {
            return ((Sponsor) item).name();
        } else if (item instanceof Exhibitor) {
            return ((Exhibitor) item).company();
        } else if (item instanceof Place) {
            return ((Place) item).name();
        } else if (item instanceof Session) {
            return ((Session) item).title();
        } else if (item instanceof AboutSection) {
            return ((AboutSection) item).title();
        } else if (item instanceof Attendee && ((Attendee) item).badge() != null) {
            return ((Attendee) item).badge().attrs().name();
        }
        return null;
    }

    private static boolean matches(Object item, String query) {
        String title = titleOf(item);
        return !TextUtils.isEmpty(title) && title.toLowerCase().contains(query);
    }
}
