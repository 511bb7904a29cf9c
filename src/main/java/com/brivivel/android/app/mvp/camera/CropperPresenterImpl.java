/*
 * Cropper presenter that uses BasePresenter's attach and detach without additions.
 */
package com.brivivel.android.app.mvp.camera;

import com.brivivel.android.app.mvp.BasePresenter;

public class CropperPresenterImpl extends BasePresenter<CropperPresenter.View> implements CropperPresenter {
}
