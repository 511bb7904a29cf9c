// Stand-in for the state library com.yheriatovych.reductor, which no registry serves (see the README).
package com.yheriatovych.reductor.epics;

import com.yheriatovych.reductor.Action;

import rx.functions.Func1;

public final class ActionFilters {
    private ActionFilters() {
    }

    public static Func1<Action, Boolean> withType(String actionType) {
        return action -> actionType.equals(action.actionType);
    }
}
