/*
 * Configuration details: a type string and a feature list that starts empty.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.base.Feature;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** type is "hub", "event" or "singleEvent". */
public class ConfigDetails implements Serializable {
    public String type;
    public List<Feature> features = new ArrayList<>();

    /**
     * JsonIgnore keeps this is-getter from being serialized as a property. A null type gives
     * false.
     */
    @JsonIgnore
    public boolean isEventOrSingleEvent() {
        return "event".equals(type) || "singleEvent".equals(type);
    }
}
