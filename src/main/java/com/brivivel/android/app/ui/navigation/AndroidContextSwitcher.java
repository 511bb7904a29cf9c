package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivivel.android.app.fragments.base.BaseFragment;

/**
 * Opens fragments for ContentDispatcher. ContentDispatcher calls instantiateFragment and
 * switchToFragment, BaseContextSwitcher implements createFragment and navigate: the former are
 * the same operations under the dispatcher's names.
 */
interface AndroidContextSwitcher {

    void navigate(BaseFragment fragment, boolean popAllBack, @Nullable Integer requestCode);

    BaseFragment createFragment(String fullyQualifiedName, Bundle args);

    default BaseFragment instantiateFragment(String className, Bundle args) {
        return createFragment(className, args);
    }

    default void switchToFragment(BaseFragment fragment, boolean clearBackStack, @Nullable Integer requestCode) {
        navigate(fragment, clearBackStack, requestCode);
    }
}
