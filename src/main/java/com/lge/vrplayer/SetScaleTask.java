package com.lge.vrplayer;

class SetScaleTask implements Runnable {
    final float scale;

    final MediaView3DActivity owner;

    SetScaleTask(MediaView3DActivity view, float scale) {
        this.owner = view;
        this.scale = scale;
    }

    @Override
    public void run() {
        // Does nothing if displayController is null when this runs.
        if (owner.displayController != null) {
            owner.displayController.setScale(scale);
        }
    }
}
