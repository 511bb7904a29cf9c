/*
 * Params for the profile update content; they carry no values, so every instance from create is
 * equal.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class UpdateProfileParams implements ContentParams {

    public static UpdateProfileParams create() {
        return new AutoValue_UpdateProfileParams();
    }
}
