/*
 * Wraps one Android MediaPlayer for a video player: createPlayer builds or resets it and prepares
 * it from a URI, and each later call is first checked against a MediaPlayerStateChecker. The
 * current state is mirrored into MediaSession3D, and results go back to the host through
 * MediaInterface.onMediaEvent as an integer code plus an optional Bundle. Media keys come in
 * through MediaKeyProcessor into onKeyEventProcessed, and periodic position ticks come in through
 * ProgressPropagator into onTimeTick. setPlayerListner only acts once createPlayer has made a
 * player, and the player callbacks reach this object only after it runs. destroy drops the player,
 * so the next createPlayer starts from a fresh player and checker.
 */
package com.lge.vrplayer.media;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Surface;

import com.lge.lgdrm.DrmContentSession;
import com.lge.lgdrm.DrmManager;
import com.lge.vrplayer.gadgets.GadgetInterface;
import com.lge.vrplayer.media.internalsubtitle.VideoSubtitleTrack;
import com.lge.vrplayer.util.InfoMessage;
import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VToast;
import com.lge.vrplayer.util.VideoPlayer3DSettings;
import com.lge.vrplayer.util.VideoUtil3D;

import java.util.ArrayList;

public class MediaPlayer3D implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        ProgressPropagator.TimeTickListener,
        MediaKeyProcessor.KeyEventListener, MediaPlayer.OnSeekCompleteListener {
    /**
     * Event codes passed to MediaInterface.onMediaEvent; the 2000–2010 and 2101 codes report
     * player state, and the 6000–6003 codes ask the host to act on a media key.
     */
    public static final int MEDIA_PROGRESSTIME = 2004;
    public static final int MEDIA_PROGRESSTIME_SUBTITLE = 2005;
    public static final int MEDIA_RENDERSTART = 2003;
    public static final int MEDIA_PREPARED = 2002;
    public static final int MEDIA_COMPLETION = 2001;
    public static final int MEDIA_ONERROR = 2000;
    public static final int MEDIA_PLAYPAUSE = 2006;
    public static final int MEDIA_BUFFERING_START = 2007;
    public static final int MEDIA_BUFFERING_UPDATE = 2008;
    public static final int MEDIA_BUFFERING_END = 2009;
    public static final int MEDIA_INFO_UNKNOWN = 2010;
    public static final int MEDIA_PLAY_CONTROL_STOP = 6000;
    public static final int MEDIA_PLAY_CONTROL_NEXT = 6001;
    public static final int MEDIA_PLAY_CONTROL_PREV = 6002;
    public static final int MEDIA_PLAY_CONTROL_START_BY_MEDIA_KEY = 6003;
    public static final int MEDIA_CANNOTPLAY_NOAUDIOFOCUS = 2101;

    /**
     * Bit flags, so mRepeateState can collect every phase seen during one key press with a bitwise
     * OR.
     */
    public final static int REPEAT_DOWN = 1;
    public final static int REPEAT_ON = 1 << 1;
    public final static int REPEAT_UP = 1 << 2;

    /**
     * Jump in milliseconds for a short seek press and for next/previous when they fall back to
     * seeking.
     */
    private static final int SHORTSEEKDELTA = 10000;
    /**
     * Tick intervals in milliseconds: 500 for the player UI position and 250 for subtitle text.
     */
    private static final int PROGRESSTIME_INTERVAL = 500;
    private static final int PROGRESSTIME_FOR_SUBTITLE_INTERVAL = 250;
    private static final String TAG = "MediaPlayer3D";

    // For UHD
    private static final int WIDTH_UHD = 2160;
    /**
     * Compared against the reported video height, while WIDTH_UHD is compared against the width; a
     * 1920x1080 video passes both checks, but 3840x2160 fails the width check.
     */
    private static final int HEIGHT_UHD = 3840;
    private MediaPlayer mMediaPlayer;
    private Context mContext;
    private MediaInterface mMediaInterface;
    private MediaSession3D mSession;
    /**
     * Whether playback was running when a fast-forward or rewind key went down, so it can be
     * resumed on release.
     */
    private boolean mIsPlayingBeforeRepeate;
    private ProgressPropagator mPropagate;
    private VideoSubtitleTrack mVideoSubtitle = null;
    private MediaKeyProcessor mMediaKeyProcessor;
    /**
     * Collects the REPEAT_* flags of the key press in progress; it is reset to 0 on REPEAT_UP.
     */
    private int mRepeateState;
    private SpeedControl mSpeedControl;
    private MediaPlayerStateChecker mChecker;
    /**
     * True when the last URI had the content scheme and media authority; with operator support,
     * this routes NEXT and PREVIOUS keys to the host.
     */
    private boolean mIsContentUri = false;
    private static final String LOCKLOCAL_VIDEO_URI_STRING = "content://media/external/video/locked";
    /**
     * Set after each synchronous prepare and in onPrepared; getPlaySpeedEnable needs it true.
     */
    private boolean mIsContentSizeUnderUHD = true;
    /**
     * Set only by pauseByAudioFocus and cleared by any start, so a focus gain restarts only
     * playback that the focus loss paused.
     */
    private boolean mIsPauseByAudioFocusLoss = false;

    public interface MediaInterface {
        void onMediaEvent(int event, Bundle data);

        int onAudioFocusCheckResult();
    }

    public MediaPlayer3D(Context context, MediaInterface mediaEventHandler,
            GadgetInterface gadgetEventHandler, MediaSession3D session) {
        mContext = context;
        mMediaInterface = mediaEventHandler;
        mSession = session;

        mPropagate = new ProgressPropagator(this);
        mMediaKeyProcessor = new MediaKeyProcessor(this);
        mSpeedControl = new SpeedControl();
    }

    /**
     * On first use this builds the player and checker. Later calls reset the existing player when
     * the checker allows it, and return without doing anything if the checker is in an error
     * state.
     */
    public void createPlayer(Uri uri, String path) {
        try {
            if (mMediaPlayer == null) {
                mChecker = new MediaPlayerStateChecker();
                mChecker.changeState(1);
                mMediaPlayer = new MediaPlayer();
                mSpeedControl.setMediaPlayer(mMediaPlayer);
            } else {
                if (mChecker.canDoAction(1)) {
                    mMediaPlayer.reset();
                    mChecker.reinit();
                    mChecker.changeState(1);
                } else if (mChecker.isErrorState()) {
                    return;
                }
            }

            // Branch order matters: a locked URI also has the content scheme and media authority,
            // so it must be tested before getLocalPlayerType or it would take the plain content
            // path.
            if (uri != null) {
                mIsContentUri = getLocalPlayerType(uri);
                mChecker.changeState(2);
                if (isLockedFile(uri)) {

                    // When the rights check returns 0, decryption info is set on the session
                    // before the data source is opened by file path rather than by URI.
                    DrmContentSession session = DrmManager.createContentSession(path, mContext);
                    if (session != null && session.judgeRight(1, false) == 0) {
                        session.setDecryptionInfo(false);
                    }
                    mMediaPlayer.setDataSource(path);
                    mChecker.changeState(4);
                    mSession.setPlaybackState(4, mMediaPlayer);
                    // prepare() blocks, so the checker advances here to the same code onPrepared
                    // uses, and the UHD flag is computed right away.
                    mMediaPlayer.prepare(); // synchronous
                    mChecker.changeState(8);
                    if (mMediaPlayer.getVideoHeight() < HEIGHT_UHD && mMediaPlayer.getVideoWidth() < WIDTH_UHD) {
                        mIsContentSizeUnderUHD = true;
                    } else {
                        mIsContentSizeUnderUHD = false;
                    }


                } else if (getLocalPlayerType(uri)) {
                    mMediaPlayer.setDataSource(mContext, uri);
                    mChecker.changeState(4);
                    mSession.setPlaybackState(4, mMediaPlayer);
                    mMediaPlayer.prepare(); // synchronous
                    mChecker.changeState(8);
                    if (mMediaPlayer.getVideoHeight() < HEIGHT_UHD && mMediaPlayer.getVideoWidth() < WIDTH_UHD) {
                        mIsContentSizeUnderUHD = true;
                    } else {
                        mIsContentSizeUnderUHD = false;
                    }
                } else {
                    // Encode the uri, keeping URL delimiters as they are
                    String allowed_character = "@#&=*+" + "-_.,:!?()/~'" + "%";
                    String urlEncoded = Uri.encode(
                            uri.toString(), allowed_character);
                    mMediaPlayer.setDataSource(mContext, Uri.parse(urlEncoded));
                    // For this path, the prepared state and the UHD flag come from onPrepared
                    // later, which fires only if setPlayerListner has registered this object.
                    mMediaPlayer.prepareAsync(); // perform asynchronous
                    mChecker.changeState(4);
                    mSession.setPlaybackState(4, mMediaPlayer);
                }
            }
        } catch (Exception e) {
            // Reports a failure only when the checker is not already in error, so an error that
            // was already reported is not sent a second time.
            if (!mChecker.isErrorState()) {
                mMediaInterface.onMediaEvent(MEDIA_ONERROR, null);
            }
            e.printStackTrace();
        }
    }

    public void setSurface(Surface v) {
        if (mMediaPlayer != null && mChecker.canSetSurface()) {
            mMediaPlayer.setSurface(v);
        }
    }

    /**
     * Starts without an audio focus check and with a UI update.
     */
    public void start() {
        start(false, false);
    }

    /**
     * Playback starts only when the player is prepared and, if a focus check is asked for, the
     * host returns AUDIOFOCUS_REQUEST_GRANTED. If the player is not prepared, audioResult stays
     * false and nothing happens.
     */
    public void start(boolean needAudioFocusCheck, boolean noUIupdate) {
        boolean audioResult = false;
        if (mMediaPlayer != null && mChecker.isPrepared()) {
            if (needAudioFocusCheck) {
                if (mMediaInterface.onAudioFocusCheckResult() == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    audioResult = true;
                } else {
                    audioResult = false;
                    mMediaInterface.onMediaEvent(MEDIA_CANNOTPLAY_NOAUDIOFOCUS, null);
                }
            } else {
                audioResult = true;
            }
        }

        if (mMediaPlayer != null && audioResult &&
                mChecker.canDoAction(32)) {
            // A user start cancels any pending focus resume.
            mIsPauseByAudioFocusLoss = false;
            mMediaPlayer.start();
            mSession.setPlaybackState(32, mMediaPlayer);
            // data0 carries the new playing state for the host UI: true here, and false in the
            // pause paths.
            if (!noUIupdate) {
                Bundle data = new Bundle();
                data.putBoolean("data0", true);
                mMediaInterface.onMediaEvent(MEDIA_PLAYPAUSE, data);
            }
        }
    }

    /**
     * Pass noUIupdate true to pause without telling the host; repeateSeekTo does this while a seek
     * key is held.
     */
    public void pause(boolean noUIupdate) {
        if (mMediaPlayer != null && mChecker.canDoAction(3)) {
            mMediaPlayer.pause();
            mSession.setPlaybackState(3, mMediaPlayer);
            if (!noUIupdate) {
                Bundle data = new Bundle();
                data.putBoolean("data0", false);
                mMediaInterface.onMediaEvent(MEDIA_PLAYPAUSE, data);
            }
        }
    }

    // Pauses on audio focus loss and remembers it, so that
    // resumeByAudioFocus() restarts only playback paused here.
    public void pauseByAudioFocus() {
        if (mMediaPlayer != null && mChecker.canDoAction(3)) {
            // Only real playback is marked, so a video the user had already paused stays paused
            // when focus comes back.
            if (isPlaying()) {
                mIsPauseByAudioFocusLoss = true;
                mMediaPlayer.pause();
                mSession.setPlaybackState(3, mMediaPlayer);
                Bundle data = new Bundle();
                data.putBoolean("data0", false);
                mMediaInterface.onMediaEvent(MEDIA_PLAYPAUSE, data);
            }
        }
    }

    // Resumes only if playback was paused by pauseByAudioFocus()
    public void resumeByAudioFocus() {
        if (mMediaPlayer != null && mChecker.canDoAction(32)) {
            if (mIsPauseByAudioFocusLoss) {
                mIsPauseByAudioFocusLoss = false;
                mMediaPlayer.start();
                mSession.setPlaybackState(32, mMediaPlayer);
                Bundle data = new Bundle();
                data.putBoolean("data0", true);
                mMediaInterface.onMediaEvent(MEDIA_PLAYPAUSE, data);
            }
        }
    }

    /**
     * The UI progress tick is removed even when the checker refuses the stop.
     */
    public void stop() {
        if (mMediaPlayer != null && mChecker.canDoAction(64)) {
            mMediaPlayer.stop();
            Bundle data = new Bundle();
            data.putBoolean("data0", false);
            mMediaInterface.onMediaEvent(MEDIA_PLAYPAUSE, data);
        }

        mPropagate.removeItem(ProgressPropagator.ProgressType.PLAYER_UI);
    }

    public void destroy() {
        if (mMediaPlayer != null) {
            VLog.e(TAG, "Force destroy!");
            try {
                // Listeners are detached before stop and release, so teardown produces no
                // callbacks into this object. A stop that throws IllegalStateException is logged,
                // and release still runs.
                if (!mChecker.isUnInitialized()) {
                    removeListener();
                    try {
                        mMediaPlayer.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    if (!mChecker.isReleased()) {
                        mMediaPlayer.release();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Cleared even after an exception, so createPlayer will build a new player next time.
            mMediaPlayer = null;
        }
    }

    public void setPlayerListner() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
        }
    }

    public void seekTo(int msec) {
        if (mMediaPlayer != null && mChecker.canDoAction(4)) {
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * Seeks SHORTSEEKDELTA forward or back from the current position. Forward: at 95000 of 100000
     * ms, 105000 overshoots, so the seek goes to 99000 (one second before the end). Back: from
     * 4000 ms the result clamps to 0.
     */
    private void seekToPosition(boolean isNextContent){
        if(mMediaPlayer != null && mChecker.canDoAction(4)){
        	int position = mMediaPlayer.getCurrentPosition();
        	int duration = mMediaPlayer.getDuration();
            int setPosition = 0;

            if(isNextContent){
            	if((position + SHORTSEEKDELTA) > duration){
            		setPosition = duration - 1000;
            	}else{
            		setPosition = position + SHORTSEEKDELTA;
            	}
            }else{
            	if((position - SHORTSEEKDELTA) < 0){
            		setPosition = 0;
            	}else{
            		setPosition = position - SHORTSEEKDELTA;
            	}
            }
            mMediaPlayer.seekTo(setPosition);
        }
    }

    /**
     * Seeks to the start and then starts playback with no focus check.
     */
    public void rePlay(){
        if(mMediaPlayer != null && mChecker.canDoAction(4)){
            mMediaPlayer.seekTo(0);
            start();
        }
    }

    /**
     * Returns false when there is no player, when the checker refuses, or when the player throws
     * IllegalStateException.
     */
    public boolean isPlaying() {
        try {
            if (mMediaPlayer != null && mChecker.canDoAction(7)) {
                return mMediaPlayer.isPlaying();
            }
        } catch (IllegalStateException e) {
            VLog.e(TAG, "state illegal so isPlaying return false");
        }
        return false;
    }

    /**
     * Both getters return -1 when there is no player or the checker refuses; repeateSeekTo uses
     * the result as its upper clamp.
     */
    public int getDuration() {
        return (mMediaPlayer != null && mChecker.canDoAction(5)) ? mMediaPlayer
                .getDuration() : -1;
    }

    public int getCurrentPostion() {
        return (mMediaPlayer != null && mChecker.canDoAction(6)) ? mMediaPlayer
                .getCurrentPosition() : -1;
    }

    /**
     * Called three times per held key. REPEAT_DOWN saves the playing state. Each REPEAT_ON pauses
     * on its first repeat and steps by getRepeatDelta. REPEAT_UP either resumes or, if no
     * REPEAT_ON came, does one SHORTSEEKDELTA jump.
     */
    public void repeateSeekTo(int repeatState, boolean isForward, int repeatCnt) {
        mRepeateState |= repeatState;

        switch (repeatState) {
        case REPEAT_DOWN:
            mIsPlayingBeforeRepeate = isPlaying();
            break;
        case REPEAT_ON:
            if (repeatCnt == 1) {
                if (mIsPlayingBeforeRepeate) {
                    pause(true);
                }
            }

            // Example: at 60000 ms with repeatCnt 5 forward, the delta is 5000, giving 65000,
            // which is then clamped to the range 0 to duration.
            int position = getCurrentPostion();
            int deltaPosition = getRepeatDelta(repeatCnt);
            position = isForward ? position + deltaPosition : position
                    - deltaPosition;
            position = Math.min(Math.max(position, 0), getDuration());
            seekTo(position);

            break;
        case REPEAT_UP:
            // A press that saw REPEAT_ON was a hold, so release only restores playback. Without it
            // the press was a tap, and the else branch seeks 10 seconds.
            if ((mRepeateState & REPEAT_ON) == REPEAT_ON) {
                if (mIsPlayingBeforeRepeate) {
                    start();
                }
            } else {
                position = getCurrentPostion();
                position = isForward ? position + SHORTSEEKDELTA : position
                        - SHORTSEEKDELTA;
                position = Math.min(Math.max(position, 0), getDuration());
                seekTo(position);
            }

            mRepeateState = 0;
            break;
        }
    }

    /**
     * Grows the step the longer a key is held: repeat 0 gives 0; 1–3 give 3000 ms; 4–6 give 5000;
     * 7–10 give 10000; 11 and above give 15000.
     */
    private int getRepeatDelta(int repeatCnt) {
        int mDeltaPosition;
        if (repeatCnt == 0) {
            mDeltaPosition = 0;
        } else if (repeatCnt < 4) {
            mDeltaPosition = 3000;
        } else if (repeatCnt < 7) {
            mDeltaPosition = 5000;
        } else if (repeatCnt < 11) {
            mDeltaPosition = 10000;
        } else {
            mDeltaPosition = 15000;
        }
        return mDeltaPosition;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        VLog.d(TAG, "onPrepared");

        Bundle data = new Bundle();
        int videoH = mp.getVideoHeight();
        int videoW = mp.getVideoWidth();
        data.putInt("width", videoW);
        data.putInt("height", videoH);

        // Same UHD test as the synchronous paths in createPlayer, here for asynchronously prepared
        // sources.
        if (videoH < HEIGHT_UHD && videoW < WIDTH_UHD) {
            mIsContentSizeUnderUHD = true;
        } else {
            mIsContentSizeUnderUHD = false;
        }

        // If the checker rejects the prepared state, an error is reported and the session is set
        // to code 512, but MEDIA_PREPARED with the size is still sent below.
        try {
            mChecker.changeState(8);
        } catch (Exception e) {
            mMediaInterface.onMediaEvent(MEDIA_ONERROR, null);
            mSession.setPlaybackState(512, mMediaPlayer);
            e.printStackTrace();
        }

        mMediaInterface.onMediaEvent(MEDIA_PREPARED, data);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        VLog.d(TAG, "onCompletion");
        // Marks completion so isCompletionState reports true.
        mChecker.setCompletion();
        mMediaInterface.onMediaEvent(MEDIA_COMPLETION, null);
    }

    @Override
    public boolean onError(MediaPlayer mp, int keyCode, int errorCode) {
        VLog.d(TAG, "onError what : " + keyCode + ", extra : " + errorCode);
        mChecker.changeState(512);
        mSession.setPlaybackState(512, mMediaPlayer);
        destroy();

        Bundle data = new Bundle();
        data.putInt("data0", keyCode);
        data.putInt("data1", errorCode);
        mMediaInterface.onMediaEvent(MEDIA_ONERROR, data);
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int keyCode, int errorCode) {
        VLog.d(TAG, "what : " + keyCode);
        switch (keyCode) {
        // For an unknown-info event, the extra code picks the toast text, and the host is told
        // only when InfoMessage says playback cannot continue.
        case MediaPlayer.MEDIA_INFO_UNKNOWN:
            VLog.d(TAG, "extra : " + errorCode);
            VToast.show(mContext, InfoMessage.getInfoMessage(errorCode));
            if (!InfoMessage.isPlayableInfoCase(errorCode)) {
                mMediaInterface.onMediaEvent(MEDIA_INFO_UNKNOWN, null);
            }
            break;
        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            VLog.d(TAG, "onInfo VIDEO_RENDERING_START");
            mMediaInterface.onMediaEvent(MEDIA_RENDERSTART, null);
            break;
        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
            VLog.d(TAG, "onInfo MEDIA_INFO_BUFFERING_START");
            mMediaInterface.onMediaEvent(MEDIA_BUFFERING_START, null);
            break;
        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            VLog.d(TAG, "onInfo MEDIA_INFO_BUFFERING_END");
            mMediaInterface.onMediaEvent(MEDIA_BUFFERING_END, null);
            break;
        default:
            break;
        }
        // Returning false leaves info events unconsumed in every case.
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        VLog.d(TAG, "onSeekComplete()");
        // Pushes the playing flag and the new position to the session after each seek.
        if (mSession != null) {
            mSession.setPlaybackState(mp.isPlaying(), mp.getCurrentPosition());
        }
    }

    public boolean getLocalPlayerType(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme.equals("content")
                && "media".equals(uri.getAuthority())) {
            return true;
        }
        return false;
    }

    /**
     * Matches only the exact scheme "http"; "https" returns false.
     */
    public boolean getStreamingPlayerType(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme.equals("http")) {
            return true;
        }
        return false;
    }

    /**
     * A prefix match, so any URI under the locked video path counts as locked.
     */
    public boolean isLockedFile(Uri uri) {
        if (uri.toString().startsWith(LOCKLOCAL_VIDEO_URI_STRING)) {
            return true;
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        VLog.d(TAG, "percent : " + percent);
        Bundle data = new Bundle();
        // The buffering percent goes to the host under the key "data".
        data.putInt("data", percent);
        mMediaInterface.onMediaEvent(MEDIA_BUFFERING_UPDATE,
                data);
    }

    /**
     * The player UI tick runs every 500 ms until endProgressTime, stop or endAllProgressTime
     * removes it.
     */
    public void startProgressTime() {
        mPropagate.setItem(ProgressPropagator.ProgressType.PLAYER_UI, PROGRESSTIME_INTERVAL);
    }

    public void endProgressTime() {
        mPropagate.removeItem(ProgressPropagator.ProgressType.PLAYER_UI);
    }

    /**
     * The subtitle tick runs every 250 ms, twice as often as the UI tick.
     */
    public void startProgressTimeForSubtitle() {
        mPropagate.setItem(ProgressPropagator.ProgressType.SUBTITLE_TEXT, PROGRESSTIME_FOR_SUBTITLE_INTERVAL);
    }

    public void endProgressTimeForSubtitle() {
        mPropagate.removeItem(ProgressPropagator.ProgressType.SUBTITLE_TEXT);
    }

    public void endAllProgressTime() {
        mPropagate.clear();
    }

    @Override
    public void onTimeTick(ArrayList<ProgressPropagator.ProgressType> items) {
        Bundle data = new Bundle();
        data.putInt("data", getCurrentPostion());
        for (ProgressPropagator.ProgressType item : items) {
            switch (item) {
            case PLAYER_UI:
                mMediaInterface.onMediaEvent(MEDIA_PROGRESSTIME, data);
                break;
            case SUBTITLE_TEXT:
                mMediaInterface.onMediaEvent(MEDIA_PROGRESSTIME_SUBTITLE, data);
                break;
            default:
                break;
            }
        }
    }
    // for internal subtitle
    public boolean setInternalSubtitleIntent(Intent intent) {
        // Adds the language list as an extra only when it is non-empty, and returns whether it
        // did.
        if (mVideoSubtitle != null) {
            ArrayList<String> list = mVideoSubtitle.getLanguageList();
            if (list != null && list.size() > 0) {
                intent.putExtra(
                        "subtitle_internal_lang_array",
                        list);
                return true;
            }
        }
        return false;
    }

    public void checkInternalSubtitle(boolean useD3cc) {
        // Skipped in the error state. Timed text is enabled by default unless useD3cc is set.
        if (mVideoSubtitle != null && !mChecker.isErrorState()) {
            mVideoSubtitle.setMediaPlayer(mMediaPlayer);
            mVideoSubtitle.prepareTimedTextArray();
            if (!useD3cc) {
                mVideoSubtitle.setTimedTextEnable(true);
            }
        }
    }

    public void setInternalSubtitleIndex(boolean isChecked, int index) {
        if (mVideoSubtitle != null) {
            mVideoSubtitle.setTimedTextEnable(isChecked, index);
        }
    }

    public boolean getInternalLoaded() {
        return mVideoSubtitle != null ? mVideoSubtitle.isTimedTextLoaded()
                : false;
    }

    public boolean getIsPlayingInternalSubtitle() {
        return mVideoSubtitle != null ? mVideoSubtitle.getUseTimedText()
                : false;
    }

    /**
     * -1 means no subtitle track object.
     */
    public int getCurrentPlayingInternalSubtitleIndex() {
        return mVideoSubtitle != null ? mVideoSubtitle.getIndexOfTimedText()
                : -1;
    }

    /**
     * Both key handlers return false without a processor; otherwise the processor decides whether
     * the key is consumed.
     */
    public boolean processMediaKeyOnKeyDown(int keyCode, KeyEvent event) {
        if (mMediaKeyProcessor != null) {
            return mMediaKeyProcessor.processMediaKeyEventOnKeyDown(keyCode, event);
        } else {
            return false;
        }
    }

    public boolean processMediaKeyOnKeyUp(int keyCode, KeyEvent event) {
        if (mMediaKeyProcessor != null) {
            return mMediaKeyProcessor.processMediaKeyEventOnKeyUp(keyCode, event);
        } else {
            return false;
        }
    }

    public void setVolume(float volume_left, float volume_right) {
        if (mMediaPlayer != null && mChecker.canSetVolume()) {
            mMediaPlayer.setVolume(volume_left, volume_right);
        }

    }

    public void setPlaySpeed(final float speed) {
        if (mSpeedControl != null) {
            mSpeedControl.setSpeedControlValue(speed);
        }
    }

    /**
     * Falls back to normal speed 1.0 with no speed control, while getPlaySpeedValue falls back to
     * 0.0.
     */
    public float getPlaySpeed() {
        return mSpeedControl != null ? mSpeedControl.getSpeedControlValue()
                : 1.0f;
    }

    @Override
    public boolean onKeyEventProcessed(MediaKeyProcessor.KeyEventListener.EventType event, int repeatCnt,
            boolean isDown) {
        boolean result = true;
        Bundle b = new Bundle();

        switch (event) {
        case TOGGLE_PLAY_PAUSE:
            if (isPlaying()) {
                pause(false);
                b.putBoolean("data0", false);
            } else {
                mMediaInterface.onMediaEvent(MEDIA_PLAY_CONTROL_START_BY_MEDIA_KEY, null);
                b.putBoolean("data0", true);
            }
            break;
        case PLAY:
            mMediaInterface.onMediaEvent(MEDIA_PLAY_CONTROL_START_BY_MEDIA_KEY, null);
            b.putBoolean("data0", true);
            break;
        case PAUSE:
            pause(false);
            b.putBoolean("data0", false);
            break;
        case STOP:
            stop();
            mMediaInterface.onMediaEvent(MEDIA_PLAY_CONTROL_STOP, null);
            break;
        case FASTFORWARD:
            // For a held key, repeatCnt 0 on key down starts the press, later downs step the seek,
            // and key up finishes it; see repeateSeekTo.
            if (isDown && repeatCnt == 0) {
                repeateSeekTo(MediaPlayer3D.REPEAT_DOWN, true, repeatCnt);
            } else if (isDown && repeatCnt > 0) {
                repeateSeekTo(MediaPlayer3D.REPEAT_ON, true, repeatCnt);
                mSession.setPlaybackState(9, mMediaPlayer);
            } else if (!isDown) {
                repeateSeekTo(MediaPlayer3D.REPEAT_UP, true, repeatCnt);
            }
            break;
        case REWIND:
            if (isDown && repeatCnt == 0) {
                repeateSeekTo(MediaPlayer3D.REPEAT_DOWN, false, repeatCnt);
            } else if (isDown && repeatCnt > 0) {
                repeateSeekTo(MediaPlayer3D.REPEAT_ON, false, repeatCnt);
                mSession.setPlaybackState(8, mMediaPlayer);
            } else if (!isDown) {
                repeateSeekTo(MediaPlayer3D.REPEAT_UP, false, repeatCnt);
            }
            break;
        case NEXT:
            // With operator support and a media content URI, the host moves to the next item;
            // otherwise the key seeks forward 10 seconds within the current item.
            if (VideoUtil3D.getIsPrevNextSupportOperator() && mIsContentUri) {
                mMediaInterface.onMediaEvent(MEDIA_PLAY_CONTROL_NEXT, null);
            } else {
                seekToPosition(true);
            }
            break;
        case PREVIOUS:
            if (VideoUtil3D.getIsPrevNextSupportOperator() && mIsContentUri) {
                mMediaInterface.onMediaEvent(MEDIA_PLAY_CONTROL_PREV, null);
            } else {
                seekToPosition(false);
            }
            break;
        default:
            result = false;
            break;
        }

        return result;
    }

    public boolean getPlaySpeedEnable() {
        if (mSpeedControl != null) {
            VLog.d(TAG, "mIsContentSizeUnderUHD : " + mIsContentSizeUnderUHD);
            // Speed control is offered only when SpeedControl allows it, the video is under the
            // UHD size, and the settings report stand-alone mode.
            if (mSpeedControl.getSpeedControlEnable() && mIsContentSizeUnderUHD && VideoPlayer3DSettings.isStandAlone(mContext)) {
                return true;
            }
            return false;
        }
        return false;
    }

    public float getPlaySpeedValue() {
        return mSpeedControl != null ? mSpeedControl.getSpeedControlValue() : 0.0f;
    }

    public boolean isCompletionState() {
        // False before any player has been created.
        return mChecker != null ? mChecker.isCompletionState() : false;
    }

    public void removeListener() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(null);
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.setOnErrorListener(null);
            mMediaPlayer.setOnInfoListener(null);
            mMediaPlayer.setOnSeekCompleteListener(null);
            mMediaPlayer.setOnBufferingUpdateListener(null);
        }
    }
}
