/*
 * Leaderboard presenter that takes all of its behavior from BasePresenter.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.mvp.BasePresenter;

public class LeaderboardPresenterImpl extends BasePresenter<LeaderboardPresenter.View> implements LeaderboardPresenter {
}
