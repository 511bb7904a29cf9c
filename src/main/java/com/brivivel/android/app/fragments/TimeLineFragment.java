/*
 * Lists the names of recently seen attendees from the stage component's recent-attendees provider.
 * Results are observed on the main thread, and each emission replaces the list. addSubscription
 * ties the subscription to the view's lifetime.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AttendeeStripped;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The timeline: the attendees seen recently, fresh from the server or else as last saved.
 */
public class TimeLineFragment extends BaseAppFragment {

    public static TimeLineFragment newInstance(BaseAppActivity activity) {
        return new TimeLineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timeline;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.timeline_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.recent_attendees)).setAdapter(adapter);
        // Going through addSubscription means BaseAppFragment clears this subscription in
        // onDestroyView, so a destroyed view's adapter is never updated.
        addSubscription(getBaseActivity().getAppStageComponent().recentAttendeesProvider().recentItems()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // Each emission is treated as the whole list, not a delta: an emission of 3
                    // names and then one of 2 ends with exactly those 2 shown.
                    adapter.clear();
                    for (AttendeeStripped attendee : item.attendees) {
                        adapter.add(attendee.name);
                    }
                }, e -> adapter.clear()));
    }
}
