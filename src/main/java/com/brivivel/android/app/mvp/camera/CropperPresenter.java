/*
 * Cropper presenter contract; its nested View declares no methods.
 */
package com.brivivel.android.app.mvp.camera;

import com.brivivel.android.app.mvp.Presenter;

public interface CropperPresenter extends Presenter<CropperPresenter.View> {
    interface View {
    }
}
