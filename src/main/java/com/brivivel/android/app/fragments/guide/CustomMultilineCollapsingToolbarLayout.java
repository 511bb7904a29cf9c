/*
 * CollapsingToolbarLayout subclass that only passes its constructor arguments to the parent and
 * adds no behaviour of its own.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The collapsing toolbar of the event code screens.
 */
public class CustomMultilineCollapsingToolbarLayout extends CollapsingToolbarLayout {

    /**
     * The two-argument constructor is the one Android uses when inflating the view from XML.
     */
    public CustomMultilineCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
