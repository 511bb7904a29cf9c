/*
 * Keeps a fragment as its class name and argument bundle rather than as the instance, so the
 * content can be rebuilt from these values.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

/**
 * A fragment by class name and arguments; it is created again from these where it is shown.
 */
@AutoValue
public abstract class BaseFragmentParams implements ContentParams {

    public abstract String fragmentClassName();

    @Nullable
    public abstract Bundle fragmentArgs();

    public abstract boolean clearBackStack();

    public static BaseFragmentParams create(BaseFragment fragment, boolean clearBackStack) {
        // Only the class name and the current arguments are kept, and state held outside the
        // arguments is lost. A fragment without arguments gives null.
        return new AutoValue_BaseFragmentParams(fragment.getClass().getName(), fragment.getArguments(), clearBackStack);
    }

    public static BaseFragmentParams create(BaseFragment fragment) {
        return create(fragment, false);
    }
}
