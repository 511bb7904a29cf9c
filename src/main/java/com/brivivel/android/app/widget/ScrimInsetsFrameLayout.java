/*
 * Turns the system window insets into a Rect and passes it to each fragment of the hosting
 * FragmentActivity that implements OnInsetsCallback and whose view contains this frame, then
 * consumes the insets. Other fragments are not told, and with any other kind of context no one is.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** A frame that hands the window insets it receives to the fragment whose view holds it. */
public class ScrimInsetsFrameLayout extends FrameLayout {

    public interface OnInsetsCallback {
        void onInsetsChanged(Rect insets);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        final Rect rect = new Rect(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        if (getContext() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) getContext()).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OnInsetsCallback && holds(fragment)) {
                    ((OnInsetsCallback) fragment).onInsetsChanged(rect);
                }
            }
        }
        // Consuming them stops the system window insets from being passed on to the children.
        return insets.consumeSystemWindowInsets();
    }

    private boolean holds(Fragment fragment) {
        // Walks up from this frame through its parents, so a fragment whose view is this frame
        // itself also counts; a fragment with no view never matches.
        for (ViewParent p = this; p != null; p = p.getParent()) {
            if (p == fragment.getView()) {
                return true;
            }
        }
        return false;
    }
}
