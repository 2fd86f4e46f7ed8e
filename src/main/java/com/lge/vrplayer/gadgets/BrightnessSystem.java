/*
 * Adjusts the display backlight while the player is in front, keeping its own brightness and
 * auto-mode flag in the "set_brightness_mode" shared preferences and applying them as temporary
 * overrides through the power service, so the system setting can be put back later. Construction
 * reads the system brightness, mode and light-sensor presence, then lets saved preference values
 * win. A seek bar whose progress is brightness minus the dim minimum drives the override, and an
 * observer on the system brightness setting moves the bar back, animating it in auto mode. A cap
 * read from a sysfs file limits applied values, and checkALCMode and resetALCMode bracket the time
 * the app owns brightness, for example around status bar expansion.
 */
package com.lge.vrplayer.gadgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IPowerManager;
import android.os.PowerManager;
import android.os.ServiceManager;
import android.provider.Settings;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.SeekBar;

import com.lge.systemservice.core.LGContext;
import com.lge.systemservice.core.LGPowerManagerHelper;
import com.lge.vrplayer.R;
import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VToast;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;

public class BrightnessSystem extends Brightness {
    private static final String TAG = "BrightnessSystem";

    /**
     * System brightness mode captured by checkALCMode. It is static, so it is shared across
     * instances, and resetALCMode uses it to choose which mode to restore.
     */
    private static int sALCSetting = 0;
    /**
     * System brightness captured by checkALCMode and written back to the system setting by
     * resetALCMode.
     */
    private static int sOldALCBrightness = 0;
    /**
     * Battery percentages checked in onBatteryChanged; level 15 exactly, and any level at or below
     * 5, each take their own branch.
     */
    private static final int LOWBATT_LEVEL_PHASE_ONE = 15;
    private static final int LOWBATT_LEVEL_PHASE_TWO = 5;

    /**
     * The first line of this file is parsed as an integer and used as the current upper limit for
     * applied brightness.
     */
    private static final String THERMAL_MAX_BRIGHTNESS_PATH = "/sys/class/leds/lcd-backlight/max_brightness";
    /**
     * Set by checkThemalMode when the cap is below sMaximumBacklight; onStopTrackingTouch reads it
     * to choose which toast to show.
     */
    public static boolean sIsThermalMode = false;
    /**
     * Upper limit for applied brightness. It starts at the inherited maximum as it stands when the
     * object is built and is re-read by getThermalBrightMax.
     */
    private int mThermalMaxBrightness = sMaximumBacklight;
    private Context mContext;

    /**
     * App brightness in backlight units. Seek-bar progress maps to it as progress +
     * mScreenBrightnessDim; with a dim of 10, brightness 128 is progress 118.
     */
    private int mScreenBrightness;
    /**
     * Snapshot restored by setBrightnessCancel; refreshed at construction, on resume without a
     * seek bar, and in getPercentFromBrightnessValue.
     */
    private int mScreenBrightnessOrig;
    /**
     * Equals the minimum backlight and is the offset between backlight units and seek-bar progress
     * in every conversion below.
     */
    private int mScreenBrightnessDim;

    private boolean mIsLightSensor = true;
    /**
     * Auto-brightness flag; it chooses between the auto and manual override paths in
     * setBrightness.
     */
    private boolean mIsCheckedBox;
    /**
     * Auto flag as it was when setSeekBar attached the bar; setBrightnessCancel returns to it.
     */
    private boolean mIsCheckedBoxOrig;
    /**
     * Whether the last progress change came from the user. setMode and onStopTrackingTouch clear
     * it, and onBrightnessChanged animates only while it is false.
     */
    private boolean mFromUser = true;
    private ObjectAnimator mProgressBarAnim;
    /**
     * Last progress the bar held, used as the start point of the next animation; both user and
     * programmatic progress changes update it.
     */
    private int mPrevSeekbarProgress;
    private SeekBar mBrightnessSeekBar;
    /**
     * State code passed with every auto override. The touch callbacks set it to 1001–1003, and
     * onStopTrackingTouch puts back 1000 afterwards.
     */
    private int mALCState = 1000;

    public BrightnessSystem(Context ctx) {
        mContext = ctx;
        init();
    }

    private void init() {
        try {
            PowerManager pm =
                    (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // If the power manager call throws, the inherited minimum and maximum keep whatever
            // values they already held.
            sMinimumBacklight = pm.getMinimumScreenBrightnessSetting();
            sMaximumBacklight = 255;
        } catch (Exception e) {
            VLog.e(TAG, "Exception : " + e);
        }
        VLog.d(TAG, "MINIMUM_BACKLIGHT" + sMinimumBacklight);
        VLog.d(TAG, "MAXIMUM_BACKLIGHT" + sMaximumBacklight);

        SharedPreferences prefs = mContext.getSharedPreferences("set_brightness_mode", Context.MODE_PRIVATE);
        // The system values read below are only defaults; the preference reads in the following
        // lines override them when keys exist.
        mScreenBrightnessDim = sMinimumBacklight;
        mScreenBrightness = getBrightness(0);
        mIsCheckedBox = getMode();
        mIsLightSensor = checkLightSensor(mContext);
        // Without a light sensor auto mode is forced off, though a saved "bChecked" read below can
        // still turn it back on.
        if (!mIsLightSensor)
            mIsCheckedBox = false;
        // Snapshots the system mode and brightness and starts observing the brightness setting
        // before the app changes anything.
        checkALCMode();
        mScreenBrightness = prefs.getInt("mBrightness", mScreenBrightness);
        mIsCheckedBox = prefs.getBoolean("bChecked", mIsCheckedBox);
        VLog.i(TAG, "mScreenBrightness : " + mScreenBrightness);

        // Writes both keys back, so after construction the preferences always hold a brightness
        // and an auto flag.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("mBrightness", mScreenBrightness);
        editor.putBoolean("bChecked", mIsCheckedBox);
        editor.commit();
        mScreenBrightnessOrig = mScreenBrightness;
        // Baseline for the first animation, in progress units.
        mPrevSeekbarProgress = mScreenBrightnessOrig - mScreenBrightnessDim;
    }

    /**
     * Returns the system SCREEN_BRIGHTNESS, or df unchanged when the setting does not exist.
     */
    public int getBrightness(int df) {
        int brightness = df;
        try {
            brightness = Settings.System.getInt(mContext
                    .getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            VLog.e(TAG, e.getLocalizedMessage());
        }
        VLog.d(TAG, "brightness : " + brightness);
        return brightness;
    }

    /**
     * A missing setting leaves mode at -1, which counts as automatic because only 0 maps to false.
     */
    public boolean getMode() {
        int mode = -1;
        try {
            mode = Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            VLog.e(TAG, e.getLocalizedMessage());
        }
        return mode != 0;
    }

    public void setMode(int mode) {
        VLog.d(TAG, "setMode() Mode : " + mode);
        // Marks the coming setting change as not user-driven, so the observer's next update may
        // animate the bar.
        mFromUser = false;
        try {
            Settings.System.putInt(mContext.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    mode);
        } catch (Exception e) {
            VLog.e(TAG, e.toString());
        }
    }

    /**
     * True when the sensor service reports a default light sensor.
     */
    public static boolean checkLightSensor(Context context) {
        boolean exist = true;
        SensorManager sensor = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensorLight = sensor.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensorLight == null) {
            exist = false;
            VLog.i(TAG, "LightSensor does not exist");

        } else {
            VLog.i(TAG, "LightSensor exist");
        }
        return exist;
    }

    @Override
    public void checkALCMode() {
        try {
            IPowerManager power =
                    IPowerManager.Stub.asInterface(ServiceManager.getService("power"));
            if (power != null) {
                // Passes brightness 0 with state code 1004 before the app takes over; the value is
                // forwarded unchanged.
                power.setTemporaryScreenAutoBrightnessSettingOverride(
                        0,
                        1004
                );
            }

            sALCSetting = Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (sALCSetting == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                // In automatic mode, copies the ambient-lux value and the current brightness into
                // the two custom settings keys.
                Settings.System.putFloat(mContext.getContentResolver(),
                        "multi_alc_user_ambientlux_app", getSystemBrightnessLUX());
                Settings.System.putInt(mContext.getContentResolver(),
                        "multi_alc_user_brightness_app", getBrightness(0));
            }
            // notifyForDescendants is true. Each call registers again, which pairs with the
            // unregister in resetALCMode when the status bar expands and collapses.
            mContext.getContentResolver().registerContentObserver(
                    android.provider.Settings.System.getUriFor(android.provider
                            .Settings.System.SCREEN_BRIGHTNESS), true, mBrightnessObserver);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError nsme) {
            nsme.printStackTrace();
        }
        // Read outside the try, so the old brightness is captured even if the steps above threw.
        sOldALCBrightness = getBrightness(0);

        VLog.d(TAG, "checkALCMode(), sALCSetting : " + sALCSetting
                + ", sOldALCBrightness : " + sOldALCBrightness);
    }

    /**
     * Reads the custom lux key, giving -1.0 when it is not set.
     */
    public float getSystemBrightnessLUX() {
        float mLUXValue = -1.0f;
        mLUXValue = Settings.System.getFloat(mContext.getContentResolver(),
                "multi_alc_user_ambientlux_app", -1.0f);
        VLog.d(TAG, "brightnessLUX : " + mLUXValue);

        return mLUXValue;
    }

    /**
     * Persists only values in 1..255, together with the current auto flag; anything else writes
     * nothing and returns false.
     */
    private boolean writeScreenBrightness(int brtVal) {
        Boolean retVal = true;
        VLog.d(TAG, "brightness value to write : " + brtVal);
        if (brtVal >= 1 && brtVal <= 255) {
            mContext.getSharedPreferences("set_brightness_mode", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("mBrightness", brtVal)
                    .putBoolean("bChecked", mIsCheckedBox)
                    .commit();
        } else {
            retVal = false;
        }
        return retVal;
    }

    private void onBrightnessChanged() {
        // Defaults to 255 when the system setting is missing.
        int bright = getBrightness(255);
        // The bar follows system changes only when the multi-ALC boolean resource is true.
        if (isSetNewMultiALC()) {
            int checkSystemUIChange = Settings.System.getInt(mContext.getContentResolver(),
                    "brightness_change_systemui", 0);

            VLog.d(TAG, "checkSystemUIChange = " + checkSystemUIChange);

            VLog.d(TAG, "mFromUser = " + mFromUser);
            VLog.d(TAG, "mCheckBox.isChecked() = " + mIsCheckedBox);
            // Animates only in auto mode, for a change the user did not make, and when the
            // "brightness_change_systemui" flag is 0; otherwise the bar jumps straight to the new
            // value.
            if (mIsCheckedBox && !mFromUser && checkSystemUIChange == 0) {
                VLog.d(TAG, "prog / prev : " + mPrevSeekbarProgress + " / cur : " + bright);
                mProgressBarAnim = ObjectAnimator.ofInt(mBrightnessSeekBar, "progress",
                        mPrevSeekbarProgress, bright - mScreenBrightnessDim);
                int duration = 1000;
                float time = 0.0f;
                // Duration in seconds is distance divided by the configured rate. For example,
                // prev 50, bright 110 and a brightening rate of 20 give 60 / 20 = 3.0, so 3000 ms.
                if (mPrevSeekbarProgress > bright)
                    time = (float) (mPrevSeekbarProgress - bright) / getDarkeningRate(mContext);
                else
                    time = (float) (bright - mPrevSeekbarProgress) / getBrightningRate(mContext);

                // The compound int-times-float assignment truncates the product back to whole
                // milliseconds.
                duration *= time;
                VLog.d(TAG, "duration = " + duration);

                mProgressBarAnim.setDuration(duration);
                mProgressBarAnim.addListener(mAniListner);
                mProgressBarAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                mProgressBarAnim.start();
            } else {
                // A programmatic setProgress reaches onProgressChanged with fromUser false, which
                // updates mPrevSeekbarProgress.
                mBrightnessSeekBar.setProgress(bright - mScreenBrightnessDim);
            }
        }
    }

    public boolean isSetNewMultiALC() {
        boolean setMultiALC = false;
        try {
            // Looks up the resource id by reflection; the field is static, so the argument to
            // getInt is ignored. Any lookup or resource failure gives false.
            Field field = com.lge.R.bool.class.getField("config_use_lg_multi_alc");
            if (field != null) {
                setMultiALC = mContext.getResources().getBoolean(field.getInt(mContext));
            }
        } catch (Exception e) {
            VLog.i(TAG, "No use New multi ALC");
        }

        return setMultiALC;
    }

    /**
     * Same reflection lookup for the darkening rate; 0 when the resource cannot be found.
     */
    public static int getDarkeningRate(Context context) {
        int darkenRate = 0;
        try {
            Field field = com.lge.R.integer.class.getField("config_DarkeningRate");
            if (field != null) {
                darkenRate = context.getResources().getInteger(field.getInt(context));
            }
        } catch (Exception e) {
            VLog.i(TAG, "No config_BrighteningRate");
        }

        VLog.d(TAG, "darkening rate is " + darkenRate);
        return darkenRate;
    }

    /**
     * Same reflection lookup for the brightening rate; 0 when the resource cannot be found.
     */
    public int getBrightningRate(Context context) {
        int brightningRate = 0;
        try {
            Field field = com.lge.R.integer.class.getField("config_BrighteningRate");
            if (field != null) {
                brightningRate = context.getResources().getInteger(field.getInt(context));
            }
        } catch (Exception e) {
            VLog.i(TAG, "No config_BrighteningRate");
        }

        VLog.d(TAG, "brightening rate is " + brightningRate);
        return brightningRate;
    }

    /**
     * Logs the animation lifecycle; onBrightnessChanged builds a new animator each time and
     * attaches this listener to it.
     */
    private Animator.AnimatorListener mAniListner = new Animator.AnimatorListener() {
        public void onAnimationCancel(Animator arg0) {
            VLog.d(TAG, "onAnimationCancel");
        }

        public void onAnimationEnd(Animator arg0) {
            VLog.d(TAG, "onAnimationEnd");
            // Detaches on end. Animator.cancel also delivers onAnimationEnd, so cancelled runs
            // detach here as well.
            mProgressBarAnim.removeListener(this);
        }

        public void onAnimationRepeat(Animator arg0) {
            VLog.d(TAG, "onAnimationRepeat");
        }

        public void onAnimationStart(Animator arg0) {
            VLog.d(TAG, "onAnimationStart");
        }
    };

    @Override
    public void resetALCMode() {
        try {
            IPowerManager power =
                    IPowerManager.Stub.asInterface(ServiceManager.getService("power"));
            if (power != null) {
                // Passes brightness 0 with state code 1005 as the app gives up brightness control.
                power.setTemporaryScreenAutoBrightnessSettingOverride(
                        0,
                        1005
                );
            }

            // Restores the mode captured by checkALCMode. In the automatic branch, the auto path
            // of the override depends on light-sensor presence rather than the app flag.
            if (sALCSetting == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                Settings.System.putInt(mContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                setBrightness(sOldALCBrightness, checkLightSensor(mContext));
                VLog.d(TAG, "resetALCMode() Automatic, sOldALCBrightness : " + sOldALCBrightness);
            } else {
                Settings.System.putInt(mContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                setBrightness(sOldALCBrightness, mIsCheckedBox);

                VLog.d(TAG, "resetALCMode() Maunal, sOldALCBrightness : " + sOldALCBrightness);
            }
            // Stops following system changes until checkALCMode registers again.
            mContext.getContentResolver().unregisterContentObserver(mBrightnessObserver);

            // Nested try, so a failed settings write is only logged and does not reach the outer
            // handlers.
            try {
                Settings.System.putInt(mContext.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, sOldALCBrightness);
            } catch (Exception e) {
                VLog.e(TAG, e.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError nsme) {
            nsme.printStackTrace();
        }
    }

    /**
     * Applies without page-touch handling, keeping whatever mALCState is current.
     */
    public void setBrightness(int brtIndex, boolean auto) {
        setBrightness(brtIndex, auto, false);
    }

    /**
     * Auto mode sends brightness plus mALCState to the auto override; manual mode sends brightness
     * alone. A pageTouch of true sets mALCState to 1002, and the field keeps that value after the
     * call.
     */
    public void setBrightness(int brtIndex, boolean auto, boolean pageTouch) {
        try {
            IPowerManager power =
                    IPowerManager.Stub.asInterface(ServiceManager.getService("power"));
            if (power != null) {
                if (auto) {
                    if (pageTouch)
                        mALCState = 1002;
                    power.setTemporaryScreenAutoBrightnessSettingOverride(brtIndex, mALCState);
                    VLog.d(TAG, "setBrightness() : auto = " + brtIndex + ", mALCState : " + mALCState);
                } else {
                    power.setTemporaryScreenBrightnessSettingOverride(brtIndex);
                    VLog.d(TAG, "setBrightness() : manual = " + brtIndex);
                }
            } else {
                VLog.e(TAG, "setBrightness() : power is null.");
            }
        } catch (Exception ex) {
            VLog.e(TAG, "Exception!!!", ex);
        } catch (NoSuchMethodError nsme) {
            nsme.printStackTrace();
        }
    }

    @Override
    public void onResume(boolean mPostponeResumeFromLock) {
        // Does nothing while the resume is postponed.
        if (!mPostponeResumeFromLock) {
            setMode(mIsCheckedBox ? 1 : 0);
            checkThemalMode();
            getThermalBrightMax();

            // Without a seek bar, applies the stored preference value clamped to the cap. With a
            // bar, applies its position, which onProgressChanged has already clamped for user
            // moves.
            if (mBrightnessSeekBar == null) {
                mScreenBrightness = readScreenBrightness();
                mScreenBrightnessOrig = mScreenBrightness;
                if (mScreenBrightness > mThermalMaxBrightness) {
                    setBrightness(mThermalMaxBrightness, mIsCheckedBox);
                } else {
                    setBrightness(mScreenBrightness, mIsCheckedBox);
                }
            } else {
                int brightnessSeekbarProgress = mBrightnessSeekBar.getProgress();
                setBrightness(brightnessSeekbarProgress + mScreenBrightnessDim, mIsCheckedBox);
            }
        }
    }

    /**
     * Returns the saved "mBrightness", falling back to the current mScreenBrightness when the key
     * is absent.
     */
    private int readScreenBrightness() {
        VLog.d(TAG, "called");
        int readBackLeightValue = -1;
        SharedPreferences pref = mContext.getSharedPreferences("set_brightness_mode", Context.MODE_PRIVATE);
        readBackLeightValue = pref.getInt("mBrightness", mScreenBrightness);
        VLog.d(TAG, "read brightness value in preference of Video app : " + readBackLeightValue);

        return readBackLeightValue;
    }

    @Override
    public void onStop() {
        VLog.d(TAG, "onStop mBrightnessSeekBar: " + mBrightnessSeekBar);
        // Saves the bar position only when a bar is attached; writeScreenBrightness drops values
        // outside 1..255.
        if (mBrightnessSeekBar != null) {
            mScreenBrightness = mBrightnessSeekBar.getProgress() + mScreenBrightnessDim;
            writeScreenBrightness(mScreenBrightness);
        }
        VLog.d(TAG, "unregisterContentObserver ");
    }

    /**
     * Sets only the thermal flag and the raw cap, without clamping. A read or parse failure leaves
     * the flag unchanged.
     */
    private void checkThemalMode() {
        BufferedReader reader = null;
        String readLineMessage = "";
        try {
            reader = new BufferedReader(
                    new FileReader(THERMAL_MAX_BRIGHTNESS_PATH));
            readLineMessage = reader.readLine();
            if (readLineMessage != null) {
                VLog.d(TAG, "thermal max bright -> " + readLineMessage);
                mThermalMaxBrightness = Integer.parseInt(readLineMessage);
                if (sMaximumBacklight > mThermalMaxBrightness) {
                    sIsThermalMode = true;
                } else {
                    sIsThermalMode = false;
                }
                VLog.d(TAG, "sIsThermalMode : " + sIsThermalMode);
            }
        } catch (Exception e) {
            VLog.d(TAG, "thermal max bright read fail" + readLineMessage);
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception e) {
                VLog.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Re-reads the cap and clamps it into [dim, max]. With max 255 and dim 10, a file value of
     * "200" stays 200, "300" becomes 255 and "5" becomes 10. Any failure sets the cap to max.
     */
    private void getThermalBrightMax() {
        BufferedReader reader = null;
        String readLineMessage = "";
        try {
            reader = new BufferedReader(
                    new FileReader(THERMAL_MAX_BRIGHTNESS_PATH));
            readLineMessage = reader.readLine();
            if (readLineMessage != null) {
                VLog.d(TAG, "thermal max bright -> " + readLineMessage);
                mThermalMaxBrightness = Integer.parseInt(readLineMessage);
                if (mThermalMaxBrightness > sMaximumBacklight) {
                    mThermalMaxBrightness = sMaximumBacklight;

                } else if (mThermalMaxBrightness < mScreenBrightnessDim) {
                    mThermalMaxBrightness = mScreenBrightnessDim;
                }
                // When the no-support flag is set and the cap is below max, calls turnOffThermald
                // through the system helper and lifts the cap to max.
                if (VideoPlayer3DSettings.IS_THERMAL_BRIGHTNESS_NO_SUPPORT
                        && sMaximumBacklight > mThermalMaxBrightness) {
                    LGContext lgContext = new LGContext(mContext);
                    LGPowerManagerHelper pm = (LGPowerManagerHelper)
                            lgContext.getLGSystemService("lgpowermanagerhelper");
                    VLog.d(TAG, "turnOffThermald ");
                    pm.turnOffThermald();
                    mThermalMaxBrightness = sMaximumBacklight;
                }
                VLog.d(TAG, "mThermalMaxBrightness : " + mThermalMaxBrightness);
            }
        } catch (Exception e) {
            VLog.d(TAG, "thermal max bright read fail" + readLineMessage);
            mThermalMaxBrightness = sMaximumBacklight;
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception e) {
                VLog.e(TAG, e.getLocalizedMessage());
            }
        }
    }

    /**
     * Returns the stored brightness as a percent of the range above dim, clamped to the cap. With
     * stored 200, cap 150, dim 10 and max 255, that is (150 - 10) * 100 / 245 = 57 after integer
     * division.
     */
    @Override
    public int getPercentFromBrightnessValue() {
        mScreenBrightness = readScreenBrightness();
        mScreenBrightnessOrig = mScreenBrightness;
        getThermalBrightMax();
        int brightness = 0;
        if (mScreenBrightness > mThermalMaxBrightness) {
            brightness = mThermalMaxBrightness - mScreenBrightnessDim;
        } else {
            brightness = mScreenBrightness - mScreenBrightnessDim;
        }
        return brightness * 100 / (sMaximumBacklight - mScreenBrightnessDim);
    }

    /**
     * Writes the system mode first. Checking auto applies nothing here; unchecking reapplies the
     * bar value through the manual override.
     */
    @Override
    public void onCheckedChanged(boolean isChecked) {
        VLog.d(TAG, "checkbox changed : " + isChecked);
        setMode(isChecked ? 1 : 0);
        if (isChecked) {
            VLog.d(TAG, "Automatic brightness is checked.");
            mIsCheckedBox = true;
        } else {
            VLog.d(TAG, "Automatic brightness is unchecked.");
            // Stops a running animation so it no longer moves the bar after auto mode is turned
            // off.
            if (mProgressBarAnim != null && mProgressBarAnim.isRunning()) {
                mProgressBarAnim.cancel();
            }

            mIsCheckedBox = false;
            // This path needs an attached seek bar. Progress above cap - dim is applied as the cap
            // itself.
            int brightnessSeekbarProgress = mBrightnessSeekBar.getProgress();
            if (brightnessSeekbarProgress > (mThermalMaxBrightness - mScreenBrightnessDim)) {
                setBrightness(mThermalMaxBrightness, mIsCheckedBox);
            } else {
                setBrightness(brightnessSeekbarProgress + mScreenBrightnessDim, mIsCheckedBox);
            }
        }
    }

    /**
     * A Handler created with no Looper argument binds to the constructing thread's looper, so
     * onChange runs on that thread.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            VLog.d(TAG, "onChange ");
            if (android.provider.Settings.System.getUriFor(android.provider.Settings.System
                    .SCREEN_BRIGHTNESS).equals(uri)) {
                VLog.d(TAG, "uri check ok");
                // In auto mode the system-chosen brightness becomes the app's saved value.
                if (mIsCheckedBox) {
                    mScreenBrightness = getBrightness(0);
                    writeScreenBrightness(mScreenBrightness);
                }
                if (mBrightnessSeekBar != null) {
                    // Cancels any animation still running before onBrightnessChanged starts the
                    // next one from mPrevSeekbarProgress.
                    if (mProgressBarAnim != null && mProgressBarAnim.isRunning()) {
                        mProgressBarAnim.cancel();
                    }
                    onBrightnessChanged();
                }
            }
        }
    };

    @Override
    public int getBrightnessPercent() {
        int brightness = 0;
        if (mBrightnessSeekBar != null) {
            // Percent of the range above dim; 0 without a bar. For example, progress 118 with dim
            // 10 and max 255 gives 11800 / 245 = 48.
            brightness = mBrightnessSeekBar.getProgress() * 100 / (sMaximumBacklight - mScreenBrightnessDim);
        }
        return brightness;
    }

    @Override
    public void onProgressChanged(int progress, boolean fromUser) {
        mFromUser = fromUser;
        // A user drag that lands while an animation is running only cancels it, and that progress
        // value is not applied.
        if (fromUser) {
            if (mProgressBarAnim != null && mProgressBarAnim.isRunning()) {
                mProgressBarAnim.cancel();
            } else {
                int changebrightness = progress;
                // Clamps to the cap in progress units. With cap 200 and dim 10, dragging to 230
                // snaps the bar to 190 and applies brightness 200.
                if (changebrightness > (mThermalMaxBrightness - mScreenBrightnessDim)) {
                    changebrightness = mThermalMaxBrightness - mScreenBrightnessDim;
                    // This programmatic setProgress calls back with fromUser false, which only
                    // records the progress.
                    mBrightnessSeekBar.setProgress(changebrightness);
                }
                mPrevSeekbarProgress = changebrightness;
                mScreenBrightness = mPrevSeekbarProgress + mScreenBrightnessDim;
                // The user-drag state code is set before the value is applied.
                mALCState = 1002;
                setBrightness(mScreenBrightness, mIsCheckedBox);
                VLog.d(TAG, "onProgressChanged : " + changebrightness);
            }
        } else {
            /* Extra control for smooth progress */
            mPrevSeekbarProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch() {
        VLog.d(TAG, "onStartTrackingTouch");
        // Touch-start state code. In auto mode the current brightness is pushed at once with this
        // code.
        mALCState = 1001;
        if (mIsCheckedBox) {
            try {
                IPowerManager power =
                        IPowerManager.Stub.asInterface(ServiceManager.getService("power"));
                power.setTemporaryScreenAutoBrightnessSettingOverride(
                        mScreenBrightness,
                        mALCState
                );
            } catch (Exception ex) {
                VLog.e(TAG, "Exception!!!", ex);
            } catch (NoSuchMethodError nsme) {
                nsme.printStackTrace();
            }
        }
    }

    @Override
    public void onStopTrackingTouch() {
        // Clearing the flag lets later system-driven changes animate the bar.
        mFromUser = false;
        if (mBrightnessSeekBar != null) {
            VLog.d(TAG, "onStopTrackingTouch : ");
            // Code 1003 is applied only when multi-ALC is enabled; the idle code 1000 is restored
            // afterwards either way.
            mALCState = 1003;
            if (isSetNewMultiALC()) {
                setBrightness(mBrightnessSeekBar.getProgress() + mScreenBrightnessDim, mIsCheckedBox);
            }
            mALCState = 1000;
            int seekbarProgress = mBrightnessSeekBar.getProgress();
            // When both thermal feature flags are set and the cap is active, the first message is
            // shown. Otherwise the over-max message appears only when the bar sits at the cap and
            // the cap is below max.
            if (VideoPlayer3DSettings.IS_THERMAL_BRIGHTNESS_NO_SUPPORT
                    && VideoPlayer3DSettings.IS_THERMAL_BRIGHTNESS_POPUP_SUPPORT && sIsThermalMode) {
                VLog.d(TAG, "IS_THERMAL_BRIGHTNESS_NO_SUPPORT ");
                VToast.show(mContext, R.string.sp_brightness_over_max_2_NORMAL);
            } else {
                if ((seekbarProgress >= mThermalMaxBrightness - mScreenBrightnessDim)
                        && mThermalMaxBrightness < sMaximumBacklight) {
                    VToast.show(mContext, R.string.brightness_over_message);
                }
            }
        }
    }

    /**
     * Returns the flag, mode, brightness, preferences and bar to the snapshots taken at setSeekBar
     * and construction.
     */
    @Override
    public void setBrightnessCancel() {
        VLog.d(TAG, "mScreenBrightnessOrig = " + mScreenBrightnessOrig);
        SharedPreferences prefs = mContext.getSharedPreferences("set_brightness_mode", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEdit = prefs.edit();
        mEdit.putBoolean("bChecked", mIsCheckedBoxOrig);
        if (mIsCheckedBox != mIsCheckedBoxOrig) {
            mIsCheckedBox = mIsCheckedBoxOrig;
            setMode(mIsCheckedBox ? 1 : 0);
        }

        // mALCState is saved and restored, so the temporary 1003 below does not leak into later
        // overrides.
        int backup = mALCState;
        getThermalBrightMax();
        // The original value is re-applied only if it still fits under a freshly read cap; it is
        // stored and shown on the bar either way.
        if (mScreenBrightnessOrig <= mThermalMaxBrightness) {
            if (mIsCheckedBox && getMode())
                mALCState = 1003;
            setBrightness(mScreenBrightnessOrig, mIsCheckedBoxOrig);
        }
        mALCState = backup;

        mScreenBrightness = mScreenBrightnessOrig;
        mEdit.putInt("mBrightness", mScreenBrightnessOrig);
        mEdit.commit();
        if (mBrightnessSeekBar != null) {
            mBrightnessSeekBar.setProgress(mScreenBrightnessOrig - mScreenBrightnessDim);
        }
    }

    /**
     * Commits the bar position and auto flag to preferences; needs an attached seek bar.
     */
    @Override
    public void onPositiveClick() {
        mScreenBrightness = mBrightnessSeekBar.getProgress() + mScreenBrightnessDim;

        SharedPreferences pref = mContext.getSharedPreferences("set_brightness_mode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("mBrightness", mScreenBrightness);
        editor.putBoolean("bChecked", mIsCheckedBox);
        editor.commit();
    }

    @Override
    public boolean getAutoMode() {
        return mIsCheckedBox;
    }

    @Override
    public int getMaxBrightness() {
        return sMaximumBacklight;
    }

    @Override
    public int getMinBrightness() {
        return sMinimumBacklight;
    }

    @Override
    public boolean getLightSensor() {
        return mIsLightSensor;
    }

    /**
     * A null bar is accepted and only refreshes the cap. The auto flag at this moment becomes the
     * state that Cancel restores.
     */
    @Override
    public void setSeekBar(SeekBar seekBar) {
        mBrightnessSeekBar = seekBar;
        getThermalBrightMax();
        if (mBrightnessSeekBar != null) {
            if (mScreenBrightness > mThermalMaxBrightness) {
                mBrightnessSeekBar.setProgress(mThermalMaxBrightness - mScreenBrightnessDim);
            } else {
                mBrightnessSeekBar.setProgress(mScreenBrightness - mScreenBrightnessDim);
            }
        }
        mIsCheckedBoxOrig = mIsCheckedBox;
    }

    @Override
    public void onStatusbarChanged(boolean bExpand) {
        if (bExpand) {
            // Hands brightness back to the system while the status bar is open.
            resetALCMode();

            if (sALCSetting == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                SharedPreferences prefs = mContext.getSharedPreferences(
                        "set_brightness_mode", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Stores the brightness under the key "set_brightness_mode", which is separate
                // from the "mBrightness" key read elsewhere.
                editor.putInt("set_brightness_mode", mScreenBrightness);
                editor.commit();
                VLog.d(TAG, "resetALCMode() Automatic, sOldALCBrightness : " + sOldALCBrightness);
            }
        } else {
            // Takes control again: new snapshot and observer, then the stored value clamped to the
            // cap.
            checkALCMode();
            mScreenBrightness = readScreenBrightness();

            setMode(mIsCheckedBox ? 1 : 0);
            getThermalBrightMax();
            if (mScreenBrightness > mThermalMaxBrightness) {
                setBrightness(mThermalMaxBrightness, mIsCheckedBox);
            } else {
                setBrightness(mScreenBrightness, mIsCheckedBox);
            }
            // With a bar attached, its position is applied last and replaces the value applied
            // just above.
            if (mBrightnessSeekBar != null) {
                int brightnessVal = mBrightnessSeekBar.getProgress() + mScreenBrightnessDim;
                setBrightness(brightnessVal, mIsCheckedBox);
            }
        }
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        int chargeStatus;
        String action = intent.getAction();
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            chargeStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Seven percent of the range above dim, truncated; with max 255 and dim 10 that is
            // (int) 17.15 = 17.
            int lowbattCalibratedValue =
                    (int) ((sMaximumBacklight - mScreenBrightnessDim) * 0.07);
            if (chargeStatus != BatteryManager.BATTERY_STATUS_CHARGING) {
                // At exactly 15 percent, lowers the applied brightness by the calibrated step
                // without changing mScreenBrightness.
                if (level == LOWBATT_LEVEL_PHASE_ONE) {
                    setBrightness(mScreenBrightness - lowbattCalibratedValue, mIsCheckedBox);
                } else if (level <= LOWBATT_LEVEL_PHASE_TWO) {
                    mScreenBrightness = getBrightness(mScreenBrightness);
                    setBrightness(mScreenBrightness, mIsCheckedBox);
                }
                // The bar is moved to mScreenBrightness, or that value is saved when no bar is
                // attached.
                if (mBrightnessSeekBar != null) {
                    mBrightnessSeekBar.setProgress(mScreenBrightness - mScreenBrightnessDim);
                } else {
                    writeScreenBrightness(mScreenBrightness);
                }
            }
        } else if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
            // On charger connect, reapplies the bar position, or the stored value when no bar is
            // attached.
            if (mBrightnessSeekBar != null) {
                int brightnessSeekbarProgress = mBrightnessSeekBar.getProgress();
                setBrightness(brightnessSeekbarProgress + mScreenBrightnessDim, mIsCheckedBox);
            } else {
                setBrightness(readScreenBrightness(), mIsCheckedBox);
            }
        }
    }
}
