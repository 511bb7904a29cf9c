package com.brivivel.android.app.utils;

import com.brivivel.android.app.dagger.components.AppStageComponent;

/**
 * A fragment whose members the app stage component fills when it is attached.
 */
public interface AppStageInjectable {

    void injectMembers(AppStageComponent stageComponent);
}
