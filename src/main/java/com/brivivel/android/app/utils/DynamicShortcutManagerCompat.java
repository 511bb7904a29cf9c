/*
 * Adds one dynamic shortcut through the platform ShortcutManager after converting the compat info.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

import androidx.core.content.pm.ShortcutInfoCompat;

import java.util.Collections;

/**
 * Dynamic shortcuts exist from API 25 on; below that this does nothing.
 */
public final class DynamicShortcutManagerCompat {

    private DynamicShortcutManagerCompat() {
    }

    public static void addDynamicShortcut(Context context, ShortcutInfoCompat shortcut) {
        // API 25 is the first level that has ShortcutManager; on older devices the call returns
        // without doing anything.
        if (Build.VERSION.SDK_INT >= 25) {
            context.getSystemService(ShortcutManager.class).addDynamicShortcuts(Collections.singletonList(shortcut.toShortcutInfo()));
        }
    }
}
