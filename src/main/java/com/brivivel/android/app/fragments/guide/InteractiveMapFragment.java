/*
 * Interactive map shown as a PlainFragment under the plain_map string; it takes
 * InteractiveMapParams but overrides nothing that reads them.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.InteractiveMapParams;

public class InteractiveMapFragment extends PlainFragment implements ParametrizedFragment<InteractiveMapParams> {

    public InteractiveMapFragment() {
        super(R.string.plain_map);
    }
}
