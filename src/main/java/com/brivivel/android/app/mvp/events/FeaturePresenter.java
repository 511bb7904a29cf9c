/*
 * Presenter contract bound to its nested View type, which declares no methods.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.mvp.Presenter;

public interface FeaturePresenter extends Presenter<FeaturePresenter.View> {
    interface View {
    }
}
