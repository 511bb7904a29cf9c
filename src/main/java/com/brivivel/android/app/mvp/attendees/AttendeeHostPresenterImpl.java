/*
 * Attendee host presenter that relies entirely on BasePresenter's attach and detach.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.BasePresenter;

public class AttendeeHostPresenterImpl extends BasePresenter<AttendeeHostPresenter.View> implements AttendeeHostPresenter {
}
