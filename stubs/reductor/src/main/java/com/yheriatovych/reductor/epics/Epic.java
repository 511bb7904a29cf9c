// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor.epics;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.StateStore;

import rx.Observable;

/** Turns the dispatched actions into actions to dispatch. */
public interface Epic<S> {
    Observable<? extends Action> run(Observable<Action> actions, StateStore<S> store);
}
