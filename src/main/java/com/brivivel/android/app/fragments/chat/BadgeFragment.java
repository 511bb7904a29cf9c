/*
 * A chat with the badge from the params. Messages live in a MessageObservableListImpl created once
 * per fragment instance. Sending stays disabled until the user's profile supplies their own badge.
 * A send builds a Message and adds it to that list, and each list emission adds a MessageRow for
 * every message that has no row yet. Each row gets its presenter from the list, shows its text and
 * send state, and on failure offers retry or cancel; cancel drops both the message and its row.
 */
package com.brivivel.android.app.fragments.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.chat.MessageEntry;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.mvp.chat.MessageObservableListImpl;
import com.brivivel.android.app.mvp.chat.MessagePresenter;
import com.brivivel.android.app.mvp.chat.MessagePresenterImpl.MessageFailReason;
import com.brivivel.android.app.mvp.chat.MessagePresenterImpl.MessageState;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.BadgeParams;

import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action3;

/**
 * Chat with the badge of the params. Each sent message gets a row that its presenter sends and
 * updates; a failed one can be sent again or canceled.
 */
public class BadgeFragment extends BaseAppFragment implements ParametrizedFragment<BadgeParams> {

    /**
     * Created only on the first onViewCreated, so a recreated view keeps the same messages and
     * their presenters.
     */
    private MessageObservableListImpl messages;
    private LinearLayout rows;
    /**
     * The sender badge; null until a profile with a badge arrives.
     */
    private Badge me;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_badge;
    }

    @Override
    public String getTitle(Context context) {
        return getParams(this).badge().attrs().name();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppStageComponent component = getBaseActivity().getAppStageComponent();
        if (messages == null) {
            messages = new MessageObservableListImpl(component.rpcApi());
        }
        rows = view.findViewById(R.id.chat_messages);
        EditText input = view.findViewById(R.id.chat_input);
        View send = view.findViewById(R.id.chat_send);
        // Sending needs the user's own badge.
        send.setEnabled(false);
        // Every profile update re-evaluates the send button, so losing the badge disables it
        // again, and a stream error also disables it.
        addSubscription(component.userProfileProvider().profileUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    me = profile.badge();
                    send.setEnabled(me != null);
                }, e -> send.setEnabled(false)));
        send.setOnClickListener(v -> {
            // Surrounding spaces are trimmed, so a message of only spaces is never created.
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                Message message = new Message();
                message.entry = new MessageEntry();
                message.entry.createdAt = new Date();
                message.entry.fromBadge = me;
                message.entry.toBadge = getParams(this).badge();
                message.entry.text = text;
                // The input is cleared before the add, so the text is already gone when the new
                // row appears.
                input.setText(null);
                messages.add(message);
            }
        });
        // Rows and messages stay in step: a canceled message loses both.
        addSubscription(messages.getObservable().subscribe(list -> {
            // Row i belongs to message i. With 3 rows and 4 messages, only index 3 gets a row;
            // after a cancel the list shrinks first, so 4 rows and 3 messages add nothing until
            // the row itself is removed.
            for (int i = rows.getChildCount(); i < list.size(); i++) {
                new MessageRow(list.get(i));
            }
        }));
    }

    private class MessageRow implements MessagePresenter.View,
            Action3<MessageState, MessageFailReason, Message> {

        /**
         * Inflated against rows only for its layout params; the constructor attaches it.
         */
        private final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_chat_message, rows, false);
        private final TextView state = view.findViewById(R.id.message_state);
        private final View actions = view.findViewById(R.id.message_actions);

        MessageRow(Message message) {
            // The row drives the presenter that the list holds for this message, instead of
            // creating its own.
            MessagePresenter presenter = messages.findPresenterFor(message);
            // Retry sends the same message again through its presenter.
            view.findViewById(R.id.message_retry).setOnClickListener(v -> presenter.send());
            view.findViewById(R.id.message_cancel).setOnClickListener(v -> {
                // The send is canceled and the view detached before the message leaves the list,
                // so no callback reaches a row that is about to go.
                presenter.cancel();
                presenter.detachView();
                messages.remove(message);
                rows.removeView(view);
            });
            rows.addView(view);
            // The send callback is set before attaching, so it is in place when the presenter
            // first has the view.
            presenter.setOnSendAction(this);
            presenter.attachView(this);
        }

        @Override
        public void onCreateView(Message message) {
            ((TextView) view.findViewById(R.id.message_text)).setText(message.entry.text);
        }

        @Override
        public void onMessageStateChanged(MessageState messageState) {
            // Retry and cancel are offered only for a failed message.
            actions.setVisibility(messageState == MessageState.FAILED ? View.VISIBLE : View.GONE);
        }

        @Override
        public void call(MessageState messageState, MessageFailReason reason, Message message) {
            // Maps the send state to a status line. A failure names its reason: CHAT_BLOCKED gives
            // the blocked text, MESSAGING_DISABLED the disabled text, and any other reason,
            // including null, the unknown-error text.
            if (messageState == MessageState.SENDING) {
                state.setText(R.string.message_sending);
            } else if (messageState == MessageState.SENT) {
                state.setText(R.string.message_sent);
            } else if (messageState == MessageState.FAILED) {
                state.setText(getString(R.string.message_not_sent, getString(
                        reason == MessageFailReason.CHAT_BLOCKED ? R.string.chat_blocked
                                : reason == MessageFailReason.MESSAGING_DISABLED ? R.string.messaging_disabled
                                : R.string.unknown_error)));
            }
        }
    }
}
