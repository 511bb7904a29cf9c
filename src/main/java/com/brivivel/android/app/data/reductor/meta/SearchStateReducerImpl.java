/*
 * Picks the SearchStateReducer method for each SearchStateActions type and casts the action's
 * args. Any other type returns the state unchanged. A CLEAR still empties the search, because
 * BrivivelAppState passes a fresh initial state to this reducer on that action.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.meta.BrivivelApp.SearchState;
import com.brivivel.android.app.data.reductor.meta.BrivivelApp.SearchStateActions;
import com.brivivel.android.app.data.reductor.meta.BrivivelApp.SearchType;
import com.brivivel.android.app.model.StreamResponse;
import com.yheriatovych.reductor.Action;

/** Routes each SearchStateActions type to its method of SearchStateReducer. */
class SearchStateReducerImpl extends BrivivelApp.SearchStateReducer {

    @Override
    @SuppressWarnings("unchecked")
    public SearchState apply(SearchState state, Action action) {
        // The arg positions follow the action creators' parameters.
        Object[] args = action.args;
        switch (action.actionType) {
            case SearchStateActions.SEARCH_TYPE:
                return searchType(state, (SearchType) args[0]);
            case SearchStateActions.SEARCH:
                return search(state, (String) args[0]);
            case SearchStateActions.SEARCH_ERROR:
                // The error action carries two args: the error and the search type it belongs to.
                return searchError(state, (Throwable) args[0], (SearchType) args[1]);
            case SearchStateActions.SEARCH_CLEAR:
                return searchClear(state);
            case SearchStateActions.SEARCH_CLOSE:
                return searchClose(state);
            case SearchStateActions.SEARCH_LOAD_MORE:
                return searchLoadMore(state);
            case SearchStateActions.SEARCH_EVENTS_RESULT:
                // Both result types pass a raw StreamResponse, which is why the method suppresses
                // unchecked warnings.
                return searchEventsResult(state, (StreamResponse) args[0]);
            case SearchStateActions.SEARCH_ORGANIZATIONS_RESULT:
                return searchOrganizationsResult(state, (StreamResponse) args[0]);
            case SearchStateActions.SEARCH_LOADED:
                return searchLoaded(state);
            default:
                return state;
        }
    }
}
