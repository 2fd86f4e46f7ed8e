/*
 * Forwards sort-order changes to an OSC album: when the version actually changes, it fires all
 * three of the album's change notifiers, which the album polls in getDataVersion.
 */
package com.lge.gallery.data.osc;

import com.lge.gallery.util.SortingOrderManager.SortEvent;
import com.lge.gallery.util.SortingOrderManager.SortingOrderObserver;

class OscAlbumListener implements SortingOrderObserver {
    final OscAlbum album;

    OscAlbumListener(OscAlbum album) {
        this.album = album;
    }

    @Override
    public void sortChanged(SortEvent source, int oldversion, int newversion) {
        if (oldversion != newversion) {
            album.imageObserver.fireChange();
            album.videoObserver.fireChange();
            album.allObserver.fireChange();
        }
    }
}
