/*
 * Holds the global state: the app's own part, the ids of the user's events, the look and the
 * access code. initial() loads the look from the persister, and access starts as NONE. The reducer
 * passes every action to BrivivelAppState's reducer and keeps appearance and access as they were.
 * It rebuilds userEvents on each local events load and empties it on CLEAR.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.LocalEvents;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.github.andrewoma.dexx.collection.Set;
import com.github.andrewoma.dexx.collection.Sets;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Reducer;

/** The state of the global store (AppStores.global). */
@AutoValue
public abstract class GlobalAppState {

    public abstract BrivivelAppState brivivelAppState();

    /** The ids of the user's events, as the last load of an app stage's local events gave them. */
    public abstract Set<String> userEvents();

    public abstract AppearanceSettings.State appearance();

    public abstract AccessSettings.State access();

    /**
     * The look is read from the persister only here. No action handled by reducer() changes
     * appearance or access afterwards.
     */
    static GlobalAppState initial(Persister persister) {
        return new AutoValue_GlobalAppState(BrivivelAppState.initial(), Sets.of(),
                AppearanceSettings.State.from(persister.load(StorageKeys.APP_APPEARANCE)), AccessSettings.State.NONE);
    }

    static Reducer<GlobalAppState> reducer() {
        Reducer<BrivivelAppState> brivivelApp = BrivivelAppState.reducer();
        return (state, action) -> {
            // Any other action keeps the current set.
            Set<String> userEvents = state.userEvents();
            if (action.actionType.equals(GlobalAppActions.CLEAR)) {
                userEvents = Sets.of();
            } else if (action.actionType.equals(Events.localEventsActions.loadedType)) {
                userEvents = Sets.of();
                for (Event event : ((LocalEvents) action.args[0]).items) {
                    // A dexx Set is persistent: add returns a new set and leaves the old one
                    // unchanged, so the result must be assigned back.
                    userEvents = userEvents.add(event.id());
                }
            }
            GlobalAppState next = new AutoValue_GlobalAppState(brivivelApp.apply(state.brivivelAppState(), action),
                    userEvents, state.appearance(), state.access());
            // Returns the same instance when nothing changed, including the case where a load
            // gives the same ids as before.
            return next.equals(state) ? state : next;
        };
    }
}
