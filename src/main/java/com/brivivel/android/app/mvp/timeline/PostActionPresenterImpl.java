/*
 * Implements the post action contract entirely through BasePresenter, adding no members.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.mvp.BasePresenter;

public class PostActionPresenterImpl extends BasePresenter<PostActionPresenter.View> implements PostActionPresenter {
}
