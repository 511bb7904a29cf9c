package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.model.config.AppConfig;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;

/** The app stage's config from the store. */
public class AppConfigsProvider {
    private final Dispatcher dispatcher;
    private final Cursor<AppConfigs.State> configsCursor;

    public AppConfigsProvider(Dispatcher dispatcher, Cursor<AppConfigs.State> configsCursor) {
        this.dispatcher = dispatcher;
        this.configsCursor = configsCursor;
    }

    public void reload() {
        dispatcher.dispatch(AppConfigs.actions.reload());
    }

    /** The config and its changes; loads it at call time when none is there nor loading. */
    public Observable<AppConfig> appStageConfigUpdates() {
        AppConfigs.State state = configsCursor.getState();
        if (state.config() == null && !state.loading()) {
            reload();
        }
        return RxUtils.asObservable(configsCursor).map(AppConfigs.State::config).filter(RxUtils.notNull).distinctUntilChanged();
    }
}
