// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor;

/** A store as the epics see it: its state and its dispatch. */
public interface StateStore<S> extends Cursor<S>, Dispatcher {
}
