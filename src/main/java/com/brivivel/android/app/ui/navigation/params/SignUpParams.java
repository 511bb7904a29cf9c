/*
 * Params for the sign-up content; they carry no values, so every instance from create is equal.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class SignUpParams implements ContentParams {

    public static SignUpParams create() {
        return new AutoValue_SignUpParams();
    }
}
