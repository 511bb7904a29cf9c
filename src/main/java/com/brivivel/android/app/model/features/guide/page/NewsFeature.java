/*
 * Selected by JSON type "news"; has only the base Feature fields.
 */
package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.model.features.base.Feature;

public class NewsFeature extends Feature {
}
