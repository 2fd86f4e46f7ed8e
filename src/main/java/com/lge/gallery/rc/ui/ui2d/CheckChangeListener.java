/*
 * Relays a thumbnail checkbox toggle to the adapter's DeviceUtils helper as a new check state for
 * one media item.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.widget.CompoundButton;

import com.lge.gallery.data.core.MediaItem;

/**
 * Checkbox check status listener.
 */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ThumbnailAdapter adapter;
    final MediaItem item;

    CheckChangeListener(ThumbnailAdapter adapter, MediaItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        // Checked maps to status 2 and unchecked maps to status 3; these are the only two codes
        // sent to updateCheckState.
        int boxStatus = checked ? 2 : 3;
        adapter.helper.updateCheckState(item, boxStatus);
    }
}
