package com.brivivel.android.app.model.chat;

import java.io.Serializable;

/** A chat message; id and rev stay null until the server stored it. */
public class Message implements Serializable {
    public String id;
    public String rev;
    public MessageEntry entry;
}
