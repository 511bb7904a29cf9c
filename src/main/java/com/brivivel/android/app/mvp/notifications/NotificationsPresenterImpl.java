/*
 * Implements the notifications contract entirely through BasePresenter, adding no members of its
 * own.
 */
package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.mvp.BasePresenter;

public class NotificationsPresenterImpl extends BasePresenter<NotificationsPresenter.View> implements NotificationsPresenter {
}
