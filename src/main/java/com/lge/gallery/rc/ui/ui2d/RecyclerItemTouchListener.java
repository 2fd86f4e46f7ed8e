/*
 * Receives a single tap on a thumbnail with its item and position.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.view.View;

import com.lge.gallery.data.core.MediaItem;

public interface RecyclerItemTouchListener {

    void onSingleTapUp(MediaItem mediaItem, View view, int position);

}
