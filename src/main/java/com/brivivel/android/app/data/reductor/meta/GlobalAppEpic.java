/*
 * An epic over GlobalAppState, adding nothing to Epic.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.yheriatovych.reductor.epics.Epic;

public interface GlobalAppEpic extends Epic<GlobalAppState> {
}
