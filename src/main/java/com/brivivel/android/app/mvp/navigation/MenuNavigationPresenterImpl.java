/*
 * Drives the main menu from NavigationProvider streams while a view is attached. It merges the
 * basic, event and custom feature lists into one menu, forwards the selected feature id, and
 * pushes hub settings back into the provider's item visibility. All subscriptions go into
 * BasePresenter's CompositeSubscription, so detachView stops them together. selectDefault and
 * select hand their requests straight to the provider.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MenuNavigationPresenterImpl extends BasePresenter<MenuNavigationPresenter.View> implements MenuNavigationPresenter {

    private final NavigationProvider navigationProvider;
    private final AppSettingsProvider appSettingsProvider;

    @Inject
    public MenuNavigationPresenterImpl(NavigationProvider navigationProvider, AppSettingsProvider appSettingsProvider) {
        this.navigationProvider = navigationProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    /**
     * combineLatest emits only after each source has emitted once; startWith covers the event
     * list, so the basic and custom streams must still emit before the view gets a menu.
     */
    @Override
    protected void bindSubscriptions(View view, CompositeSubscription s) {
        // The event entries come only for event configs, so the menu does not wait for them.
        s.add(Observable.combineLatest(navigationProvider.getBasicNavigationUpdates(),
                navigationProvider.getEventNavigationUpdates().startWith(Collections.<Feature>emptyList()),
                navigationProvider.getCustomFeaturesUpdates(),
                (basic, event, custom) -> {
                    // A new list is built each time in the order basic, event, custom; for
                    // example, basic [a, b], event [] and custom null give [a, b].
                    List<Feature> features = new ArrayList<>(basic);
                    features.addAll(event);
                    if (custom != null) {
                        features.addAll(custom);
                    }
                    return features;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showFeatures));
        // The hub settings say whether the optional entries show.
        s.add(appSettingsProvider.hubSettingsUpdates()
                .subscribe(settings -> navigationProvider.updateItemsVisibility(settings.showOptionalItems, true)));
        // Selection ids, which may be null, reach the view on the main thread.
        s.add(navigationProvider.getNavigationSelectionUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showSelection));
    }

    @Override
    public void selectDefault(String eventId) {
        navigationProvider.selectDefault(eventId);
    }

    @Override
    public void select(Feature feature) {
        // Only the id is passed on, so a null feature throws NullPointerException.
        navigationProvider.selectItem(feature.id());
    }
}
