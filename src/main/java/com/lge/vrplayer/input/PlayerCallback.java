package com.lge.vrplayer.input;

import android.os.Bundle;

/**
 * Callback interface for events of MediaPlayerController
 */
public interface PlayerCallback {
    /**
     * startPlayback compares this only with 1.
     */
    int getPlayerState();
    /**
     * data may be null.
     */
    void sendEvent(final int id, final Bundle data);
}
