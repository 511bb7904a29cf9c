/*
 * Modal photo grid that reads its name from the PhotoGalleryParams it was opened with.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.PhotoGalleryParams;

public class PhotoGridModalFragment extends PlainFragment implements ParametrizedFragment<PhotoGalleryParams> {

    /**
     * The plain_photos string goes to PlainFragment; getName and startInModalMode add the feature
     * name and the modal start.
     */
    public PhotoGridModalFragment() {
        super(R.string.plain_photos);
    }

    @Override
    protected String getName() {
        return getParams(this).feature().name();
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
