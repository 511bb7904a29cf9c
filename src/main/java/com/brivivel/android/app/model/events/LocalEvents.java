package com.brivivel.android.app.model.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's events; featuredOrder gives each featured event id its place. */
public class LocalEvents {
    public List<Event> items = new ArrayList<>();
    public Map<String, Integer> featuredOrder = new HashMap<>();
}
