package com.brivivel.android.app.ui.navigation;

import androidx.annotation.Nullable;

/*
 * Delivers the content described by the given params through the given context switcher.
 */
interface ContentDelegate<Params extends ContentParams> {

    /**
     * requestCode is null when no result is expected.
     */
    void dispatch(Params params, @Nullable Integer requestCode, AndroidContextSwitcher contextSwitcher);

}
