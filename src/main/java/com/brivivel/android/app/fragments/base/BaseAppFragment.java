/*
 * Base for the app's content fragments. It inflates getLayoutId, binds ButterKnife fields, and
 * injects any AppStageInjectable subclass at attach time. Rx subscriptions added through
 * addSubscription live until the view is destroyed. It also gives subclasses the hosting
 * BaseAppActivity and a content switcher built from that activity's dispatcher.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.ui.navigation.ContentSwitcher;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.utils.AppStageInjectable;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseAppFragment extends BaseFragment {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens at attach, before onCreateView, so injected fields are ready for every
        // view callback.
        if (this instanceof AppStageInjectable) {
            ((AppStageInjectable) this).injectMembers(getBaseActivity().getAppStageComponent());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // clear unsubscribes everything but keeps the composite usable, so a later view can add
        // new subscriptions; unsubscribe would leave it closed.
        subscriptions.clear();
        // unbinder is set in onCreateView, so a subclass that overrides it without calling super
        // leaves this null.
        unbinder.unbind();
        super.onDestroyView();
    }

    public BaseAppActivity getBaseActivity() {
        return (BaseAppActivity) getActivity();
    }

    public void closeFragment() {
        // Closing works by sending a back press to the activity, so whatever the activity does on
        // back decides what happens.
        getActivity().onBackPressed();
    }

    public ContentSwitcher contentSwitcher() {
        return ContentSwitcherImpl.fromFragment(getBaseActivity().getAppStageComponent().contentDispatcher(), this);
    }

    /** Kept until the view is destroyed. */
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }
}
