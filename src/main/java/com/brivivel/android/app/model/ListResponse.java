/*
 * Items and a total count; items starts as an empty list rather than null.
 */
package com.brivivel.android.app.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ListResponse<T> implements Serializable {
    public List<T> items = Collections.emptyList();
    public int totalCount;
}
