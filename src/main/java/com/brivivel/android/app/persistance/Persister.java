package com.brivivel.android.app.persistance;

import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/** Typed values kept as JSON in SharedPreferences. */
public class Persister {
    private final SharedPreferences prefs;
    private final ObjectMapper mapper;

    public Persister(SharedPreferences prefs, ObjectMapper mapper) {
        this.prefs = prefs;
        this.mapper = mapper;
    }

    /** The saved value, or null when none was saved or it no longer reads. */
    public <T> T load(StorageKeys.Key<T> key) {
        String json = prefs.getString(key.name, null);
        try {
            return json == null ? null : mapper.readValue(json, key.type);
        } catch (IOException e) {
            return null;
        }
    }

    /** Saving null removes the value. */
    public <T> void save(StorageKeys.Key<T> key, T value) {
        try {
            if (value == null) {
                prefs.edit().remove(key.name).apply();
            } else {
                prefs.edit().putString(key.name, mapper.writeValueAsString(value)).apply();
            }
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
