package com.lge.c.camera;

/**
 * Replaces the owner's receiver with a newly started PreviewReceiver, after stopping the old
 * one.
 */
class StillPreviewRestarter implements PreviewRestarter {
    final StillPreviewController owner;

    StillPreviewRestarter(StillPreviewController parent) {
        this.owner = parent;
    }

    @Override
    public void restart() {
        if (owner.streamThread != null && owner.streamThread.isAlive()) {
            owner.streamThread.cancel();
            owner.streamThread.interrupt();
            owner.streamThread = null;
        }

        owner.streamThread = new PreviewReceiver(owner);
        owner.streamThread.start();
    }
}
