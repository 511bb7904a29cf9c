/*
 * Request-demo presenter that uses only BasePresenter's attach and detach behavior.
 */
package com.brivivel.android.app.mvp.help;

import com.brivivel.android.app.mvp.BasePresenter;

public class RequestDemoPresenterImpl extends BasePresenter<RequestDemoPresenter.View> implements RequestDemoPresenter {
}
