/*
 * Turns app bar scrolling into calls on one CollapseHelper. On attach the frame listens to the
 * nearest AppBarLayout ancestor's offset, and on detach it stops. Size changes call
 * onFrameMeasured, and each offset change becomes a factor for onCollapseFactorUpdate. The helper
 * may be set before or after layout.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;

/** A frame inside an AppBarLayout that reports its size and how far the bar is collapsed (0 expanded .. 1 collapsed). */
public class CollapsibleFrame extends FrameLayout implements AppBarLayout.OnOffsetChangedListener {

    public interface CollapseHelper {
        void onFrameMeasured();

        void onCollapseFactorUpdate(float newFactor);
    }

    private CollapseHelper collapseHelper;
    private AppBarLayout appBarLayout;

    public CollapsibleFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCollapseHelper(CollapseHelper helper) {
        collapseHelper = helper;
        // A frame that is already laid out gets no further onSizeChanged, so a helper set late is
        // told here; a width of 0 means layout has not happened, and onSizeChanged will tell it
        // later.
        if (helper != null && getWidth() > 0) {
            helper.onFrameMeasured();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only the closest AppBarLayout ancestor is used; with none, no collapse factors are
        // reported.
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof AppBarLayout) {
                appBarLayout = (AppBarLayout) p;
                appBarLayout.addOnOffsetChangedListener(this);
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
            appBarLayout = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (collapseHelper != null) {
            collapseHelper.onFrameMeasured();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
        final int range = appBar.getTotalScrollRange();
        // The offset runs from 0 down to -range, so range 300 with offset -150 gives 0.5. A bar
        // with no scroll range is skipped, which also avoids dividing by zero.
        if (collapseHelper != null && range > 0) {
            collapseHelper.onCollapseFactorUpdate(-verticalOffset / (float) range);
        }
    }
}
