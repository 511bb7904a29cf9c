package com.yheriatovych.reductor;

/** Read access to a state that changes; listeners are told each new state. */
public interface Cursor<S> {
    S getState();

    Cancelable subscribe(StateChangeListener<S> listener);
}
