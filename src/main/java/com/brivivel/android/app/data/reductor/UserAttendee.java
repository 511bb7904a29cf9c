/*
 * Keeps the user's attendee and a reloading flag, with Reloadable supplying the "USER_ATTENDEE"
 * actions, reducer and epic that build each immutable State.
 */
package com.brivivel.android.app.data.reductor;

import androidx.annotation.Nullable;

import com.brivivel.android.app.model.attendee.Attendee;
import com.google.auto.value.AutoValue;

/** The user's attendee in the app stage (BuilderAppState.userAttendee). */
public interface UserAttendee {

    Reloadable<State, Attendee> actionsCreator = new Reloadable<State, Attendee>("USER_ATTENDEE") {
        @Override
        protected State loading(State state, boolean loading) {
            // The flag follows the reload and failed actions, while the attendee stays until a
            // load result replaces it.
            return new AutoValue_UserAttendee_State(state.attendee(), loading);
        }

        @Override
        protected State loaded(Attendee attendee) {
            return new AutoValue_UserAttendee_State(attendee, false);
        }
    };

    @AutoValue
    abstract class State {
        @Nullable
        public abstract Attendee attendee();

        public abstract boolean reloading();
    }
}
