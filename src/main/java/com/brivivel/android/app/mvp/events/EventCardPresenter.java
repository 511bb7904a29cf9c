/*
 * Contract between the event card screen and its presenter. The presenter is given the card
 * parameters through init, receives user actions such as check-in, ticket purchase, opening the
 * location or organizer, confirming a verified code and ignoring the event, and answers through
 * View callbacks that deliver the event, navigation targets and check-in outcomes.
 */
package com.brivivel.android.app.mvp.events;

import android.content.Intent;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.model.events.EventOrganizer;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.FlowUtils;

import java.util.Map;

public interface EventCardPresenter extends Presenter<EventCardPresenter.View> {

    /**
     * EventCardPresenterImpl subscribes to event updates in bindView only once these are set.
     */
    public void init(EventCardParams params);

    public void checkIn(boolean completeProfile);

    public void buyTickets();

    public void openLocation();

    public void openOrganization();

    public void onCodeVerified(EventJoinResponse joinResponse);

    public void ignoreEvent();

    public interface View extends ColoredAppView {
        void onEventReceived(Event event);
        void onCheckInFailed(Throwable t);
        void onCompleteProfileRequired(FlowUtils.LoginAction loginAction);
        void onEmailVerificationRequired(String email);
        void onOpenEvent(Event event, boolean newEvent);
        void onUpdateUserProfile(Map<String, String> fields);
        void onBuyTickets(String url);

        void onEventCodeRequested(String eventId);

        void onOpenLocation(Intent mapIntent);
        void onOpenOrganization(EventOrganizer organization);

        void onRegistrationClosed(String organizerEmail);
    }

}
