/*
 * Selected by JSON type "webview"; carries one nested WebView whose url is read through
 * webview().url(), and webview() is null if the JSON has none.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.base.Feature;

import java.io.Serializable;

public class WebViewFeature extends Feature {
    private WebView webview;

    public WebView webview() {
        return webview;
    }

    public static class WebView implements Serializable {
        private String url;

        public String url() {
            return url;
        }
    }
}
