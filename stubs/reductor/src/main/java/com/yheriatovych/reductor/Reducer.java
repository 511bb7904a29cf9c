// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor;

/** Returns the state after the action; the same instance when the action does not concern it. */
public interface Reducer<S> {
    S apply(S state, Action action);
}
