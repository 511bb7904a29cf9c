/*
 * Speaker details shown as a PlainFragment under the plain_speaker string, named after the speaker
 * in its SpeakerParams.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;

public class SpeakerDetailsFragment extends PlainFragment implements ParametrizedFragment<SpeakerParams> {

    public SpeakerDetailsFragment() {
        super(R.string.plain_speaker);
    }

    /**
     * Reads the speaker from the params of this fragment, so they must be attached.
     */
    @Override
    protected String getName() {
        return getParams(this).speaker().name();
    }
}
