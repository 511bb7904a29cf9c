/*
 * Chat presenter that relies only on BasePresenter's attach and detach behavior.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.mvp.BasePresenter;

public class ChatPresenterImpl extends BasePresenter<ChatPresenter.View> implements ChatPresenter {
}
