package com.yheriatovych.reductor;

/** Returns the state after the action; the same instance when the action does not concern it. */
public interface Reducer<S> {
    S apply(S state, Action action);
}
