/*
 * Event code screen that finds an event by its code and opens that event's card. The button is
 * labelled Continue and the keyboard opens as soon as the view is created. When the presenter
 * reports a match, the fragment switches to the events home, opens the event card with the code,
 * reports the open and hides the keyboard.
 */
package com.brivivel.android.app.fragments.event;

import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.analytics.ratings.Rater;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.Utils;

import javax.inject.Inject;

public class FindEventFragment extends EventCodeFragment
        implements EventCodePresenter.ViewFind {


    @Inject
    EventCodePresenter.FindEventPresenter findPresenter;

    @Inject
    KeenHelper keenHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus is requested at once, unlike the password variant, which waits 500 ms before
        // showing the keyboard.
        eventCodeText.focusWithKeyboard();
        eventCodeActionButton.setText(getString(R.string.continue_verb));
    }

    @Override
    public void onEventFound(String eventCode, Event event) {
        Rater.eventCode();
        showEventCard(eventCode, event);
        // The keyboard is hidden after the content switch and uses the code field's EditText,
        // which is still bound at this point.
        Utils.hideKeyboard(getBaseActivity(), eventCodeText.getEditText());
        Logbook.logEventCodeEntered();
    }

    @Override
    protected EventCodePresenter getPresenter() {
        return findPresenter;
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }

    /**
     * The events home is switched in first, then the card is opened through contentSwitcher. The
     * event code is passed along through EventCardParams.forHiddenEvent.
     */
    private void showEventCard(String eventCode, Event event) {

        getBaseActivity().switchContent(EventsHomeFragment.newInstance(), true);
        keenHelper.reportOpenEventProfile(event.id());
        contentSwitcher().switchContent(ContentTypes.EVENT_CARD,
                EventCardParams.forHiddenEvent(event, eventCode));
    }
}
