package com.lge.vrplayer;

class DelayedUpdateTask implements Runnable {
    final MediaView3D owner;

    DelayedUpdateTask(MediaView3D owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skipped after a restore from background or once the activity is destroyed.
        if (owner.restoredFromBackground || owner.isDestroyed()) {
            return;
        }
        owner.playbackController.setSurface(owner.displayController.getSurface());
        // Streams only get the display mode; local media seeks to the bookmark, or to 0 in loop
        // mode, and starts only while resumed and not stopped by the stop key.
        if (!owner.isStreaming()) {
            int position = owner.bookmarkManager.getBookmarkFromCursor(owner.currentMedia.getUri(), owner.cursorManager.getCursor());
            if (owner.intentParams.hasPlaylist()) {
                position = 0;
            }
            owner.playbackController.seekTo(position);
            if (owner.isResumed() && (owner.stateFlags & 4) == 0) {
                owner.playbackController.startPlayback(true, false);
            }
        }
    }
}
