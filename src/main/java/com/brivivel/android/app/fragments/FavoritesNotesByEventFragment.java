package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

/**
 * Notes of a multi-event app opened outside an event: only its title.
 */
public class FavoritesNotesByEventFragment extends BaseAppFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain_title;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.plain_title)).setText(getTitle(getContext()));
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.notes_title);
    }
}
