/*
 * Params for the interactive map; they carry no values, so every instance from create is equal.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class InteractiveMapParams implements ContentParams {

    public static InteractiveMapParams create() {
        return new AutoValue_InteractiveMapParams();
    }
}
