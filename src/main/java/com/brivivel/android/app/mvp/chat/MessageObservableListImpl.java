package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Keeps chat messages in insertion order and caches one MessagePresenter per message, so a message
 * gets the same presenter, and the same send state, each time it is looked up.
 */
public class MessageObservableListImpl implements ObservableList<Message> {

    private final RpcApi rpcApi;

    private final List<Message> messages;

    private final BehaviorSubject<List<Message>> onUpdate;

    private final Map<Message, MessagePresenter> presenters;

    public MessageObservableListImpl(RpcApi rpcApi) {
        this.rpcApi = rpcApi;

        messages = new ArrayList<>();
        presenters = new HashMap<>();
        // The BehaviorSubject starts with an empty list, so a new subscriber gets a value at once
        // even before any message is added.
        onUpdate = BehaviorSubject.create(Collections.<Message>emptyList());
    }

    @Override
    public void add(Message message) {
        messages.add(message);
        onUpdate.onNext(messages);
    }

    @Override
    public void remove(Message message) {
        if (messages.remove(message)) {
            presenters.remove(message);
            onUpdate.onNext(messages);
        }
    }

    @Override
    public void clear() {
        if (!messages.isEmpty()) {
            messages.clear();
            presenters.clear();

            onUpdate.onNext(messages);
        }
    }

    /**
     * The presenter is created on the first lookup; later lookups of the same message return that
     * cached instance.
     */
    public MessagePresenter findPresenterFor(Message message) {
        if (!presenters.containsKey(message)) {
            presenters.put(message, createMessagePresenter(message));
        }
        return presenters.get(message);
    }

    private MessagePresenter createMessagePresenter(Message message) {
        return new MessagePresenterImpl(message, rpcApi);
    }

    @Override
    public Observable<List<Message>> getObservable() {
        return onUpdate;
    }

}
