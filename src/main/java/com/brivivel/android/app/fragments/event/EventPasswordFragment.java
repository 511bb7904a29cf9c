/*
 * Event code screen for joining an event with a code. It relabels the action button as Join, shows
 * the join description, and opens the keyboard half a second after the view appears. When the
 * lookup succeeds, it records rating and analytics events, returns the join response to the host
 * activity as an OK result, and finishes that activity.
 */
package com.brivivel.android.app.fragments.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.analytics.ratings.Rater;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.mvp.events.EventCodePresenter;
import com.brivivel.android.app.utils.Utils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

public class EventPasswordFragment extends EventCodeFragment
        implements EventCodePresenter.ViewPassword {

    /**
     * Extra key under which onEventFound stores the EventJoinResponse in the result intent; the
     * activity receiving the result reads the response using this key.
     */
    public static final String RESULT_PARAM_JOIN_RESPONSE = "com.brivivel.android.app.JOIN_RESPONSE";

    @Inject
    EventCodePresenter.EventPasswordPresenter passwordPresenter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventCodeActionButton.setText(getString(R.string.join));
        eventCodeDescription.setText(R.string.access_code_event_join_moto);

        // Show the keyboard shortly after the view appears
        addSubscription(Observable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong ->
                        Utils.requestFocusAndKeyboard(eventCodeText.getEditText())));
    }

    @Override
    protected EventCodePresenter getPresenter() {
        return passwordPresenter;
    }

    @Override
    public void injectMembers(AppStageComponent stageComponent) {
        stageComponent.inject(this);
    }

    @Override
    public void onEventFound(EventJoinResponse joinResponse) {
        Rater.eventCode();
        Logbook.logEventCodeEntered();

        Intent intent = new Intent();
        // putExtra accepts the response only as a Serializable or Parcelable object, so
        // EventJoinResponse must be one of these.
        intent.putExtra(RESULT_PARAM_JOIN_RESPONSE, joinResponse);
        // The result is set before finish so it is delivered to the caller; this closes the whole
        // activity, not just this fragment.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
