// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Holds the state. A dispatch runs the reducer, tells the listeners when the state instance changed
 * and then passes the action on to {@link #actions()}. Dispatches to all stores run one at a time
 * (one lock, so stores dispatching into each other cannot deadlock); one made while a dispatch of
 * the same store is running (by a listener or an epic) is queued and runs right after it.
 */
public final class Store<S> implements StateStore<S> {
    private static final Object LOCK = new Object();

    private final Reducer<S> reducer;
    private final CopyOnWriteArrayList<StateChangeListener<S>> listeners = new CopyOnWriteArrayList<>();
    private final PublishSubject<Action> actions = PublishSubject.create();
    private final ArrayDeque<Action> queue = new ArrayDeque<>();
    private boolean dispatching;
    private volatile S state;

    private Store(Reducer<S> reducer, S initialState) {
        this.reducer = reducer;
        this.state = initialState;
    }

    public static <S> Store<S> create(Reducer<S> reducer, S initialState) {
        return new Store<>(reducer, initialState);
    }

    @Override
    public S getState() {
        return state;
    }

    @Override
    public void dispatch(Action action) {
        synchronized (LOCK) {
            queue.add(action);
            if (dispatching) {
                return;
            }
            dispatching = true;
            try {
                Action next;
                while ((next = queue.poll()) != null) {
                    apply(next);
                }
            } finally {
                dispatching = false;
            }
        }
    }

    private void apply(Action action) {
        S next = reducer.apply(state, action);
        if (next != state) {
            state = next;
            for (StateChangeListener<S> listener : listeners) {
                listener.onStateChanged(next);
            }
        }
        actions.onNext(action);
    }

    @Override
    public Cancelable subscribe(StateChangeListener<S> listener) {
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    /** The dispatched actions, each after the reducer has applied it. */
    public Observable<Action> actions() {
        return actions;
    }
}
