/*
 * Acts as a static fan-out for analytics stories. Books are added through register, and each of
 * the three static log methods forwards its call to every registered book in registration order.
 * Because the list is a CopyOnWriteArrayList, register may run during a log loop; that loop keeps
 * iterating the list as it was when it began.
 */
package com.brivivel.android.app.analytics;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each story to every registered book.
 */
public final class Logbook {

    /**
     * Only register touches this list, and it only adds, so a book stays registered for the life
     * of the process.
     */
    private static final CopyOnWriteArrayList<Book> books = new CopyOnWriteArrayList<>();

    private Logbook() {
    }

    /** A book registered twice still gets each story once. */
    public static void register(Book book) {
        // Matching uses equals, so two distinct books that are equal count as one.
        books.addIfAbsent(book);
    }

    public static void logEventCodeEntered() {
        // With no books registered, the loop does nothing.
        for (Book book : books) book.logEventCodeEntered();
    }

    public static void logOrganizationFollow(String organizationName) {
        for (Book book : books) book.logOrganizationFollow(organizationName);
    }

    public static void logOrganizationUnfollow(String organizationName) {
        for (Book book : books) book.logOrganizationUnfollow(organizationName);
    }

    /** Writes the stories somewhere. */
    public static abstract class Book {
        /**
         * Every subclass must implement all of these stories, even though Logbook forwards only
         * event-code entry and organization follow and unfollow.
         */
        public abstract void logSignIn();
        public abstract void logSignUp();
        public abstract void logSignOut();
        public abstract void logProfileEdit();
        public abstract void logProfileComplete();
        public abstract void logEventCodeEntered();
        public abstract void logEventCheckIn(String eventName);
        public abstract void logEventCheckOut();
        public abstract void logEventSwitch();
        public abstract void logEventsSearchNoResults(String searchType, String searchQuery);
        public abstract void logQRCodeScan(String scanResult);
        public abstract void logHelpCenterAction(String actionName);
        public abstract void logPushNotificationsState(boolean enabled);
        public abstract void logPushNotificationsSound(boolean enabled);
        public abstract void logOrganizationFollow(String organizationName);
        public abstract void logOrganizationUnfollow(String organizationName);
        public abstract void logResetPassword();
        public abstract void logResetPasswordSent();
    }
}
