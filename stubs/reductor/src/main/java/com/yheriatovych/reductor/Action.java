// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor;

/** A dispatched action: its type string and the arguments of the action-creator call. */
public final class Action {
    public final String actionType;
    public final Object[] args;

    public Action(String actionType, Object... args) {
        this.actionType = actionType;
        this.args = args == null ? new Object[0] : args;
    }
}
