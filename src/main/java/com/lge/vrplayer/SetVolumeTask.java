package com.lge.vrplayer;

class SetVolumeTask implements Runnable {
    final float volume;

    final MediaView3DActivity owner;

    SetVolumeTask(MediaView3DActivity view, float value) {
        this.owner = view;
        this.volume = value;
    }

    @Override
    public void run() {
        // Does nothing if displayController is null when this runs.
        if (owner.displayController != null) {
            owner.displayController.setVolume(volume);
        }
    }
}
