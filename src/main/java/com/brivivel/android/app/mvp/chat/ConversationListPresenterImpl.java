/*
 * Conversation list presenter that takes all of its behavior from BasePresenter unchanged.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.mvp.BasePresenter;

public class ConversationListPresenterImpl extends BasePresenter<ConversationListPresenter.View> implements ConversationListPresenter {
}
