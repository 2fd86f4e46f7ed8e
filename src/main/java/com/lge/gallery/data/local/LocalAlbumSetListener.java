package com.lge.gallery.data.local;

import com.lge.gallery.util.ChangeListener;
import com.lge.gallery.util.ChangeSource;

class LocalAlbumSetListener implements ChangeListener {
	  final LocalAlbumSet albumSet;

	  LocalAlbumSetListener(LocalAlbumSet albumSet) {
	        this.albumSet = albumSet;
	    }

    /**
     * Only marks the set dirty; the actual query waits for the next reload. Equal values are
     * ignored.
     */
    @Override
    public void onContentChanged(ChangeSource source, int oldValue, int newValue ) {
        if (oldValue != newValue) {
        	albumSet.imageNotifier.markDirty();
        	albumSet.videoNotifier.markDirty();
        	albumSet.fileNotifier.markDirty();
        }
    }
}
