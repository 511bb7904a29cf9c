/*
 * Runs one chat message through its send states: CREATED, then SENDING, then SENT or FAILED, with
 * CANCELED set by cancel(). Binding a view shows the message, reports the current state and then
 * calls send(), so a message that is new or failed is sent again each time a view binds. Every
 * state change goes both to the bound view and to the optional send callback, which also receives
 * the fail reason and the message. Send requests are held in innerSubscription so cancel() can
 * drop them.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action3;
import rx.subscriptions.CompositeSubscription;

public class MessagePresenterImpl extends BasePresenter<MessagePresenter.View> implements MessagePresenter {

    private final Message message;
    private final RpcApi rpcApi;

    /**
     * Starts as UNKNOWN and is changed only by updateFailReason, so errors it does not recognise
     * leave the earlier value in place.
     */
    private MessageFailReason failReason = MessageFailReason.UNKNOWN;

    private MessageState state;

    private CompositeSubscription innerSubscription;

    private Action3<MessageState, MessageFailReason, Message> onSendAction;

    MessagePresenterImpl(Message message, RpcApi rpcApi) {
        this.rpcApi = rpcApi;
        this.message = message;
        this.state = MessageState.CREATED;
        this.innerSubscription = new CompositeSubscription();
    }

    @Override
    public void setOnSendAction(Action3<MessageState, MessageFailReason, Message> onSendAction) {
        this.onSendAction = onSendAction;
    }

    @Override
    protected void bindView(View view, CompositeSubscription bindViewSubscription) {
        view.onCreateView(message);
        notifyMessageStateChanged();

        send();
    }

    /**
     * failReason is passed with every state, not just FAILED, so it carries meaning only alongside
     * FAILED.
     */
    private void notifyMessageStateChanged() {
        withView(view -> view.onMessageStateChanged(state));
        if (onSendAction != null) {
            onSendAction.call(state, failReason, message);
        }
    }

    @Override
    public void send() {
        if (isSendingAllowed()) {
            state = MessageState.SENDING;
            notifyMessageStateChanged();

            String fromId = message.entry.fromBadge.id();
            String toId = message.entry.toBadge.id();
            innerSubscription.add(
                    rpcApi.chatSend(fromId, toId, message.entry.text)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    rev -> {
                                        // On success the server's id and rev are copied into the
                                        // shared Message object before SENT is reported, so
                                        // listeners see them filled in.
                                        message.id = rev.id;
                                        message.rev = rev.rev;
                                        state = MessageState.SENT;

                                        notifyMessageStateChanged();
                                    },
                                    e -> {
                                        state = MessageState.FAILED;
                                        updateFailReason(e);

                                        notifyMessageStateChanged();
                                    }
                            )
            );
        }
    }

    private void updateFailReason(Throwable e) {
        // Only a JsonRpcException whose message matches one of the two exact texts changes the
        // reason; any other error keeps the reason from before.
        if (e instanceof JsonRpcException) {
            String error = ((JsonRpcException) e).mRpcError.message;
            if ("You were blocked.".equals(error)) {
                failReason = MessageFailReason.CHAT_BLOCKED;
            } else if ("Recipient disabled messaging.".equals(error)) {
                failReason = MessageFailReason.MESSAGING_DISABLED;
            }
        }
    }

    private boolean isSendingAllowed() {
        // Only CREATED and FAILED may send, so a call while SENDING, SENT or CANCELED does
        // nothing.
        return state == MessageState.CREATED || state == MessageState.FAILED;
    }

    @Override
    public void cancel() {
        // CANCELED is not accepted by isSendingAllowed, so send() does nothing for a canceled
        // message; a request still in flight is dropped.
        innerSubscription.clear();
        state = MessageState.CANCELED;
        notifyMessageStateChanged();
    }

    public static enum MessageFailReason {UNKNOWN, MESSAGING_DISABLED, CHAT_BLOCKED}

    public static enum MessageState {CREATED, SENDING, SENT, FAILED, CANCELED}

}
