/*
 * Injectable menu header presenter with an empty constructor and no behavior.
 */
package com.brivivel.android.app.mvp.navigation;

import javax.inject.Inject;

public class MenuHeaderPresenterImpl implements MenuHeaderPresenter {

    @Inject
    public MenuHeaderPresenterImpl() {
    }
}
