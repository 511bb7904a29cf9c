/*
 * Builds the navigation menus as Feature lists and records which menu item is selected. The main
 * menu is rebuilt from three streams: the navigation state read through the store cursor, the
 * stage config details and the hub settings. Selection and visibility changes go out as
 * AppNavigation actions through the Dispatcher and come back through the same cursor.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.ContactScanFeature;
import com.brivivel.android.app.model.features.fake.EventCodeFeature;
import com.brivivel.android.app.model.features.fake.EventFeature;
import com.brivivel.android.app.model.features.fake.EventSearchFeature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.fake.FavoritesNotesFeature;
import com.brivivel.android.app.model.features.fake.HomeFeature;
import com.brivivel.android.app.model.features.fake.TimeLineFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NavigationProvider {

    private final Context context;
    private final Dispatcher dispatcher;
    private final Cursor<AppNavigation.State> appNavigationCursor;
    /**
     * Taken once in the constructor, so every menu Observable shares this stream instead of asking
     * the settings provider again.
     */
    private final Observable<HubSettings> hubSettingsObservable;
    private final Observable<ConfigDetails> appConfigsDetalsObservable;

    public NavigationProvider(Context context,
                              Dispatcher dispatcher,
                              Cursor<AppNavigation.State> appNavigationCursor,
                              AppConfigsProvider appConfigsProvider,
                              AppSettingsProvider appSettingsProvider) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.appNavigationCursor = appNavigationCursor;
        this.hubSettingsObservable = appSettingsProvider.hubSettingsUpdates();
        // Keeps only the data part of each stage config, which is what the menu logic reads.
        this.appConfigsDetalsObservable = appConfigsProvider.appStageConfigUpdates()
                .map(config -> config.data);
    }

    /**
     * distinctUntilChanged suppresses emissions caused by other navigation-state changes, so
     * subscribers see only real selection changes.
     */
    public Observable<String> getNavigationSelectionUpdates() {
        return RxUtils.asObservable(appNavigationCursor)
                .map(AppNavigation.State::selectedFeatureId)
                .distinctUntilChanged();
    }

    private Observable<AppNavigation.State> getNavigationStateUpdates() {
        return RxUtils.asObservable(appNavigationCursor);
    }

    public Observable<List<Feature>> getBasicNavigationUpdates() {
        // combineLatest emits nothing until each of the three sources has emitted at least once,
        // and after that it emits on any change. Building the list is moved to the computation
        // scheduler.
        return Observable.combineLatest(getNavigationStateUpdates(),
                appConfigsDetalsObservable, hubSettingsObservable, Triple::create)
                .observeOn(Schedulers.computation())
                .map(stateConfigDetailsTriple -> {
                    AppNavigation.State navigationState = stateConfigDetailsTriple.first;
                    ConfigDetails details = stateConfigDetailsTriple.second;
                    HubSettings hubSettings = stateConfigDetailsTriple.third;

                    List<Feature> features = new ArrayList<>();

                    // For an event config with showContactScan true, the list is TimeLine,
                    // FakeAttendee, FavoritesNotes, ContactScan. For a non-event config with
                    // showEventCode false, it is Home, Event, FavoritesNotes. Order matters
                    // because the list is returned as built.
                    boolean isEvent = details.isEventOrSingleEvent();
                    if (isEvent) {
                        features.add(new TimeLineFeature(hubSettings, context));
                        features.add(new FakeAttendeeFeature(hubSettings, context));
                        features.add(new FavoritesNotesFeature(context));
                        if (navigationState.showContactScan()) {
                            features.add(new ContactScanFeature(context));
                        }
                    } else {
                        features.add(new HomeFeature(context));
                        features.add(new EventFeature(context));
                        if (navigationState.showEventCode()) {
                            features.add(new EventCodeFeature(context));
                        }
                        features.add(new FavoritesNotesFeature(context));
                    }
                    return features;
                });
    }

    /**
     * Non-event configs are filtered out, so subscribers receive nothing for them instead of an
     * empty list.
     */
    public Observable<List<Feature>> getEventNavigationUpdates() {
        return appConfigsDetalsObservable
                .filter(ConfigDetails::isEventOrSingleEvent)
                .map(details -> Collections.singletonList(new EventSearchFeature(context)));
    }

    public Observable<List<Feature>> getCustomFeaturesUpdates() {
        // Passes the config's own feature list through unchanged.
        return appConfigsDetalsObservable.map(details -> details.features);
    }

    /**
     * Picks the default item from the app name and dispatches it as the selection.
     */
    public void selectDefault(String appName) {
        String selected = getDefaultSelected(appName);
        selectItem(selected);
    }

    public void selectItem(String featureId) {
        dispatcher.dispatch(AppNavigation.actions.updatedSelection(featureId));
    }

    public void updateItemsVisibility(boolean visible, boolean durable) {
        dispatcher.dispatch(AppNavigation.actions.updatedItemsVisibility(visible, durable));
    }

    private String getDefaultSelected(String appName) {
        // Only null selects "home". Any non-null name, including an empty one, selects "timeline".
        if (appName == null) {
            return "home";
        } else {
            return "timeline";
        }
    }
}
