package com.lge.vrplayer;

import android.os.Bundle;

import com.lge.vrplayer.input.PlayerCallback;

/**
 * State comes from the lock manager's lock state; events go to handleUiMessage.
 */
class PlaybackPositionProvider implements PlayerCallback {
    final MediaView3DActivity owner;

    PlaybackPositionProvider(MediaView3DActivity owner) {
        this.owner = owner;
    }

    @Override
    public int getPlayerState() {
        return owner.lockManager.getLockState();
    }

    @Override
    public void sendEvent(int what, Bundle bundle) {
        owner.handleUiMessage(what, bundle);
    }
}
