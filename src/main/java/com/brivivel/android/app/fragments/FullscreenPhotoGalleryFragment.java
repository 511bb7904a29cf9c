/*
 * A plain screen titled with the photos string; the name it shows is the feature's name from its
 * navigation params, and it starts in fullscreen mode.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.R;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.FullscreenPhotoGalleryParams;

public class FullscreenPhotoGalleryFragment extends PlainFragment implements ParametrizedFragment<FullscreenPhotoGalleryParams> {

    public FullscreenPhotoGalleryFragment() {
        super(R.string.plain_photos);
    }

    @Override
    protected String getName() {
        // Replaces PlainFragment's argument lookup, so this screen needs params, not withArgs.
        return getParams(this).feature().name();
    }

    @Override
    public boolean startInFullscreenMode() {
        // The host reads this flag to open the screen in fullscreen.
        return true;
    }
}
