package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.FeatureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A feature whose content is the list "items". */
public abstract class ItemsFeature<T> extends Feature implements HasItems<T> {
    private List<T> items = new ArrayList<>();

    @Override
    public List<T> getItems() {
        return items;
    }

    /** Drops null items and tells each item the feature it belongs to. */
    @Override
    public void postParseValidate() {
        items.removeAll(Collections.singleton(null));
        for (T item : items) {
            if (item instanceof FeatureItem) {
                ((FeatureItem) item).featureId = id();
            }
        }
    }
}
