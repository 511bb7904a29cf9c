package com.brivivel.android.app.utils;

import com.brivivel.android.app.model.events.Event;

import java.util.Comparator;

import org.threeten.bp.LocalDate;

/** Orders events by their card dates; events without the date used go last. */
public final class EventsComparator {

    private EventsComparator() {
    }

    /** Not yet ended events first (soonest start first), then ended ones (latest end first). */
    public static Comparator<Event> forDate(LocalDate today) {
        return (a, b) -> {
            boolean pastA = isPast(a, today);
            boolean pastB = isPast(b, today);
            if (pastA != pastB) {
                return pastA ? 1 : -1;
            }
            return pastA ? past().compare(a, b) : future().compare(a, b);
        };
    }

    /** Latest end date first. */
    public static Comparator<Event> past() {
        return (a, b) -> compare(b.card().endDate(), a.card().endDate(), true);
    }

    /** Earliest start date first. */
    public static Comparator<Event> future() {
        return (a, b) -> compare(a.card().startDate(), b.card().startDate(), false);
    }

    private static boolean isPast(Event event, LocalDate today) {
        LocalDate end = event.card().endDate();
        return end != null && end.isBefore(today);
    }

    private static int compare(LocalDate x, LocalDate y, boolean reversed) {
        if (x == null || y == null) {
            int nulls = x == y ? 0 : x == null ? 1 : -1;
            return reversed ? -nulls : nulls;
        }
        return x.compareTo(y);
    }
}
