/*
 * Mention attendees presenter whose whole behavior comes from BasePresenter's attach and detach.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.BasePresenter;

public class MentionAttendeesPresenterImpl extends BasePresenter<MentionAttendeesPresenter.View> implements MentionAttendeesPresenter {
}
