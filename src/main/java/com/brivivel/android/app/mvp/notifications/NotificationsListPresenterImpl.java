/*
 * Implements the notifications-list contract entirely through BasePresenter, adding no members of
 * its own.
 */
package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.mvp.BasePresenter;

public class NotificationsListPresenterImpl extends BasePresenter<NotificationsListPresenter.View> implements NotificationsListPresenter {
}
