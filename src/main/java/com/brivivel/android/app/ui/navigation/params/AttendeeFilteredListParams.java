/*
 * Params for the filtered attendee list; they carry no values, and every instance that create
 * returns is equal.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AttendeeFilteredListParams implements ContentParams {

    public static AttendeeFilteredListParams create() {
        return new AutoValue_AttendeeFilteredListParams();
    }
}
