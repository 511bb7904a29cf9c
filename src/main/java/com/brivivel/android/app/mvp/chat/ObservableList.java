/*
 * A mutable list whose contents are also offered as an Observable of lists.
 */
package com.brivivel.android.app.mvp.chat;

import java.util.List;

import rx.Observable;

public interface ObservableList<T> {
    void add(T item);

    void remove(T item);

    void clear();

    Observable<List<T>> getObservable();
}
