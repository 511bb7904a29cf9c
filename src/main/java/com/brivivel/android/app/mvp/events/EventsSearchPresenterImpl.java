/*
 * Provides local event search for the base search presenter. searchCall scans the events
 * provider's local list when the Single is subscribed, keeps the events whose card matches the
 * query, and returns them all in one response. fetchNextPage therefore has nothing more to add and
 * always yields an empty response.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.Single;

public class EventsSearchPresenterImpl extends BaseEventsSearchPresenterImpl {

    private final EventsProvider eventsProvider;

    EventsSearchPresenterImpl(@AppId String appId,
                              @ForApplication SharedPreferences sharedPreferences,
                              EventsProvider eventsProvider,
                              Cursor<AppNavigation.State> navigationCursor) {
        // The show-event-code flag is read from the navigation state once, at construction, and
        // later changes to it are not observed.
        super(appId, sharedPreferences, navigationCursor.getState().showEventCode());

        this.eventsProvider = eventsProvider;
    }

    @Override
    public Single<StreamResponse<Event>> searchCall(String query) {
        // fromCallable defers the scan until subscription, so it sees the local events as they are
        // at that moment. Matches keep the provider's order.
        return Single.fromCallable(() -> {
            List<Event> events = new LinkedList<>();

            for (Event event : eventsProvider.getLocalEvents()) {
                if (Utils.match(query, event.card())) {
                    events.add(event);
                }
            }

            // Packs all matches into one response together with their count. For example, 3
            // matches out of 10 local events give a count of 3.
            return StreamResponse.create(events, "", false, events.size());
        });
    }

    @Override
    public Single<StreamResponse<Event>> fetchNextPage(String cursor) {
        // Always returns an empty response, because searchCall already returns every match at
        // once.
        return Single.just(StreamResponse.create(Collections.emptyList(), "", false, 0));
    }
}
