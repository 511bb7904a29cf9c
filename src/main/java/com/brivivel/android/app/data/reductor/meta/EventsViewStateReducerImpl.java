/*
 * Picks the EventsViewStateReducer method for each action type and casts the action's args to the
 * types that method needs. Any action it does not handle leaves the state as it is.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.meta.BrivivelApp.EventsViewState;
import com.brivivel.android.app.data.reductor.meta.BrivivelApp.EventsViewStateActions;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;

/** Routes the EventsViewStateActions types, and clear and rehydrate, to EventsViewStateReducer. */
class EventsViewStateReducerImpl extends BrivivelApp.EventsViewStateReducer {

    @Override
    public EventsViewState apply(EventsViewState state, Action action) {
        // The positions and types of these args follow the action creators' parameters. An action
        // built some other way could fail one of the casts below.
        Object[] args = action.args;
        switch (action.actionType) {
            case EventsViewStateActions.EDIT:
                return edit(state, (Boolean) args[0]);
            case EventsViewStateActions.EMPTY:
                return empty(state, (Boolean) args[0]);
            case EventsViewStateActions.IGNORE:
                return ignore(state, (Event) args[0]);
            // Rehydrate and clear both carry the Persister as args[0].
            case GlobalAppActions.REHYDRATE:
                return rehydrate(state, (Persister) args[0]);
            case GlobalAppActions.CLEAR:
                return clear(state, (Persister) args[0]);
            // Any other type, search and list actions included, returns the same instance, so
            // BrivivelAppState sees no change from it.
            default:
                return state;
        }
    }
}
