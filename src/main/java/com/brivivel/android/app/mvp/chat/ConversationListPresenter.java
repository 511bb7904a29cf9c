/*
 * Conversation list presenter contract; its nested View declares no methods.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.mvp.Presenter;

public interface ConversationListPresenter extends Presenter<ConversationListPresenter.View> {
    interface View {
    }
}
