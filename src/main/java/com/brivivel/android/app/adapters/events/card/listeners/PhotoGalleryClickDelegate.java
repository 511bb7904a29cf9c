/*
 * Routes clicks in a photo gallery row to one of two callbacks that are fixed at construction. The
 * choice depends on whether the click carries an element. Both casts assume the row's item is a
 * PhotoGalleryFeature and the element a Photo.
 */
package com.brivivel.android.app.adapters.events.card.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.adapters.base.ClickDelegate;
import com.brivivel.android.app.model.features.items.Photo;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;

import rx.functions.Action1;
import rx.functions.Action3;

/** "See all" opens the whole gallery, an item its own view (with its position). */
public class PhotoGalleryClickDelegate extends ClickDelegate {
    private final Action1<PhotoGalleryFeature> onGallery;
    private final Action3<PhotoGalleryFeature, Photo, Integer> onItem;

    public PhotoGalleryClickDelegate(Action1<PhotoGalleryFeature> onGallery, Action3<PhotoGalleryFeature, Photo, Integer> onItem, int viewType) {
        super(viewType);
        this.onGallery = onGallery;
        this.onItem = onItem;
    }

    @Override
    public void onClick(RecyclerView.ViewHolder holder, Object item, Object element, int index) {
        // A null element means the click was not on a single photo card. Any non-null element must
        // be a Photo, or the cast throws ClassCastException.
        if (element == null) {
            onGallery.call((PhotoGalleryFeature) item);
        } else {
            // The index is passed on exactly as received, so the callback sees the position the
            // strip reported.
            onItem.call((PhotoGalleryFeature) item, (Photo) element, index);
        }
    }
}
