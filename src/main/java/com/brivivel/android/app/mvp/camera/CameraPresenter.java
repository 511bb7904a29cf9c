/*
 * Camera presenter contract; its nested View declares no methods.
 */
package com.brivivel.android.app.mvp.camera;

import com.brivivel.android.app.mvp.Presenter;

public interface CameraPresenter extends Presenter<CameraPresenter.View> {
    interface View {
    }
}
