// STAND-IN for the analytics services (the destination of the Logbook books and of KeenHelper):
// no service is contacted; every report is kept in memory, in order, and logged through Timber.
package com.brivivel.android.app.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public final class AnalyticsStandIn {

    private static final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    private AnalyticsStandIn() {
    }

    /** Records a report; the extra arguments alternate as name, value. */
    public static void record(String name, String... nameValuePairs) {
        Report report = new Report(name);
        for (int i = 0; i + 1 < nameValuePairs.length; i += 2) {
            report.params.put(nameValuePairs[i], nameValuePairs[i + 1]);
        }
        reports.add(report);
        Timber.i("analytics: %s", report);
    }

    public static List<Report> reports() {
        return reports;
    }

    public static final class Report {
        public final String name;
        public final Map<String, String> params = new LinkedHashMap<>();

        Report(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name + params;
        }
    }
}
