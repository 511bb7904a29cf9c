/*
 * Generic paging for lists kept in immutable state. Each PaginatedDataAction derives five action
 * types from a list name and reduces them into states built by the subclass's make(). Its epic
 * turns reload and load-more actions into page requests using the store's current cursor, and the
 * loaded action tells the reducer whether to append or replace.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.StreamResponse;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.epics.Epic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Func0;
import rx.functions.Func1;

public interface PaginatedData {

    /**
     * The paging values the generic reducer and epic read from any list state.
     */
    interface State {
        boolean isLoading();

        boolean isReloading();

        boolean hasNext();

        String cursor();

        Builder toBuilder();

        /**
         * Only the two loading flags are settable through this shared builder; list content is set
         * on the concrete builders.
         */
        interface Builder {
            Builder isLoading(boolean isLoading);

            Builder isReloading(boolean isReloading);
        }
    }

    /**
     * The actions of one paged list of T kept in a state S (their types start with the list's
     * name), the reducer of those actions, and the epic that loads the pages.
     */
    abstract class PaginatedDataAction<S extends State, T> implements Reducer<S> {
        private final String reloadType;
        private final String loadMoreType;
        private final String loadedType;
        private final String failedType;
        private final String clearType;

        protected PaginatedDataAction(String list) {
            // For a list name "EVENTS_PAST" these become "EVENTS_PAST_RELOAD",
            // "EVENTS_PAST_LOAD_MORE" and so on, so lists sharing one store do not react to each
            // other.
            reloadType = list + "_RELOAD";
            loadMoreType = list + "_LOAD_MORE";
            loadedType = list + "_LOADED";
            failedType = list + "_FAILED";
            clearType = list + "_CLEAR";
        }

        public Action reload() {
            return new Action(reloadType);
        }

        public Action loadMore() {
            return new Action(loadMoreType);
        }

        public Action clear() {
            return new Action(clearType);
        }

        protected abstract S make(List<T> items, String cursor, boolean hasNext, boolean loading, boolean reloading);

        protected abstract List<T> items(S state);

        public S initial() {
            return make(Collections.emptyList(), null, false, false, false);
        }

        /** A loaded page replaces the items after a reload and is appended to them after a load more. */
        @Override
        @SuppressWarnings("unchecked")
        public S apply(S s, Action action) {
            String type = action.actionType;
            if (type.equals(reloadType)) {
                // Reload only raises the reloading flag and keeps the current items, cursor and
                // loading flag, so the items stay in the state while the first page is fetched
                // again.
                return make(items(s), s.cursor(), s.hasNext(), s.isLoading(), true);
            } else if (type.equals(loadMoreType)) {
                return make(items(s), s.cursor(), s.hasNext(), true, s.isReloading());
            } else if (type.equals(failedType)) {
                // Failure, including the no-next-page case from the epic, clears both flags but
                // keeps items and cursor.
                return make(items(s), s.cursor(), s.hasNext(), false, false);
            } else if (type.equals(clearType)) {
                return initial();
            } else if (type.equals(loadedType)) {
                StreamResponse<T> page = (StreamResponse<T>) action.args[0];
                List<T> items = page.items();
                // args[1] is the more flag the epic put in the loaded action. With 20 items held
                // and a next page of 10, the result has 30 items and the page's cursor, while a
                // reload page of 10 leaves 10.
                if ((Boolean) action.args[1]) {
                    items = new ArrayList<>(items(s));
                    items.addAll(page.items());
                }
                return make(items, page.cursor(), page.hasNext(), false, false);
            }
            return s;
        }

        /**
         * Fetches the first page on reload and the page after the state's cursor on load more (a
         * failure when there is none); a newer request replaces a running one.
         */
        public <G> Epic<G> epic(Func1<G, S> select, Func0<Single<StreamResponse<T>>> firstPage,
                                Func1<String, Single<StreamResponse<T>>> nextPage) {
            return (actions, store) -> actions
                    .filter(a -> a.actionType.equals(reloadType) || a.actionType.equals(loadMoreType))
                    .switchMap(a -> {
                        boolean more = a.actionType.equals(loadMoreType);
                        S s = select.call(store.getState());
                        // A load more without a next page or a usable cursor yields a failed
                        // action instead of a request, which clears the loading flag.
                        if (more && (!s.hasNext() || s.cursor() == null || s.cursor().isEmpty())) {
                            return Observable.just(new Action(failedType, new IllegalStateException("No next page")));
                        }
                        // Errors become a failed action inside the inner stream, so one failed
                        // request does not end the epic.
                        return (more ? nextPage.call(s.cursor()) : firstPage.call())
                                .map(page -> new Action(loadedType, page, more))
                                .onErrorReturn(e -> new Action(failedType, e))
                                .toObservable();
                    });
        }
    }
}
