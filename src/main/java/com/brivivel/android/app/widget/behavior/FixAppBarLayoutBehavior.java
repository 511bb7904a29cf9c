/*
 * An AppBarLayout behavior whose static helper installs a drag callback that refuses every drag,
 * creating this behavior first when the bar has none.
 */
package com.brivivel.android.app.widget.behavior;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /** The app bar then moves only with the scrolling content, never by dragging the bar itself. */
    public static void disableDragGestures(AppBarLayout appBarLayout) {
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // The bar must sit in a CoordinatorLayout or the cast fails; an existing behavior is kept,
        // and only its drag callback is replaced.
        if (behavior == null) {
            params.setBehavior(behavior = new FixAppBarLayoutBehavior());
        }
        behavior.setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout bar) {
                return false;
            }
        });
    }
}
