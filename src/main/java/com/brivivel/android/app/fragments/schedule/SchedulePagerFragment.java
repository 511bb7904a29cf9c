/*
 * A PlainFragment with no behaviour of its own beyond the base class.
 */
package com.brivivel.android.app.fragments.schedule;

import com.brivivel.android.app.fragments.PlainFragment;

public class SchedulePagerFragment extends PlainFragment {
}
