/*
 * Attendee host presenter contract; its nested View declares no methods.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.Presenter;

public interface AttendeeHostPresenter extends Presenter<AttendeeHostPresenter.View> {
    interface View {
    }
}
