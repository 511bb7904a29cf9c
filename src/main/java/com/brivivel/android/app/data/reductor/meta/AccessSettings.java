package com.brivivel.android.app.data.reductor.meta;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/** The access code sent with RPC calls (GlobalAppState.access); none is set yet. */
public interface AccessSettings {

    @AutoValue
    abstract class State {
        static final State NONE = new AutoValue_AccessSettings_State(null);

        @Nullable
        public abstract String accessHash();
    }
}
