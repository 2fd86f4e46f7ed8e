/*
 * Receives MediaSession transport callbacks. Play and pause are only logged before the default
 * handling. Seeks are passed to the controller's context when it implements SeekTarget.
 */
package com.lge.vrplayer.input;

import android.media.session.MediaSession;

import com.lge.vrplayer.util.Logger;

final class SessionCallback extends MediaSession.Callback {
    final SessionController controller;

    SessionCallback(SessionController outer) {
        this.controller = outer;
    }

    @Override
    public void onPause() {
        Logger.debugCalled("MediaSession3D");
        super.onPause();
    }

    @Override
    public void onPlay() {
        Logger.debugCalled("MediaSession3D");
        super.onPlay();
    }

    @Override
    public void onSeekTo(long pos) {
        Logger.debugCalled("MediaSession3D");
        // Contexts that are not a SeekTarget ignore seeks; the long position is cast to int
        // milliseconds.
        if (controller.context instanceof SeekTarget) {
            ((SeekTarget)controller.context).seekTo((int)pos);
            Logger.debug("MediaSession3D", "call seeoTo() : " + pos);
        }
        super.onSeekTo(pos);
    }
}
