/*
 * Looks up an event by code over RPC and reports found, not found or error to a ViewFind.
 * findEvent needs bindSubscriptions to have run first, because it stores each call in the
 * SerialSubscription created there, which also cancels the previous lookup. A response counts as
 * found only if it passes isEventFound, where a non-null eventId narrows the match to one expected
 * event.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.FindEventResponse;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class FindEventPresenterImpl extends BasePresenter<EventCodePresenter.ViewFind>
        implements EventCodePresenter.FindEventPresenter {

    private final RpcApi rpcApi;

    private SerialSubscription innerSubscription;

    FindEventPresenterImpl(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    @Override
    protected void bindSubscriptions(EventCodePresenter.ViewFind view, CompositeSubscription s) {
        innerSubscription = new SerialSubscription();

        s.add(innerSubscription);
    }

    @Override
    public void findEvent(String eventId, String code) {
        // Only the code is sent to the server. The eventId is checked locally against the
        // response.
        innerSubscription.set(rpcApi.findEventByCode(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A response without a matching event goes to onEventNotFound rather than to
                    // the error callback. This includes a found event that has a different id.
                    if (isEventFound(eventId, response)) {
                        withView(view -> view.onEventFound(code, response.event));
                    } else {
                        withView(EventCodePresenter.View::onEventNotFound);
                    }
                }, e -> {
                    withView(view -> view.onEventLookupError(e));
                }));
    }

    /**
     * An event counts as found only with status FOUND and a non-null event. A null eventId accepts
     * any such event; otherwise the found event's id must equal it.
     */
    private boolean isEventFound(String eventId, FindEventResponse response) {
        return  (response.status == FindEventResponse.Status.FOUND && response.event != null)
                && (eventId == null || eventId.equals(response.event.getId()));
    }
}
