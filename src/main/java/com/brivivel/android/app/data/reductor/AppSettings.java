/*
 * Keeps the loaded hub settings and whether a load runs, with Reloadable providing the
 * "APP_SETTINGS" actions, reducer and epic that build each immutable State.
 */
package com.brivivel.android.app.data.reductor;

import androidx.annotation.Nullable;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.google.auto.value.AutoValue;

/** The hub settings of the app stage (BuilderAppState.settings). */
public interface AppSettings {

    /**
     * A reload or failure only changes the flag, so a failed reload leaves the previous settings
     * in place.
     */
    Reloadable<State, HubSettings> actions = new Reloadable<State, HubSettings>("APP_SETTINGS") {
        @Override
        protected State loading(State state, boolean loading) {
            return new AutoValue_AppSettings_State(state.settings(), loading);
        }

        @Override
        protected State loaded(HubSettings settings) {
            return new AutoValue_AppSettings_State(settings, false);
        }
    };

    @AutoValue
    abstract class State {
        @Nullable
        public abstract HubSettings settings();

        public abstract boolean loading();
    }
}
