/*
 * Exhibitor details as a PlainFragment under the plain_exhibitor string, named after the
 * exhibitor's company rather than a person's name.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;

public class ExhibitorDetailsFragment extends PlainFragment implements ParametrizedFragment<ExhibitorParams> {

    public ExhibitorDetailsFragment() {
        super(R.string.plain_exhibitor);
    }

    /**
     * Reads the exhibitor from the params of this fragment, so they must be attached.
     */
    @Override
    protected String getName() {
        return getParams(this).exhibitor().company();
    }
}
