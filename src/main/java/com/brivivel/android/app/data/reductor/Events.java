/*
 * Holds three event lists. The user's local events are loaded whole by one call through
 * Reloadable. Upcoming and past events are each paged through their own PaginatedDataAction, and
 * their distinct action-type prefixes make each reducer react only to its own list. Both paged
 * lists share the PaginatedEventsState shape, which stores events in a persistent IndexedList that
 * each change replaces.
 */
package com.brivivel.android.app.data.reductor;

import androidx.annotation.Nullable;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.LocalEvents;
import com.github.andrewoma.dexx.collection.IndexedList;
import com.github.andrewoma.dexx.collection.IndexedLists;
import com.github.andrewoma.dexx.collection.Map;
import com.github.andrewoma.dexx.collection.Maps;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;

import java.util.List;

public interface Events {

    /** The user's events of the app stage (BuilderAppState.yourEvents). */
    LocalEventsActions localEventsActions = new LocalEventsActions();

    /**
     * Prefix "EVENTS_UPCOMING" yields types such as "EVENTS_UPCOMING_RELOAD" and
     * "EVENTS_UPCOMING_LOADED", separate from the past list's types.
     */
    PaginatedEventsActions upcomingEventsActions = new PaginatedEventsActions("EVENTS_UPCOMING");

    PaginatedEventsActions pastEventsActions = new PaginatedEventsActions("EVENTS_PAST");

    class LocalEventsActions extends Reloadable<LocalEventsState, LocalEvents> {
        LocalEventsActions() {
            super("EVENTS_LOCAL");
        }

        /**
         * Same action as reload(); the loading flag and the call are handled by the inherited
         * reducer and epic.
         */
        public Action load() {
            return reload();
        }

        /**
         * Overridden because the base initial() calls loaded(null), which would read featuredOrder
         * from a null LocalEvents; this starts with an empty list and map instead.
         */
        @Override
        public LocalEventsState initial() {
            return new AutoValue_Events_LocalEventsState(IndexedLists.of(), false, Maps.of());
        }

        @Override
        protected LocalEventsState loading(LocalEventsState state, boolean loading) {
            return new AutoValue_Events_LocalEventsState(state.events(), loading, state.featuredOrder());
        }

        @Override
        protected LocalEventsState loaded(LocalEvents events) {
            // Copies the java.util map into the persistent map one entry at a time; each put
            // returns a new map, so the result must be reassigned.
            Map<String, Integer> order = Maps.of();
            for (java.util.Map.Entry<String, Integer> entry : events.featuredOrder.entrySet()) {
                order = order.put(entry.getKey(), entry.getValue());
            }
            return new AutoValue_Events_LocalEventsState(IndexedLists.copyOf(events.items), false, order);
        }
    }

    @AutoValue
    abstract class LocalEventsState {
        public abstract IndexedList<Event> events();

        public abstract boolean loading();

        /** The place of each featured event, by event id. */
        public abstract Map<String, Integer> featuredOrder();
    }

    class PaginatedEventsActions extends PaginatedData.PaginatedDataAction<PaginatedEventsState, Event> {
        PaginatedEventsActions(String list) {
            super(list);
        }

        @Override
        protected PaginatedEventsState make(List<Event> items, String cursor, boolean hasNext, boolean loading, boolean reloading) {
            // All five values are set on each call, as the AutoValue builder rejects unset
            // non-null properties at build().
            return PaginatedEventsState.builder().events(IndexedLists.copyOf(items)).cursor(cursor)
                    .hasNext(hasNext).isLoading(loading).isReloading(reloading).build();
        }

        @Override
        protected List<Event> items(PaginatedEventsState state) {
            return state.events().asList();
        }
    }

    @AutoValue
    abstract class PaginatedEventsState implements PaginatedData.State {
        /**
         * Both paged lists build their initial state the same way, so the upcoming list's
         * initial() serves for either: no events, null cursor, no next page, no flags.
         */
        public static PaginatedEventsState empty() {
            return upcomingEventsActions.initial();
        }

        public static Builder builder() {
            return new AutoValue_Events_PaginatedEventsState.Builder();
        }

        @Nullable
        @Override
        public abstract String cursor();

        public abstract IndexedList<Event> events();

        public boolean isEmpty() {
            return events().isEmpty();
        }

        @Override
        public abstract Builder toBuilder();

        @AutoValue.Builder
        public abstract static class Builder implements PaginatedData.State.Builder {
            @Override
            public abstract Builder isLoading(boolean isLoading);

            @Override
            public abstract Builder isReloading(boolean isReloading);

            public abstract Builder hasNext(boolean hasNext);

            public abstract Builder cursor(String cursor);

            public abstract Builder events(IndexedList<Event> events);

            public abstract PaginatedEventsState build();
        }
    }
}
