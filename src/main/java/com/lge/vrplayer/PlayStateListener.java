package com.lge.vrplayer;

import com.lge.vrplayer.collation.ScanCompleteListener;

class PlayStateListener implements ScanCompleteListener {
    final MediaView3DActivity owner;

    PlayStateListener(MediaView3DActivity view) {
        this.owner = view;
    }

    @Override
    public void onScanComplete(boolean success) {
        // proceed only when flag 2 is clear and flag 1 is set
        if (!success
                || (owner.stateFlags & 2) != 0
                || (owner.stateFlags & 1) == 0)
            return;
        // The panel refresh is posted to the UI thread while the media opens here; metadata is
        // logged only if opening succeeds.
        owner.runOnUiThread(new RefreshPanelTask(this));
        if (owner.playbackController.openMedia(owner.currentMedia.getUri())) {
            owner.logger.logPlayback(owner.metadataManager.readMetadata(owner.currentMedia.getUri()),
                    owner.playbackController.getDuration());
        }
    }
}
