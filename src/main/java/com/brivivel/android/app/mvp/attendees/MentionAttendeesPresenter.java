/*
 * Contract for the mention attendees presenter, with an empty View interface.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.Presenter;

public interface MentionAttendeesPresenter extends Presenter<MentionAttendeesPresenter.View> {
    interface View {
    }
}
