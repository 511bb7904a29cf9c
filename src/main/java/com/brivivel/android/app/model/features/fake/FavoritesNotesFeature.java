/*
 * Defines the app's own favorites-and-notes section, with id and type "favorites_notes", named
 * from a string resource.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.base.Feature;

public class FavoritesNotesFeature extends Feature {
    public FavoritesNotesFeature(Context context) {
        super("favorites_notes", context.getString(R.string.feature_favorites_notes));
    }
}
