/*
 * Until makeNestedScrollResponsive is called, it intercepts touches like any RecyclerView. After
 * that, each gesture's down point is recorded, and a move that has gone farther sideways than
 * vertically is not intercepted, so a horizontal child list can take the drag.
 */
package com.brivivel.android.app.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A vertical list that can leave mostly horizontal drags to the horizontal lists inside it. */
public class ParentRecyclerView extends RecyclerView {
    private boolean nestedScrollResponsive;
    private float downX, downY;

    public ParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void makeNestedScrollResponsive() {
        nestedScrollResponsive = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (nestedScrollResponsive) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                    && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
                // A move 30 px right and 10 px down from the down point is left to the child; 10
                // right and 30 down goes to the usual vertical handling.
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
