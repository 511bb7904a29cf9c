/*
 * Leaderboard presenter contract; its nested View declares no methods.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.Presenter;

public interface LeaderboardPresenter extends Presenter<LeaderboardPresenter.View> {
    interface View {
    }
}
