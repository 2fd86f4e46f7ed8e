package com.lge.vrplayer;

class SetVolumeTask implements Runnable {
    final float volume;

    final MediaView3D owner;

    SetVolumeTask(MediaView3D view, float value) {
        this.owner = view;
        this.volume = value;
    }

    @Override
    public void run() {
        // Does nothing if playbackController is null when this runs.
        if (owner.playbackController != null) {
            owner.playbackController.setVolume(volume, volume);
        }
    }
}
