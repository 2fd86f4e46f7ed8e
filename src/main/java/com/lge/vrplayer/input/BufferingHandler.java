/*
 * Holds back the end-of-buffering event so the player's callback never gets MSG_BUFFERING_END
 * sooner than BUFFERING_DELAY_MS after buffering started. MediaPlayerController calls
 * startBufferingTimer when buffering starts, and calls setBufferingEnded and then
 * canCallBufferingEnd when it ends. Whichever comes last, the end info or the delayed check
 * message, sends the end event. The Handler is built without a Looper argument, so handleMessage
 * runs on the Looper of the thread that constructed it.
 */
package com.lge.vrplayer.input;

import android.os.Handler;
import android.os.Message;

import com.lge.vrplayer.util.Logger;

public class BufferingHandler extends Handler {
    final MediaPlayerController player;

    public static final int BUFFERING_DELAY_MS = 500;

    public static final int MSG_BUFFERING_CHECK = 1;

    private boolean handlerRunning = false;
    private boolean mediaPlayerBuffering = false;

    public BufferingHandler(MediaPlayerController mediaplayercontroller) {
        super();
        player = mediaplayercontroller;
        resetBufferingState();
    }

    /**
     * True only when the delayed check has already run and buffering is over. E.g. start at 0 ms
     * and end at 800 ms: the check at 500 ms saw buffering still on and sent nothing, so the
     * caller sends the end here.
     */
    public boolean canCallBufferingEnd() {
        boolean result = true;

        if (handlerRunning || mediaPlayerBuffering) {
            result = false;
        }

        Logger.debug("MediaPlayer3D",
                "canCallBufferingEndCallback = " + result);
        return result;
    }

    public void setBufferingEnded() {
        Logger.debug("MediaPlayer3D", "setIsMediaPlayerBufferingEnd");
        mediaPlayerBuffering = false;
    }

    public void startBufferingTimer() {
        Logger.debug("MediaPlayer3D", "startHandler");
        removeMessages(MSG_BUFFERING_CHECK);
        mediaPlayerBuffering = true;
        sendEmptyMessageDelayed(MSG_BUFFERING_CHECK, BUFFERING_DELAY_MS);
        handlerRunning = true;
    }

    public void resetBufferingState() {
        Logger.debug("MediaPlayer3D", "Buffering handler init");
        handlerRunning = false;
        mediaPlayerBuffering = false;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.debug("MediaPlayer3D", "handleMessage");

        // A check left pending after resetBufferingState finds handlerRunning false and sends
        // nothing.
        if (handlerRunning) {
            Logger.debug("MediaPlayer3D",
                    "mIsHandlerRunning = true ==> false");
            handlerRunning = false;

            if (!mediaPlayerBuffering) {
                Logger.debug("MediaPlayer3D",
                        "mIsMediaPlayerBufferingStart false call buffering end");
                player.callback.sendEvent(
                        MediaPlayerController.MSG_BUFFERING_END, null);
            }
        }
    }
}
