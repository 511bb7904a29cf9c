/*
 * Contract for one chat message: send and cancel drive it, the view receives the message and each
 * state change, and the send action gets the state, failure reason and message.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.Presenter;

import rx.functions.Action3;

public interface MessagePresenter extends Presenter<MessagePresenter.View> {
    void setOnSendAction(Action3<MessagePresenterImpl.MessageState, MessagePresenterImpl.MessageFailReason, Message> onSendAction);

    void send();

    void cancel();

    interface View {
        void onCreateView(Message message);

        void onMessageStateChanged(MessagePresenterImpl.MessageState state);
    }
}
