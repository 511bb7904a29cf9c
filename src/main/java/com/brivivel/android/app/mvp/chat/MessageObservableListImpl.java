package com.brivivel.android.app.mvp.chat;

import androidx.collection.LongSparseArray;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Keeps chat messages in insertion order and caches one MessagePresenter per key, so a message
 * gets the same presenter, and the same send state, each time it is looked up.
 */
public class MessageObservableListImpl implements ObservableList<Message> {

    private static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final RpcApi rpcApi;

    private final List<Message> messages;

    private final BehaviorSubject<List<Message>> onUpdate;

    private final LongSparseArray<MessagePresenter> presenters;

    public MessageObservableListImpl(RpcApi rpcApi) {
        this.rpcApi = rpcApi;

        messages = new ArrayList<>();
        presenters = new LongSparseArray<>();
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
            presenters.remove(keyFor(message));
        }
    }

    /**
     * Key is the creation time's offset within one day, from 0 to 86,399,999 ms. For example,
     * getTime 90,000,000 gives 3,600,000, and -3,600,000 also gives 3,600,000 after abs.
     */
    private long keyFor(Message message) {
        return Math.abs(
                message.entry.createdAt.getTime() % DAY_MILLIS
        );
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
     * The presenter is created on the first lookup; later lookups with the same key return that
     * cached instance.
     */
    public MessagePresenter findPresenterFor(Message message) {
        long key = keyFor(message);
        if (presenters.indexOfKey(key) < 0) {
            presenters.append(key, createMessagePresenter(message));
        }
        return presenters.get(key);
    }

    private MessagePresenter createMessagePresenter(Message message) {
        return new MessagePresenterImpl(message, rpcApi);
    }

    @Override
    public Observable<List<Message>> getObservable() {
        return onUpdate;
    }

}
