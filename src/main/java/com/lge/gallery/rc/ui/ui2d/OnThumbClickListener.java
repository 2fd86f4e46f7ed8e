package com.lge.gallery.rc.ui.ui2d;

import android.view.View;

import com.lge.gallery.data.core.MediaItem;

/**
 * Thumbnail item clicked listener.
 */
public interface OnThumbClickListener {
    /**
     * User clicks an item.
     * @param item clicked media item
     * @param view clicked view
     * @param index clicked index
     */
    void onThumbClick(MediaItem item, View view, int index);
}
