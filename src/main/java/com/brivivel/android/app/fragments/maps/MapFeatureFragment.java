/*
 * PlainFragment subclass with no behaviour of its own.
 */
package com.brivivel.android.app.fragments.maps;

import com.brivivel.android.app.fragments.PlainFragment;

public class MapFeatureFragment extends PlainFragment {
}
