/*
 * Wraps one Android MediaPlayer for the VR player. A PlayerStateChecker gates each call to the
 * player, and listener callbacks, commands and periodic ticks become numbered events sent through
 * PlayerCallback.sendEvent. setDataSource creates or resets the player and checker, and playback
 * calls have no effect until it has run; attachListeners then routes the MediaPlayer callbacks to
 * this object. Key events go to a MediaKeyProcessor, commands arrive through dispatchCommand, and
 * play, pause and error changes are also pushed to the SessionController. A PeriodicNotifier
 * drives onTick for UI and subtitle position updates, and a BufferingHandler delays buffering-end
 * events.
 */
package com.lge.vrplayer.input;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Surface;

import com.lge.lgdrm.DrmContentSession;
import com.lge.lgdrm.DrmManager;
import com.lge.vrplayer.collation.PlayerListener;
import com.lge.vrplayer.subtitle4.VideoSubtitleTrack;
import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.ErrorMessages;
import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.ToastHelper;
import com.lge.vrplayer.util.VideoUtil;

import java.util.ArrayList;

public class MediaPlayerController implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener,
        PlaybackController, TickListener {
    private static final String TAG = "MediaPlayer3D";
    /**
     * Fixed 10 s jump used by seekRelative and by a fast-forward or rewind press that is released
     * without any repeats.
     */
    private static final int SEEK_JUMP_MS = 10000;
    private static final int SEEK_STEP_SHORT_MS = 500;
    private static final int SEEK_STEP_LONG_MS = 250;

    /**
     * Event ids passed to PlayerCallback.sendEvent. Bundle payloads use keys such as data, data0,
     * data1, width, height, video_width and video_height, depending on the event.
     */
    public static final int MSG_ERROR = 2000;
    public static final int MSG_COMPLETION = 2001;
    public static final int MSG_PREPARED = 2002;
    public static final int MSG_RENDERING_START = 2003;
    public static final int MSG_PLAYER_UI_SHOW = 2004;
    public static final int MSG_SUBTITLE_SHOW = 2005;
    public static final int MSG_PLAY_STATE_CHANGED = 2006;
    public static final int MSG_BUFFERING_START = 2007;
    public static final int MSG_BUFFERING_UPDATE = 2008;
    public static final int MSG_BUFFERING_END = 2009;
    public static final int MSG_INFO_WARNING = 2010;
    public static final int MSG_RESUME_REQUEST = 2101;
    public static final int MSG_VIDEO_SIZE_CHANGED = 2102;

    /**
     * Bit flags OR-ed into pendingActions by handleSkipAction, so that on release it knows whether
     * the press produced repeats.
     */
    public static final int FLAG_SEEK_SINGLE = 1;
    public static final int FLAG_SEEK_REPEAT = 2;
    public static final int FLAG_SEEK_HOLD = 4;
    /**
     * Ids sent to the host for work it handles itself. STOP sends KEY_SKIP_MS_CODE, PLAY and
     * TOGGLE_PLAY_PAUSE send CMD_STOP_CODE, and NEXT and PREVIOUS may send the next and previous
     * codes.
     */
    public static final int KEY_SKIP_MS_CODE = 6000;
    public static final int CMD_NEXT_CODE = 6001;
    public static final int CMD_PREVIOUS_CODE = 6002;
    public static final int CMD_STOP_CODE = 6003;

    private static final String LOCKED_CONTENT_URI = "content://media/external/video/locked";
    /**
     * Content counts as under UHD only when both dimensions are strictly below these. 1920x1080 is
     * under; 3840x2160 and 3840x1080 are not.
     */
    private static final int MAX_WIDTH_UNDER_UHD = 3840;
    private static final int MAX_HEIGHT_UNDER_UHD = 2160;
    PlayerCallback callback;
    private MediaPlayer mediaPlayer;
    private VideoSubtitleTrack subtitleManager = null;
    private boolean isContentUri = false;
    private boolean isUnderUhd = true;
    private Context context;
    /**
     * Set only by pauseTemporarily, so resumeIfPausedTemporarily restarts only a pause made that
     * way. Every successful start clears it.
     */
    private boolean pausedTemporarily = false;
    private int pendingActions;
    private PeriodicNotifier uiMessageScheduler;
    private SpeedController volumeSpeedController;
    private MediaKeyProcessor keyEventHandler;
    /**
     * Playing state captured at the first key-down of a fast-forward or rewind press. It decides
     * whether repeats pause the player and whether release resumes it.
     */
    private boolean wasPlayingBeforeSeek;
    /**
     * Null until the first setDataSource creates it. Most methods test mediaPlayer first, which is
     * also null then, and stop before reaching the checker.
     */
    private PlayerStateChecker stateChecker;
    private BufferingHandler bufferingHandler;
    private SessionController sessionController;

    public MediaPlayerController(Context context, PlayerCallback callback, PlayerListener handlerCallback, SessionController sessionController) {
        this.context = context;
        this.callback = callback;
        this.sessionController = sessionController;
        uiMessageScheduler = new PeriodicNotifier(this);
        keyEventHandler = new MediaKeyProcessor(this);
        volumeSpeedController = new SpeedController();
        bufferingHandler = new BufferingHandler(this);
    }

    /**
     * Maps the key repeat count to a step that grows the longer the key is held. 0 gives 0, 1-3
     * give 3000, 4-6 give 5000, 7-10 give 10000, and 11 or more give 15000. E.g. repeat 5 moving
     * forward from 60000 ms lands at 65000 ms.
     */
    private int getSeekStep(final int seekTime) {
        if (seekTime == 0) {// no repeat
            return 0;
        } else if (seekTime < 4) {// 1st
            return 3000;
        } else if (seekTime < 7) {// 2nd
            return 5000;
        } else if (seekTime < 11) {// 3rd
            return 10000;
        } else {// 4th
            return 15000;
        }
    }

    private void seekRelative(boolean isForward) {
        if (mediaPlayer == null) {
            return;
        }

        if (!stateChecker.checkAndApply(PlayerStateChecker.ACTION_SEEK)) {
            return;
        }
        int pos = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();

        // A forward jump past the end stops one second short of it: position 55000 with duration
        // 60000 becomes 59000. A backward jump before zero clamps to 0. seekTo checks state and
        // range again.
        if (isForward) {
            if (pos + SEEK_JUMP_MS > duration) {
                pos = duration - 1000;
            } else {
                pos += SEEK_JUMP_MS;
            }
        } else {
            if (pos - SEEK_JUMP_MS < 0) {
                pos = 0;
            } else {
                pos -= SEEK_JUMP_MS;
            }
        }
        seekTo(pos);
    }

    public void play() {
        startPlayback(false, false);
    }

    @Override
    public boolean dispatchCommand(PlaybackCommand command, int keyCode,
            boolean down) {
        // keyCode is treated as a repeat count. On a down event, 0 means a single press and any
        // positive value a repeat, and the value is passed on to handleSkipAction.
        boolean handled = true;
        final Bundle data = new Bundle();

        switch (command) {
            case NEXT:
                // With a supported operator and a media content URI, the host picks the next or
                // previous item. Otherwise the command becomes a 10 s seek.
                if (VideoUtil.isSupportedOperator() && isContentUri) {
                    callback.sendEvent(CMD_NEXT_CODE, null);
                } else {
                    seekRelative(true);
                }
                break;
            case PREVIOUS:
                if (VideoUtil.isSupportedOperator() && isContentUri) {
                    callback.sendEvent(CMD_PREVIOUS_CODE, null);
                } else {
                    seekRelative(false);
                }
                break;
            case TOGGLE_PLAY_PAUSE:
                if (isPlaying()) {
                    pause(false);
                    data.putBoolean("data0", false);
                } else {
                    // Starting is handed to the host through CMD_STOP_CODE; play() is not called
                    // here.
                    callback.sendEvent(CMD_STOP_CODE, null);
                    data.putBoolean("data0", true);
                }
                break;
            case PAUSE:
                pause(false);
                data.putBoolean("data0", false);
                break;
            case PLAY:
                callback.sendEvent(CMD_STOP_CODE, null);
                data.putBoolean("data0", true);
                break;
            case FASTFORWARD:
                if (down && keyCode == 0) {
                    handleSkipAction(FLAG_SEEK_SINGLE, true, keyCode);
                } else if (down && keyCode > 0) {
                    handleSkipAction(FLAG_SEEK_REPEAT, true, keyCode);
                    // Only repeated key-downs report a playback state to the session controller; a
                    // single press does not.
                    sessionController.updatePlaybackState(9, mediaPlayer);
                } else if (!down) {
                    handleSkipAction(FLAG_SEEK_HOLD, true, keyCode);
                }
                break;
            case REWIND:
                if (down && keyCode == 0) {
                    handleSkipAction(FLAG_SEEK_SINGLE, false, keyCode);
                } else if (down && keyCode > 0) {
                    handleSkipAction(FLAG_SEEK_REPEAT, false, keyCode);
                    sessionController.updatePlaybackState(8, mediaPlayer);
                } else if (!down) {
                    handleSkipAction(FLAG_SEEK_HOLD, false, keyCode);
                }
                break;
            case STOP:
                // stop marks the checker as stopped, so play and seek are refused until a new data
                // source resets it.
                stop();
                callback.sendEvent(KEY_SKIP_MS_CODE, null);
                break;
            default:
                handled = false;
                break;
        }
        // False only for commands outside the switch, leaving them to the caller.
        return handled;
    }

    public boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        if (keyEventHandler != null) {
            return keyEventHandler.onKeyDown(keyCode, event);
        }
        return false;
    }

    public boolean dispatchKeyUp(int keyCode, KeyEvent event) {
        if (keyEventHandler != null) {
            return keyEventHandler.onKeyUp(keyCode, event);
        }
        return false;
    }

    /**
     * internal true skips MSG_PLAY_STATE_CHANGED; handleSkipAction passes true for its pause
     * during repeated seeking. The checker refuses the pause unless its playing bit is set, so a
     * second pause does nothing.
     */
    public void pause(boolean internal) {
        if (mediaPlayer != null && stateChecker.checkAndApply(PlayerStateChecker.ACTION_PAUSE)) {
            mediaPlayer.pause();
            sessionController.updatePlaybackState(PlayerStateChecker.ACTION_PAUSE, mediaPlayer);
            if (!internal) {
                Bundle data = new Bundle();
                data.putBoolean("data0", false);
                callback.sendEvent(MSG_PLAY_STATE_CHANGED, data);
            }
        }
    }

    public void pauseTemporarily() {
        // Unlike pause, this also needs the MediaPlayer itself to report playing. It records the
        // pause so that resumeIfPausedTemporarily can undo it.
        if (mediaPlayer != null && stateChecker.checkAndApply(PlayerStateChecker.ACTION_PAUSE) && isPlaying()) {
            pausedTemporarily = true;
            mediaPlayer.pause();
            sessionController.updatePlaybackState(PlayerStateChecker.ACTION_PAUSE, mediaPlayer);
            Bundle data = new Bundle();
            data.putBoolean("data0", false);
            callback.sendEvent(MSG_PLAY_STATE_CHANGED, data);
        }
    }

    public void handleSkipAction(int action, boolean isForward, int repeatCount) {
        // Flags build up across the down, repeat and up events of one press and are cleared on
        // release.
        pendingActions |= action;
        switch (action) {
        case FLAG_SEEK_SINGLE:
            wasPlayingBeforeSeek = isPlaying();
            break;
        case FLAG_SEEK_REPEAT:
            // Only the first repeat pauses, and only if playback was running when the press began.
            if (repeatCount == 1 && wasPlayingBeforeSeek) {
                pause(true);
            }

            int newPos = getCurrentPosition();
            int gap = getSeekStep(repeatCount);

            if (isForward) {
                newPos += gap;
            } else {
                newPos -= gap;
            }

            // Clamped to 0..duration. getCurrentPosition returns -1 when the state forbids it,
            // which clamps to 0 when moving backward. A result equal to the duration is not
            // sought, because seekTo needs a smaller position.
            newPos = Math.min(Math.max(newPos, 0), this.getDuration());
            seekTo(newPos);
            break;
        case FLAG_SEEK_HOLD:
            // Release after repeats only resumes playback, since the repeats already moved the
            // position. Release after a plain press jumps 10 s instead.
            if ((pendingActions & FLAG_SEEK_REPEAT) == FLAG_SEEK_REPEAT) {
                if (wasPlayingBeforeSeek) {
                    play();
                }
            } else {
                newPos = getCurrentPosition();

                if (isForward) {
                    newPos += SEEK_JUMP_MS;
                } else {
                    newPos -= SEEK_JUMP_MS;
                }

                newPos = Math.min(Math.max(newPos, 0), this.getDuration());
                seekTo(newPos);
            }

            pendingActions = 0;
            break;
        }
    }

    public void setDataSource(Uri uri, String path) {
        // Clears the buffering state left from the previous content before anything else.
        bufferingHandler.resetBufferingState();

        try {
            // The first call builds the checker and the player. Later calls reset both only if the
            // checker allows ACTION_SET_SOURCE, which needs a prepared, not ended, non-error
            // state. In error state the call returns without loading anything.
            if (mediaPlayer == null) {
                stateChecker = new PlayerStateChecker();
                stateChecker.transition(PlayerStateChecker.STATE_INITIALIZED);

                mediaPlayer = new MediaPlayer();
                volumeSpeedController.setMediaPlayer(mediaPlayer);
            } else if (stateChecker.checkAndApply(PlayerStateChecker.ACTION_SET_SOURCE)){
                mediaPlayer.reset();
                stateChecker.reset();
                stateChecker.transition(PlayerStateChecker.STATE_INITIALIZED);
            } else if (stateChecker.isError()) {
                return;
            }
            // A null uri leaves the player initialized but with no source.
            if (uri != null) {
                isContentUri = this.isContentUri(uri);
                stateChecker.transition(PlayerStateChecker.STATE_DATA_SOURCE_SET);

                if (isLockedContentUri(uri)) {
                    DrmContentSession contentSession = DrmManager.createContentSession(path, context);
                    if(contentSession != null) {
                        if(contentSession.judgeRight (1, false) == 0) {
                            contentSession.setDecryptionInfo(false);
                        }
                    }
                    mediaPlayer.setDataSource(path);
                    stateChecker.transition(PlayerStateChecker.STATE_PREPARING);
                    sessionController.updatePlaybackState(PlayerStateChecker.STATE_PREPARING, mediaPlayer);
                    // prepare() is synchronous here, so the checker reaches PREPARED at once and
                    // the video size can be read right away.
                    mediaPlayer.prepare();
                    stateChecker.transition(PlayerStateChecker.STATE_PREPARED);
                    if (mediaPlayer.getVideoHeight() < MAX_HEIGHT_UNDER_UHD && mediaPlayer.getVideoWidth() < MAX_WIDTH_UNDER_UHD) {
                        isUnderUhd = true;
                    } else {
                        isUnderUhd = false;
                    }
                } else if (isContentUri(uri)) {
                    mediaPlayer.setDataSource(context, uri);
                    stateChecker.transition(PlayerStateChecker.STATE_PREPARING);
                    sessionController.updatePlaybackState(PlayerStateChecker.STATE_PREPARING, mediaPlayer);
                    mediaPlayer.prepare();
                    stateChecker.transition(PlayerStateChecker.STATE_PREPARED);
                    if (mediaPlayer.getVideoHeight() < MAX_HEIGHT_UNDER_UHD && mediaPlayer.getVideoWidth() < MAX_WIDTH_UNDER_UHD) {
                        isUnderUhd = true;
                    } else {
                        isUnderUhd = false;
                    }
                } else {
                    // Any other URI is re-encoded and prepared asynchronously, and PREPARED is
                    // reached later in onPrepared. Uri.encode keeps the listed characters,
                    // including '%' so existing escapes survive, and escapes the rest; e.g. a
                    // space becomes %20.
                    String fileName = uri.toString();
                    fileName = Uri.encode(fileName, "@#&=*+-_.,:!?()/~'%");// keep special characters of the path usable
                    uri = Uri.parse(fileName);
                    mediaPlayer.setDataSource(context, uri);
                    mediaPlayer.prepareAsync();
                    stateChecker.transition(PlayerStateChecker.STATE_PREPARING);
                    sessionController.updatePlaybackState(PlayerStateChecker.STATE_PREPARING, mediaPlayer);
                }
            }
        } catch (Exception e) {
            // Catches IOException and IllegalStateException from the MediaPlayer, and the
            // IllegalStateException that transition throws for an out-of-order step. No error
            // event is sent if the checker is already in error.
            if(!stateChecker.isError()) {// send only if not already in error
                callback.sendEvent(MSG_ERROR, null);
            }

            e.printStackTrace();
        }
    }

    public boolean putSubtitleLanguages (Intent intent) {
        // Adds the subtitle track names under subtitle_internal_lang_array and returns true only
        // when at least one name exists. Otherwise the intent is left untouched.
        if (subtitleManager != null) {
            ArrayList<String> langList = subtitleManager.getTrackNameList();
            if (langList != null && langList.size() > 0) {
                intent.putExtra("subtitle_internal_lang_array", langList);
                return true;
            }
        }

        return false;
    }

    public boolean isContentUri(Uri uri) {
        return uri.getScheme().equals("content") && "media".equals(uri.getAuthority());
    }

    public void setSurface(Surface surface) {
        // The checker allows a surface as soon as a data source is set, before prepare completes.
        if (mediaPlayer != null && stateChecker.canSetSurface()) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onTick(ArrayList<NotifyTarget> events) {
        // Called with the targets due on this tick. Each target gets the same Bundle, with the
        // current position under data; the position is -1 when the state forbids the query.
        final Bundle data = new Bundle();
        int curPos = getCurrentPosition();
        data.putInt("data", curPos);

        for(NotifyTarget event : events) {
            switch (event) {
                case PLAYER_UI:
                    callback.sendEvent(MSG_PLAYER_UI_SHOW, data);
                    break;
                case SUBTITLE_TEXT:
                    callback.sendEvent(MSG_SUBTITLE_SHOW, data);
                    break;
                default:
                    break;
            }
        }
    }

    public void startPlayback(boolean doPause, boolean internal) {
        // doPause true plays only when the host reports player state 1. Any other state sends
        // MSG_RESUME_REQUEST and nothing starts. internal true skips MSG_PLAY_STATE_CHANGED.
        boolean couldPlay = false;

        if(mediaPlayer != null && stateChecker.isReady()) {
            if(doPause) {
                if(callback.getPlayerState() == 1) {
                    couldPlay = true;
                } else {
                    callback.sendEvent(MSG_RESUME_REQUEST, null);
                }
            } else {
                couldPlay = true;
            }
        }

        // The STATE_PLAYING check marks the checker ready and playing and clears its buffering
        // flag. It is refused after stop until setDataSource resets the checker.
        if (mediaPlayer != null && couldPlay && stateChecker.checkAndApply(PlayerStateChecker.STATE_PLAYING)) {
            pausedTemporarily = false;
            mediaPlayer.start();
            sessionController.updatePlaybackState(PlayerStateChecker.STATE_PLAYING, mediaPlayer);
            if (!internal) {
                Bundle data = new Bundle();
                data.putBoolean("data0", true);
                callback.sendEvent(MSG_PLAY_STATE_CHANGED, data);
            }
        }
    }

    public void resumeIfPausedTemporarily() {
        if (mediaPlayer != null && pausedTemporarily && stateChecker.checkAndApply(PlayerStateChecker.STATE_PLAYING)) {
            pausedTemporarily = false;
            mediaPlayer.start();
            sessionController.updatePlaybackState(PlayerStateChecker.STATE_PLAYING, mediaPlayer);

            Bundle data = new Bundle();
            data.putBoolean("data0", true);
            callback.sendEvent(MSG_PLAY_STATE_CHANGED, data);
        }
    }

    public boolean isLockedContentUri(Uri uri) {
        return uri.toString().startsWith(LOCKED_CONTENT_URI);
    }

    public void stop() {
        // STATE_PAUSED serves as the stopped mark here; applying it also clears the playing bit.
        if (mediaPlayer != null && stateChecker.checkAndApply(PlayerStateChecker.STATE_PAUSED)) {
            mediaPlayer.stop();

            Bundle data = new Bundle();
            data.putBoolean("data0", false);
            callback.sendEvent(MSG_PLAY_STATE_CHANGED, data);
        }

        // These run even when no player exists, so stop always ends the UI ticks and the buffering
        // delay. A buffering check still pending then finds nothing running and sends no event.
        uiMessageScheduler.unregister(NotifyTarget.PLAYER_UI);
        bufferingHandler.resetBufferingState();
    }

    public void forceRelease() {
        if (mediaPlayer != null) {
            Logger.error(TAG, "Force destroy!");

            try {
                // An idle checker means nothing was set on the player, so only release runs.
                // Listeners are removed before stop so no later callbacks reach this object.
                // Exceptions from stop are swallowed so release still happens.
                if (!stateChecker.isIdle()) {
                    this.clearListeners();
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // mediaPlayer is null after this, so the next setDataSource builds a new player and a
            // new checker.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public int getCurrentPosition() {
        // -1 means there is no player, or the state has no prepared source (not yet prepared,
        // ended or in error).
        if (mediaPlayer == null || !stateChecker.checkAndApply(PlayerStateChecker.ACTION_QUERY_POSITION)) {
            return -1;
        }

        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Has an effect only once setDataSource has created the player. Every listener points back to
     * this controller.
     */
    public void attachListeners() {
        if(mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
        }
    }

    public void restart() {
        // Calls mediaPlayer.seekTo directly, skipping seekTo's range check, and only when a
        // positive duration is known. play then starts through the normal state checks.
        if (mediaPlayer != null && stateChecker.checkAndApply(PlayerStateChecker.ACTION_SEEK)) {
            if (getDuration() > 0) {
                mediaPlayer.seekTo(0);
            }

            play();
        }
    }

    public boolean isPlaying() {
        try {
            // An IllegalStateException from the MediaPlayer is reported as not playing instead of
            // being thrown.
            if (mediaPlayer != null && stateChecker.checkAndApply(PlayerStateChecker.ACTION_QUERY_PLAYING)) {
                return mediaPlayer.isPlaying();
            }
        } catch (IllegalStateException e) {
            Logger.error(TAG, "state illegal so isPlaying return false");
        }

        return false;
    }

    public int getDuration() {
        if (mediaPlayer == null || !stateChecker.checkAndApply(PlayerStateChecker.ACTION_QUERY_DURATION)) {
            return -1;
        }

        return mediaPlayer.getDuration();
    }

    /** True once the player is prepared (and not stopped or in error). */
    public boolean isReady() {
        return mediaPlayer != null && stateChecker.isReady();
    }

    public int getVideoWidth() {
        // 0 until the source is prepared, and again once the player has ended or is in error.
        return (mediaPlayer != null && stateChecker.isReady()) ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return (mediaPlayer != null && stateChecker.isReady()) ? mediaPlayer.getVideoHeight() : 0;
    }

    public void showPlayerUi() {
        // Starts the PLAYER_UI ticks that reach onTick; hidePlayerUi and stop remove them.
        uiMessageScheduler.register(NotifyTarget.PLAYER_UI, 500);
    }

    public void hidePlayerUi() {
        uiMessageScheduler.unregister(NotifyTarget.PLAYER_UI);
    }

    public void showSubtitleText() {
        // Subtitle ticks are registered apart from the UI ticks, with 250 instead of 500. stop
        // does not unregister them.
        uiMessageScheduler.register(NotifyTarget.SUBTITLE_TEXT, 250);
    }

    public void hideSubtitleText() {
        uiMessageScheduler.unregister(NotifyTarget.SUBTITLE_TEXT);
    }

    public void cancelMessages() {
        uiMessageScheduler.clear();
    }

    public void setSubtitleSync(boolean on, int offsetMs) {
        if (subtitleManager != null) {
            subtitleManager.setEnabledForTrack(on, offsetMs);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Logger.debug(TAG, "percent : " + percent);
        Bundle data = new Bundle();
        data.putInt("data", percent);
        callback.sendEvent(MSG_BUFFERING_UPDATE, data);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.debug(TAG, "onCompletion");
        // Sets the checker's buffering flag, which takes effect only while its playing bit is set.
        // isBufferingState reports the flag until the next start clears it.
        stateChecker.setBuffering();
        callback.sendEvent(MSG_COMPLETION, null);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.debug(TAG, "onError what : " + what + ", extra : " + extra);
        // Error replaces every checker bit and then the player is released, so after MSG_ERROR
        // nothing plays until setDataSource runs again. Returning true tells MediaPlayer the error
        // was handled, so it does not also call onCompletion.
        stateChecker.transition(PlayerStateChecker.STATE_ERROR);
        sessionController.updatePlaybackState(PlayerStateChecker.STATE_ERROR, mediaPlayer);
        forceRelease();
        Bundle data = new Bundle();
        data.putInt("data0", what);
        data.putInt("data1", extra);
        callback.sendEvent(MSG_ERROR, data);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Logger.debug(TAG, "what : " + what);

        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                Logger.debug(TAG, "onInfo VIDEO_RENDERING_START");
                callback.sendEvent(MSG_RENDERING_START, null);
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                Logger.debug(TAG, "onInfo MEDIA_INFO_BUFFERING_START");
                // Buffering start begins a delay before any end may be reported.
                bufferingHandler.startBufferingTimer();
                callback.sendEvent(MSG_BUFFERING_START, null);
                break;

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                Logger.debug(TAG, "onInfo MEDIA_INFO_BUFFERING_END");
                // The end is sent now only if the delay has already run out; otherwise
                // BufferingHandler sends it when its check runs. E.g. start at 0 ms and end at 200
                // ms give an end event at about 500 ms.
                bufferingHandler.setBufferingEnded();

                if (bufferingHandler.canCallBufferingEnd()) {
                    callback.sendEvent(MSG_BUFFERING_END, null);
                }
                break;

            case MediaPlayer.MEDIA_INFO_UNKNOWN:
                Logger.debug(TAG, "extra : " + extra);
                // Shows a toast chosen by extra, and also sends MSG_INFO_WARNING unless extra is
                // an audio error.
                ToastHelper.showToast(context, ErrorMessages.getMessageResId(extra));

                if (!ErrorMessages.isAudioError(extra)) {
                    callback.sendEvent(MSG_INFO_WARNING, null);
                }
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.debug(TAG, "onPrepared");
        Bundle data = new Bundle();
        final int videoHeight = mp.getVideoHeight();
        final int videoWidth = mp.getVideoWidth();
        data.putInt("width", videoWidth);
        data.putInt("height", videoHeight);

        // Recomputed here because the asynchronous path of setDataSource sets the flag only at
        // this point.
        if (videoHeight < MAX_HEIGHT_UNDER_UHD && videoWidth < MAX_WIDTH_UNDER_UHD) {
            isUnderUhd = true;
        } else {
            isUnderUhd = false;
        }

        try{
            // Legal only after PREPARING; out of order, transition throws and MSG_ERROR is sent.
            // MSG_PREPARED below is still sent after that.
            stateChecker.transition(PlayerStateChecker.STATE_PREPARED);
        } catch (Exception e) {
            callback.sendEvent(MSG_ERROR, null);
            sessionController.updatePlaybackState(PlayerStateChecker.STATE_ERROR, mediaPlayer);
            e.printStackTrace();
        }

        callback.sendEvent(MSG_PREPARED, data);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        Logger.debug(TAG, "onSeekComplete()");

        // The session controller may be null.
        if (sessionController != null) {
            sessionController.setPlaying(mp.isPlaying(), mp.getCurrentPosition());
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Bundle data = new Bundle();
        // Keys differ from onPrepared's width and height.
        data.putInt("video_width", width);
        data.putInt("video_height", height);
        callback.sendEvent(MSG_VIDEO_SIZE_CHANGED, data);
    }

    public boolean hasSubtitleTracks() {
        if (subtitleManager != null) {
            return subtitleManager.isTimedTextLoaded();
        } else {
            return false;
        }
    }

    public boolean isSubtitleEnabled() {
        if (subtitleManager != null) {
            return subtitleManager.isEnabled();
        } else {
            return false;
        }
    }

    public int getSubtitleTrackIndex() {
        if (subtitleManager != null) {
            return subtitleManager.getSelectedRelativeIndex();
        } else {
            return -1;
        }
    }

    public float getPlaybackSpeed() {
        if (volumeSpeedController != null) {
            return volumeSpeedController.getSpeed();
        }

        return 1.0f;
    }

    public void setSpeed(float speed) {
        if (volumeSpeedController != null) {
            volumeSpeedController.setSpeed(speed);
        }
    }

    public boolean isUhdContent() {
        // True only when the speed controller is enabled, the content is under UHD size, and the
        // app is the VR player package. Content at or above 3840x2160 gives false.
        boolean isUhdContent = false;

        if (volumeSpeedController != null) {
            Logger.debug(TAG, "mIsContentSizeUnderUHD : " + isUnderUhd);

            if (volumeSpeedController.isEnabled() && this.isUnderUhd) {
                isUhdContent = AppConfig.isVrPlayerPackage(context) ? true : false;
            }
        }

        return isUhdContent;
    }

    public float getVolume() {
        return (volumeSpeedController != null) ? volumeSpeedController.getSpeed() : 0.f;
    }

    public void setVolume(float left, float right) {
        // Allowed from initialization on, before prepare, unless the player has ended or is in
        // error.
        if (mediaPlayer != null && stateChecker.canSetVolume()) {
            mediaPlayer.setVolume(left, right);
        }
    }

    public boolean isBufferingState() {
        // False before the first setDataSource, when no checker exists yet.
        return (stateChecker != null) ? stateChecker.isBuffering() : false;
    }

    public void seekTo(int position) {
        int duration = getDuration();
        // Seeks only with a known positive duration and a position below it; e.g. position 60000
        // with a 60000 duration is ignored. The checker must also allow ACTION_SEEK, which needs a
        // prepared, not stopped, not ended state. Negative positions are not rejected here;
        // callers clamp them to 0.
        if (duration > 0 && duration > position && mediaPlayer != null && stateChecker.checkAndApply(PlayerStateChecker.ACTION_SEEK)) {
            mediaPlayer.seekTo(position);
        }
    }

    public void clearListeners() {
        // Mirror of attachListeners; forceRelease calls it before stopping the player.
        if(mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnVideoSizeChangedListener(null);
        }

    }

    public void prepareSubtitles(boolean setTimedTextEnableFalse) {
        // Skipped in error state. Passing true leaves the timed-text setting as it is; it does not
        // disable it.
        if (subtitleManager != null && !stateChecker.isError()) {
            subtitleManager.setMediaPlayer(mediaPlayer);
            subtitleManager.refreshTrack();

            if (!setTimedTextEnableFalse) {
                subtitleManager.setTimedTextEnabled(true);
            }
        }
    }

    public boolean isHttpUri(Uri uri) {
        // Only the plain http scheme matches; https does not.
        return uri.getScheme().equals("http");
    }
}
