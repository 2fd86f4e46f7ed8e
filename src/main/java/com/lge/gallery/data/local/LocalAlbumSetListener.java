/*
 * Marks the album set's image, video and file notifiers dirty when the sort order actually
 * changes, so the set queries and sorts again on its next reload.
 */
package com.lge.gallery.data.local;

import com.lge.gallery.util.SortingOrderManager.SortEvent;
import com.lge.gallery.util.SortingOrderManager.SortingOrderObserver;

class LocalAlbumSetListener implements SortingOrderObserver {
	  final LocalAlbumSet albumSet;

	  LocalAlbumSetListener(LocalAlbumSet albumSet) {
	        this.albumSet = albumSet;
	    }

    @Override
    public void sortChanged(SortEvent source, int oldValue, int newValue ) {
        // An event with equal old and new values is ignored.
        if (oldValue != newValue) {
        	albumSet.imageNotifier.markDirty();
        	albumSet.videoNotifier.markDirty();
        	albumSet.fileNotifier.markDirty();
        }
    }
}
