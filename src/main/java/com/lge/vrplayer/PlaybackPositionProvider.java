package com.lge.vrplayer;

import android.os.Bundle;

import com.lge.vrplayer.input.PlayerCallback;

/**
 * State comes from the lock manager's lock state; events go to handleUiMessage.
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
