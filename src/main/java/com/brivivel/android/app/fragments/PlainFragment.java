package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.base.Feature;

/**
 * The plainest screen: a title and the name of what it shows. Both come from the overrides or,
 * by default, from the arguments given by withArgs.
 */
public abstract class PlainFragment extends BaseAppFragment {

    private final int titleId;

    protected PlainFragment(int titleId) {
        this.titleId = titleId;
    }

    protected PlainFragment() {
        this(0);
    }

    public static <F extends PlainFragment> F withArgs(F fragment, String title, String name) {
        Bundle args = new Bundle(2);
        args.putString("title", title);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    /** The host's toolbar shows the title; the screen shows the name, or the title when there is none. */
    private static void show(View view, String title, String name) {
        ((TextView) view.findViewById(R.id.plain_name)).setText(name != null ? name : title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    public String getTitle(Context context) {
        return titleId != 0 ? context.getString(titleId) : getArguments().getString("title");
    }

    protected String getName() {
        return getArguments() != null ? getArguments().getString("name") : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        show(view, getTitle(getContext()), getName());
    }

    /** The plain screen of a feature: its name. */
    public abstract static class OfFeature<F extends Feature> extends AbstractFeatureFragment<F> {

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_plain;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            show(view, getTitle(getContext()), null);
        }
    }
}
