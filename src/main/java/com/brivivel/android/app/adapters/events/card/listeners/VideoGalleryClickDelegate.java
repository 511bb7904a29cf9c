/*
 * Routes clicks in a video gallery row to one of two callbacks that are fixed at construction. The
 * choice depends on whether the click carries an element. Both casts assume the row's item is a
 * VideoGalleryFeature and the element a Video.
 */
package com.brivivel.android.app.adapters.events.card.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.ClickDelegate;
import com.brivivel.android.app.model.features.items.Video;
import com.brivivel.android.app.model.features.items.VideoGalleryFeature;

import rx.functions.Action1;
import rx.functions.Action3;

/** "See all" opens the whole gallery, an item its own view (with its position). */
public class VideoGalleryClickDelegate extends ClickDelegate {
    private final Action1<VideoGalleryFeature> onGallery;
    private final Action3<VideoGalleryFeature, Video, Integer> onItem;

    public VideoGalleryClickDelegate(Action1<VideoGalleryFeature> onGallery, Action3<VideoGalleryFeature, Video, Integer> onItem, int viewType) {
        super(viewType);
        this.onGallery = onGallery;
        this.onItem = onItem;
    }

    @Override
    public void onClick(RecyclerView.ViewHolder holder, Object item, Object element, int index) {
        // A null element means the click was not on a single video card. Any non-null element must
        // be a Video, or the cast throws ClassCastException.
        if (element == null) {
            onGallery.call((VideoGalleryFeature) item);
        } else {
            // The index is passed on exactly as received, so the callback sees the position the
            // strip reported.
            onItem.call((VideoGalleryFeature) item, (Video) element, index);
        }
    }
}
