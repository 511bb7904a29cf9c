package com.brivivel.android.app.analytics.stories;

import com.brivivel.android.app.analytics.AnalyticsStandIn;

/**
 * The app's book: its stories go to the analytics stand-in.
 */
public class AppAnalyticsBook extends BaseAnalyticsBook {

    @Override
    public void log(String event, String... nameValuePairs) {
        AnalyticsStandIn.record(event, nameValuePairs);
    }
}
