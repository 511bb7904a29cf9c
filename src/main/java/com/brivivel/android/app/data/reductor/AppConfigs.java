/*
 * Keeps the loaded app config and whether a load runs, with Reloadable supplying the actions,
 * reducer and epic that build each new immutable State.
 */
package com.brivivel.android.app.data.reductor;

import androidx.annotation.Nullable;

import com.brivivel.android.app.model.config.AppConfig;
import com.google.auto.value.AutoValue;

/** The config of the app stage (BuilderAppState.configs). */
public interface AppConfigs {

    /**
     * Loading toggles only the flag and keeps the last config; a load result replaces the config
     * and clears the flag.
     */
    Reloadable<State, AppConfig> actions = new Reloadable<State, AppConfig>("APP_CONFIGS") {
        @Override
        protected State loading(State state, boolean loading) {
            return new AutoValue_AppConfigs_State(state.config(), loading);
        }

        @Override
        protected State loaded(AppConfig config) {
            return new AutoValue_AppConfigs_State(config, false);
        }
    };

    @AutoValue
    abstract class State {
        @Nullable
        public abstract AppConfig config();

        public abstract boolean loading();
    }
}
