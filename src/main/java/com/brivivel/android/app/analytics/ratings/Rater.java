/*
 * A static facade that forwards rating-relevant app actions, such as sessions, profile changes,
 * event joins, posts, votes, feature opens and interaction checks, to one replaceable
 * RatingProvider. Until provide() is called, the provider is an anonymous subclass that inherits
 * only empty methods, so early calls are dropped silently. Each forwarder reads the volatile field
 * once per call, so a provider swapped in by provide() affects only calls made after the write.
 */
package com.brivivel.android.app.analytics.ratings;

/**
 * Forwards rating-related app events to the current rating provider.
 */
public final class Rater {

    private static final Object LOCK = new Object();
    /**
     * This is volatile so that forwarders, which read it without taking LOCK, see the provider
     * most recently written by provide().
     */
    private static volatile RatingProvider delegate = new RatingProvider() {};

    public static void appSession() {
        delegate.appSession();
    }

    public static void profileCreate() {
        delegate.profileCreate();
    }

    public static void profileEdit() {
        delegate.profileEdit();
    }

    public static void eventJoin() {
        delegate.eventJoin();
    }

    public static void eventCode() {
        delegate.eventCode();
    }

    public static void eventSwitch() {
        delegate.eventSwitch();
    }

    public static void postMessage() {
        delegate.postMessage();
    }

    public static void postPhoto() {
        delegate.postPhoto();
    }

    public static void pollVote() {
        delegate.pollVote();
    }

    public static void noteAdd() {
        delegate.noteAdd();
    }

    public static void favoriteItem() {
        delegate.favoriteItem();
    }

    public static void featureOpen(Feature feature) {
        delegate.featureOpen(feature);
    }

    public static void interactionCheck(Place place) {
        delegate.interactionCheck(place);
    }

    /**
     * The null check runs before the write, and the field starts non-null, so forwarders never
     * dereference a null delegate.
     */
    public static void provide(RatingProvider ratingProvider) {
        if (ratingProvider == null) {
            throw new NullPointerException("ratingProvider == null");
        }

        synchronized (LOCK) {
            delegate = ratingProvider;
        }
    }

    /**
     * Every method is an empty default, so a provider overrides only the events it reacts to and
     * ignores the rest.
     */
    public static abstract class RatingProvider {
        public void appSession() {}
        public void profileCreate() {}
        public void profileEdit() {}
        public void eventJoin() {}
        public void eventCode() {}
        public void eventSwitch() {}
        public void postMessage() {}
        public void postPhoto() {}
        public void pollVote() {}
        public void noteAdd() {}
        public void favoriteItem() {}
        public void featureOpen(Feature feature) {}
        public void interactionCheck(Place place) {}
    }

    public enum Place {
        HOME,
        TIMELINE,
    }

    public enum Feature {

        SCHEDULE,
        SPEAKERS,
        SPONSORS,
        EXHIBITORS,
        MAPS,
        EXHIBIT_MAPS,
        TWITTER,
        NEWS,
        WEBVIEW,
    }
}
