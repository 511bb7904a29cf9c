/*
 * Sponsor details shown as a PlainFragment under the plain_sponsor string, named after the sponsor
 * in its SponsorParams.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;

public class SponsorDetailsFragment extends PlainFragment implements ParametrizedFragment<SponsorParams> {

    public SponsorDetailsFragment() {
        super(R.string.plain_sponsor);
    }

    /**
     * Reads the sponsor from the params of this fragment, so they must be attached.
     */
    @Override
    protected String getName() {
        return getParams(this).sponsor().name();
    }
}
