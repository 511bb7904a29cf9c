/*
 * Holds the state of one app stage in the same pattern as BrivivelAppState. initial() takes each
 * part's starting value, and the reducer passes every action to each part and builds a new value
 * from the results. A CLEAR first resets the state to initial().
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.UserAttendee;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Reducer;

/** The state of one app stage (an app, or one event of it): the store AppStores.stage makes. */
@AutoValue
public abstract class BuilderAppState {

    public abstract Events.LocalEventsState yourEvents();

    public abstract AppNavigation.State navigation();

    public abstract AppConfigs.State configs();

    public abstract AppSettings.State settings();

    public abstract UserAttendee.State userAttendee();

    static BuilderAppState initial() {
        return new AutoValue_BuilderAppState(Events.localEventsActions.initial(), AppNavigation.initial,
                AppConfigs.actions.initial(), AppSettings.actions.initial(), UserAttendee.actionsCreator.initial());
    }

    /**
     * A single static reducer is shared by every stage store. Each store keeps its own state, so
     * one stage's actions never touch another's.
     */
    static final Reducer<BuilderAppState> reducer = (state, action) -> {
        // The CLEAR is still passed on to each part reducer, applied to the reset state.
        BuilderAppState s = action.actionType.equals(GlobalAppActions.CLEAR) ? initial() : state;
        BuilderAppState next = new AutoValue_BuilderAppState(
                Events.localEventsActions.apply(s.yourEvents(), action),
                AppNavigation.reducer.apply(s.navigation(), action),
                AppConfigs.actions.apply(s.configs(), action),
                AppSettings.actions.apply(s.settings(), action),
                UserAttendee.actionsCreator.apply(s.userAttendee(), action));
        // An equal result comes back as the same instance, so an action that no part handles
        // leaves the state identical.
        return next.equals(s) ? s : next;
    };
}
