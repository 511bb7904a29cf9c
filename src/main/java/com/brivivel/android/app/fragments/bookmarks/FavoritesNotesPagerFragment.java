/*
 * Hosts the NotesFragment of one app and event in a child container, passing on the app and event
 * ids it received in its arguments.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.note.NotesFragment;

/**
 * Hosts the notes of one event (eventId may be null in a single-event app).
 */
public class FavoritesNotesPagerFragment extends BaseAppFragment {

    /**
     * Both ids ride in the arguments; a null event id is stored as is and handed on to
     * NotesFragment.
     */
    public static FavoritesNotesPagerFragment newInstance(String appId, String eventId) {
        Bundle args = new Bundle();
        args.putString("app_id", appId);
        args.putString("event_id", eventId);
        FavoritesNotesPagerFragment fragment = new FavoritesNotesPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites_notes;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager has already restored the notes fragment, and this
        // check keeps a second one from being added.
        if (getChildFragmentManager().findFragmentById(R.id.notes_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.notes_container, NotesFragment.newInstance(
                            getArguments().getString("app_id"), getArguments().getString("event_id")))
                    .commit();
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.notes_title);
    }
}
