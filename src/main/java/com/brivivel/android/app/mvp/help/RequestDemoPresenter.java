/*
 * Request-demo presenter contract; its nested View declares no methods.
 */
package com.brivivel.android.app.mvp.help;

import com.brivivel.android.app.mvp.Presenter;

public interface RequestDemoPresenter extends Presenter<RequestDemoPresenter.View> {
    interface View {
    }
}
