/*
 * A view that takes the app's color scheme through setAppColors.
 */
package com.brivivel.android.app.mvp;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

public interface ColoredAppView {
    void setAppColors(AppearanceSettings.Colors colors);
}
