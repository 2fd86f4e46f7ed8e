/*
 * Callbacks for a media item being removed or changed; ParentUriObserver calls only onItemRemoved.
 */
package com.lge.gallery.vr.viewer.panorama;

import com.lge.gallery.data.core.MediaItem;

public interface ItemChangeListener {
    void onItemRemoved(MediaItem item);

    void onItemChanged(MediaItem item);
}
