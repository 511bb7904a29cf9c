/*
 * The public card of an event: text, cover image, date range, venue with coordinates, a button
 * link, flags and featured features. Dates are stored as strings and turned into LocalDate on each
 * read.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.image.Image;

import org.threeten.bp.LocalDate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The public face of an event. Dates travel as ISO strings (yyyy-MM-dd). */
public class EventCard implements Serializable {
    private String title;
    private String description;
    private Image cover;
    private String startDate;
    private String endDate;
    private String venue;
    /**
     * As primitives, lat and lng read 0.0 when the card carries no coordinates.
     */
    private double lat;
    private double lng;
    private String buttonLink;
    private boolean featured;
    private boolean codeRequired;
    /**
     * Empty by default, so callers can iterate it without a null check.
     */
    private List<Feature> featuredFeatures = new ArrayList<>();

    public String title() {
        return title;
    }

    public String description() {
        return description;
    }

    public Image cover() {
        return cover;
    }

    /**
     * Parsed again on every call with no caching. A null date stays null, and text not in ISO form
     * makes LocalDate.parse throw DateTimeParseException.
     */
    public LocalDate startDate() {
        return startDate == null ? null : LocalDate.parse(startDate);
    }

    public LocalDate endDate() {
        return endDate == null ? null : LocalDate.parse(endDate);
    }

    public String venue() {
        return venue;
    }

    public double lat() {
        return lat;
    }

    public double lng() {
        return lng;
    }

    public String buttonLink() {
        return buttonLink;
    }

    public boolean isFeatured() {
        return featured;
    }

    public boolean codeRequired() {
        return codeRequired;
    }

    public List<Feature> featuredFeatures() {
        return featuredFeatures;
    }
}
