/*
 * A ProgressBar with show and hide that switch between VISIBLE and GONE, so a hidden bar frees its
 * layout space.
 */
package com.brivivel.android.app.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MaterialProgressView extends ProgressBar {
    public MaterialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
