/*
 * Place screen shown as a PlainFragment under the plain_place string, named after the place in its
 * PlaceParams.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;

public class PlaceFragment extends PlainFragment implements ParametrizedFragment<PlaceParams> {

    public PlaceFragment() {
        super(R.string.plain_place);
    }

    /**
     * Reads the place from the params of this fragment, so they must be attached.
     */
    @Override
    protected String getName() {
        return getParams(this).place().name();
    }
}
