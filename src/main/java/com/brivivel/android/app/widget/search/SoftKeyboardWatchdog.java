/*
 * After startWatching, every global layout of the activity's decor view compares the view's height
 * with the visible display frame and calls the listener only when the shown or hidden state
 * changes. Each start assumes the keyboard is hidden. stopWatching removes the listener and does
 * nothing if no watch was started.
 */
package com.brivivel.android.app.widget.search;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** Tells when the soft keyboard appears or goes, judged by how much of the window it covers. */
public class SoftKeyboardWatchdog {

    public interface SoftKeyboardListener {
        void onKeyboardHidden();

        void onKeyboardShown();
    }

    private View root;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean keyboardShown;

    public void startWatching(Activity activity, SoftKeyboardListener listener) {
        root = activity.getWindow().getDecorView();
        keyboardShown = false;
        layoutListener = () -> {
            final Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            // The keyboard counts as shown when more than a quarter of the root is covered: a 2000
            // px root with 1100 px visible leaves 900 px, which is more than 500.
            final boolean shown = root.getHeight() - visible.height() > root.getHeight() / 4;
            if (shown != keyboardShown) {
                keyboardShown = shown;
                if (shown) {
                    listener.onKeyboardShown();
                } else {
                    listener.onKeyboardHidden();
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void stopWatching() {
        if (root != null) {
            // The same listener instance that was added has to be removed, which is why it is kept
            // in a field.
            root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            root = null;
        }
    }
}
