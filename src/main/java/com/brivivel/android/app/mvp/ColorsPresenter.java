/*
 * Presenter contract for a ColoredAppView, adding nothing beyond attach and detach.
 */
package com.brivivel.android.app.mvp;

public interface ColorsPresenter extends Presenter<ColoredAppView> {
}
