/*
 * Wraps the followed-organizations slice of BrivivelAppState, narrowed once in the constructor
 * with CursorSelectors. It exposes that slice's updates and sends reload, load-more and clear
 * actions through the Dispatcher, guarded by the current loading flags.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.Organizations;
import com.brivivel.android.app.data.reductor.meta.BrivivelAppState;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.CursorSelectors;

import rx.Observable;

public class OrganizationsProvider {

    private final Dispatcher dispatcher;
    private final Cursor<Organizations.PaginatedState> organizationsStateCursor;

    public OrganizationsProvider(Dispatcher dispatcher,
                                 Cursor<BrivivelAppState> brivivelAppStateCursor) {
        this.dispatcher = dispatcher;
        this.organizationsStateCursor = CursorSelectors.select(brivivelAppStateCursor, BrivivelAppState::followedOrganizations);
    }

    public Observable<Organizations.PaginatedState> getStateUpdates() {
        return RxUtils.asObservable(organizationsStateCursor);
    }

    /**
     * Returns true only when a reload was dispatched, and false while one is already running.
     */
    public boolean reload() {
        if (!organizationsStateCursor.getState().isReloading()) {
            dispatcher.dispatch(Organizations.actions.reload());
            return true;
        }

        return false;
    }

    /**
     * Returns whether more pages exist, not whether a request was sent. For example, loading with
     * hasNext true returns true without dispatching, and hasNext false always returns false.
     */
    public boolean loadMore() {
        boolean hasNext = organizationsStateCursor.getState().hasNext();
        if (!organizationsStateCursor.getState().isLoading() && hasNext) {
            dispatcher.dispatch(Organizations.actions.loadMore());
            return true;
        }

        return hasNext;
    }

    public void clear() {
        dispatcher.dispatch(Organizations.actions.clear());
    }

    public boolean isOrganizationsEmpty() {
        return organizationsStateCursor.getState().organizations().isEmpty();
    }
}
