package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AboutSectionParams implements ContentParams {

    public abstract AboutSection section();

    /** True when the section is opened from the menu as the whole feature. */
    public abstract boolean openingAsFeature();

    public static AboutSectionParams create(AboutSection section, boolean openingAsFeature) {
        return new AutoValue_AboutSectionParams(section, openingAsFeature);
    }
}
