/*
 * Declares a presenter that looks up an event from an id and a code. It has two view flavours:
 * ViewFind receives the code and the found Event, and ViewPassword receives an EventJoinResponse.
 * Both share the not-found and lookup-error callbacks.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.mvp.Presenter;

public interface EventCodePresenter<T extends EventCodePresenter.View> extends Presenter<T> {

    void findEvent(String eventId, String code);

    interface View {
        void onEventNotFound();

        void onEventLookupError(Throwable error);
    }

    interface ViewFind extends View {
        void onEventFound(String code, Event event);
    }

    interface FindEventPresenter extends EventCodePresenter<ViewFind> { }

    interface ViewPassword extends View {
        void onEventFound(EventJoinResponse joinResponse);
    }

    interface EventPasswordPresenter extends EventCodePresenter<ViewPassword> { }
}
