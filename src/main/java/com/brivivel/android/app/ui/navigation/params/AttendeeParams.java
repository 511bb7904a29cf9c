/*
 * Opens content for one attendee. AutoValue generates the value class, whose equality follows the
 * attendee, and its constructor rejects a null attendee.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AttendeeParams implements ContentParams {

    public abstract Attendee attendee();

    public static AttendeeParams create(Attendee attendee) {
        return new AutoValue_AttendeeParams(attendee);
    }
}
