package com.brivivel.android.app.data.reductor.meta;

import com.google.auto.value.AutoValue;

/** The app's look (GlobalAppState.appearance), kept under StorageKeys.APP_APPEARANCE. */
public interface AppearanceSettings {

    /** The look as saved; its fields start at the default look. */
    class Cache {
        public boolean lightTheme;
        public int foreground = 0xFFFFFFFF;
        public int background = 0xFF1E6FB8;
        public int text = 0xFFFFFFFF;
    }

    @AutoValue
    abstract class Appearance {
        /** Whether the header art is drawn in the light theme (white icons and title on it). */
        public abstract boolean lightTheme();
    }

    @AutoValue
    abstract class Colors {
        public abstract int foreground();

        public abstract int background();

        public abstract int text();
    }

    @AutoValue
    abstract class State {
        static State from(Cache saved) {
            Cache cache = saved != null ? saved : new Cache();
            return new AutoValue_AppearanceSettings_State(new AutoValue_AppearanceSettings_Appearance(cache.lightTheme),
                    new AutoValue_AppearanceSettings_Colors(cache.foreground, cache.background, cache.text));
        }

        public abstract Appearance appearance();

        public abstract Colors colors();
    }
}
