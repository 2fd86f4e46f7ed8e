/*
 * Wraps a MediaSession that handles media buttons and transport controls, and publishes the
 * player's metadata and playback state to it. The constructor creates the session and attaches a
 * SessionCallback, which reads this class's context field back for seeks. It then activates the
 * session. Callers push duration, title and state changes as playback goes on, and call release
 * when finished.
 */
package com.lge.vrplayer.input;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.SystemClock;

import com.lge.vrplayer.util.Logger;

public class SessionController {
    private static final String TAG = "MediaSession3D";

    Context context;
    MediaSession session;

    /**
     * idName is passed to MediaSession as its tag; the session must be released through release
     * once it is no longer needed.
     */
    public SessionController (Context context, String idName) {
        this.context = context;
        session = new MediaSession(context, idName);
        session.setCallback(new SessionCallback(this));
        session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        Logger.debug(TAG, "mSession.isActive() is " + session.isActive());
        if (!session.isActive()) session.setActive(true);
    }

    public void release() {
        session.release();
    }

    public void setDuration(int duration) {
        // Builds fresh metadata that holds only the duration, so a title set earlier by
        // setMetadata is not carried over.
        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        builder.putLong(MediaMetadata.METADATA_KEY_DURATION, (long) duration);
        session.setMetadata(builder.build());
        Logger.debug(TAG, "mSession.setMetadata duration is " + duration);
    }

    public void updatePlaybackState(int state, MediaPlayer mediaPlayer) {
        Logger.debug(TAG, "state is " + state);
        // Maps the player's state codes to PlaybackState values; unknown codes are not reported
        int sessionState = PlaybackState.STATE_PLAYING;
        if (state == PlayerStateChecker.ACTION_PAUSE) {
            sessionState = PlaybackState.STATE_PAUSED;
        } else if (state == PlayerStateChecker.STATE_PLAYING) {
            sessionState = PlaybackState.STATE_PLAYING;
        } else if (state == PlayerStateChecker.STATE_PREPARING) {
            sessionState = PlaybackState.STATE_BUFFERING;
        } else if (state == 8) {
            sessionState = PlaybackState.STATE_REWINDING;
        } else if (state == 9) {
            sessionState = PlaybackState.STATE_FAST_FORWARDING;
        } else {
            sessionState = PlaybackState.STATE_NONE;
        }

        if (sessionState != PlaybackState.STATE_NONE) {
            // The position is stamped with elapsedRealtime and speed 1 so session controllers can
            // work out the current position between updates.
            PlaybackState playbackState = new PlaybackState.Builder()
                    .setState(sessionState,
                            mediaPlayer.getCurrentPosition(), // playback position (ms)
                            1,      // playback speed (normal speed=1.0f)
                            SystemClock.elapsedRealtime())  // when the playback position updated
                    .build();
            session.setPlaybackState(playbackState);
            Logger.debug(TAG, "sessionState is " + sessionState + ", mMediaPlayer.getCurrentPosition() is " + mediaPlayer.getCurrentPosition());
        }
    }

    public void setMetadata(String fileName, int duration) {
        // Replaces all session metadata with just the title and the duration.
        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        builder.putString(MediaMetadata.METADATA_KEY_TITLE, fileName);
        builder.putLong(MediaMetadata.METADATA_KEY_DURATION, (long) duration);
        session.setMetadata(builder.build());
        Logger.debug(TAG, "mSession.setMetadata duration is " + duration + ", title is " + fileName);
    }

    public void setActive(boolean bActive) {
        Logger.debug(TAG, "bActive is " + bActive);
        // Calls through only when the requested state differs from the session's current one, so
        // repeated calls do nothing.
        if (session.isActive() != bActive) {
            Logger.debug(TAG, "set as " + bActive);
            session.setActive(bActive);
        }
    }

    /**
     * Unlike updatePlaybackState, takes the position directly and needs no MediaPlayer; it reports
     * only playing or paused.
     */
    protected void setPlaying(boolean isPlaying, int pos) {
        Logger.debugCalled(TAG);
        PlaybackState playbackState = new PlaybackState.Builder()
                .setState(isPlaying ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED,
                        pos, // playback position (ms)
                        1,      // playback speed (normal speed=1.0f)
                        SystemClock.elapsedRealtime())  // when the playback position updated
                .build();
        session.setPlaybackState(playbackState);
        Logger.debug(TAG, "isPlaying is " + isPlaying + ", pos is " + pos);
    }
}
