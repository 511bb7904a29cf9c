/*
 * Attendees presenter contract; its nested View declares no methods.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.Presenter;

public interface AttendeesPresenter extends Presenter<AttendeesPresenter.View> {
    interface View {
    }
}
