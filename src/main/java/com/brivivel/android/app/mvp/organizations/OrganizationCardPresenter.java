/*
 * Declares the contract between the organization card screen and its presenter. The presenter
 * takes an organization id and reload, event-click and follow-toggle calls. It answers through
 * View callbacks with the loaded card, failures, navigation targets, a registration prompt or an
 * unfollow confirmation.
 */
package com.brivivel.android.app.mvp.organizations;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.organizations.Organization;
import com.brivivel.android.app.model.organizations.OrganizationWithEvents;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

public interface OrganizationCardPresenter extends Presenter<OrganizationCardPresenter.View> {

    interface View extends ColoredAppView {

        void onOrganizationCardReceived(OrganizationWithEvents organizationWithEvents);

        void onOrganizationLoadingFailed();

        void onEventAccessDenied(Event event);

        void onOpenEventCard(Event model);

        void onOpenEvent(String appId, String id);

        void onRegistrationRequired();

        void onOrganizationFollowingFailed();

        void onOrganizationFollowed(Organization organization, boolean followed);

        void onConfirmUnfollow(Organization organization);
    }

    /**
     * The id is read by the loads that start when the view binds, so set it before binding.
     */
    void init(String organizationId);

    void reloadOrganization();

    void onEventClicked(Event event);

    /**
     * In the implementation, false asks the view to confirm before an unfollow, and true performs
     * the change directly.
     */
    void toggleOrganizationFollowState(boolean confirmed);
}
