package com.brivivel.android.app.model.events;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Answer to a join: suggestedFields maps profile fields the event asks for to their labels. */
public class EventJoinResponse implements Serializable {
    private Map<String, String> suggestedFields = new HashMap<>();

    public Map<String, String> suggestedFields() {
        return suggestedFields;
    }
}
