/*
 * Describes one section of an app, event or organization, which Jackson builds from JSON and types
 * by the "type" property. Some subclasses add their own parsed content. The ones in the fake
 * package instead build fixed sections in code through the two-argument constructor.
 * postParseValidate is the hook a subclass overrides to tidy its parsed content, as ItemsFeature
 * does.
 */
package com.brivivel.android.app.model.features.base;

import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.page.ExhibitMapFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.guide.page.NewsFeature;
import com.brivivel.android.app.model.features.guide.page.TwitterFeature;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.model.features.items.VideoGalleryFeature;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * A section of an app, event or organization. The JSON "type" picks the class; an unknown type
 * gives a plain Feature.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type", visible = true, defaultImpl = Feature.class)
@JsonSubTypes({
        // Because type is an EXISTING_PROPERTY and visible, the same "type" value that picks the
        // subclass also stays in the JSON to fill the type field. A new subclass needs an entry
        // here, or its JSON parses as a plain Feature.
        @JsonSubTypes.Type(value = AboutFeature.class, name = "about"),
        @JsonSubTypes.Type(value = SpeakersFeature.class, name = "speakers"),
        @JsonSubTypes.Type(value = SponsorsFeature.class, name = "sponsors"),
        @JsonSubTypes.Type(value = ExhibitorsFeature.class, name = "exhibitors"),
        @JsonSubTypes.Type(value = PhotoGalleryFeature.class, name = "photoGallery"),
        @JsonSubTypes.Type(value = VideoGalleryFeature.class, name = "videoGallery"),
        @JsonSubTypes.Type(value = MapFeature.class, name = "map"),
        @JsonSubTypes.Type(value = ScheduleFeature.class, name = "schedule"),
        @JsonSubTypes.Type(value = WebViewFeature.class, name = "webview"),
        @JsonSubTypes.Type(value = ExhibitMapFeature.class, name = "exhibitMap"),
        @JsonSubTypes.Type(value = InteractiveMapFeature.class, name = "interactiveMap"),
        @JsonSubTypes.Type(value = NewsFeature.class, name = "news"),
        @JsonSubTypes.Type(value = TwitterFeature.class, name = "twitter")})
public class Feature implements Serializable {
    private String id;
    private String type;
    private String name;
    // Stays 0.0 when not set, which under lower-comes-first places such a feature ahead of any
    // positive priority.
    private double priority;

    protected Feature() {
    }

    /** For the app's own features: the type is the id. */
    protected Feature(String id, String name) {
        // For example HomeFeature passes "home", so id() and type() both return "home" while
        // priority keeps 0.0.
        this.id = id;
        this.type = id;
        this.name = name;
    }

    public String id() {
        return id;
    }

    public String type() {
        return type;
    }

    public String name() {
        return name;
    }

    /** Lower comes first. */
    public double priority() {
        return priority;
    }

    /** Called once after parsing, before the feature is shown. */
    public void postParseValidate() {
    }

    @Override
    public String toString() {
        // Leaves out priority; a HomeFeature prints as HomeFeature{id=home, type=home, name=...}
        // with its resource name.
        return getClass().getSimpleName() + "{id=" + id + ", type=" + type + ", name=" + name + "}";
    }
}
