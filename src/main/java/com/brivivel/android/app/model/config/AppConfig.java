package com.brivivel.android.app.model.config;

import java.io.Serializable;

/** The config of the app id the client runs as. */
public class AppConfig implements Serializable {
    public ConfigDetails data;
}
