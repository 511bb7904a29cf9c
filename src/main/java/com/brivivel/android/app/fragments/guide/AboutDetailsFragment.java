/*
 * Details of one about section, built on PlainFragment and named after the section title in its
 * AboutSectionParams.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;

public class AboutDetailsFragment extends PlainFragment implements ParametrizedFragment<AboutSectionParams> {

    public AboutDetailsFragment() {
        super(R.string.plain_about);
    }

    /**
     * Reads the params of this fragment, so the fragment must have been opened with them.
     */
    @Override
    protected String getName() {
        return getParams(this).section().title();
    }
}
