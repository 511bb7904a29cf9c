/*
 * Fixes the preference names and value types used for stored values. Other packages can read the
 * constants but cannot create new keys.
 */
package com.brivivel.android.app.persistance;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/** The keys of the values a {@link Persister} keeps, each with the type of its value. */
public final class StorageKeys {
    public static final Key<String> SESSION_ID = new Key<>("session_id", new TypeReference<String>() {});
    public static final Key<String> DEVICE_ID = new Key<>("device_id", new TypeReference<String>() {});
    public static final Key<List<String>> IGNORED_SUGGESTED_EVENTS =
            new Key<>("ignored_suggested_events", new TypeReference<List<String>>() {});
    public static final Key<AppearanceSettings.Cache> APP_APPEARANCE =
            new Key<>("app_appearance", new TypeReference<AppearanceSettings.Cache>() {});

    private StorageKeys() {
    }

    public static final class Key<T> {
        final String name;
        /**
         * The TypeReference subclass carries the full generic type to Jackson, for example
         * List<String> for IGNORED_SUGGESTED_EVENTS, which a plain Class could not express.
         */
        final TypeReference<T> type;

        /**
         * Package-private, so new keys can be declared only in this package.
         */
        Key(String name, TypeReference<T> type) {
            this.name = name;
            this.type = type;
        }
    }
}
