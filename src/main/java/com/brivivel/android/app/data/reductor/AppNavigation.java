/*
 * Holds which menu feature is selected and whether the contact scan and event code items show. The
 * generated NavigationActions build actions whose args follow the method parameters, and the
 * reducer turns them into new immutable States.
 */
package com.brivivel.android.app.data.reductor;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionInterface;

/** The menu's selection and optional items of the app stage (BuilderAppState.navigation). */
public interface AppNavigation {

    NavigationActions actions = Actions.from(NavigationActions.class);

    /**
     * Starts with nothing selected and both optional items shown.
     */
    State initial = new AutoValue_AppNavigation_State(null, true, true);

    Reducer<State> reducer = (state, action) -> {
        switch (action.actionType) {
            case NavigationActions.SELECTION:
                // A selection keeps both visibility flags as they are; args[0] is the featureId
                // passed to updatedSelection.
                return new AutoValue_AppNavigation_State((String) action.args[0], state.showContactScan(), state.showEventCode());
            case NavigationActions.ITEMS_VISIBILITY:
                boolean visible = (Boolean) action.args[0];
                // One visible value drives both flags, so after this action the two items always
                // match.
                return new AutoValue_AppNavigation_State(state.selectedFeatureId(), visible, visible);
            default:
                // Actions of any other type pass through unchanged.
                return state;
        }
    };

    @ActionInterface
    interface NavigationActions {
        String SELECTION = "APP_NAVIGATION_SELECTION";
        String ITEMS_VISIBILITY = "APP_NAVIGATION_ITEMS_VISIBILITY";

        @ActionInterface.Type(SELECTION)
        Action updatedSelection(String featureId);

        /** Shows or hides the optional items (contact scan, event code). */
        @ActionInterface.Type(ITEMS_VISIBILITY)
        Action updatedItemsVisibility(boolean visible, boolean durable);
    }

    @AutoValue
    abstract class State {
        @Nullable
        public abstract String selectedFeatureId();

        public abstract boolean showContactScan();

        public abstract boolean showEventCode();
    }
}
