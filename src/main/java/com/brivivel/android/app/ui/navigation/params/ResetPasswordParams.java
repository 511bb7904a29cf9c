/*
 * Opens the password reset content; firstStep tells whether it starts at its first step.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ResetPasswordParams implements ContentParams {

    public abstract boolean firstStep();

    public static ResetPasswordParams create(boolean firstStep) {
        return new AutoValue_ResetPasswordParams(firstStep);
    }
}
