/*
 * Holds a comparator that sorts features by ascending priority.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.Comparator;

public final class DataUtils {
    private DataUtils() {
    }

    /** Lower priority first. */
    public static class PriorityComparator implements Comparator<Feature> {
        @Override
        public int compare(Feature a, Feature b) {
            // Double.compare gives a total order: a NaN priority sorts after every other value.
            return Double.compare(a.priority(), b.priority());
        }
    }
}
