/*
 * A message's content: the creation time, the sender and recipient badges, and the text.
 */
package com.brivivel.android.app.model.chat;

import com.brivivel.android.app.model.profile.Badge;

import java.io.Serializable;
import java.util.Date;

public class MessageEntry implements Serializable {
    public Date createdAt;
    public Badge fromBadge;
    public Badge toBadge;
    public String text;
}
