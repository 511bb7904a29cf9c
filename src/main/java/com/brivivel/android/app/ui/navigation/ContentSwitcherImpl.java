/*
 * Adapts a ContentDispatcher to the ContentSwitcher interface by binding it to one
 * AndroidContextSwitcher, built from either a fragment or an activity. Both switch methods just
 * forward to dispatch, differing only in whether a request code is passed.
 */
package com.brivivel.android.app.ui.navigation;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;

public class ContentSwitcherImpl implements ContentSwitcher {
    private final ContentDispatcher dispatcher;
    private final AndroidContextSwitcher switcher;

    /**
     * Private so that instances come only from the two factories, which choose the context
     * wrapper.
     */
    private ContentSwitcherImpl(ContentDispatcher dispatcher, AndroidContextSwitcher switcher) {
        this.dispatcher = dispatcher;
        this.switcher = switcher;
    }

    public static ContentSwitcher fromFragment(final ContentDispatcher dispatcher, final BaseAppFragment fragment) {
        return new ContentSwitcherImpl(dispatcher, new FragmentContextSwitcher(fragment));
    }

    public static ContentSwitcher fromActivity(final ContentDispatcher dispatcher, final BaseAppActivity activity) {
        return new ContentSwitcherImpl(dispatcher, new ActivityContextSwitcher(activity));
    }

    @Override
    public <Params extends ContentParams> void switchContent(ContentType<Params> contentType, Params params) {
        // A null request code means the caller expects no result.
        dispatcher.dispatch(contentType, params, null, switcher);
    }

    @Override
    public <Params extends ContentParams> void switchContentForResult(ContentType<Params> contentType, Params params, int requestCode) {
        // The int is boxed to a non-null Integer, which signals that a result is expected.
        dispatcher.dispatch(contentType, params, requestCode, switcher);
    }
}
