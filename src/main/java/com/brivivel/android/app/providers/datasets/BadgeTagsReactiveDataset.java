/*
 * Keeps the pickable badge tag list stored and refreshable. The base class reads any stored list
 * on construction, and each refresh calls the badge.tags method and keeps the items of its
 * response.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/** The badge tags the user can pick, kept under "badge_tags". */
public class BadgeTagsReactiveDataset extends ReactivePersistentDataset<List<BadgeTagListItem>, Void> {
    private final RpcApi rpcApi;

    public BadgeTagsReactiveDataset(SharedPreferences sharedPrefs, ObjectMapper objectMapper, Handler handler, RpcApi rpcApi) {
        // A collection JavaType, so the stored JSON array reads back as BadgeTagListItem objects
        // rather than as maps.
        super("badge_tags", sharedPrefs,
                objectMapper.getTypeFactory().constructCollectionType(ArrayList.class, BadgeTagListItem.class),
                objectMapper, handler);
        this.rpcApi = rpcApi;
    }

    @Override
    protected Observable<List<BadgeTagListItem>> loadFresh(List<BadgeTagListItem> storedItem, Void params) {
        // Ignores the stored list and params, so every refresh fetches the full list.
        return rpcApi.badgeTags().map(response -> response.items).toObservable();
    }
}
