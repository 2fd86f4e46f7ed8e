/*
 * Drives the camera's on-screen indicator strip: it looks up the indicator views through mGet,
 * repositions and rotates them for 0, 90, 180 and 270 degrees, and turns battery, wifi, GPS, audio
 * and remaining-storage values into icons, text and accessibility descriptions. init() must run
 * before the rest, because it caches mRotateLayout, mInnerLayout, mWifiIndicator and the two debug
 * seek bars that later calls dereference. Battery percentages are mapped to icons through parallel
 * threshold and drawable arrays, and wifi levels index WIFI_LEVEL_ICON directly. A wifi debug
 * panel keeps two RSSI thresholds in seek bars, saves them to shared preferences and shows them
 * next to the last RSSI. Wifi icon and debug text updates are posted through mGet.postOnUiThread
 * instead of touching views directly.
 */
package com.lge.camera.managers;

import android.content.res.Configuration;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.RotateImageView;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.components.RotateTextView;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.util.AnimationUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.SharedPreferenceUtil;
import com.lge.camera.util.Utils;

public class IndicatorManager extends ManagerInterfaceImpl {
    /**
     * Debug seek bars for the wifi "off" and "on" thresholds; getWifiThresholdOff/On read their
     * live progress.
     */
    private SeekBar mSeekBarOff;
    private SeekBar mSeekBarOn;
    /**
     * Last value passed to setWifiRssi; it is only shown in the debug text.
     */
    private int mCurrentRssi;
    /**
     * Static, so shared by every instance; initWifiDebugUi replaces these defaults with the saved
     * preference values.
     */
    private static int mProgressOff = 70;
    private static int mProgressOn = 65;

    private RotateLayout mRotateLayout = null;
    private RelativeLayout mInnerLayout = null;
    private RotateImageView mWifiIndicator = null;
    /**
     * Index into whichever battery icon array matched the last update (charging or not), not a
     * percentage.
     */
    private int mCurBatteryLevel = 0;
    private boolean mIsCharging = false;
    /**
     * Both counts are clamped to zero or more, and isStorageFull compares them to zero, so they
     * read as full until an update arrives.
     */
    private int mAvailablePictures = 0;
    private int mAvailableRecordingMins = 0;

    private final String TAG = "OscCameraApp";
    /**
     * Parallel to BATTERY_ICON_INDEX: both hold 25 entries, and icon i stands for the percentage
     * at index i.
     */
    private final int[] BATTERY_ICON = {R.drawable.stat_sys_battery_blank, R.drawable.stat_sys_battery_05,
                                        R.drawable.stat_sys_battery_10, R.drawable.stat_sys_battery_15,
                                        R.drawable.stat_sys_battery_20, R.drawable.stat_sys_battery_25,
                                        R.drawable.stat_sys_battery_28, R.drawable.stat_sys_battery_30,
                                        R.drawable.stat_sys_battery_35, R.drawable.stat_sys_battery_40,
                                        R.drawable.stat_sys_battery_43, R.drawable.stat_sys_battery_45,
                                        R.drawable.stat_sys_battery_50, R.drawable.stat_sys_battery_55,
                                        R.drawable.stat_sys_battery_57, R.drawable.stat_sys_battery_60,
                                        R.drawable.stat_sys_battery_65, R.drawable.stat_sys_battery_70,
                                        R.drawable.stat_sys_battery_71, R.drawable.stat_sys_battery_75,
                                        R.drawable.stat_sys_battery_80, R.drawable.stat_sys_battery_85,
                                        R.drawable.stat_sys_battery_90, R.drawable.stat_sys_battery_95,
                                        R.drawable.stat_sys_battery_100};

    /**
     * Upper percentage bound for each battery icon; the search in updateBatteryLevel needs this
     * list to be ascending.
     */
    private final int[] BATTERY_ICON_INDEX = {0, 5, 10, 15, 20, 25, 28, 30, 35, 40, 43, 45, 50, 55, 57,
                                              60, 65, 70, 71, 75, 80, 85, 90, 95, 100};

    private final int[] BATTERY_CHARGING_ICON = {R.drawable.stat_sys_battery_charging_blank_spcs,
                                                 R.drawable.stat_sys_battery_charging_15_spcs,
                                                 R.drawable.stat_sys_battery_charging_30_spcs,
                                                 R.drawable.stat_sys_battery_charging_45_spcs,
                                                 R.drawable.stat_sys_battery_charging_60_spcs,
                                                 R.drawable.stat_sys_battery_charging_80_spcs,
                                                 R.drawable.stat_sys_battery_charging_90_spcs,
                                                 R.drawable.stat_sys_battery_charging_100_spcs};

    /**
     * Upper bounds for the 8 charging icons, in the same ascending order as BATTERY_CHARGING_ICON.
     */
    private final int[] BATTERY_CHARGING_ICON_INDEX = {0, 15, 30, 45, 60, 80, 90, 100};
    /**
     * Holds a drawable resource id rather than a level number; setWifiLevel compares against it to
     * skip repeated updates.
     */
    private int mCurWifiLevel = R.drawable.camera_icon_indicator_wifi_00;
    /**
     * Position in this array is the wifi level, so valid levels run from 0 to 4.
     */
    private final int[] WIFI_LEVEL_ICON = {R.drawable.camera_icon_indicator_wifi_00,
                                           R.drawable.camera_icon_indicator_wifi_01,
                                           R.drawable.camera_icon_indicator_wifi_02,
                                           R.drawable.camera_icon_indicator_wifi_03,
                                           R.drawable.camera_icon_indicator_wifi_04};

    public IndicatorManager(ModuleInterface moduleInterface) {
        super(moduleInterface);
    }

    /**
     * Views are looked up first so that the rotation applied next finds mRotateLayout and
     * mInnerLayout already set; the layout methods skip null views, so a reversed order would
     * leave the strip unpositioned.
     */
    public void init() {
        super.init();
        CamLog.d(TAG, "IndicatorManager init()!");
        initIndicator();
        setRotateDegree(getOrientationDegree(), false);
    }

    /**
     * The lookups are chained, so a missing rotate or inner layout throws here; the debug seek
     * bars are also wired up from this call.
     */
    private void initIndicator() {
        mRotateLayout = (RotateLayout) this.mGet.findViewById(R.id.indicator_rotate_layout);
        mInnerLayout = (RelativeLayout) mRotateLayout.findViewById(R.id.indicator_inner_layout);
        mWifiIndicator = (RotateImageView) mInnerLayout.findViewById(R.id.indicator_wifi);

        initWifiDebugUi();
    }

    /**
     * The audio icon and channel label are shown only when the simple indicator mode is off and
     * the camera reports audio channel support; the label then follows the "key_audio" setting.
     */
    public void initializeAfterCameraOpen() {
        super.initializeAfterCameraOpen();
        if (!FunctionProperties.isSimpleIndicator() && this.mGet.getCameraCapabilities().isAudioChannelSupported()) {
            RotateImageView audioImage = (RotateImageView) this.mGet.findViewById(R.id.indicator_audio);
            RotateTextView audioText = (RotateTextView) this.mGet.findViewById(R.id.indicator_audio_text);
            if (audioImage != null) {
                audioImage.setVisibility(View.VISIBLE);
            }
            if (audioText != null) {
                audioText.setVisibility(View.VISIBLE);
            }
            updateAudioIndicator(this.mGet.getSettingValue("key_audio"));
        }
    }

    public void onPauseBefore() {
        super.onPauseBefore();
    }

    /**
     * Only the inner layout reference is dropped, which turns show, hide and the inner layout
     * rotation into no-ops; the other cached views are kept.
     */
    public void onDestroy() {
        mInnerLayout = null;
    }

    public void onConfigurationChanged(Configuration config) {
        CamLog.d(TAG, "onConfigurationChanged");
        setRotateDegree(getOrientationDegree(), false);
    }

    /**
     * The animation flag does not change anything; the progress bar, outer layout and inner layout
     * are always repositioned right away, in that order.
     */
    public void setRotateDegree(int degree, boolean animation) {
        CamLog.d(TAG, "setRotateDegree : " + degree);
        setRotateProgressBar(degree);
        setRotateLayout(degree);
        setRotateInnerLayout(degree);
    }

    /**
     * The rule numbers are RelativeLayout's ALIGN_PARENT_TOP (10), ALIGN_PARENT_BOTTOM (12),
     * ALIGN_PARENT_START (20) and ALIGN_PARENT_END (21). Margins come from dimension resources,
     * with manual mode choosing its own set. A degree other than the four cases gets reset params
     * and no alignment rule.
     */
    private void setRotateProgressBar(int degree) {
        if (this.mGet != null) {
            View pb = this.mGet.findViewById(R.id.indicator_progress_bar);
            if (pb != null) {
                int marginTop;
                int marginStart;
                int marginEnd = Utils.getPx(getAppContext(), R.dimen.indicators_progress_bar_margin_end);
                if (this.mGet.isManualMode()) {
                    marginTop = Utils.getPx(getAppContext(), R.dimen.indicators_progress_bar_margin_top_manual);
                } else {
                    marginTop = Utils.getPx(getAppContext(), R.dimen.indicators_progress_bar_margin_top);
                }
                if (this.mGet.isManualMode()) {
                    // The landscape offset adds the width of a quick button item to the base
                    // margin; the manual-mode variant uses the menu item width instead.
                    marginStart = Utils.getPx(getAppContext(), R.dimen.indicators_progress_bar_margin_start_land_manual) + Utils.getPx(getAppContext(), R.dimen.quick_button_menu_item_width);
                } else {
                    marginStart = Utils.getPx(getAppContext(), R.dimen.indicators_progress_bar_margin_start_land) + Utils.getPx(getAppContext(), R.dimen.quick_button_item_width);
                }
                int marginTopLand = this.mGet.isManualMode() ? Utils.getPx(getAppContext(), R.dimen.indicators_progress_bar_margin_top_land_manual) : Utils.getPx(getAppContext(), R.dimen.indicators_progress_bar_margin_top_land);
                android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) pb.getLayoutParams();
                Utils.resetLayoutParameter(lp);
                switch (degree) {
                    case 0:
                        lp.topMargin = marginTop;
                        lp.setMarginEnd(marginEnd);
                        lp.addRule(10, 1);
                        lp.addRule(21, 1);
                        break;
                    // When turned sideways, the portrait start offset becomes the distance from
                    // the bottom and the landscape top margin becomes the start margin; 270
                    // mirrors this from the top and end.
                    case 90:
                        lp.bottomMargin = marginStart;
                        lp.setMarginStart(marginTopLand);
                        lp.addRule(12, 1);
                        lp.addRule(20, 1);
                        break;
                    // 180 mirrors the portrait case: the bar is pinned bottom/start and uses the
                    // same margins.
                    case 180:
                        lp.bottomMargin = marginTop;
                        lp.setMarginStart(marginEnd);
                        lp.addRule(12, 1);
                        lp.addRule(20, 1);
                        break;
                    case 270:
                        lp.topMargin = marginStart;
                        lp.setMarginEnd(marginTopLand);
                        lp.addRule(10, 1);
                        lp.addRule(21, 1);
                        break;
                }
                pb.setLayoutParams(lp);
            }
        }
    }

    /**
     * Any degree outside 90, 180 and 270, including 0, falls to the default branch: pinned
     * top/start below the indicator top padding. The layout's angle is set together with its new
     * params.
     */
    private void setRotateLayout(int degree) {
        if (this.mGet != null && this.mRotateLayout != null) {
            int marginTop = Utils.getPx(this.mGet.getAppContext(), R.dimen.indicators_paddingTop);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mRotateLayout.getLayoutParams();
            Utils.resetLayoutParameter(lp);
            switch (degree) {
                case 90:
                    lp.topMargin = 0;
                    lp.bottomMargin = 0;
                    lp.addRule(10, 1);
                    lp.addRule(20, 1);
                    break;
                case 180:
                    lp.topMargin = 0;
                    lp.bottomMargin = marginTop;
                    lp.addRule(12, 1);
                    lp.addRule(20, 1);
                    break;
                case 270:
                    lp.topMargin = 0;
                    lp.bottomMargin = 0;
                    lp.addRule(10, 1);
                    lp.addRule(21, 1);
                    break;
                default:
                    lp.topMargin = marginTop;
                    lp.bottomMargin = 0;
                    lp.addRule(10, 1);
                    lp.addRule(20, 1);
                    break;
            }
            mRotateLayout.setAngle(degree);
            mRotateLayout.setLayoutParams(lp);
        }
    }

    /**
     * A width of -1 is MATCH_PARENT. Fresh params replace the previous ones, so no earlier
     * alignment rules carry over. Sideways degrees use the landscape height and padding, which
     * adds the quick button menu item width. Other degrees leave the layout as it is.
     */
    private void setRotateInnerLayout(int degree) {
        if (this.mGet != null && mInnerLayout != null) {
            int paddingStart = Utils.getPx(getAppContext(), R.dimen.indicators_paddingStart);
            int paddingStartLand = Utils.getPx(getAppContext(), R.dimen.indicators_land_paddingStart) + Utils.getPx(getAppContext(), R.dimen.quick_button_menu_item_width);
            int height = Utils.getPx(getAppContext(), R.dimen.indicators_height);
            int heightLand = Utils.getPx(getAppContext(), R.dimen.indicators_land_height);

            RelativeLayout.LayoutParams rParams;
            switch (degree) {
                case 90:
                case 270:
                    this.mInnerLayout.setPaddingRelative(paddingStartLand, 0, paddingStartLand, 0);
                    rParams = new RelativeLayout.LayoutParams(-1, heightLand);
                    this.mInnerLayout.setLayoutParams(rParams);
                    break;
                case 0:
                case 180:
                    this.mInnerLayout.setPaddingRelative(paddingStart, 0, paddingStart, 0);
                    rParams = new RelativeLayout.LayoutParams(-1, height);
                    this.mInnerLayout.setLayoutParams(rParams);
                    break;
            }
        }
    }

    /**
     * Showing depends on checkModuleValidate(7), while hide has no such check and always works
     * once the layout exists.
     */
    public void show() {
        CamLog.d(TAG, "show");
        if (this.mGet.checkModuleValidate(7) && mInnerLayout != null) {
            mInnerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        CamLog.d(TAG, "hide");
        if (mInnerLayout != null) {
            mInnerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only icon type 4 (GPS) has an effect; arg1 is not read and other types change nothing.
     */
    public void updateIndicator(int iconType, int arg1, boolean on) {
        switch (iconType) {
            case 4:
                setGpsVisible(on);
                break;
        }
    }

    /**
     * Any value other than exactly "5.1", null included, shows "2ch"; equals is called on the
     * literal, so null does not throw.
     */
    public void updateAudioIndicator(String value) {
        if (!FunctionProperties.isSimpleIndicator()) {
            RotateTextView audioText = (RotateTextView) this.mGet.findViewById(R.id.indicator_audio_text);
            if (audioText != null) {
                String ch;
                if ("5.1".equals(value)) {
                    ch = "5.1";
                } else {
                    ch = "2";
                }
                audioText.setText(ch + "ch");
            }
        }
    }

    /**
     * The icon index is chosen from the charging or discharging table, and the content description
     * reports that table's threshold, not the raw level. For example, 42% while not charging gives
     * index 10 and "43"; while charging it gives index 3 and "45".
     */
    public void updateBatteryIndicator(int level, boolean isCharging) {
        RotateImageView iv = (RotateImageView) this.mGet.findViewById(R.id.indicator_battery);
        if (iv != null) {
            this.mIsCharging = isCharging;
            String formatStr = this.mGet.getAppContext().getString(R.string.available_battery_level);
            int gauge;
            if (this.mIsCharging) {
                this.mCurBatteryLevel = updateChargingBatteryLevel(level);
                gauge = this.BATTERY_CHARGING_ICON_INDEX[this.mCurBatteryLevel];
                iv.setImageResource(this.BATTERY_CHARGING_ICON[this.mCurBatteryLevel]);
            } else {
                this.mCurBatteryLevel = updateBatteryLevel(level);
                gauge = this.BATTERY_ICON_INDEX[this.mCurBatteryLevel];
                iv.setImageResource(this.BATTERY_ICON[this.mCurBatteryLevel]);
            }
            iv.setContentDescription(String.format(formatStr, new Object[]{Integer.valueOf(gauge)}));
        }
    }

    /**
     * Scans downward for the first bucket whose upper bound is at least level and whose lower
     * neighbour is below it, so a level rounds up to the next icon: 41 gives index 10 (43%). Level
     * 0 matches no pair and returns 0 (blank), 1 returns index 1 (5%), and a level above 100
     * matches no pair and also returns 0.
     */
    private int updateBatteryLevel(int level) {
        if (level < 0) {
            return 0;
        }
        for (int i = this.BATTERY_ICON.length - 1; i > 0; i--) {
            if (this.BATTERY_ICON_INDEX[i] >= level && this.BATTERY_ICON_INDEX[i - 1] < level) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same rounding-up search over the 8 charging thresholds: 50 gives index 4 (60%), and 0 or any
     * negative value gives the blank charging icon.
     */
    private int updateChargingBatteryLevel(int level) {
        if (level < 0) {
            return 0;
        }
        for (int i = this.BATTERY_CHARGING_ICON.length - 1; i > 0; i--) {
            if (this.BATTERY_CHARGING_ICON_INDEX[i] >= level && this.BATTERY_CHARGING_ICON_INDEX[i - 1] < level) {
                return i;
            }
        }
        return 0;
    }

    public void setBatteryVisible(boolean on) {
        RotateImageView iv = (RotateImageView) this.mGet.findViewById(R.id.indicator_battery);
        if (iv != null) {
            CamLog.d(this.TAG, "setBatteryVisible visible = " + on);
            iv.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The stored count keeps the exact value for isStorageFull and the content description, but
     * the text caps at "9999+": 12000 shows "9999+" and is read out as 12000.
     */
    public void updateAvailablePictureIndicator(int remain) {
        this.mAvailablePictures = remain;
        if (this.mAvailablePictures < 0) {
            this.mAvailablePictures = 0;
        }
        if (!FunctionProperties.isSimpleIndicator()) {
            RotateTextView remainText = (RotateTextView) this.mGet.findViewById(R.id.indicator_remains_text);
            if (remainText != null) {
                String formatStr;
                String contentDesc = this.mGet.getAppContext().getString(R.string.available_shots);
                contentDesc = String.format(contentDesc, new Object[]{Integer.valueOf(this.mAvailablePictures)});
                if (this.mAvailablePictures > 9999) {
                    formatStr = String.format("%d+", new Object[]{Integer.valueOf(9999)});
                } else {
                    formatStr = String.valueOf(this.mAvailablePictures);
                }
                remainText.setText(formatStr);
                remainText.setContentDescription(contentDesc);
            }
        }
    }

    /**
     * Minutes are stored (clamped at zero) for isStorageFull, while the shared remains text and
     * its description are set to a single space.
     */
    public void updateAvailableRecordingTimeIndicator(int remain) {
        this.mAvailableRecordingMins = remain;
        if (this.mAvailableRecordingMins < 0) {
            this.mAvailableRecordingMins = 0;
        }
        if (!FunctionProperties.isSimpleIndicator()) {
            RotateTextView remainText = (RotateTextView) this.mGet.findViewById(R.id.indicator_remains_text);
            if (remainText != null) {
                remainText.setText(" ");
                remainText.setContentDescription(" ");
            }
        }
    }

    /**
     * In simple indicator mode the GPS icon is never touched.
     */
    public void setGpsVisible(boolean on) {
        if (!FunctionProperties.isSimpleIndicator()) {
            RotateImageView iv = (RotateImageView) this.mGet.findViewById(R.id.indicator_gps);
            if (iv != null) {
                iv.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public void slideIndicator(boolean on, boolean animation) {
        setVisibleIndicatorView(R.id.indicator_layout, on, animation);
    }

    /**
     * Any running animation on the view is cleared before the new state is applied. Without
     * animation the visibility is set directly. Otherwise the landscape flag and its inverse are
     * passed to AnimationUtil.startTransAnimation.
     */
    private void setVisibleIndicatorView(final int resId, boolean visible, boolean animation) {
        View view = this.mGet.findViewById(resId);
        if (view != null) {
            view.clearAnimation();
            if (!animation) {
                view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                return;
            }
            boolean slideDirection = Utils.isConfigureLandscape(this.mGet.getAppContext().getResources());
            AnimationUtil.startTransAnimation(view, visible, !Utils.isConfigureLandscape(this.mGet.getAppContext().getResources()), null, slideDirection);
        }
    }

    /**
     * Whether checkModuleValidate(96) passes decides which counter is checked: recording minutes
     * when it fails, picture count when it passes.
     */
    public boolean isStorageFull() {
        if (!this.mGet.checkModuleValidate(96)) {
            return this.mAvailableRecordingMins == 0;
        } else {
            return this.mAvailablePictures == 0;
        }
    }

    public void onCameraSwitchingEnd() {
        show();
    }

    public void setVisibleProgressBar(boolean isVisible) {
        if (this.mGet != null) {
            View pb = this.mGet.findViewById(R.id.indicator_progress_bar);
            if (pb != null) {
                pb.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * level must be between 0 and 4, or the array lookup inside the posted runnable throws. The
     * icon, log entry and spoken description change only when the resulting drawable differs from
     * the current one.
     */
    public void setWifiLevel(final int level) {
        this.mGet.postOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                if (IndicatorManager.this.mWifiIndicator != null && IndicatorManager.this.mCurWifiLevel != IndicatorManager.this.WIFI_LEVEL_ICON[level]) {
                	String TAG = "OscCameraApp";
                    CamLog.d(TAG, "wifi level = " + level);
                    IndicatorManager.this.mCurWifiLevel = IndicatorManager.this.WIFI_LEVEL_ICON[level];
                    IndicatorManager.this.mWifiIndicator.setImageResource(IndicatorManager.this.mCurWifiLevel);
                    IndicatorManager.this.setWifiTalkBack(level);
                }
            }
        }, 0);
    }

    /**
     * Level 0 or below says no signal, 4 or above says full, and 1 to 3 fill in the bar count. For
     * example, level 2 formats wifi_signal_n_bar with 2.
     */
    private void setWifiTalkBack(int level) {
        if (this.mWifiIndicator != null) {
            if (level <= 0) {
                this.mWifiIndicator.setContentDescription(getAppContext().getString(R.string.wifi_signal_none));
            } else if (level >= this.WIFI_LEVEL_ICON.length - 1) {
                this.mWifiIndicator.setContentDescription(getAppContext().getString(R.string.wifi_signal_full));
            } else {
                this.mWifiIndicator.setContentDescription(String.format(getAppContext().getString(R.string.wifi_signal_n_bar), new Object[]{Integer.valueOf(level)}));
            }
        }
    }

    /**
     * Returns the number of icons (5), so the highest level setWifiLevel accepts is this value
     * minus one.
     */
    public int getWifiLevelMax() {
        return this.WIFI_LEVEL_ICON.length;
    }

    /**
     * Saved thresholds are loaded into the static fields and the bars before the listener is
     * attached, so this initial setProgress does not trigger a refresh or write back to
     * preferences. Neither seek bar is null-checked.
     */
    private void initWifiDebugUi() {
        mSeekBarOff = (SeekBar) mGet.findViewById(R.id.indicator_wifi_debug_seek_bar_off);
        mSeekBarOn = (SeekBar) mGet.findViewById(R.id.indicator_wifi_debug_seek_bar_on);

        mProgressOff = SharedPreferenceUtil.getWifiRssiLowStart(mGet.getAppContext());
        mProgressOn = SharedPreferenceUtil.getWifiRssiLowEnd(mGet.getAppContext());
        mSeekBarOff.setProgress(mProgressOff);
        mSeekBarOn.setProgress(mProgressOn);

        mSeekBarOff.setOnSeekBarChangeListener(mWifiOnSeekBarChangeListener);
        mSeekBarOn.setOnSeekBarChangeListener(mWifiOnSeekBarChangeListener);
    }

    private SeekBar.OnSeekBarChangeListener mWifiOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // Every progress change, from the user or from code, refreshes the debug text and so saves
        // both thresholds again.
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            refreshWifiDebugText();
        }
    };

    /**
     * Both bars are read and saved together on each refresh. The thresholds are stored as positive
     * numbers and shown with a minus sign: with 70 and 65 and an RSSI of -60 the text reads "Off :
     * -70, On : -65, RSSI : -60".
     */
    public void refreshWifiDebugText() {
        mGet.postOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                mProgressOff = mSeekBarOff.getProgress();
                mProgressOn = mSeekBarOn.getProgress();
                SharedPreferenceUtil.setWifiRssiLowStart(mGet.getAppContext(), mProgressOff);
                SharedPreferenceUtil.setWifiRssiLowEnd(mGet.getAppContext(), mProgressOn);
                String text = String.format("Off : -%d, On : -%d, RSSI : %d", new Object[]{Integer.valueOf(mProgressOff), Integer.valueOf(mProgressOn), Integer.valueOf(mCurrentRssi)});
                TextView textView = (TextView) mGet.findViewById(R.id.indicator_wifi_debug_text);
                textView.setText(text);
            }
        }, 0);
    }

    /**
     * Reads the live seek bar rather than the static copy, so init must have run first.
     */
    public int getWifiThresholdOff() {
        return mSeekBarOff.getProgress();
    }

    public int getWifiThresholdOn() {
        return mSeekBarOn.getProgress();
    }

    /**
     * Each new RSSI also re-saves both thresholds, because it goes through refreshWifiDebugText.
     */
    public void setWifiRssi(int rssi) {
        mCurrentRssi = rssi;
        refreshWifiDebugText();
    }
}
