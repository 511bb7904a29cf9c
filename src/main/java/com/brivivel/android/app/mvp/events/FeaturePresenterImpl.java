/*
 * Adds nothing to BasePresenter, so attaching and detaching use its inherited subscription
 * handling.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.mvp.BasePresenter;

public class FeaturePresenterImpl extends BasePresenter<FeaturePresenter.View> implements FeaturePresenter {
}
