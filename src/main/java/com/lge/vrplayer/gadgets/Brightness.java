/*
 * Abstract contract for a brightness controller behind a settings dialog: lifecycle hooks, seek
 * bar events, confirm and cancel, the ALC and auto modes, and battery or status-bar notifications.
 * BrightnessWindow uses KEY_SET_BRIGHTNESS as its preferences file name and
 * KEY_SET_BRIGHTNESS_VALUE as the key of the saved level.
 */
package com.lge.vrplayer.gadgets;

import android.content.Intent;
import android.widget.SeekBar;

public abstract class Brightness {
    public static final String KEY_SET_BRIGHTNESS = "set_brightness_mode";
    public static final String KEY_SET_BRIGHTNESS_CHECKBOX = "bChecked";
    public static final String KEY_SET_BRIGHTNESS_VALUE = "mBrightness";

    /**
     * These static bounds start at -1 and are not set by BrightnessWindow, which reports 0 and 255
     * through getMinBrightness and getMaxBrightness instead.
     */
    public static int sMinimumBacklight = -1;
    public static int sMaximumBacklight = -1;

    public abstract void onResume(boolean isPostponeResumeFromLock);
    public abstract void onStop();

    public abstract void onStatusbarChanged(boolean isStatusBarExpand);

    public abstract void checkALCMode();
    public abstract void resetALCMode();

    public abstract void setSeekBar(SeekBar bar);
    public abstract void onCheckedChanged(boolean isChecked);
    public abstract int getBrightnessPercent();
    public abstract int getPercentFromBrightnessValue();
    public abstract void setBrightnessCancel();

    public abstract void onProgressChanged(int progress, boolean fromUser);
    public abstract void onStartTrackingTouch();
    public abstract void onStopTrackingTouch();
    public abstract void onBatteryChanged(Intent intent);

    public abstract void onPositiveClick();
    public abstract int getMinBrightness();
    public abstract int getMaxBrightness();
    public abstract boolean getAutoMode();
    public abstract boolean getLightSensor();
}
