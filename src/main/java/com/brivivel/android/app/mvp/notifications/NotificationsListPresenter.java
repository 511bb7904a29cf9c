/*
 * Declares a presenter contract whose View interface has no methods.
 */
package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.mvp.Presenter;

public interface NotificationsListPresenter extends Presenter<NotificationsListPresenter.View> {
    interface View {
    }
}
