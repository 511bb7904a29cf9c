/*
 * A Dagger module that supplies a new BuilderAppContentDispatcher each time a ContentDispatcher is
 * provided from it, because the method has no scope annotation.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.ui.navigation.BuilderAppContentDispatcher;
import com.brivivel.android.app.ui.navigation.ContentDispatcher;

import dagger.Module;
import dagger.Provides;

@Module
public class FlavourAppStageModule {

    @Provides public ContentDispatcher provideContentDispatcher() {
        return new BuilderAppContentDispatcher();
    }
}
