package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.annotations.ActionInterface;

/** Actions every store takes. */
@ActionInterface
public interface GlobalAppActions {
    String CLEAR = "GLOBAL_CLEAR";
    String REHYDRATE = "GLOBAL_REHYDRATE";
    String DISPATCH_TO_APP_STAGE = "GLOBAL_DISPATCH_TO_APP_STAGE";

    GlobalAppActions actions = Actions.from(GlobalAppActions.class);

    /** Back to the initial state (the user logged out). */
    @ActionInterface.Type(CLEAR)
    Action clear(Persister persister);

    /** Takes up what was saved with the persister. */
    @ActionInterface.Type(REHYDRATE)
    Action rehydrate(Persister persister);

    /** Sent to the global store: passes the action to the store of app stage (appId, eventId). */
    @ActionInterface.Type(DISPATCH_TO_APP_STAGE)
    Action dispatchToAppStage(String appId, String eventId, Action action);
}
