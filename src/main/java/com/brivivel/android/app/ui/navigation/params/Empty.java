package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

/**
 * Params for content that needs no values; every instance from create is equal.
 */
@AutoValue
public abstract class Empty implements ContentParams {

    public static Empty create() {
        return new AutoValue_Empty();
    }
}
