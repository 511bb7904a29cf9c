/*
 * Holds the one paged list of followed organizations in an immutable PaginatedState.
 * PaginatedDataAction supplies its "ORGANIZATIONS_FOLLOWED" actions, reducer and loading epic, and
 * the two overrides translate between that state and a plain item list.
 */
package com.brivivel.android.app.data.reductor;

import androidx.annotation.Nullable;

import com.brivivel.android.app.model.organizations.Organization;
import com.github.andrewoma.dexx.collection.IndexedList;
import com.github.andrewoma.dexx.collection.IndexedLists;
import com.google.auto.value.AutoValue;

import java.util.List;

public interface Organizations {

    /** The organizations the user follows (BrivivelAppState.followedOrganizations). */
    PaginatedData.PaginatedDataAction<PaginatedState, Organization> actions =
            new PaginatedData.PaginatedDataAction<PaginatedState, Organization>("ORGANIZATIONS_FOLLOWED") {
                @Override
                protected PaginatedState make(List<Organization> items, String cursor, boolean hasNext, boolean loading, boolean reloading) {
                    // Receives the replaced or appended list from the reducer and sets all five
                    // values, since the AutoValue builder rejects unset non-null properties at
                    // build().
                    return PaginatedState.builder().organizations(IndexedLists.copyOf(items)).cursor(cursor)
                            .hasNext(hasNext).isLoading(loading).isReloading(reloading).build();
                }

                @Override
                protected List<Organization> items(PaginatedState state) {
                    // Gives the reducer the current items to keep, or to append a loaded page to.
                    return state.organizations().asList();
                }
            };

    @AutoValue
    abstract class PaginatedState implements PaginatedData.State {
        /**
         * Empty list, null cursor, no next page and neither flag set, the same state a clear
         * action returns.
         */
        public static PaginatedState empty() {
            return actions.initial();
        }

        public static Builder builder() {
            return new AutoValue_Organizations_PaginatedState.Builder();
        }

        @Nullable
        @Override
        public abstract String cursor();

        public abstract IndexedList<Organization> organizations();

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

            public abstract Builder organizations(IndexedList<Organization> organizations);

            public abstract PaginatedState build();
        }
    }
}
