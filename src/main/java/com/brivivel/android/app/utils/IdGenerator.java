package com.brivivel.android.app.utils;

import java.util.HashMap;
import java.util.Map;

/** Stable ids for adapter items: equal items (null included) keep the id they were first given. */
public class IdGenerator<T> {
    private final Map<T, Long> ids = new HashMap<>();

    public long getId(T item) {
        Long id = ids.get(item);
        if (id == null) {
            ids.put(item, id = (long) ids.size());
        }
        return id;
    }
}
