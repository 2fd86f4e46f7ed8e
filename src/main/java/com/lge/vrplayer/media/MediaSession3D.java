/*
 * Wraps an Android MediaSession that claims media buttons and transport controls. It maps player
 * action codes from MediaPlayerStateChecker onto PlaybackState values, and publishes duration and
 * title metadata. The constructor activates the session at once, so it is live before any state is
 * published. Seek requests from controllers are forwarded to the Context only when that Context
 * implements IMediaSession; play and pause requests are only logged and passed to the base
 * callback.
 */
package com.lge.vrplayer.media;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.SystemClock;

import com.lge.vrplayer.util.VLog;

public class MediaSession3D {
    private static final String TAG = "MediaSession3D";

    Context mContext;
    MediaSession mSession;

    public MediaSession3D(Context context, String tag) {
        mContext = context;
        mSession = new MediaSession(context, tag);
        mSession.setCallback(new MediaSessionCallback());
        // These flags let the session receive hardware media buttons and controller transport
        // commands.
        mSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);

        VLog.d(TAG, "mSession.isActive() is " + mSession.isActive());

        if(!mSession.isActive()) {
            mSession.setActive(true);
        }
    }

    public void setMediaSessionActive(boolean bActive){
        VLog.d(TAG, "bActive is " + bActive);

        // Calls setActive only when the requested value differs from the current one.
        if(mSession.isActive() != bActive){
            VLog.d(TAG, "set as " + bActive);
            mSession.setActive(bActive);
        }
    }

    public void release(){
        mSession.release();
    }

    /**
     * Translates a checker action code into a PlaybackState constant and reads the position from
     * mediaPlayer. Codes with no mapping, such as STOP (64), leave sessionState at 0 and publish
     * nothing.
     */
    public void setPlaybackState(int state, MediaPlayer mediaPlayer){
        int sessionState = 0;
        VLog.d(TAG, "state is " + state);

        if(state == MediaPlayerStateChecker.MEDIAPLAYER_PLAY)          sessionState = PlaybackState.STATE_PLAYING;
        else if(state == MediaPlayerStateChecker.MEDIAPLAYER_PAUSE)    sessionState = PlaybackState.STATE_PAUSED;
        else if(state == MediaPlayerStateChecker.MEDIAPLAYER_SEEKTO)   sessionState = PlaybackState.STATE_BUFFERING;
        else if(state == MediaPlayerStateChecker.MEDIAPLAYER_REWINDING) sessionState = PlaybackState.STATE_REWINDING;
        else if(state == MediaPlayerStateChecker.MEDIAPLAYER_FAST_FORWARDING)  sessionState = PlaybackState.STATE_FAST_FORWARDING;

        // 0 is PlaybackState.STATE_NONE, and here it marks "no mapping", so it is never published.
        if(sessionState != 0){
            // Speed is fixed at 1.0 and the update time comes from elapsedRealtime, which lets
            // controllers extrapolate the position from this snapshot.
            PlaybackState PState =
                    new PlaybackState.Builder()
                            .setState(sessionState, mediaPlayer.getCurrentPosition(), 1.0f, SystemClock.elapsedRealtime())
                            .build();
            mSession.setPlaybackState(PState);
            VLog.d(TAG, "sessionState is " + sessionState + ", mMediaPlayer.getCurrentPosition() is "
                    + mediaPlayer.getCurrentPosition());
        }
    }

    /**
     * Publishes a playing or paused state at an explicit position, without reading from a
     * MediaPlayer.
     */
    protected void setPlaybackState(boolean isPlaying, int pos) {
        VLog.d(TAG);
        PlaybackState PState =
                new PlaybackState.Builder()
                        .setState(isPlaying ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED,
                                pos,
                                1.0f,
                                SystemClock.elapsedRealtime())
                        .build();
        mSession.setPlaybackState(PState);
        VLog.d(TAG, "isPlaying is " + isPlaying + ", pos is " + pos);
    }

    /**
     * Replaces the whole session metadata with only a duration, so a title set earlier is dropped.
     */
    public void setMetadata(int duration) {
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
        metadataBuilder.putLong(MediaMetadata.METADATA_KEY_DURATION, duration);
        mSession.setMetadata(metadataBuilder.build());
        VLog.d(TAG, "mSession.setMetadata duration is " + duration);
    }

    public void setMetadata(String title,int duration) {
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, title);
        metadataBuilder.putLong(MediaMetadata.METADATA_KEY_DURATION, duration);
        mSession.setMetadata(metadataBuilder.build());
        VLog.d(TAG, "mSession.setMetadata duration is " + duration + ", title is " + title);
    }

    private final class MediaSessionCallback extends MediaSession.Callback {
        @Override
        public void onPlay() {
             VLog.d(TAG);
            super.onPlay();
        }
        @Override
        public void onPause() {
            VLog.d(TAG);
            super.onPause();
        }
        /**
         * The long position is narrowed to int before forwarding; the seek is ignored when the
         * Context does not implement IMediaSession.
         */
        @Override
        public void onSeekTo(long pos) {
            VLog.d(TAG);
            if(mContext instanceof IMediaSession) {
                ((IMediaSession) mContext).seekTo((int) pos);
                VLog.d(TAG, "call seeoTo() : " + pos);
            }
            super.onSeekTo(pos);
        }
    }

    /**
     * Implemented by the Context passed to the constructor to receive seek positions from session
     * controllers.
     */
    public interface IMediaSession {
        void seekTo(int time);
    }
}
