package com.lge.vrplayer;

class DelayedUpdateTask implements Runnable {
    final MediaView3DActivity owner;

    DelayedUpdateTask(MediaView3DActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skipped after a restore from background or once the activity is destroyed.
        if (owner.restoredFromBackground || owner.isDestroyed()) {
            return;
        }
        owner.playbackController.setDisplayMode(owner.displayController.getDisplayMode());
        // Streams only get the display mode; local media seeks to the bookmark, or to 0 in loop
        // mode, and starts only while resumed.
        if (!owner.isStreaming()) {
            int position = owner.bookmarkManager.getBookmark(owner.currentMedia.getUri(), owner.cursorManager.getCursorPosition());
            if (owner.intentParams.isLoop()) {
                position = 0;
            }
            owner.playbackController.setPosition(position);
            if (owner.isResumed()) {
                owner.playbackController.startPlayback(true, false);
            }
        }
    }
}
