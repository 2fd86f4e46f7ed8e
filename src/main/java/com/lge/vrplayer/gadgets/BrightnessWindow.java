/*
 * Changes the brightness of the current activity window only, never the system setting, and keeps
 * the chosen level (0 to 255) in the private preferences file named by KEY_SET_BRIGHTNESS. The
 * system SCREEN_BRIGHTNESS read at construction is the default when no level has been saved. A
 * dialog snapshots the start level with getPercentFromBrightnessValue, attaches its bar with
 * setSeekBar and feeds onProgressChanged while the user drags. onPositiveClick saves the level;
 * setBrightnessCancel restores the snapshot, so getPercentFromBrightnessValue must run first.
 * onStop also saves the current level.
 */
package com.lge.vrplayer.gadgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.lge.vrplayer.util.MltUtil;
import com.lge.vrplayer.util.VLog;

/**
 * Brightness dialog for VRPlayer
 */
public class BrightnessWindow extends Brightness {

    private final static String TAG = "BrightnessWindow";
    private static final int MAX_BRIGHTNESS = 255;

    private Context mContext = null;
    /**
     * Static, so each new instance overwrites it; it stays 1 if the system setting is missing.
     */
    private static int sDefaultBrightness = 1;
    private SeekBar mBrightnessSeekBar = null;
    /**
     * Set only by getPercentFromBrightnessValue and 0 until then; setBrightnessCancel returns to
     * this value.
     */
    private int mScreenBrightnessOrig;
    private int mScreenBrightness;

    private Window mWindow = null;

    public BrightnessWindow(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        try {
            sDefaultBrightness = Settings.System.getInt(mContext
                    .getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            VLog.e(TAG, e.getLocalizedMessage());
        }
        VLog.d(TAG, "sDefaultBrightness : " + sDefaultBrightness);
        // The context must be an Activity; any other Context throws ClassCastException here.
        mWindow = ((Activity) mContext).getWindow();
    }

    /**
     * With no seek bar, it restores the saved level and makes it current. With a bar, it reapplies
     * the bar position to the window without changing mScreenBrightness.
     */
    public void onResume(boolean isPostponeResumeFromLock) {
        int brightness = 0;
        if (mBrightnessSeekBar == null) {
            brightness = getPreference(sDefaultBrightness);
            mScreenBrightness = brightness;
        } else {
            brightness = mBrightnessSeekBar.getProgress();
        }

        setWindowBrightness(brightness);

    }

    public void onStop() {
        setPreference(mScreenBrightness);
    }

    @Override
    public void onStatusbarChanged(boolean isStatusBarExpand) {
    }

    @Override
    public void onBatteryChanged(Intent intent) {
    }

    public void onCheckedChanged(boolean isChecked) {
    }

    @Override
    public void checkALCMode() {
    }

    @Override
    public void resetALCMode() {
    }


    public int getBrightnessPercent() {

        int iPercent = 0;

        if (mBrightnessSeekBar != null) {
            // Integer math truncates: progress 128 gives 128 * 100 / 255 = 50.
            iPercent = mBrightnessSeekBar.getProgress() * 100 / MAX_BRIGHTNESS;
        }
        VLog.d(TAG, " " + iPercent);

        return iPercent;
    }

    public int getPercentFromBrightnessValue() {
        mScreenBrightness = getPreference(sDefaultBrightness);
        mScreenBrightnessOrig = mScreenBrightness;
        // Also resets mScreenBrightness and mScreenBrightnessOrig to the saved level, which
        // discards unsaved changes.
        int iPercent = mScreenBrightness * 100 / MAX_BRIGHTNESS;
        VLog.d(TAG, " " + iPercent);
        return iPercent;
    }

    public void onProgressChanged(int progress, boolean fromUser) {

        // Only moves made by the user are clamped to 0..255; progress set by code is taken as it
        // is.
        if (fromUser) {
            if (progress <= 0) {
                progress = 0;
            } else if (progress >= MAX_BRIGHTNESS) {
                progress = MAX_BRIGHTNESS;
            }
            mScreenBrightness = progress;
        } else {
            mScreenBrightness = progress;
        }
        // Change screen brightness
        setWindowBrightness(mScreenBrightness);
    }

    private void setWindowBrightness(int iBrightness) {
        WindowManager.LayoutParams pam = mWindow.getAttributes();

        // Float division maps 0..255 onto 0.0..1.0, so 51 gives 0.2.
        pam.screenBrightness = (float) (iBrightness / (float) MAX_BRIGHTNESS);
        mWindow.setAttributes(pam);
    }

    public void onStartTrackingTouch() {
    }
    public void onStopTrackingTouch() {
        MltUtil.sendIntent(mContext, "360_Video_Brightness");
    }

    /**
     * Cancel brightness setting
     */
    public void setBrightnessCancel() {
        VLog.d(TAG, "mScreenBrightnessOrig = " + mScreenBrightnessOrig);
        mScreenBrightness = mScreenBrightnessOrig;
        // Change to default brightness
        setWindowBrightness(mScreenBrightness);
        setPreference(mScreenBrightness);
    }

    public void onPositiveClick() {
        if (mBrightnessSeekBar != null) {
            // Uses the bar position if a bar is attached, otherwise the last level set by
            // onProgressChanged or read from the preferences.
            mScreenBrightness = mBrightnessSeekBar.getProgress();
        }
        setPreference(mScreenBrightness);
    }

    public void setSeekBar(SeekBar sb) {
        mBrightnessSeekBar = sb;
        if (mBrightnessSeekBar != null) {
            // Moves the new bar to the current level, so the dialog opens at the level already on
            // screen.
            mBrightnessSeekBar.setProgress(mScreenBrightness);
        }

    }

    @Override
    public boolean getAutoMode() {
        return false;
    }

    @Override
    public int getMaxBrightness() {
        return MAX_BRIGHTNESS;
    }

    @Override
    public int getMinBrightness() {
        return 0;
    }

    @Override
    public boolean getLightSensor() {
        return false;
    }

    /**
     * Reopens the preferences file on each call and returns defaultValue when no level has been
     * saved.
     */
    private int getPreference(int defaultValue) {
        SharedPreferences preference = mContext.getSharedPreferences(
                KEY_SET_BRIGHTNESS, Context.MODE_PRIVATE);
        int iBrightnessV = preference.getInt(KEY_SET_BRIGHTNESS_VALUE, defaultValue);
        VLog.d(TAG, "get Brightness" + iBrightnessV);
        return iBrightnessV;
    }

    /**
     * commit() writes synchronously; the argument is returned unchanged.
     */
    private int setPreference(int iBrightness) {
        SharedPreferences preference = mContext
                .getSharedPreferences(KEY_SET_BRIGHTNESS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putInt(KEY_SET_BRIGHTNESS_VALUE, iBrightness);
        editor.commit();
        VLog.d(TAG, "set Brightness" + iBrightness);
        return iBrightness;
    }
}
