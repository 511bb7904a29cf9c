/*
 * Joins an event using an event id and code, and reports the outcome to a ViewPassword.
 * bindSubscriptions must run before findEvent, because findEvent writes into the
 * SerialSubscription created there. Each new lookup replaces and unsubscribes the previous one. A
 * successful join triggers a reload of all events before the view is told. Two specific RPC error
 * messages are reported as not found rather than as errors.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.fragments.event.EventJoinHelper;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.utils.rx.RxUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class EventPasswordPresenterImpl extends BasePresenter<EventCodePresenter.ViewPassword>
        implements EventCodePresenter.EventPasswordPresenter {

    private final EventJoinHelper joinHelper;
    private final EventsProvider eventsProvider;

    /**
     * A new one is created on every bind and added to that bind's CompositeSubscription, so
     * unsubscribing the composite also cancels any join still in flight.
     */
    private SerialSubscription innerSubscription;

    EventPasswordPresenterImpl(RpcApi rpcApi, EventsProvider eventsProvider) {
        this.joinHelper = new EventJoinHelper(rpcApi);
        this.eventsProvider = eventsProvider;
    }

    @Override
    protected void bindSubscriptions(EventCodePresenter.ViewPassword view, CompositeSubscription s) {
        innerSubscription = new SerialSubscription();
        s.add(innerSubscription);
    }

    @Override
    public void findEvent(String eventId, String eventCode) {
        innerSubscription.set(joinHelper.join(eventId, eventCode)
                .doOnSuccess(rpcResponse -> {
                    // This runs before observeOn moves delivery to the main thread, so the events
                    // reload starts before the view hears of the join.
                    eventsProvider.reloadAll();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> withView(view -> view.onEventFound(response)),
                        RxUtils.handleRpcError(
                                this::processRpcError,
                                e -> withView(view -> view.onEventLookupError(e))
                        )
                ));
    }

    /**
     * Returns true when the error was handled here. Both the permission message and the
     * invalid-code message become onEventNotFound. Any other message returns false.
     */
    private boolean processRpcError(RpcError rpcError) {
        if ("Permission denied".equals(rpcError.message) || "Invalid Brivivel App event code".equals(rpcError.message)) {
            withView(EventCodePresenter.View::onEventNotFound);
            return true;
        }

        return false;
    }
}
