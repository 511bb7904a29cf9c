/*
 * A serializable badge tag entry holding its name and creation time, read through accessors.
 */
package com.brivivel.android.app.model.profile.tags;

import java.io.Serializable;
import java.util.Date;

public class BadgeTagListItem implements Serializable {
    private String name;
    private Date createdAt;

    public String name() {
        return name;
    }

    public Date createdAt() {
        return createdAt;
    }
}
