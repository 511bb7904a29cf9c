package com.brivivel.android.app.fragments;

import com.brivivel.android.app.R;

/**
 * Notes of a multi-event app opened outside an event: only its title.
 */
public class FavoritesNotesByEventFragment extends PlainFragment {

    public FavoritesNotesByEventFragment() {
        super(R.string.notes_title);
    }
}
