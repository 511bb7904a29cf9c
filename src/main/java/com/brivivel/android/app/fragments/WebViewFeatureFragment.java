package com.brivivel.android.app.fragments;

/**
 * Shows its title and the address of its page.
 */
public class WebViewFeatureFragment extends PlainFragment {

    public static WebViewFeatureFragment newInstance(String title, String url) {
        return withArgs(new WebViewFeatureFragment(), title, url);
    }
}
