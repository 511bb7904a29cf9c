/*
 * Injectable implementation with an empty constructor, adding no methods or state.
 */
package com.brivivel.android.app.mvp.navigation;

import javax.inject.Inject;

public class MenuNavigationEventsPresenterImpl implements MenuNavigationEventsPresenter {

    @Inject
    public MenuNavigationEventsPresenterImpl() {
    }
}
