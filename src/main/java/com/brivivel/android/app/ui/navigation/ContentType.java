package com.brivivel.android.app.ui.navigation;

/**
 * A kind of content, compared by identity; the type argument is the params class it opens with.
 */
public final class ContentType<P extends ContentParams> {
    private final String id;

    private ContentType(String id) {
        this.id = id;
    }

    public static <P extends ContentParams> ContentType<P> create(String id) {
        return new ContentType<>(id);
    }

    public String id() {
        return id;
    }
}
