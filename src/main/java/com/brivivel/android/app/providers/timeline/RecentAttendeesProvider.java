/*
 * Feeds the user's attendee stream into the recent-attendee aggregator and exposes the items it
 * produces.
 */
package com.brivivel.android.app.providers.timeline;

import com.brivivel.android.app.model.timeline.recent.RecentAttendeeItem;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;

import rx.Observable;

/** The recent attendees for the timeline, fetched again on each change of the user's attendee. */
public class RecentAttendeesProvider {
    private final RecentAtteneeAgregator agregator;
    private final UserAttendeeProvider userAttendeeProvider;

    public RecentAttendeesProvider(RecentAtteneeAgregator agregator, UserAttendeeProvider userAttendeeProvider) {
        this.agregator = agregator;
        this.userAttendeeProvider = userAttendeeProvider;
    }

    public Observable<RecentAttendeeItem> recentItems() {
        // Each call fetches attendeeObservable anew and passes it to agregator, whose recentItems
        // decides how attendee changes become items.
        return agregator.recentItems(userAttendeeProvider.attendeeObservable());
    }
}
