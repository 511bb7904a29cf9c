/*
 * Params for the attendee filter content; they carry no values, so every instance from create is
 * equal.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AttendeeFilterParams implements ContentParams {

    public static AttendeeFilterParams create() {
        return new AutoValue_AttendeeFilterParams();
    }
}
