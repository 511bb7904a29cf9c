/*
 * Lets a type expose its list of items of type T.
 */
package com.brivivel.android.app.model.features;

import java.util.List;

public interface HasItems<T> {
    List<T> getItems();
}
