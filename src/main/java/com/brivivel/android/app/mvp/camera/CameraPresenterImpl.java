/*
 * Camera presenter that inherits only BasePresenter's view attach and detach.
 */
package com.brivivel.android.app.mvp.camera;

import com.brivivel.android.app.mvp.BasePresenter;

public class CameraPresenterImpl extends BasePresenter<CameraPresenter.View> implements CameraPresenter {
}
