/*
 * Lets an implementing type name the Rater.Feature it corresponds to.
 */
package com.brivivel.android.app.analytics.ratings;

public interface RaterableFeature {

    Rater.Feature raterableFeature();
}
