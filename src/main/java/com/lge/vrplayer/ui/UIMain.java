/*
 * Sits between the player host and four sub-controllers (the player, option-menu, system and
 * subtitle procs), which are all built in the constructor. Outbound, each proc calls an anonymous
 * adapter here. The adapter packs the arguments into a Bundle under keys such as data, data0 and
 * data1 and passes them to the host's UIInterface with one of the integer codes below. Inbound,
 * the host calls drawUI with a mode and a sub-code, and the call is routed to the matching proc.
 * onRenderStart must run before touches do anything, because it creates the gesture detector that
 * turns a confirmed single tap into a show/hide toggle of the controls. The class also owns the
 * download discard and retry dialogs, plus a playback speed saved in onStop and restored by
 * setSpeedControl.
 */
package com.lge.vrplayer.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lge.vrplayer.R;
import com.lge.vrplayer.ui.optionui.OptionMenuUIProc;
import com.lge.vrplayer.ui.optionui.OptionMenuUIProcInterface;
import com.lge.vrplayer.ui.playerui.PlayerUIProc;
import com.lge.vrplayer.ui.playerui.PlayerUIProcInterface;
import com.lge.vrplayer.ui.subtitleui.SubtitleUIProc;
import com.lge.vrplayer.ui.subtitleui.SubtitleUIProcInterface;
import com.lge.vrplayer.ui.systemui.SystemUIProc;
import com.lge.vrplayer.ui.systemui.SystemUIProcInterface;
import com.lge.vrplayer.util.MltUtil;
import com.lge.vrplayer.util.VLog;

public class UIMain {
    private static final String TAG = "UIMain";
    private static final String KEY_SHOW_PLAYSPEED = "show_play_speed";

    /**
     * Outbound event codes are grouped by thousands by source: 1xxx player controls, 2xxx option
     * menu, 3000 system UI, 4xxx brightness and option-menu resume, then subtitle sync, speed and
     * download. drawUI reuses several of these values as inbound sub-codes with unrelated
     * meanings. For example, with mode 1000, the value 1002 (UI_PLAYER_PAUSE) draws the settings
     * dialog, so match on the value, not the name.
     */
    public static final int UI_PLAYER_PLAY = 1001;
    public static final int UI_PLAYER_PAUSE = 1002;
    public static final int UI_PLAYER_SHOWUI = 1003;
    public static final int UI_PLAYER_PROGRESSBAR = 1004;
    public static final int UI_PLAYER_REPEATDOWN = 1005;
    public static final int UI_PLAYER_REPEAT = 1006;
    public static final int UI_PLAYER_REPEATUP = 1007;
    public static final int UI_PLAYER_VOLUME = 1008;
    public static final int UI_PLAYER_PROGRESS_DIALOG_SHOW = 1009;
    public static final int UI_PLAYER_PROGRESS_DIALOG_CANCELED = 1010;
    public static final int UI_PLAYER_CONNECTING_POPUP_DISMISSED = 1011;
    public static final int UI_PLAYER_BUFFERING_POPUP_DISMISSED = 1012;
    public static final int UI_PLAYER_ERROR_CLOSED = 1013;

    public static final int UI_OPTION_SETTINGS = 2000;
    public static final int UI_OPTION_AFTERPLAY = 2001;
    public static final int UI_OPTION_BRIGHTNESS = 2002;
    public static final int UI_OPTION_PLAYSPEED = 2003;

    public static final int UI_SYSTEM_FAVORITE = 3000;

    public static final int UI_BRIGHTNESS_PROGRESSBAR_CHANGED = 4000;
    public static final int UI_BRIGHTNESS_START_TRACKING_TOUCH = 4001;
    public static final int UI_BRIGHTNESS_STOP_TRACKING_TOUCH = 4002;
    public static final int UI_BRIGHTNESS_CHECKED_CHANGED = 4003;
    public static final int UI_BRIGHTNESS_DIALOG_POSITIVE = 4004;
    public static final int UI_BRIGHTNESS_DIALOG_CANCEL = 4005;
    public static final int UI_BRIGHTNESS_SET_SEEKBAR = 4006;
    public static final int UI_RESUME_BY_OPTION_MENU = 4007;

    public static final int UI_SUBTITLE_SYNC = 5000;
    public static final int UI_SPEED_CHANGE = 6000;
    public static final int UI_DOWNLOAD = 7000;
    public static final int UI_DOWNLOAD_DISCARD = 7001;
    public static final int UI_DOWNLOAD_RETRY = 7002;

    private RelativeLayout mRootLayout;
    private Context mContext;
    private UIInterface mUIInterface;
    private PlayerUIProc mPlayerUIProc;
    private OptionMenuUIProc mOptionMenuUIProc;
    private SystemUIProc mSystemUIProc;
    private SubtitleUIProc mSubtitleUIProc;

    /**
     * Speed captured in onStop, rounded to one decimal. The value 1.0f doubles as "nothing saved",
     * so setSpeedControl uses its argument while this holds exactly 1.0, and otherwise restores
     * this value once and resets it.
     */
    private float mSavedSpeedIndex = 1.0f;

    /**
     * Host callback. onUIEvent carries one of the codes above and an optional Bundle, which is
     * null for argument-less events and otherwise keyed per code. onUISet hands over a live
     * object; here that is only the brightness SeekBar.
     */
    public interface UIInterface {
        public void onUIEvent(int what, Bundle data);
        public void onUISet(int what, Object data);
    }

    /**
     * Turns player-control callbacks into host events; each call builds a fresh Bundle, or sends
     * null when there is nothing to carry.
     */
    private PlayerUIProcInterface mPlayerUIProcInterface = new PlayerUIProcInterface() {
        public void onPlayBtnClick(boolean play) {
            if (play) {
                mUIInterface.onUIEvent(UI_PLAYER_PLAY, null);
            } else {
                mUIInterface.onUIEvent(UI_PLAYER_PAUSE, null);
            }
        }

        // This overload sets only data0, so a host reading data1 for UI_PLAYER_PROGRESSBAR gets
        // Bundle's default of false; the two-argument form below adds the restart flag under the
        // same code.
        public void onProgreesbar(int position) {
            Bundle data = new Bundle();
            data.putInt("data0", position);

            mUIInterface.onUIEvent(UI_PLAYER_PROGRESSBAR, data);
        }

        @Override
        public void onProgreesbar(int position, boolean isRestart) {
            Bundle data = new Bundle();
            data.putInt("data0", position);
            data.putBoolean("data1", isRestart);
            mUIInterface.onUIEvent(UI_PLAYER_PROGRESSBAR, data);
        }

        public void onRepeatDown() {
            mUIInterface.onUIEvent(UI_PLAYER_REPEATDOWN, null);
        }

        public void onRepeat(boolean forward, int time) {
            Bundle data = new Bundle();
            data.putBoolean("data0", forward);
            data.putInt("data1", time);
            // The MltUtil intent, tagged by direction, is sent before the host event on every
            // repeat callback.
            if (forward) {
                MltUtil.sendIntent(mContext, "360_Video_FF");
            } else {
                MltUtil.sendIntent(mContext, "360_Video_Rew");
            }
            mUIInterface.onUIEvent(UI_PLAYER_REPEAT, data);
        }

        public void onRepeatUp(boolean forward, boolean start) {
            Bundle data = new Bundle();
            data.putBoolean("data0", forward);
            data.putBoolean("data1", start);

            mUIInterface.onUIEvent(UI_PLAYER_REPEATUP, data);
        }

        public void onVolumeClick() {
            mUIInterface.onUIEvent(UI_PLAYER_VOLUME, null);
        }

        public void onBufferingProgressDialogShow() {
            mUIInterface.onUIEvent(UI_PLAYER_PROGRESS_DIALOG_SHOW, null);
        }

        public void onBufferingProgressDialogCanceled() {
            mUIInterface.onUIEvent(UI_PLAYER_PROGRESS_DIALOG_CANCELED, null);
        }

        // Connecting and buffering dialogs report through the same show and cancel codes, so the
        // host cannot tell from the event which dialog it came from.
        public void onConnectingProgressDialogShow() {
            mUIInterface.onUIEvent(UI_PLAYER_PROGRESS_DIALOG_SHOW, null);
        }

        public void onConnectingProgressDialogCanceled() {
            mUIInterface.onUIEvent(UI_PLAYER_PROGRESS_DIALOG_CANCELED, null);
        }

        public void onErrorPopupClosed() {
            mUIInterface.onUIEvent(UI_PLAYER_ERROR_CLOSED, null);
        }

        @Override
        public void onSpeedChange(float value) {
            Bundle data = new Bundle();
            data.putFloat("data0", value);
            mUIInterface.onUIEvent(UI_SPEED_CHANGE, data);

            // A speed the user picks clears the speed saved in onStop. Without this, the next
            // setSpeedControl would overwrite the user's choice with the older saved value.
            mSavedSpeedIndex = 1.0f;
        }
    };

    /**
     * The system UI reports only the favourite toggle, under the key data rather than data0.
     */
    private SystemUIProcInterface mSystemUIProcInterface = new SystemUIProcInterface() {
        public void onFavoriteBtnClick(boolean isFavorite) {
            Bundle data = new Bundle();
            data.putBoolean("data", isFavorite);

            mUIInterface.onUIEvent(UI_SYSTEM_FAVORITE, data);
        }
    };

    /**
     * Forwards option-menu choices. Settings and after-play selections use the key data, and
     * brightness events use data0 and data1.
     */
    private OptionMenuUIProcInterface mOptionMenuUIProcInterface = new OptionMenuUIProcInterface() {

        public void onSettingsSelectedItem(int item) {
            Bundle data = new Bundle();
            data.putInt("data", item);

            mUIInterface.onUIEvent(UI_OPTION_SETTINGS, data);
        }

        public void onAfterPlaySelectedItem(int item) {
            Bundle data = new Bundle();
            data.putInt("data", item);

            mUIInterface.onUIEvent(UI_OPTION_AFTERPLAY, data);
        }

        // The SeekBar object goes through onUISet rather than a Bundle, so the host receives the
        // widget itself.
        public void onBrightnessSetSeekBar(SeekBar seekBar) {
            mUIInterface.onUISet(UI_BRIGHTNESS_SET_SEEKBAR, seekBar);
        }

        public void onBrightnessProgressChanged(int progress, boolean fromUser) {
            Bundle data = new Bundle();
            data.putInt("data0", progress);
            data.putBoolean("data1", fromUser);

            mUIInterface.onUIEvent(UI_BRIGHTNESS_PROGRESSBAR_CHANGED, data);
        }

        // The tracking-touch events send an empty Bundle, not null, unlike the dialog positive and
        // cancel events below.
        public void onBrightnessStartTrackingTouch() {
            Bundle data = new Bundle();

            mUIInterface.onUIEvent(UI_BRIGHTNESS_START_TRACKING_TOUCH, data);
        }

        public void onBrightnessStopTrackingTouch() {
            Bundle data = new Bundle();

            mUIInterface.onUIEvent(UI_BRIGHTNESS_STOP_TRACKING_TOUCH, data);
        }

        public void onBrightnessCheckedChanged(boolean isChecked) {
            Bundle data = new Bundle();
            data.putBoolean("data0", isChecked);

            mUIInterface.onUIEvent(UI_BRIGHTNESS_CHECKED_CHANGED, data);
        }

        public void onBrightnessDialogPositive() {
            mUIInterface.onUIEvent(UI_BRIGHTNESS_DIALOG_POSITIVE, null);
        }

        public void onBrightnessDialogCancel() {
            mUIInterface.onUIEvent(UI_BRIGHTNESS_DIALOG_CANCEL, null);
        }

        // The preference is committed before the host is told, so a host that calls
        // getSpeedControlShow while handling UI_OPTION_PLAYSPEED already sees the new value.
        @Override
        public void onPlaySpeedUIVisibleChange(boolean show) {
            setSpeedControlShow(show);
            mUIInterface.onUIEvent(UI_OPTION_PLAYSPEED, null);
        }

        // showControlUI does nothing when the controls are already visible or the subtitle sync
        // control is up; the resume event is sent in every case.
        @Override
        public void resumeByOptionMenu() {
            showControlUI();
            mUIInterface.onUIEvent(UI_RESUME_BY_OPTION_MENU, null);
        }
    };

    /**
     * All three sync callbacks share UI_SUBTITLE_SYNC; the host tells confirm, cancel and live
     * change apart by which key (SYNC_CONFIRM, SYNC_CANCEL or SYNC_CHANGE) the Bundle holds.
     */
    private SubtitleUIProcInterface mSubtitleUIProcInterface =
            new SubtitleUIProcInterface() {

                @Override
                public void confirmSyncChange(float value) {
                    Bundle bund = new Bundle();
                    bund.putFloat("SYNC_CONFIRM", value);
                    mUIInterface.onUIEvent(UI_SUBTITLE_SYNC, bund);
                }

                @Override
                public void cancelSyncChange(float value) {
                    Bundle bund = new Bundle();
                    bund.putFloat("SYNC_CANCEL", value);
                    mUIInterface.onUIEvent(UI_SUBTITLE_SYNC, bund);
                }

                @Override
                public void onSyncChanged(float value) {
                    Bundle bund = new Bundle();
                    bund.putFloat("SYNC_CHANGE", value);
                    mUIInterface.onUIEvent(UI_SUBTITLE_SYNC, bund);
                }
            };

    /**
     * Builds all four procs at once and hands each its adapter; the player and subtitle procs
     * share the root layout. ui must not be null, since every adapter calls it without a check.
     */
    public UIMain(Context c, RelativeLayout rootlayout, UIInterface ui) {
        mContext = c;
        mRootLayout = rootlayout;
        mUIInterface = ui;

        mPlayerUIProc = new PlayerUIProc(mContext, mRootLayout, mPlayerUIProcInterface);
        mOptionMenuUIProc = new OptionMenuUIProc(mContext, mOptionMenuUIProcInterface);
        mSystemUIProc = new SystemUIProc(mContext, mSystemUIProcInterface);
        mSubtitleUIProc = new SubtitleUIProc(mContext, mRootLayout, mSubtitleUIProcInterface);

    }

    /**
     * Only the system UI is set up here; the player UI is initialised later, in onRenderStart.
     */
    public void onCreate() {
        mSystemUIProc.initSystemUI();
    }

    public void onRestart() {

    }

    public void onStart() {

    }

    /**
     * Pairs with subtitleSyncControlPause in onPause and subtitleSyncControlStop in onStop.
     */
    public void onResume() {
        mSubtitleUIProc.subtitleSyncControlResume();
    }

    /**
     * If the controls are visible, they are hidden and the subtitle view is returned to its own
     * container. These are the same steps as hideControlUI, but UI_PLAYER_SHOWUI is not sent. The
     * connecting, buffering, download and error popups are then closed so none stays open while
     * paused.
     */
    public void onPause() {
        if (mPlayerUIProc.getPlayerUIShow()) {
            mPlayerUIProc.hidePlayerUI();
            mSystemUIProc.hideSystemUI();
            mSubtitleUIProc.addSubtitleViewInContainer();
        }
        mPlayerUIProc.dismissConnectingPopup();
        mPlayerUIProc.dismissBufferingPopup();
        dismissDownloadCancelPopup();
        dismissDownloadRetryPopup();
        mSubtitleUIProc.subtitleSyncControlPause();
        mPlayerUIProc.closeErrorPopupOnPause();
    }

    public void onPostResume() {

    }

    public void onStop() {
        if (mPlayerUIProc != null) {
            // Rounds to one decimal. For example, an index of 1.26 gives round(12.6) = 13, which
            // is cast to float and then divided by 10 to give 1.3. The cast comes before the
            // division, so this is not integer division.
            mSavedSpeedIndex = (float)Math.round(mPlayerUIProc.getCurrentSpeedIndex() * 10) / 10;
        }
        mSubtitleUIProc.subtitleSyncControlStop();
    }

    public void onDestroy() {

    }

    /**
     * Null until onRenderStart, so onUITouch ignores every touch until rendering has started.
     */
    private GestureDetector mSimpleGestureDetector;

    /**
     * Only a confirmed single tap, which is not the first tap of a double tap, toggles the
     * controls.
     */
    private class SimpleGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            VLog.d(TAG, "onSingleTapUp");
            setControlUIVisible();

            return true;
        }

    }

    public void onPrepared() {

    }

    /**
     * A new detector is created on each call, replacing any earlier one.
     */
    public void onRenderStart(boolean isPlaying, boolean isStreaming) {
        mSimpleGestureDetector = new GestureDetector(mContext, new SimpleGestureListener());

        mPlayerUIProc.initPlayerUI(isPlaying);

        // For streams, sub-codes 2006 and 2009 close the connecting and buffering popups once
        // rendering has started.
        if (isStreaming) {
            drawUI(2000, 2006, null);
            drawUI(2000, 2009, null);
        }
    }

    /**
     * With enable false, the control is only hidden and no speed value is set. With enable true,
     * the speed is set first, and the control is visible only if the show_play_speed preference is
     * true (default false). Example: after onStop saved 1.5, a call with value 1.0 shows 1.5 and
     * resets the saved value, so the next call uses its own argument.
     */
    public void setSpeedControl(boolean enable, float value) {
        if (enable) {
            if (mSavedSpeedIndex == 1.0f) {
                mPlayerUIProc.setSpeedCtrlSpeedValue(value);
            } else {
                mPlayerUIProc.setSpeedCtrlSpeedValue(mSavedSpeedIndex);
                mSavedSpeedIndex = 1.0f;
            }

            boolean isShow = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(
                    KEY_SHOW_PLAYSPEED, false);
            VLog.e("speedctrltest", "isShow = " + isShow);
            mPlayerUIProc.setSpeedCtrlVisibility(enable && isShow ? true : false);
        } else {
            mPlayerUIProc.setSpeedCtrlVisibility(false);
        }
    }

    public boolean getSpeedControlShow() {
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(KEY_SHOW_PLAYSPEED,
                false);
    }

    /**
     * commit writes synchronously, so the new value is stored before this method returns.
     */
    public void setSpeedControlShow(boolean show) {
        VLog.e("MediaPlayer3D", "setSpeedControlShow = " + show);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);

        SharedPreferences.Editor edi = pref.edit();
        edi.putBoolean(KEY_SHOW_PLAYSPEED, show);
        edi.commit();
    }

    public void resetSpeedControl() {
        mPlayerUIProc.resetSpeedCtrl();
    }

    /**
     * Routes by mode: 1000 goes to the option menu, 2000 to the player controls, and 3000
     * (UI_SYSTEM_FAVORITE) to the system UI; any other mode is ignored. what is a sub-code read by
     * the target, and data holds its arguments.
     */
    public void drawUI(int mode, int what, Bundle data) {
        switch (mode) {
            case 1000:
                drawOptionMenuUI(what, data);
                break;
            case 2000:
                drawPlayerUI(what, data);
                break;
            case UI_SYSTEM_FAVORITE:
                drawSystemUI(what, data);
                break;
            default:
                break;
        }
    }

    /**
     * Sub-codes reuse player constant values: 1002 settings dialog, 1003 details, 1004 after-play
     * choice, 1006 brightness dialog, 1007 play speed and 1008 brightness title update. Every case
     * does nothing when data is null.
     */
    private void drawOptionMenuUI(int what, Bundle data) {
        switch (what) {
            case UI_PLAYER_PAUSE:
                if (data != null) {
                    String selectedAP = data.getString("data0");
                    String playSpeed = data.getString("data1");
                    int brightness = data.getInt("data2");
                    boolean isPSenable = data.getBoolean("data3");
                    mOptionMenuUIProc.drawSettings(selectedAP, playSpeed, brightness, isPSenable);
                }
                break;
            case UI_PLAYER_SHOWUI:
                if (data != null) {
                    String msg = data.getString("data");
                    mOptionMenuUIProc.drawDetails(msg);
                    VLog.d(TAG, "msg=" + msg);
                }
                break;
            case UI_PLAYER_PROGRESSBAR:
                if (data != null) {
                    int selectItem = data.getInt("data");
                    VLog.d(TAG, "selectItem=" + selectItem);
                    mOptionMenuUIProc.drawAfterPlay(selectItem);
                }
                break;
            case UI_PLAYER_REPEAT:
                if (data != null) {
                    int brightPercent = data.getInt("data0");
                    boolean isAuto = data.getBoolean("data1");
                    int maxBright = data.getInt("data2");
                    int minBright = data.getInt("data3");
                    boolean isLightSensorSupported = data.getBoolean("data4");
                    mOptionMenuUIProc.drawBrightness(brightPercent, isAuto, maxBright, minBright,
                            isLightSensorSupported);
                }
                break;
            case UI_PLAYER_REPEATUP:
                if (data != null) {
                    boolean isDefault = data.getBoolean("data0");
                    mOptionMenuUIProc.drawPlaySpeed(isDefault);
                }
                break;
            case UI_PLAYER_VOLUME:
                if (data != null) {
                    int brightPercent = data.getInt("data0");
                    boolean isAuto = data.getBoolean("data1");
                    mOptionMenuUIProc.updateBrightnessDialogTitle(brightPercent, isAuto);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sub-codes reuse option constant values: 2001 lays out the media buttons for an orientation,
     * 2002 draws time and duration, and 2003 draws time only (duration passed as -1). Raw values
     * 2004 to 2010 cover the play button, the connecting and buffering popups, buffering percent
     * and errors. Any other value does nothing.
     */
    private void drawPlayerUI(int what, Bundle data) {
        switch (what) {
            case UI_OPTION_AFTERPLAY:
                if (data != null) {
                    int orientaion = data.getInt("data");
                    mPlayerUIProc.drawMediaButtonLayout(orientaion);
                }
                break;
            case UI_OPTION_BRIGHTNESS:
                if (data != null) {
                    int currenttime = data.getInt("data1");
                    int duration = data.getInt("data2");
                    mPlayerUIProc.drawTimeInfo(currenttime, duration);
                }
                break;
            case UI_OPTION_PLAYSPEED:
                if (data != null) {
                    int currenttime = data.getInt("data");
                    mPlayerUIProc.drawTimeInfo(currenttime, -1);
                }
                break;
            case 2004:
                if (data != null) {
                    boolean play = data.getBoolean("data0");
                    mPlayerUIProc.drawPlayBtn(play);
                }
                break;
            case 2005:
                mPlayerUIProc.startConnectingPopup(mContext);
                break;
            case 2006:
                mPlayerUIProc.dismissConnectingPopup();
                break;
            case 2007:
                // The buffering popup is not started while the download discard dialog is showing,
                // but the connecting popup is dismissed either way.
                if (mDownloadCancelDialog == null || !mDownloadCancelDialog .isShowing()) {
                    mPlayerUIProc.startBufferingPopup(mContext);
                }
                mPlayerUIProc.dismissConnectingPopup();
                break;
            case 2008:
                if (data != null) {
                    int percent = data.getInt("data");
                    mPlayerUIProc.setBufferingPercentOnSeekBar(percent);
                }
                break;
            case 2009:
                mPlayerUIProc.dismissBufferingPopup();
                break;
            // An error closes both progress popups before showing the error popup.
            case 2010:
                mPlayerUIProc.dismissConnectingPopup();
                mPlayerUIProc.dismissBufferingPopup();
                mPlayerUIProc.popupError();
                break;
        }
    }

    /**
     * what is ignored; the whole Bundle goes to the action bar.
     */
    private void drawSystemUI(int what, Bundle data) {
        mSystemUIProc.updateActionBarData(data);
    }

    /**
     * Only DOWN, UP and MOVE reach the detector; other actions, such as cancel, are dropped.
     */
    public void onUITouch(MotionEvent e) {
        if (mSimpleGestureDetector != null) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mSimpleGestureDetector.onTouchEvent(e);
                    break;
                case MotionEvent.ACTION_UP:
                    mSimpleGestureDetector.onTouchEvent(e);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mSimpleGestureDetector.onTouchEvent(e);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hiding puts the subtitle view back in its own container, while showing moves it into the
     * player's container. The event reports the visibility read back after the toggle.
     */
    public void setControlUIVisible() {
        if (mPlayerUIProc.getPlayerUIShow()) {
            mPlayerUIProc.hidePlayerUI();
            mSystemUIProc.hideSystemUI();

            mSubtitleUIProc.addSubtitleViewInContainer();
        } else {
            mPlayerUIProc.showPlayerUI();
            mPlayerUIProc.addSubtitleViewToContainer(mSubtitleUIProc.getSubtitleTextView());

            mSystemUIProc.showSystemUI();
        }
        Bundle data = new Bundle();
        data.putBoolean("data", mPlayerUIProc.getPlayerUIShow());
        mUIInterface.onUIEvent(UI_PLAYER_SHOWUI, data);
    }

    /**
     * Unlike setControlUIVisible, UI_PLAYER_SHOWUI is sent only when the controls were actually
     * hidden.
     */
    public void hideControlUI() {
        if (mPlayerUIProc.getPlayerUIShow()) {
            mPlayerUIProc.hidePlayerUI();
            mSystemUIProc.hideSystemUI();

            mSubtitleUIProc.addSubtitleViewInContainer();
            Bundle data = new Bundle();
            data.putBoolean("data", mPlayerUIProc.getPlayerUIShow());
            mUIInterface.onUIEvent(UI_PLAYER_SHOWUI, data);
        }
    }

    /**
     * Does nothing while the subtitle sync control is visible or when the controls are already
     * shown; the event is sent only when they become visible.
     */
    public void showControlUI() {

        if (!mPlayerUIProc.getPlayerUIShow() && !mSubtitleUIProc.isSubtitleSyncControlShow()) {
            mPlayerUIProc.showPlayerUI();
            mPlayerUIProc.addSubtitleViewToContainer(mSubtitleUIProc.getSubtitleTextView());
            mSystemUIProc.showSystemUI();

            Bundle data = new Bundle();
            data.putBoolean("data", mPlayerUIProc.getPlayerUIShow());
            mUIInterface.onUIEvent(UI_PLAYER_SHOWUI, data);
        }
    }

    /**
     * The controls are hidden without moving the subtitle view or notifying the host;
     * hideSubtitleSyncControl brings them back.
     */
    public void showSubtitleSyncControl() {
        if (mPlayerUIProc.getPlayerUIShow()) {
            mPlayerUIProc.hidePlayerUI();
            mSystemUIProc.hideSystemUI();
        }
        if (mSubtitleUIProc != null) {
            mSubtitleUIProc.showSubtitleSyncControl();
        }
    }

    /**
     * retrieve is passed through to the subtitle proc, and the controls reappear only when that
     * call returns true.
     */
    public void hideSubtitleSyncControl(int retrieve) {
        if (mSubtitleUIProc != null) {
            if (mSubtitleUIProc.hideSubtitleSyncControl(retrieve)) {
                showControlUI();
            }
        }
    }

    public SubtitleUIProc getSubtitleUIProc() {
        return mSubtitleUIProc;
    }

    /**
     * Hides the system bars only, and only when neither the player controls nor the sync control
     * are showing.
     */
    public void hideSystemUiOnly() {
        if (!mPlayerUIProc.getPlayerUIShow() && !mSubtitleUIProc.isSubtitleSyncControlShow()) {
            mSystemUIProc.hideSystemUI();
        }
    }

    /**
     * Only UI_PLAYER_PAUSE sets a description; other ids are ignored. second goes with the
     * localized paused string.
     */
    public void setTalkbackDescription(int eventId, int second) {
        if (eventId == UI_PLAYER_PAUSE) {
            mPlayerUIProc.setTalkbackDescriptionForPause(second,
                    mContext.getResources().getString(R.string.sp_Paused_NORMAL));
        }
    }

    /**
     * Discard dialog listeners. The positive button sends UI_DOWNLOAD_DISCARD with data0 set to
     * true, while the negative button and a cancel send the same code with a null Bundle. The host
     * therefore decides by whether data is null.
     */
    private AlertDialog.OnClickListener mDownloadCancelDialogPositiveListner
        = new AlertDialog.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            VLog.d(TAG, "");
            final Bundle data = new Bundle();
            data.putBoolean("data0", true);
            mUIInterface.onUIEvent(UI_DOWNLOAD_DISCARD, data);
            dialog.dismiss();
        }
    };

    private AlertDialog.OnClickListener mDownloadCancelDialogNegativeListner
        = new AlertDialog.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            VLog.d(TAG, "");
            mUIInterface.onUIEvent(UI_DOWNLOAD_DISCARD, null);
            dialog.dismiss();
        }
    };

    private AlertDialog.OnCancelListener mDownloadCancelDialogCancelListner
        = new AlertDialog.OnCancelListener() {
        public void onCancel(DialogInterface dialog) {
            VLog.d(TAG, "");
            mUIInterface.onUIEvent(UI_DOWNLOAD_DISCARD, null);
            dialog.dismiss();
        }
    };

    /**
     * Holds the most recently built discard dialog; dismissDownloadCancelPopup,
     * isDownloadCancelPopupShowing and sub-code 2007 check only this one.
     */
    private AlertDialog mDownloadCancelDialog;

    /**
     * The retry dialog follows the same pattern: data0 is true on the positive button, and the
     * Bundle is null on the negative button or a cancel.
     */
    private AlertDialog.OnClickListener mDownloadRetryDialogPositiveListner
        = new AlertDialog.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            VLog.d(TAG, "");
            final Bundle data = new Bundle();
            data.putBoolean("data0", true);
            mUIInterface.onUIEvent(UI_DOWNLOAD_RETRY, data);
            dialog.dismiss();
        }
    };

    private AlertDialog.OnClickListener mDownloadRetryDialogNegativeListner
        = new AlertDialog.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            VLog.d(TAG, "");
            mUIInterface.onUIEvent(UI_DOWNLOAD_RETRY, null);
            dialog.dismiss();
        }
    };

    private AlertDialog.OnCancelListener mDownloadRetryDialogCancelListner
        = new AlertDialog.OnCancelListener() {
        public void onCancel(DialogInterface dialog) {
            VLog.d(TAG, "");
            mUIInterface.onUIEvent(UI_DOWNLOAD_RETRY, null);
            dialog.dismiss();
        }
    };

    private AlertDialog mDownloadRetryDialog;

    /**
     * Builds a new dialog from the shared listeners on each call and replaces the stored
     * reference.
     */
    public void showDownloadCancelPopup() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setMessage(R.string.discard_download);
        dialog.setOnCancelListener(mDownloadCancelDialogCancelListner);
        dialog.setPositiveButton(R.string.discard_for_only_exit_popup,
                mDownloadCancelDialogPositiveListner);
        dialog.setNegativeButton(R.string.dialog_cancel, mDownloadCancelDialogNegativeListner);
        mDownloadCancelDialog = dialog.create();
        mDownloadCancelDialog.show();
    }

    public void dismissDownloadCancelPopup() {
        if (mDownloadCancelDialog != null && mDownloadCancelDialog.isShowing()) {
            mDownloadCancelDialog.dismiss();
        }
    }

    public void dismissDownloadRetryPopup() {
        if (mDownloadRetryDialog != null && mDownloadRetryDialog.isShowing()) {
            mDownloadRetryDialog.dismiss();
        }
    }

    /**
     * Mirrors showDownloadCancelPopup, adding a title and using the retry listeners and the
     * mDownloadRetryDialog reference.
     */
    public void showRetryDownload() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(R.string.sp_download_failed_NORMAL);
        dialog.setMessage(R.string.sp_cannot_download_dialog_NORMAL);
        dialog.setOnCancelListener(mDownloadRetryDialogCancelListner);
        dialog.setPositiveButton(R.string.sp_retry_NORMAL, mDownloadRetryDialogPositiveListner);
        dialog.setNegativeButton(R.string.cancel, mDownloadRetryDialogNegativeListner);
        mDownloadRetryDialog = dialog.create();
        mDownloadRetryDialog.show();
    }

    /**
     * Returns false when there is no player proc; otherwise it returns the proc's own popup state.
     */
    public boolean isBufferingPopupShowing() {
        return mPlayerUIProc != null ? mPlayerUIProc.isBufferingPopupShowing() : false;
    }

    public boolean isConnectingPopupShowing() {
        return mPlayerUIProc != null ? mPlayerUIProc.isConnectingPopupShowing() : false;
    }

    /**
     * The same check that sub-code 2007 uses before starting the buffering popup.
     */
    public boolean isDownloadCancelPopupShowing() {
        return mDownloadCancelDialog != null && mDownloadCancelDialog.isShowing();
    }

    public boolean isDownloadRetryPopupShowing() {
        return mDownloadRetryDialog != null && mDownloadRetryDialog.isShowing();
    }
}
