/*
 * Hands clicked events of the organization events row to an action. The view type is fixed to
 * OrganizationContentAdapter.TYPE_EVENTS rather than passed in by the caller.
 */
package com.brivivel.android.app.adapters.organizations.card.listeners;

import com.brivivel.android.app.adapters.base.ItemClickDelegate;
import com.brivivel.android.app.adapters.organizations.card.OrganizationContentAdapter;
import com.brivivel.android.app.model.events.Event;

import rx.functions.Action1;

public class OrganizationEventClickDelegate extends ItemClickDelegate<Event> {
    public OrganizationEventClickDelegate(Action1<Event> action) {
        super(OrganizationContentAdapter.TYPE_EVENTS, action);
    }
}
