package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;

/** The app stage's hub settings from the store. */
public class AppSettingsProvider {
    private final Dispatcher dispatcher;
    private final Cursor<AppSettings.State> settingsCursor;

    public AppSettingsProvider(Dispatcher dispatcher, Cursor<AppSettings.State> settingsCursor) {
        this.dispatcher = dispatcher;
        this.settingsCursor = settingsCursor;
    }

    public void reload() {
        dispatcher.dispatch(AppSettings.actions.reload());
    }

    /** The settings and their changes; loads them at call time when none are there nor loading. */
    public Observable<HubSettings> hubSettingsUpdates() {
        AppSettings.State state = settingsCursor.getState();
        if (state.settings() == null && !state.loading()) {
            reload();
        }
        return RxUtils.asObservable(settingsCursor).map(AppSettings.State::settings).filter(RxUtils.notNull).distinctUntilChanged();
    }
}
