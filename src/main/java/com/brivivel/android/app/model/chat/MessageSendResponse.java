/*
 * Holds the id and rev strings returned for a sent message.
 */
package com.brivivel.android.app.model.chat;

public class MessageSendResponse {
    public String id;
    public String rev;
}
