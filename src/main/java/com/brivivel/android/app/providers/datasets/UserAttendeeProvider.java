/*
 * Reads the current user's attendee from the store cursor and dispatches a reload when no attendee
 * is present and none is in progress.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.UserAttendee;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;
import rx.Single;

public class UserAttendeeProvider {
    private final Dispatcher dispatcher;
    private final Cursor<UserAttendee.State> userAttendeeCursor;

    public UserAttendeeProvider(Dispatcher dispatcher,
                                Cursor<UserAttendee.State> userAttendeeCursor) {
        this.dispatcher = dispatcher;
        this.userAttendeeCursor = userAttendeeCursor;
    }

    public void reload() {
        dispatcher.dispatch(UserAttendee.actionsCreator.reload());
    }

    /**
     * Returns the current value without loading, so it can be null before the first reload
     * finishes.
     */
    public Attendee attendee() {
        return userAttendeeCursor.getState().attendee();
    }

    /**
     * Completes with the first attendee that passes RxUtils.notNull, so callers wait until a
     * loaded attendee appears in the state.
     */
    public Single<Attendee> nonNullAttendeeSingle() {
        return attendeeObservable()
                .first(RxUtils.notNull)
                .toSingle();
    }

    public Observable<Attendee> attendeeObservable() {
        // The null-and-idle check runs when this method is called, not on subscription, so the
        // reload is dispatched even if the result is never subscribed.
        UserAttendee.State initialState = userAttendeeCursor.getState();

        if (initialState.attendee() == null && !initialState.reloading()) {
            reload();
        }

        return RxUtils.asObservable(userAttendeeCursor)
                .map(UserAttendee.State::attendee);
    }
}
