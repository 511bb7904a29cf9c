/*
 * The application class, and a typed way to reach it from any context.
 */
package com.brivivel.android.app;

import android.content.Context;

public class BrivivelApplication extends BaseBrivivelApplication {

    public static BrivivelApplication getApp(Context context) {
        return (BrivivelApplication) context.getApplicationContext();
    }
}
