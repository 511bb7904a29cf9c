/*
 * Holds the global store and one store per app stage, kept in a map under the key appId + "/" +
 * eventId. The constructor builds the global store from the saved look, dispatches a rehydrate and
 * then runs the global epics on it. One of those epics forwards each dispatchToAppStage action to
 * the stage store under its key. stage() makes a stage store on first use and runs its load epics
 * through dispatcher(), so each action they emit reaches the global store first and then the stage
 * store.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.Organizations;
import com.brivivel.android.app.data.reductor.UserAttendee;
import com.brivivel.android.app.model.events.EventsFetchConfig;
import com.brivivel.android.app.model.organizations.OrganizationsFetchConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.epics.ActionFilters;
import com.yheriatovych.reductor.epics.Epic;
import com.yheriatovych.reductor.epics.EpicMiddleware;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * The application's stores: the global one and one per app stage (appId, eventId), which is
 * reached from the global one through GlobalAppActions.dispatchToAppStage.
 */
public final class AppStores {
    public final Store<GlobalAppState> global;
    /**
     * Keyed like stage(): appId "a" and eventId "e" give "a/e". The forwarding epic reads this map
     * without the lock that stage() holds, and a concurrent map lets that read run beside a put.
     */
    private final Map<String, Store<BuilderAppState>> stages = new ConcurrentHashMap<>();

    /** Builds the global store with the application's persister and RpcApi, and takes up what was saved. */
    public AppStores(Persister persister, RpcApi rpcApi) {
        // The initial state already holds the look loaded from the persister, before any action
        // runs.
        global = Store.create(GlobalAppState.reducer(), GlobalAppState.initial(persister));
        // The rehydrate passes through the reducers before EpicMiddleware.run, at the end of the
        // constructor, attaches the epics.
        global.dispatch(GlobalAppActions.actions.rehydrate(persister));
        BrivivelApp.EpicsModule module = new BrivivelApp.EpicsModule();
        // Every epic here runs on the global store. The search, events and organizations epics
        // call the given rpcApi, and the ignored-events epic saves through the persister.
        List<Epic<GlobalAppState>> epics = Arrays.asList(
                module.search(rpcApi),
                module.searchLoadMore(rpcApi),
                module.saveIgnoredEvents(persister),
                module.emptyStateEpic(),
                Events.upcomingEventsActions.epic(s -> s.brivivelAppState().upcomingEvents(),
                        () -> rpcApi.eventsInitialFetch(EventsFetchConfig.upcoming()), rpcApi::eventsFetchPage),
                Events.pastEventsActions.epic(s -> s.brivivelAppState().pastEvents(),
                        () -> rpcApi.eventsInitialFetch(EventsFetchConfig.past()), rpcApi::eventsFetchPage),
                Organizations.actions.epic(s -> s.brivivelAppState().followedOrganizations(),
                        () -> rpcApi.organizationsInitialFetch(OrganizationsFetchConfig.followed()),
                        rpcApi::organizationsFetchPage),
                (actions, store) -> actions
                        .filter(ActionFilters.withType(GlobalAppActions.DISPATCH_TO_APP_STAGE))
                        .flatMap(action -> {
                            // The key is built the same way as in stage(). If no store has been
                            // made for that stage yet, the action is dropped without a trace.
                            Store<BuilderAppState> stage = stages.get(action.args[0] + "/" + action.args[1]);
                            if (stage != null) {
                                // args[2] is the Action given to dispatchToAppStage, so this cast
                                // holds for actions built by that creator.
                                stage.dispatch((Action) action.args[2]);
                            }
                            // Emits nothing, so forwarding never dispatches a follow-up action on
                            // the global store.
                            return Observable.empty();
                        }));
        // The global store is both the source and the dispatcher, so actions the global epics emit
        // go only to the global store.
        EpicMiddleware.run(global, global, epics);
    }

    /** The store of the app stage, made on first use; its loads call rpcApi (the stage's one). */
    public synchronized Store<BuilderAppState> stage(String appId, String eventId, RpcApi rpcApi) {
        String key = appId + "/" + eventId;
        Store<BuilderAppState> stage = stages.get(key);
        // The method is synchronized so that two callers cannot both miss here and make two stores
        // for one key. Once a stage exists, the rpcApi passed by later calls is ignored.
        if (stage == null) {
            stage = Store.create(BuilderAppState.reducer, BuilderAppState.initial());
            stages.put(key, stage);
            List<Epic<BuilderAppState>> epics = Arrays.asList(
                    Events.localEventsActions.epic(rpcApi::eventsLocal),
                    AppConfigs.actions.epic(rpcApi::configGet),
                    AppSettings.actions.epic(rpcApi::settingsGet),
                    UserAttendee.actionsCreator.epic(rpcApi::attendeeMe));
            // Actions from the stage's epics go through dispatcher(stage). A local events load
            // therefore also reaches GlobalAppState's reducer, which rebuilds userEvents from it.
            EpicMiddleware.run(stage, dispatcher(stage), epics);
        }
        return stage;
    }

    /** The dispatcher of an app stage: each action goes to the global store, then to the stage's. */
    public Dispatcher dispatcher(Store<BuilderAppState> stage) {
        // Every action reaches both stores, the global one first, CLEAR included. A load result
        // updates GlobalAppState.userEvents before the stage's yourEvents sees it.
        return action -> {
            global.dispatch(action);
            stage.dispatch(action);
        };
    }
}
