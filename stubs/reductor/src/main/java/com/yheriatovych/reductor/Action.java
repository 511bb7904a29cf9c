/*
 * Stand-in for the state library com.yheriatovych.reductor (not served by any registry), written
 * from the app's calls only: a store holding the state, reducers applied on dispatch, cursors that
 * read and follow (parts of) the state, actions from annotated interfaces, epics on the actions.
 */
package com.yheriatovych.reductor;

/** A dispatched action: its type string and the arguments of the action-creator call. */
public final class Action {
    public final String actionType;
    public final Object[] args;

    public Action(String actionType, Object... args) {
        this.actionType = actionType;
        this.args = args == null ? new Object[0] : args;
    }

    @Override
    public String toString() {
        return actionType;
    }
}
