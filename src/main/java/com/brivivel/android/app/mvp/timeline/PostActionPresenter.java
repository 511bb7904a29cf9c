/*
 * Declares a presenter contract whose View interface has no methods.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.mvp.Presenter;

public interface PostActionPresenter extends Presenter<PostActionPresenter.View> {
    interface View {
    }
}
