package com.yheriatovych.reductor;

/** A store as the epics see it: its state and its dispatch. */
public interface StateStore<S> extends Cursor<S>, Dispatcher {
}
