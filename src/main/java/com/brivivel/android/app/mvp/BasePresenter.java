package com.brivivel.android.app.mvp;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Attaching a view runs bindView then bindSubscriptions with one fresh CompositeSubscription,
 * which detachView unsubscribes.
 */
public abstract class BasePresenter<V> implements Presenter<V> {
    private V view;
    private CompositeSubscription subscription;

    @Override
    public void attachView(V view) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        this.view = view;
        subscription = new CompositeSubscription();
        bindView(view, subscription);
        bindSubscriptions(view, subscription);
    }

    @Override
    public void detachView() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        view = null;
    }

    protected void bindView(V view, CompositeSubscription s) {
    }

    protected void bindSubscriptions(V view, CompositeSubscription s) {
    }

    /** Runs the action on the attached view; does nothing while none is attached. */
    protected void withView(Action1<? super V> action) {
        if (view != null) {
            action.call(view);
        }
    }
}
