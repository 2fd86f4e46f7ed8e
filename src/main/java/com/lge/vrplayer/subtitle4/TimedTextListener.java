/*
 * Receives timed-text callbacks from the MediaPlayer and routes each one to the owning
 * VideoSubtitleTrack, choosing between its plain and extended handlers. The extended path is tried
 * only when the app package check passes and the owner has not yet recorded that the extended API
 * is missing. A NoSuchMethodError sets that owner flag, so later callbacks go straight to the
 * plain handler.
 */
package com.lge.vrplayer.subtitle4;

import android.media.MediaPlayer;
import android.media.TimedText;
import android.media.TimedTextEx;
import android.text.TextUtils;

import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.Logger;

class TimedTextListener implements MediaPlayer.OnTimedTextListener {
    private final VideoSubtitleTrack owner;
    TimedTextListener(VideoSubtitleTrack owner) {
        this.owner = owner;
    }

    @Override
    public void onTimedText(MediaPlayer mp, TimedText timedText) {
        if (timedText != null) {
            if(AppConfig.isVrPlayerPackage(owner.context) && !owner.legacyApiUnsupported) {
                try {
                    TimedTextEx var = TimedTextEx.getInstance(timedText);
                    String type = var.getMimeType();
                    Logger.debug("VideoSubtitleTrack", "mimeType " + type);
                    // An empty MIME type means the extended object carries no typed payload, so
                    // the plain text path handles it.
                    if (TextUtils.isEmpty(type)) {
                        owner.handleTimedText(timedText);
                    } else {
                        owner.handleTimedTextEx(var);
                    }
                } catch (NoSuchMethodError e) {
                    // extended timed text API not available on this platform
                    owner.legacyApiUnsupported = true;
                    owner.handleTimedText(timedText);
                }
            }
            else {
                owner.handleTimedText(timedText);
            }
        } else {
            Logger.debug("VideoSubtitleTrack", "timedText_subtitle null");
        }
    }
}
