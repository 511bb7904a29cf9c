/*
 * Derives three action types from a name and folds them into states built by the subclass. A
 * reload sets the loading flag, a failure clears it and keeps the last value, and a loaded action
 * replaces the value. The epic runs the given call for each reload and reports its result or error
 * as those actions.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.epics.ActionFilters;
import com.yheriatovych.reductor.epics.Epic;

import rx.Single;
import rx.functions.Func0;

/** The actions, reducer and loading epic of a state S holding one value V that one call loads. */
public abstract class Reloadable<S, V> implements Reducer<S> {
    private final String reloadType;
    public final String loadedType;
    private final String failedType;

    protected Reloadable(String name) {
        reloadType = name + "_RELOAD";
        loadedType = name + "_LOADED";
        failedType = name + "_FAILED";
    }

    public Action reload() {
        return new Action(reloadType);
    }

    protected abstract S loading(S state, boolean loading);

    protected abstract S loaded(V value);

    public S initial() {
        // The starting state holds a null value and no running load; a subclass whose loaded()
        // cannot take null must override this.
        return loaded(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public S apply(S state, Action action) {
        String type = action.actionType;
        if (type.equals(reloadType) || type.equals(failedType)) {
            return loading(state, type.equals(reloadType));
        }
        return type.equals(loadedType) ? loaded((V) action.args[0]) : state;
    }

    /** Runs the call on reload; a newer reload replaces a running one. */
    public <G> Epic<G> epic(Func0<Single<V>> call) {
        return (actions, store) -> actions
                .filter(ActionFilters.withType(reloadType))
                .switchMap(a -> call.call()
                        .map(value -> new Action(loadedType, value))
                        .onErrorReturn(e -> new Action(failedType, e))
                        .toObservable());
    }
}
