/*
 * Contract for attaching a view to a presenter and detaching it.
 */
package com.brivivel.android.app.mvp;

public interface Presenter<V> {
    void attachView(V view);

    void detachView();
}
