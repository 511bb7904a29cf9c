package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A value of type T kept as JSON in the preferences under its name and refreshed on request
 * (with a parameter P). Writes are posted to the handler.
 */
public abstract class ReactivePersistentDataset<T, P> {
    private final String name;
    private final SharedPreferences prefs;
    private final ObjectMapper mapper;
    private final Handler handler;
    private final BehaviorSubject<T> values = BehaviorSubject.create();

    protected ReactivePersistentDataset(String name, SharedPreferences prefs, JavaType type, ObjectMapper mapper,
                                        Handler handler) {
        this.name = name;
        this.prefs = prefs;
        this.mapper = mapper;
        this.handler = handler;
        String json = prefs.getString(name, null);
        if (json != null) {
            try {
                values.onNext(mapper.readValue(json, type));
            } catch (IOException e) {
                // an unreadable value counts as none
            }
        }
    }

    /** The fresh value(s) to keep, given the one kept now (null if none). */
    protected abstract Observable<T> loadFresh(T storedItem, P params);

    /** Loads, keeps and emits the fresh value. */
    public Observable<T> update(P params) {
        return loadFresh(values.getValue(), params).doOnNext(this::keep);
    }

    public Observable<T> update() {
        return update(null);
    }

    /** The kept value, if any, and every later one; subscribing starts an update (whose error only shows when nothing is kept). */
    public Observable<T> getUpdates() {
        return values.mergeWith(update().ignoreElements()
                .onErrorResumeNext(e -> values.hasValue() ? Observable.empty() : Observable.error(e)));
    }

    private void keep(T value) {
        values.onNext(value);
        handler.post(() -> {
            try {
                prefs.edit().putString(name, mapper.writeValueAsString(value)).apply();
            } catch (JsonProcessingException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
