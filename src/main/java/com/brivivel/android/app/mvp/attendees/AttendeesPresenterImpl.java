/*
 * Attendees presenter with only BasePresenter's attach and detach behavior.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.BasePresenter;

public class AttendeesPresenterImpl extends BasePresenter<AttendeesPresenter.View> implements AttendeesPresenter {
}
