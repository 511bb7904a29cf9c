/*
 * Declares a presenter contract whose View interface has no methods.
 */
package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.mvp.Presenter;

public interface NotificationsPresenter extends Presenter<NotificationsPresenter.View> {
    interface View {
    }
}
