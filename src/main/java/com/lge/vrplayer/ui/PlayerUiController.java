/*
 * Sits between the screen's owner and four sub-controllers built in the constructor: a player
 * control view, option menu dialogs, an action bar controller and a subtitle view. Work arrives
 * through dispatchMessage as a group code, a message code and an optional Bundle, and is routed to
 * a menu, player-state or action bar handler. Most methods turn on whether the controller is
 * shown. Showing or hiding it moves the action bar and subtitle view with it and reports the new
 * visibility to the owner as event 1003. It also owns two download dialogs, a touch-lock flag, a
 * saved playback speed and a speed-control preference.
 */
package com.lge.vrplayer.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.collation.ViewAction;
import com.lge.vrplayer.ui.actionbar.ActionBarCallback;
import com.lge.vrplayer.ui.actionbar.ActionBarController;
import com.lge.vrplayer.ui.dialog.OptionMenuCallback;
import com.lge.vrplayer.ui.dialog.OptionMenuDialogs;
import com.lge.vrplayer.ui.playerui.PlayerControlCallback;
import com.lge.vrplayer.ui.playerui.PlayerUiProc;
import com.lge.vrplayer.ui.subtitleui.SubtitleListener;
import com.lge.vrplayer.ui.subtitleui.SubtitleView;
import com.lge.vrplayer.util.Logger;

public class PlayerUiController {
    // 유아이 모드
    public static final int MODE_PLAYBACK  = 1;
    public static final int MODE_PAUSED = 2;

    // 유아이 컨트롤 데이터 메시지
    public static final int MSG_MENU_1001 = 1001;
    /**
     * Only DETAILS, DO_AFTER_PLAY, PLAY_SPEED, SCREEN_RATIO and SETTINGS have a case in
     * handleUiMessage. Other codes in the 1000 range reach it and are ignored.
     */
    public static final int MSG_MENU_DETAILS = 1002;
    public static final int MSG_MENU_DO_AFTER_PLAY = 1003;
    public static final int MSG_MENU_PLAY_SPEED = 1004;
    public static final int MSG_MENU_1005 = 1005;
    public static final int MSG_MENU_SCREEN_RATIO = 1006;
    public static final int MSG_MENU_SETTINGS = 1007;
    public static final int MSG_MENU_1008 = 1008;
    public static final int MSG_MENU_1009 = 1009;
    public static final int MSG_MENU_1010 = 1010;
    public static final int MSG_MENU_1011 = 1011;
    public static final int MSG_MENU_1012 = 1012;
    public static final int MSG_MENU_1013 = 1013;

    /**
     * Group codes for the first argument of dispatchMessage. Only 1000 (matched as a literal),
     * 2000 and 3000 are routed, and any other group is dropped.
     */
    public static final int MSG_PLAYER_GROUP = 2000;
    public static final int MSG_PLAYER_STATE = 2001;
    public static final int MSG_PLAYER_TIME = 2002;
    public static final int MSG_PLAYER_SEEK = 2003;

    public static final int MSG_ACTIONBAR_GROUP = 3000;
    public static final int MSG_GROUP_4000 = 4000;
    public static final int MSG_GROUP_5000 = 5000;
    public static final int MSG_GROUP_6000 = 6000;
    public static final int MSG_GROUP_7000 = 7000;
    public static final int MSG_7001 = 7001;
    public static final int MSG_7002 = 7002;
    public static final int MSG_GROUP_8000 = 8000;
    public static final int MSG_8001 = 8001;

    private static final String TAG = "UIMain";
    private static final String KEY_SHOW_PLAY_SPEED = "show_play_speed";

    private GestureDetector gestureDetector;
    /**
     * Both dialog fields are replaced on every show call and stay non-null after dismissal, so
     * callers test isShowing rather than null.
     */
    AlertDialog discardDownloadDialog;
    AlertDialog downloadFailedDialog;
    /**
     * Speed captured at onResume and rounded to one decimal. A value other than 1.0 is applied
     * once by applyPlaybackSpeed and then reset to 1.0f.
     */
    float playbackSpeed = 1.0f;
    /**
     * Within this class only onResume assigns this, always to false.
     */
    boolean touchLocked = false;

    // 리스너, 콜백들.
    private PlayerControlCallback playerListener = new PlayerUiListener(this);
    /**
     * Each listener field is given this controller so sub-controller events come back into it.
     * Field initializers run before the constructor body, which is why they are ready when the
     * constructor hands them on.
     */
    private ActionBarCallback actionBarListener = new ControlsListener(this);
    private OptionMenuCallback optionMenuListener = new ActionListener(this);
    private SubtitleListener subtitleListener = new SubtitleSyncListener(this);

    /**
     * Remembers whether the controls were up when the buffering view appeared, so message 2009 can
     * bring them back.
     */
    private boolean controlsShownBeforeBuffering = false;

    /**
     * The first three handlers go to the discard dialog and the last three to the download-failed
     * dialog. All are created once and reused for every new dialog.
     */
    private DialogInterface.OnClickListener confirmDiscardListener = new ConfirmClickListener(this);
    private DialogInterface.OnClickListener dismissDiscardListener = new DismissClickListener(this);
    private DialogInterface.OnCancelListener discardCancelListener = new CancelDismissListener(this);
    private DialogInterface.OnClickListener retryListener = new PositiveClickListener(this);
    private DialogInterface.OnClickListener cancelRetryListener = new NegativeClickListener(this);
    private DialogInterface.OnCancelListener dialogCancelListener = new DialogCancelListener(this);

    // 서브 컨트롤러들.
    PlayerUiProc playerView;
    ActionBarController actionBarController;
    private OptionMenuDialogs optionMenuDialogs;
    SubtitleView subtitleView;

    // 도움 리스너.
    MessageListener callback;

    // 외부 데이터.
    Context context;
    private RelativeLayout layout;

    /**
     * All sub-controllers are built here at once. The player view and subtitle view are both given
     * the same layout.
     */
    public PlayerUiController(Context context, RelativeLayout layout, MessageListener callback) {
        this.context = context;
        this.layout = layout;
        this.callback = callback;

        playerView = new PlayerUiProc(context, layout, playerListener);
        optionMenuDialogs = new OptionMenuDialogs(context, optionMenuListener);
        actionBarController = new ActionBarController(context, actionBarListener);
        subtitleView = new SubtitleView(context, layout, subtitleListener);
    }

    /**
     * 메뉴 메시지 처리.
     *
     * @param what 메시지 코드.
     * @param bundle 번들 데이터.
     */
    private void handleUiMessage(int what, Bundle bundle) {
        // Every case needs a Bundle, so a null bundle turns the message into a no-op. The keys
        // differ by case: "data" for details, "data0" for after-play, speed and settings, and
        // "ratio" for screen ratio.
        switch (what) {

            case PlayerUiController.MSG_MENU_DETAILS:
                if (bundle != null) {
                    String msg = bundle.getString("data");
                    optionMenuDialogs.showDetailsDialog(msg);
                    Logger.debug(TAG, "msg=" + msg);
                }
                break;
            case PlayerUiController.MSG_MENU_DO_AFTER_PLAY:
                if (bundle != null) {
                    int selectItem = bundle.getInt("data0");
                    Logger.debug(TAG, "selectItem=" + selectItem);
                    optionMenuDialogs.showDoAfterPlayDialog(selectItem);
                }
                break;
            case PlayerUiController.MSG_MENU_PLAY_SPEED:
                if (bundle != null) {
                    optionMenuDialogs.showPlaySpeedDialog(bundle.getBoolean("data0"));
                }
                break;
            case PlayerUiController.MSG_MENU_SCREEN_RATIO:
                if (bundle != null) {
                    int ratio = bundle.getInt("ratio");
                    optionMenuDialogs.showScreenRatioDialog(ratio);
                }
                break;
            case PlayerUiController.MSG_MENU_SETTINGS:
                if (bundle != null) {
                    optionMenuDialogs.showSettingsDialog(bundle.getString("data0"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 플레이어 메시지 처리.
     *
     * @param what 메시지 코드.
     * @param bundle 번들 데이터.
     */
    private void handleStateMessage(int what, Bundle bundle) {
        // A null bundle silences the bundle-based cases, but 2005, 2007, 2009, 2010 and 2011 act
        // without one.
        switch (what) {
            case PlayerUiController.MSG_PLAYER_STATE:
                if (bundle != null) {
                    int playerState = bundle.getInt("data");
                    playerView.onOrientationChanged(playerState);
                }
                break;
            case PlayerUiController.MSG_PLAYER_TIME:
                if (bundle != null) {
                    int current = bundle.getInt("data1");
                    int total = bundle.getInt("data2");
                    playerView.updateTime(current, total);
                }
                break;
            case PlayerUiController.MSG_PLAYER_SEEK:
                if (bundle != null) {
                    int seekTime = bundle.getInt("data");
                    // A seek carries a single time value, and -1 fills the total argument.
                    playerView.updateTime(seekTime, -1);
                }
                break;
            case 2004:
                if (bundle != null) {
                    boolean success = bundle.getBoolean("data0");
                    playerView.setPlayState(success);
                }
                break;
            case 2005:
                playerView.showPreparing(context);
                break;
            case 2007:
                // While the discard dialog is showing, the buffering view stays hidden and the flag
                // keeps its previous value.
                if (discardDownloadDialog != null && discardDownloadDialog.isShowing()) break;
                // This must be read before showBuffering. pausePlayback does nothing unless the
                // controls are still showing.
                controlsShownBeforeBuffering = playerView.isControllerShown();
                playerView.showBuffering(context);
                playerView.dismissPreparing();
                // pausePlayback hides the controls, action bar and subtitle overlay and reports
                // event 1003. Case 2009 brings them back when buffering ends.
                if (controlsShownBeforeBuffering) {
                    pausePlayback();
                }
                break;
            case 2008:
                if (bundle != null) {
                    int progress = bundle.getInt("data");
                    playerView.setBufferProgress(progress);
                }
                break;
            case 2009:
                playerView.hideBuffering();
                playerView.dismissPreparing();
                // showSubtitleIfNeeded brings the controls back unless subtitle sync is active.
                // The flag is cleared either way, so a second 2009 without a new 2007 changes
                // nothing.
                if (controlsShownBeforeBuffering) {
                    showSubtitleIfNeeded();
                    controlsShownBeforeBuffering = false;
                }
                break;
            case 2010:
                // Cases 2010 and 2011 clear the buffering view and preparing dialog before opening
                // their own dialog.
                playerView.hideBuffering();
                playerView.dismissPreparing();
                playerView.showErrorDialog();
                break;
            case 2011:
                playerView.hideBuffering();
                playerView.dismissPreparing();
                playerView.showDisconnectDialog();
                break;
            default:
                break;
        }

    }

    private void handleActionBarMessage(int what, Bundle bundle) {
        // The message code is ignored, and the bundle goes to the action bar controller as is,
        // even when null.
        actionBarController.applyBundle(bundle);
    }

    /**
     * 파라미터에 따른 메시지를 전달.
     *
     * @param group 메시지 대상.
     * @param what 메시지 코드.
     * @param bundle 번들 데이터.
     */
    public void dispatchMessage(int group, int what, Bundle bundle) {
            // Example: dispatchMessage(2000, 2003, b) reads b's "data" int and updates the time
            // with -1 as the total. A group of 4000 falls to default and is dropped.
            switch (group) {
                case 1000:
                    handleUiMessage(what, bundle);
                    return;
                case PlayerUiController.MSG_PLAYER_GROUP:
                    handleStateMessage(what, bundle);
                    return;
                case PlayerUiController.MSG_ACTIONBAR_GROUP:
                    handleActionBarMessage(what, bundle);
                    return;
                default:
                    break;
            }

    }

    /**
     * 플레이어 상태를 변경.
     *
     * @param playing 변경할 상태.
     */
    public void setPlayingState(boolean playing) {
        // A null player view makes this call a no-op.
        if (playerView != null) {
            if (playing) {
                playerView.setPlayState(true);
            } else {
                playerView.setPlayState(false);
            }
       }
    }

    /**
     * 유아이 모드 전환.
     *
     * @param mode 대상 모드.
     * @param volumeLevel 컨트롤러에 설정할 값.
     */
    public void setDisplayMode(int mode, int volumeLevel) {
        // Only MODE_PAUSED does anything. MODE_PLAYBACK and any other value return at once, and
        // volumeLevel goes unused.
        if (mode != PlayerUiController.MODE_PAUSED || playerView == null) {
            return;
        }

        playerView.applyDisplayMode(volumeLevel);
    }

    /**
     * 현재 유아이 상태 확인.
     *
     * @param mode 확인 대상 모드.
     * @return 확인 결과.
     */
    public boolean isModeActive(int mode) {
        boolean result = false;

        // For MODE_PLAYBACK the view's mode is refreshed before it is queried. Any other mode, or
        // a null player view, yields false.
        if ((mode == PlayerUiController.MODE_PAUSED) && (playerView != null)) {
            result = playerView.isPausedModeActive();
        } else if ((mode == PlayerUiController.MODE_PLAYBACK) && (playerView != null)) {
            playerView.refreshPlaybackMode();
            result = playerView.isPlaybackModeActive();
        }

        return result;
    }

    public void setPlaybackRatio(int ratio) {
        if (playerView != null) {
            playerView.setRatio(ratio);
        }
    }

    public void onPlaybackTime(int time) {
        // shouldHandleKey decides from the time whether the controls should come up. Even then
        // showSubtitleIfNeeded does nothing when the controls are already shown or sync is active.
        if (subtitleView != null && subtitleView.shouldHandleKey(time)) {
            showSubtitleIfNeeded();
        }
    }

    public void onPlayerEvent(int what, int value) {
        // Only event 1002 is handled. Its value goes to the state text together with the paused
        // string.
        if (what == 1002) {
            playerView.showStateText(value, context.getResources().getString(StringRes.sp_Paused_NORMAL));
        }
    }

    /**
     * 모드 변경 사항을 플레이어 유아이에 적용.
     *
     * @param mode 변경할 모드.
     */
    public void updateModeState(int mode) {
        // Both checks run, but a mode matches at most one of them, and an unknown mode changes
        // nothing.
        if ((mode == PlayerUiController.MODE_PAUSED) && (playerView != null)) {
            playerView.applyPausedMode();
        }

        if ((mode == PlayerUiController.MODE_PLAYBACK) && (playerView != null)) {
            playerView.applyPlaybackMode();
            playerView.updatePlaybackMode();
        }
    }

    public void onDestroy() {
        // Only subtitle sync is stopped here. Dialogs and the player view are left as they are.
        subtitleView.stopSync();
    }

    public boolean isTouchLocked() {
        return (touchLocked);
    }

    public boolean isDownloadFailedDialogShowing() {
        return (downloadFailedDialog != null && downloadFailedDialog.isShowing());
    }

    public void onCreate() {
        // Resets the UI to a hidden, idle state. The controls come down if they are up, buffering
        // is hidden, both download dialogs are dismissed, sync stops and the speed control is
        // reset. Unlike pausePlayback, no 1003 event is sent.
        if (!playerView.isControllerShown()) {
        } else {
            playerView.hideController();
            actionBarController.hideControls();
            subtitleView.reattachView();
        }
        playerView.hideBuffering();
        dismissDiscardDownloadDialog();
        dismissDownloadFailedDialog();
        subtitleView.stopSync();
        playerView.resetSpeedControl();
    }

    public void onDownloadStarted() {
        actionBarController.setupActionBar();
    }

    public void onDownloadCompleted() {
        // No 1003 event is sent here. The subtitle text is cleared with a SETTEXT action carrying
        // an empty string.
        if (playerView.isControllerShown()) {
            playerView.hideController();
            actionBarController.hideControls();
        }
        if (subtitleView != null)
            subtitleView.dispatchAction(ViewAction.SETTEXT, "", null);
    }

    public void onStop() {
        playerView.dismissErrorDialog();
    }

    public boolean isPlayerPrepared() {
        // These state getters return false when the player view is null instead of throwing.
        return (playerView != null) ? playerView.isInitialized() : false;
    }

    public void onBackPressed() {

    }

    public boolean isPlayerReady() {
        return (playerView != null) ? playerView.isReady() : false;
    }

    public boolean isPlayerSeeking() {
        return (playerView != null) ? playerView.isSeeking() : false;
    }

    public boolean isDiscardDownloadDialogShowing() {
        return (discardDownloadDialog != null && discardDownloadDialog.isShowing());
    }

    public void onResume() {
        // The touch lock is cleared on every resume, and the action bar is told so.
        subtitleView.resumeSync();
        touchLocked = false;
        if (actionBarController != null)
            actionBarController.setTouchLocked(touchLocked);
        if (playerView != null) {
            // Example: a speed of 1.25 becomes 12.5, rounds to 13 and is stored as 1.3f. A speed
            // of 1.0 stays exactly 1.0f, which the equality test in applyPlaybackSpeed depends on.
            playbackSpeed = (float)Math.round(playerView.getPlaySpeed() * 10) / 10;
            // Visibility follows the stored preference, which defaults to false.
            playerView.setSpeedControlVisible(isSpeedControlPreferenceOn());
        }
    }

    public void onPause() {
        if (playerView != null)
            playerView.dismissPreparing();
    }

    public void onSeekStart() {

    }

    public void onSeekEnd() {

    }

    public void pausePlayback() {
        // Returns early when the controls are already hidden, so no event is sent. The reported
        // boolean is read back from the view after hiding.
        if (!playerView.isControllerShown())
            return;
        playerView.hideController();
        actionBarController.hideControls();
        subtitleView.reattachView();
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", playerView.isControllerShown());
        callback.onEvent(1003, bundle);
    }

    public void togglePlayPause() {
        // Flips controller visibility and reports it in both branches. Showing attaches the
        // subtitle view to the player view, and hiding calls reattachView on the subtitle view
        // instead.
        if (playerView.isControllerShown()) {
            playerView.hideController();
            actionBarController.hideControls();
            subtitleView.reattachView();
        } else {
            playerView.showController();
            playerView.attachView(subtitleView.getSubtitleView());
            actionBarController.showControls();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("data", playerView.isControllerShown());
        callback.onEvent(1003, bundle);
    }

    public void showSubtitleIfNeeded() {
        // The controls come up only when they are hidden and subtitle sync is inactive. In every
        // other case nothing happens and no event is sent.
        if (!playerView.isControllerShown()) {
            if (subtitleView.isSyncActive()) {
                return;
            }
            playerView.showController();
            playerView.attachView(subtitleView.getSubtitleView());
            actionBarController.showControls();
            Bundle bundle = new Bundle();
            bundle.putBoolean("data", playerView.isControllerShown());
            callback.onEvent(1003, bundle);
        }
    }

    public void hideSubtitleIfNeeded() {
        // Acts only when the controls are hidden and sync is inactive, and then hides just the
        // action bar. The player view and subtitles are untouched and no event is sent.
        if (!playerView.isControllerShown()) {
            if (subtitleView.isSyncActive()) {
                return;
            }
            actionBarController.hideControls();
        }
    }

    public void onStart() {
    }

    public void onPrepare() {
    }

    public boolean isPlaying() {
        // This reports controller visibility, not playback. isPlayerPlaying asks the player view
        // whether it is playing.
        return (playerView != null) ? playerView.isControllerShown() : false;
    }

    public boolean isPlayerPlaying() {
        return (playerView != null) ? playerView.isPlaying() : false;
    }


    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public void onTouchEvent(MotionEvent event) {
        // Touches are ignored until setGestureEnabled creates the detector. DOWN, UP and MOVE are
        // forwarded, while other actions such as CANCEL or pointer events are not.
        if (gestureDetector == null) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                gestureDetector.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                gestureDetector.onTouchEvent(event);
            default:
                break;
        }
    }

    public void dismissDownloadFailedDialog() {
        if (downloadFailedDialog != null && downloadFailedDialog.isShowing()) {
            downloadFailedDialog.dismiss();
        }

    }

    public void showDiscardDownloadDialog() {
        // A new dialog is built on each call and replaces the field. The show listener is set
        // between create and show.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(StringRes.discard_download);

        builder.setOnCancelListener(discardCancelListener);
        builder.setPositiveButton(StringRes.discard_for_only_exit_popup, confirmDiscardListener);
        builder.setNegativeButton(StringRes.dialog_cancel, dismissDiscardListener);
        discardDownloadDialog = builder.create();
        discardDownloadDialog.setOnShowListener(new FirstDialogShowListener(this));
        discardDownloadDialog.show();
    }

    public void dismissDiscardDownloadDialog() {
        if (discardDownloadDialog != null && discardDownloadDialog.isShowing()) {
            discardDownloadDialog.dismiss();
        }
    }

    public void showDownloadFailedDialog() {
        // Each call builds and shows a fresh dialog. Its retry, cancel and cancel-listener
        // handlers are the instances created with the controller.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringRes.sp_download_failed_NORMAL);
        builder.setMessage(StringRes.sp_cannot_download_dialog_NORMAL);

        builder.setOnCancelListener(this.dialogCancelListener);
        builder.setPositiveButton(StringRes.sp_retry_NORMAL, retryListener);
        builder.setNegativeButton(StringRes.cancel, cancelRetryListener);
        downloadFailedDialog = builder.create();
        downloadFailedDialog.setOnShowListener(new SecondDialogShowListener(this));
        downloadFailedDialog.show();
    }

    public void setTitle(String title) {
        if (playerView != null) {
            playerView.setTitle3(title);
        }
    }

    public void setPlaylistPosition(int videoCount, int videoIndex) {
        if (playerView != null) {
            playerView.setVideoIndex(videoIndex, videoCount);
        }
    }

    public void setAudioManager(AudioManager audioManager) {
        if (playerView != null) {
            playerView.updateVolumeIcon(audioManager);
        }
    }

    public boolean isSpeedControlPreferenceOn() {
        // The default is false, so the speed control stays hidden until setSpeedControlShow(true)
        // has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_PLAY_SPEED, false);
    }

    public void setSpeedControlShow(boolean show) {
        Logger.error("MediaPlayer3D", "setSpeedControlShow = "+show);
        SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        prefEditor.putBoolean(KEY_SHOW_PLAY_SPEED, show);
        // commit writes to storage before returning, so a following read of the preference sees
        // the new value.
        prefEditor.commit();
    }

    public void applyPlaybackSpeed(boolean enabled, float speed) {
        if (enabled) {
            // A non-default speed saved at onResume wins over the given speed once. It is then
            // reset, so later calls use the given speed. The rounded 1.0f compares exactly equal here.
            if (playbackSpeed == 1.0) {
                playerView.setPlaySpeed(speed);
            } else {
                playerView.setPlaySpeed(playbackSpeed);
                playbackSpeed = 1.0f;
            }
            boolean showSpeedControl = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_SHOW_PLAY_SPEED, false);
            Logger.error("speedctrltest", "isShow = " + showSpeedControl);
            // enabled is always true in this branch, so only the stored preference decides
            // visibility.
            playerView.setSpeedControlVisible(enabled && showSpeedControl);
        } else {
            // When disabled, the current speed is left unchanged and only the control is hidden.
            playerView.setSpeedControlVisible(false);
        }
    }

    public void setSpeedControlVisible(boolean visible) {
        if (playerView != null)
            playerView.setSpeedControlVisible(visible);
    }

    public void setGestureEnabled(boolean playing, boolean streaming) {
        // Each call builds a new detector bound to a tap listener on this controller, then
        // initializes the player view with the playing flag.
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
        playerView.init(playing);
        if (streaming) {
            // Code 2006 has no case in handleStateMessage and is ignored there. Code 2009 hides
            // the buffering view and the preparing dialog.
            dispatchMessage(PlayerUiController.MSG_PLAYER_GROUP, 2006, null);
            dispatchMessage(PlayerUiController.MSG_PLAYER_GROUP, 2009, null);
        }
    }
}
