/*
 * Steps the player volume with messages sent 10 ms apart. FADEDOWN lowers it toward a floor
 * derived from the notification volume, FADEUP raises it to full, and RESET_VOL sets full at once.
 * The volume field holds the current level for all three cases, and each step queues the next one
 * on the owner's handler.
 */
package com.lge.vrplayer;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

import com.lge.vrplayer.util.Logger;

class VolumeFadeHandler extends Handler {
    final static int FADEDOWN = 1000;
    final static int FADEUP = 1001;
    final static int RESET_VOL = 1002;

    float volume = 1.0f;
    final MediaView3D view;

    VolumeFadeHandler(MediaView3D view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        float systemVol;
        float minVolume = 0.13f;
        switch (msg.what) {
        case FADEDOWN:
            int audioVol = view.audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            int appVol = view.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Example: notification volume 5 and music volume 8 give 2*5-4=6, which is below 8, so
            // the floor is 6/15=0.4 (never below 0.13). Volume then drops by 0.05 per step and is
            // pinned to 0.4 once it is no longer above it. If 6 were not below the music volume,
            // the step would do nothing.
            systemVol = (float) (audioVol * 2 - 4) / 15.0f;
            if ((audioVol * 2 - 4) < appVol) {
                if (systemVol < minVolume) {
                    systemVol = minVolume;
                }
                volume -= 0.05f;
                if(volume > systemVol)
                    view.handler.sendEmptyMessageDelayed(FADEDOWN, 10);
                else
                    volume = systemVol;
                Logger.debug("MediaView3D", "FADEDOWN setVolume=" + volume);
                view.playbackController.setVolume(volume, volume);
            }
            break;
        case FADEUP:
            // Rises by 0.01 per step, so a fade from 0.4 takes about 60 messages before it is
            // clamped to 1.0.
            volume += 0.01f;
            if(volume < 1.0f)
                view.handler.sendEmptyMessageDelayed(FADEUP, 10);
            else
                volume = 1.0f;
            Logger.debug("MediaView3D", "FADEUP setVolume=" + volume);
            view.playbackController.setVolume(volume, volume);
            break;
        case RESET_VOL:
            Logger.debug("MediaView3D", "reset volume level");
            volume = 1.0f;
            view.playbackController.setVolume(volume, volume);
            break;
        default:
            // do nothing
            break;
        }
    }

}
