/*
 * Helpers for building animators: a shared decelerate interpolator, a set that starts several
 * animators at once, and a colour animator.
 */
package com.brivivel.android.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class AnimationUtils {
    /**
     * A single instance shared by every caller; a DecelerateInterpolator keeps no per-animation
     * state.
     */
    public static final Interpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    private AnimationUtils() {
    }

    public static Animator together(Animator... animators) {
        final AnimatorSet set = new AnimatorSet();
        // Every animator starts at the same moment, and the set ends when the longest one ends.
        set.playTogether(animators);
        return set;
    }

    /** Animates an int colour property (setter "set" + name) through ARGB space. */
    public static ObjectAnimator changeColor(Object target, String propertyName, int fromColor, int toColor) {
        return ObjectAnimator.ofArgb(target, propertyName, fromColor, toColor);
    }

    /**
     * Overrides nothing, so every callback is the adapter's empty one; subclasses override only
     * the callbacks they need.
     */
    public static class CommonAnimatorListener extends AnimatorListenerAdapter {
    }
}
