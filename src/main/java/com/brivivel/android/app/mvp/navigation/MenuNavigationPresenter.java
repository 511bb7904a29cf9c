package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * The main menu: the basic, event and custom features, and the selected one.
 */
public interface MenuNavigationPresenter extends Presenter<MenuNavigationPresenter.View> {

    /** Selects the default entry: home, or timeline inside an event. */
    void selectDefault(String eventId);

    void select(Feature feature);

    interface View {
        void showFeatures(List<Feature> features);

        /** featureId is null while nothing is selected. */
        void showSelection(String featureId);
    }
}
