package com.lge.vrplayer;

import android.os.Bundle;

import com.lge.vrplayer.input.PlayerCallback;

/**
 * State is the result of an audio focus request, which startPlayback needs granted (1) before it
 * plays; events go to handleUiMessage.
 */
class PlaybackPositionProvider implements PlayerCallback {
    final MediaView3D owner;

    PlaybackPositionProvider(MediaView3D owner) {
        this.owner = owner;
    }

    @Override
    public int getPlayerState() {
        return owner.eventManager.requestAudioFocus();
    }

    @Override
    public void sendEvent(int what, Bundle bundle) {
        owner.handleUiMessage(what, bundle);
    }
}
