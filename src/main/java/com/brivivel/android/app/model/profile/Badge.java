/*
 * A serializable badge made of an id plus its attributes, both readable only through accessors.
 */
package com.brivivel.android.app.model.profile;

import java.io.Serializable;

public class Badge implements Serializable {
    private String id;
    private BadgeAttributes attrs;

    public String id() {
        return id;
    }

    public BadgeAttributes attrs() {
        return attrs;
    }
}
