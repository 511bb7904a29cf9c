/*
 * A page value holding items, a cursor, a next-page flag and a count, made through create and
 * copied through Builder. toBuilder copies the four fields into a new object, items can be
 * replaced, and build copies again. Editing the builder later therefore changes neither the source
 * nor a built result, though the item list itself is shared rather than copied.
 */
package com.brivivel.android.app.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/** One page of a server stream; cursor asks for the next page while hasNext is true. */
public class StreamResponse<T> implements Serializable {
    /**
     * Defaults to an empty list for objects not made through create.
     */
    private List<T> items = Collections.emptyList();
    private String cursor;
    private boolean hasNext;
    private int count;

    public static <T> StreamResponse<T> create(List<T> items, String cursor, boolean hasNext, int count) {
        StreamResponse<T> response = new StreamResponse<>();
        response.items = items;
        response.cursor = cursor;
        response.hasNext = hasNext;
        response.count = count;
        return response;
    }

    public List<T> items() {
        return items;
    }

    public String cursor() {
        return cursor;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public Builder<T> toBuilder() {
        return new Builder<>(this);
    }

    public static class Builder<T> {
        private final StreamResponse<T> value;

        Builder(StreamResponse<T> source) {
            value = create(source.items, source.cursor, source.hasNext, source.count);
        }

        public Builder<T> items(List<T> items) {
            value.items = items;
            return this;
        }

        public StreamResponse<T> build() {
            return create(value.items, value.cursor, value.hasNext, value.count);
        }
    }
}
