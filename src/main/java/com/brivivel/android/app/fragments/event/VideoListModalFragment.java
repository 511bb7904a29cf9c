/*
 * Modal video list that reads its name from the VideoGalleryParams it was opened with.
 */
package com.brivivel.android.app.fragments.event;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.PlainFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.VideoGalleryParams;

public class VideoListModalFragment extends PlainFragment implements ParametrizedFragment<VideoGalleryParams> {

    /**
     * The plain_videos string goes to PlainFragment; getName and startInModalMode add the feature
     * name and the modal start.
     */
    public VideoListModalFragment() {
        super(R.string.plain_videos);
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
