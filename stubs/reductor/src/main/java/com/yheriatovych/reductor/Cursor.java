// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor;

/** Read access to a state that changes; listeners are told each new state. */
public interface Cursor<S> {
    S getState();

    Cancelable subscribe(StateChangeListener<S> listener);
}
