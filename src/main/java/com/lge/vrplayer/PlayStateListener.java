/*
 * After a successful scan that the owner's state flags allow, posts a subtitle refresh to the UI
 * thread and opens the current media on the calling thread. When opening succeeds, it gives the
 * session the media's title and duration.
 */
package com.lge.vrplayer;

import com.lge.vrplayer.collation.ScanCompleteListener;

class PlayStateListener implements ScanCompleteListener {
    final MediaView3D owner;

    PlayStateListener(MediaView3D view) {
        this.owner = view;
    }

    @Override
    public void onScanComplete(boolean success) {
        // proceed only when flag 2 is clear and flag 1 is set
        if (!success
                || (owner.stateFlags & 2) != 0
                || (owner.stateFlags & 1) == 0)
            return;
        owner.runOnUiThread(new RefreshPanelTask(this));
        if (owner.openMedia(owner.currentMedia.getUri())) {
            owner.session.setMetadata(owner.titleLoader.loadTitle(owner.currentMedia.getUri()),
                    owner.playbackController.getDuration());
        }
    }
}
