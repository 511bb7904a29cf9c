/*
 * Colors presenter that uses BasePresenter's attach and detach behavior as it is.
 */
package com.brivivel.android.app.mvp;

public class ColorsPresenterImpl extends BasePresenter<ColoredAppView> implements ColorsPresenter {
}
