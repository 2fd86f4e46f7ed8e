/*
 * Drives the camera preview's indicator overlay: battery, Wi-Fi level, GPS, audio channels, the
 * remaining-count text, a progress bar, the preview reset button and two Wi-Fi debug seek bars.
 * initialize looks up the views and lays them out for the current rotation, and
 * onOrientationChanged and onConfigurationChanged repeat that layout per degree. Wi-Fi and debug
 * text updates are posted to the UI thread as WifiLevelTask and DebugTextTask, which read and
 * write this class's package-visible fields. onStop drops the inner layout and the reset button,
 * after which show, hide and reset skip them until initialize looks them up again. The last block
 * of methods only forwards to the ones above.
 */
package com.lge.camera.manual;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lge.camera.res.Dimens;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.components.RotateImageView;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.components.RotateTextView;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.ViewAnimator;
import com.lge.camera.log.FeatureFlags;

public class IndicatorManager extends BaseManualControl {
    private RotateLayout rotateLayout = null;
    private RelativeLayout indicatorLayout = null;
    RotateImageView wifiIcon = null;
    private ImageButton previewResetButton = null;
    private int batteryIndex = 0;
    private boolean batteryManualMode = false;
    private int remainShots = 0;
    private int pendingCount = 0;
    /**
     * batteryIcons and batteryLevels are parallel: entry i is the icon for a percentage up to
     * batteryLevels[i]. findBatteryIndex loops over the icon array but reads the level array, so
     * both must keep the same length.
     */
    private final int[] batteryIcons = new int[]{DrawableIds.stat_sys_battery_00, DrawableIds.stat_sys_battery_01, DrawableIds.stat_sys_battery_02, DrawableIds.stat_sys_battery_03, DrawableIds.stat_sys_battery_04};
    private final int[] batteryLevels = new int[]{0, 14, 39, 69, 100};
    /**
     * Charging counterpart of the two arrays above, with the same thresholds; index 0 uses a
     * non-charging-named drawable.
     */
    private final int[] batteryChargingIcons = new int[]{DrawableIds.stat_sys_battery_05, DrawableIds.stat_sys_battery_charging_01, DrawableIds.stat_sys_battery_charging_02, DrawableIds.stat_sys_battery_charging_03, DrawableIds.stat_sys_battery_charging_04};
    private final int[] batteryChargingLevels = new int[]{0, 14, 39, 69, 100};
    /**
     * Caches the drawable now on the Wi-Fi icon. WifiLevelTask skips the update when the new level
     * maps to this same resource, and because it starts as wifiIcons[0], a first report of level 0
     * changes nothing.
     */
    int wifiIconRes = DrawableIds.camera_icon_indicator_wifi_00;
    final int[] wifiIcons = new int[]{DrawableIds.camera_icon_indicator_wifi_00, DrawableIds.camera_icon_indicator_wifi_01, DrawableIds.camera_icon_indicator_wifi_02, DrawableIds.camera_icon_indicator_wifi_03, DrawableIds.camera_icon_indicator_wifi_04};
    /**
     * Last RSSI from setRssi; it is only shown in the debug text.
     */
    int rssi;
    /**
     * Static, so shared with DebugTextTask and every instance. initDebugSeekBars overwrites these
     * defaults with the saved preferences.
     */
    static int debugOffProgress = 70;
    static int debugOnProgress = 65;
    /**
     * One listener serves both seek bars, so a change to either refreshes the whole debug text.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new DebugSeekBarListener(this);
    SeekBar debugOffSeekBar;
    SeekBar debugOnSeekBar;

    public IndicatorManager(PreviewModuleView manager) {
        super(manager);
    }

    /**
     * Shows or hides one view by id, doing nothing if it is absent. Without animation it sets
     * VISIBLE (0) or INVISIBLE (4) at once; with animation ViewAnimator.fadeAndSlide handles the
     * change, in a direction that depends on layout direction.
     */
    private void setViewVisibility(int resId, boolean visible, boolean animation) {
        View indicator = this.controller.findViewById(resId);
        if (indicator != null) {
            // Stops any running animation first, so one still in progress cannot override the new
            // state.
            indicator.clearAnimation();
            int visibility;
            if (!animation) {
                if (visible) {
                    visibility = 0;
                } else {
                    visibility = 4;
                }
                indicator.setVisibility(visibility);
                return;
            }
            boolean isLayoutRtl;
            boolean slideUp;
            if (LayoutUtil.isLayoutRtl(this.controller.getAppContext().getResources())) {
                isLayoutRtl = true;
            } else {
                isLayoutRtl = false;
            }
            // slideUp is always the inverse of isLayoutRtl: true for left-to-right layouts and
            // false for right-to-left ones.
            if (LayoutUtil.isLayoutRtl(this.controller.getAppContext().getResources())) {
                slideUp = false;
            } else {
                slideUp = true;
            }
            ViewAnimator.fadeAndSlide(indicator, visible, slideUp, null, isLayoutRtl);
        }
    }

    /**
     * Re-anchors the progress bar for a rotation of 0, 90, 180 or 270. Each margin comes in a
     * manual-mode and a normal variant. At 0 and 270 the bar goes to the parent's top and end; at
     * 90 and 180 it goes to the bottom and start. Any other degree leaves the rules cleared and
     * the margins as they were.
     */
    private void rotateProgressBar(int degrees) {
        if (this.controller != null) {
            View indicator = this.controller.findViewById(ViewIds.indicator_progress_bar);
            if (indicator != null) {
                int topM;
                int bottomM;
                int marginStart;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                LayoutUtil.clearRules(lp);
                if (this.controller.isManualMode()) {
                    topM = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_progress_bar_margin_top_manual);
                } else {
                    topM = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_progress_bar_margin_top);
                }
                int sideMargin = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_progress_bar_margin_end);
                if (this.controller.isManualMode()) {
                    // In landscape, bottomM is the landscape margin plus the width of a quick
                    // button item, the manual-menu item in manual mode and the normal one
                    // otherwise.
                    bottomM = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_progress_bar_margin_start_land_manual) + LayoutUtil.getPixelSize(getAppContext(), Dimens.quick_button_menu_item_width);
                } else {
                    bottomM = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_progress_bar_margin_start_land) + LayoutUtil.getPixelSize(getAppContext(), Dimens.quick_button_item_width);
                }
                if (this.controller.isManualMode()) {
                    marginStart = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_progress_bar_margin_top_land_manual);
                } else {
                    marginStart = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_progress_bar_margin_top_land);
                }
                switch (degrees) {
                    case 0:
                        lp.topMargin = topM;
                        lp.setMarginEnd(sideMargin);
                        lp.addRule(10, 1);
                        lp.addRule(21, 1);
                        break;
                    case 90:
                        lp.bottomMargin = bottomM;
                        lp.setMarginStart(marginStart);
                        lp.addRule(12, 1);
                        lp.addRule(20, 1);
                        break;
                    case 180:
                        lp.bottomMargin = topM;
                        lp.setMarginStart(sideMargin);
                        lp.addRule(12, 1);
                        lp.addRule(20, 1);
                        break;
                    case 270:
                        lp.topMargin = bottomM;
                        lp.setMarginEnd(marginStart);
                        lp.addRule(10, 1);
                        lp.addRule(21, 1);
                        break;
                }
                indicator.setLayoutParams(lp);
            }
        }
    }

    /**
     * Places the preview reset button per rotation. The battery drawable's intrinsic height stands
     * in for the height of the indicator row. In portrait the button sits below that row:
     * endMargin = top padding + icon height + reset-top offset. In landscape, landBottomM adds the
     * quick menu item width to the landscape start padding. Both start margins subtract the
     * reset-start offset.
     */
    private void rotatePreviewResetButton(int degrees) {
        if (this.controller != null) {
            View previewReset = this.controller.findViewById(ViewIds.preview_reset_btn);
            if (previewReset != null) {
                Drawable batteryIcon = getAppContext().getResources().getDrawable(DrawableIds.stat_sys_battery_00, null);
                int endMargin = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_paddingTop) + batteryIcon.getIntrinsicHeight() + LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_previewresetTop);
                int portraitMarginStart = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_paddingStart) - LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_previewresetStart);
                int landBottomM = (LayoutUtil.getPixelSize(getAppContext(), Dimens.quick_button_menu_item_width) + LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_land_paddingStart)) - LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_previewresetStart);
                int landMarginEnd = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_previewresetTop) + batteryIcon.getIntrinsicHeight();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) previewReset.getLayoutParams();
                LayoutUtil.clearRules(lp);
                switch (degrees) {
                    case 0:
                        lp.topMargin = endMargin;
                        lp.setMarginStart(portraitMarginStart);
                        lp.addRule(10, 1);
                        lp.addRule(20, 1);
                        break;
                    case 90:
                        lp.bottomMargin = landBottomM;
                        lp.setMarginStart(landMarginEnd);
                        lp.addRule(12, 1);
                        lp.addRule(20, 1);
                        break;
                    case 180:
                        lp.bottomMargin = endMargin;
                        lp.setMarginEnd(portraitMarginStart);
                        lp.addRule(12, 1);
                        lp.addRule(21, 1);
                        break;
                    case 270:
                        lp.topMargin = landBottomM;
                        lp.setMarginEnd(landMarginEnd);
                        lp.addRule(10, 1);
                        lp.addRule(21, 1);
                        break;
                }
                previewReset.setLayoutParams(lp);
            }
        }
    }

    /**
     * Anchors the rotating container and sets its angle. Only 180 uses the top padding as a bottom
     * margin, and 270 is the only case aligned to the end. 0 and any unlisted degree fall to
     * default: top-start with a top margin.
     */
    private void rotateIndicatorLayout(int degrees) {
        if (this.controller != null && this.rotateLayout != null) {
            int marginStart = LayoutUtil.getPixelSize(this.controller.getAppContext(), Dimens.indicators_paddingTop);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.rotateLayout.getLayoutParams();
            LayoutUtil.clearRules(lp);
            switch (degrees) {
                case 90:
                    lp.topMargin = 0;
                    lp.bottomMargin = 0;
                    lp.addRule(10, 1);
                    lp.addRule(20, 1);
                    break;
                case 180:
                    lp.topMargin = 0;
                    lp.bottomMargin = marginStart;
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
                    lp.topMargin = marginStart;
                    lp.bottomMargin = 0;
                    lp.addRule(10, 1);
                    lp.addRule(20, 1);
                    break;
            }
            // The angle is set before the new params are applied, so both changes land in the same
            // layout request.
            this.rotateLayout.setAngle(degrees);
            this.rotateLayout.setLayoutParams(lp);
        }
    }

    /**
     * Sizes the inner layout: landscape (90, 270) uses the landscape height and start padding plus
     * a quick menu item width on both sides, and portrait (0, 180) uses the portrait values. New
     * MATCH_PARENT-width params replace any earlier rules, and other degrees leave the layout
     * untouched.
     */
    private void rotateInnerLayout(int degree) {
        if (this.controller != null && this.indicatorLayout != null) {
            int portraitPaddingStart = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_paddingStart);
            int landPaddingStart = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_land_paddingStart) + LayoutUtil.getPixelSize(getAppContext(), Dimens.quick_button_menu_item_width);
            int portraitHeight = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_height);
            int landHeight = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_land_height);
            switch (degree) {
                case 90:
                case 270:
                    this.indicatorLayout.setPaddingRelative(landPaddingStart, 0, landPaddingStart, 0);
                    this.indicatorLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, landHeight));
                    return;
                case 0:
                case 180:
                    this.indicatorLayout.setPaddingRelative(portraitPaddingStart, 0, portraitPaddingStart, 0);
                    this.indicatorLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, portraitHeight));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Returns the index i for which batteryLevels[i-1] < level <= batteryLevels[i], searching from
     * the top. For level 50, i=4 fails (69 is not below 50) and i=3 matches, giving 3; level 14
     * gives 1. A level of 0, a negative level or one above 100 matches no bucket and yields 0.
     */
    private int findBatteryIndex(int level) {
        if (level >= 0) {
            for (int i = this.batteryIcons.length - 1; i > 0; i--) {
                if (this.batteryLevels[i] >= level && this.batteryLevels[i - 1] < level) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same bucket search over the charging thresholds, with the same result for 0 and for
     * out-of-range levels.
     */
    private int findChargingIndex(int level) {
        if (level >= 0) {
            for (int i = this.batteryChargingIcons.length - 1; i > 0; i--) {
                if (this.batteryChargingLevels[i] >= level && this.batteryChargingLevels[i - 1] < level) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Sets the icon's spoken description: level 0 or below reads as no signal, level 4 (the last
     * icon index) or above as full, and levels 1 to 3 fill the n-bar string with the number.
     */
    final void setWifiSignalDescription(int level) {
        if (this.wifiIcon != null) {
            if (level <= 0) {
                this.wifiIcon.setContentDescription(getAppContext().getString(StringIds.wifi_signal_none));
            } else if (level >= this.wifiIcons.length - 1) {
                this.wifiIcon.setContentDescription(getAppContext().getString(StringIds.wifi_signal_full));
            } else {
                this.wifiIcon.setContentDescription(String.format(getAppContext().getString(StringIds.wifi_signal_n_bar), new Object[]{Integer.valueOf(level)}));
            }
        }
    }

    /**
     * The nested lookups expect the inner layout inside the rotate layout and the Wi-Fi icon
     * inside the inner layout. A missing parent throws a NullPointerException here. The debug seek
     * bars and the reset button are looked up from the controller instead.
     */
    private void findIndicatorViews() {
        this.rotateLayout = (RotateLayout) this.controller.findViewById(ViewIds.indicator_rotate_layout);
        this.indicatorLayout = (RelativeLayout) this.rotateLayout.findViewById(ViewIds.indicator_inner_layout);
        this.wifiIcon = (RotateImageView) this.indicatorLayout.findViewById(ViewIds.indicator_wifi);
        initDebugSeekBars();
        this.previewResetButton = (ImageButton) this.controller.findViewById(ViewIds.preview_reset_btn);
    }

    /**
     * Restores both debug thresholds from preferences into the static fields and the seek bars,
     * then attaches the shared listener.
     */
    private void initDebugSeekBars() {
        this.debugOffSeekBar = (SeekBar) this.controller.findViewById(ViewIds.indicator_wifi_debug_seek_bar_off);
        this.debugOnSeekBar = (SeekBar) this.controller.findViewById(ViewIds.indicator_wifi_debug_seek_bar_on);
        debugOffProgress = CameraPrefs.getWifiRssiLowStart(this.controller.getAppContext());
        debugOnProgress = CameraPrefs.getWifiRssiLowEnd(this.controller.getAppContext());
        // Progress is set before the listener is attached, so restoring the saved values does not
        // post a debug text refresh.
        this.debugOffSeekBar.setProgress(debugOffProgress);
        this.debugOnSeekBar.setProgress(debugOnProgress);
        this.debugOffSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.debugOnSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
    }

    /**
     * The views must be found before the first layout pass; each rotate helper quietly skips a
     * null container or view.
     */
    @Override
    public void initialize() {
        super.initialize();
        CameraLog.debug("OscCameraApp", "IndicatorManager init()!");
        findIndicatorViews();
        onOrientationChanged(getOrientationDegree(), false);
    }

    /**
     * Clamps negative counts to 0 and keeps the exact count in the spoken description. Counts
     * above 9999 display as "9999+", so 12345 shows "9999+" but is read as 12345. Nothing changes
     * when the indicator is hidden by FunctionProperties or the view is absent.
     */
    public void setRemainShots(int shots) {
        this.remainShots = shots;
        if (this.remainShots < 0) {
            this.remainShots = 0;
        }
        if (!FunctionProperties.isHiddenIndicator()) {
            RotateTextView view = (RotateTextView) this.controller.findViewById(ViewIds.indicator_remains_text);
            if (view != null) {
                String description = String.format(this.controller.getAppContext().getString(StringIds.available_shots), new Object[]{Integer.valueOf(this.remainShots)});
                if (this.remainShots > 9999) {
                    view.setText(String.format("%d+", new Object[]{Integer.valueOf(9999)}));
                } else {
                    view.setText(String.valueOf(this.remainShots));
                }
                view.setContentDescription(description);
            }
        }
    }

    /**
     * Only event 4 is handled; it toggles the GPS icon. signal is not used.
     */
    public void handleEvent(int indicatorId, int signal, boolean on) {
        switch (indicatorId) {
            case 4:
                setGpsVisible(on);
                return;
            default:
                return;
        }
    }

    /**
     * manual is not used. The four helpers each re-layout one element for the same degree, and
     * each does its own null checks.
     */
    @Override
    public void onOrientationChanged(int degree, boolean manual) {
        CameraLog.debug("OscCameraApp", "setRotateDegree : " + degree);
        rotateProgressBar(degree);
        rotateIndicatorLayout(degree);
        rotateInnerLayout(degree);
        rotatePreviewResetButton(degree);
    }

    /**
     * Re-applies the layout with the current orientation degree, whatever the new configuration
     * holds.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        CameraLog.debug("OscCameraApp", "onConfigurationChanged");
        onOrientationChanged(getOrientationDegree(), false);
    }

    public void setAudioChannels(String channels) {
        if (!FunctionProperties.isHiddenIndicator()) {
            RotateTextView view = (RotateTextView) this.controller.findViewById(ViewIds.indicator_audio_text);
            if (view != null) {
                // Only the exact string "5.1" gives "5.1ch"; any other value, including null,
                // gives "2ch".
                view.setText(("5.1".equals(channels) ? "5.1" : "2") + "ch");
            }
        }
    }

    /**
     * VISIBLE (0) or INVISIBLE (4), so a hidden button keeps its space in the layout.
     */
    public void setPreviewResetVisible(boolean visible) {
        if (this.previewResetButton != null) {
            int visibility;
            ImageButton imageButton = this.previewResetButton;
            if (visible) {
                visibility = 0;
            } else {
                visibility = 4;
            }
            imageButton.setVisibility(visibility);
        }
    }

    public void setLayoutVisible(boolean visible, boolean animation) {
        setViewVisibility(ViewIds.indicator_layout, visible, animation);
    }

    /**
     * Picks the charging or the normal tables from isCharging and stores the bucket index. The
     * description uses the bucket's threshold, not the raw level, so level 50 has index 3 and
     * reads as 69. Nothing changes if the battery view is absent.
     */
    public void setBatteryLevel(int level, boolean isCharging) {
        int batteryLevel;
        RotateImageView view = (RotateImageView) this.controller.findViewById(ViewIds.indicator_battery);
        if (view != null) {
            this.batteryManualMode = isCharging;
            String description = this.controller.getAppContext().getString(StringIds.available_battery_level);
            if (this.batteryManualMode) {
                this.batteryIndex = findChargingIndex(level);
                batteryLevel = this.batteryChargingLevels[this.batteryIndex];
                view.setImageResource(this.batteryChargingIcons[this.batteryIndex]);
            } else {
                this.batteryIndex = findBatteryIndex(level);
                batteryLevel = this.batteryLevels[this.batteryIndex];
                view.setImageResource(this.batteryIcons[this.batteryIndex]);
            }
            view.setContentDescription(String.format(description, new Object[]{Integer.valueOf(batteryLevel)}));
        }
    }

    /**
     * Stores the clamped count, which isRemainsEmpty reads, but writes a single space to the
     * remains text and its description instead of showing the count.
     */
    public void setPendingCount(int count) {
        this.pendingCount = count;
        if (this.pendingCount < 0) {
            this.pendingCount = 0;
        }
        if (!FunctionProperties.isHiddenIndicator()) {
            RotateTextView view = (RotateTextView) this.controller.findViewById(ViewIds.indicator_remains_text);
            if (view != null) {
                view.setText(" ");
                view.setContentDescription(" ");
            }
        }
    }

    public void setBatteryVisible(boolean visible) {
        RotateImageView view = (RotateImageView) this.controller.findViewById(ViewIds.indicator_battery);
        if (view != null) {
            CameraLog.debug("OscCameraApp", "setBatteryVisible visible = " + visible);
            view.setVisibility(visible ? 0 : 4);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Posts with zero delay, so the change is applied later on the UI thread. level must be a
     * valid index into wifiIcons (0 to getWifiIconCount() - 1), because WifiLevelTask indexes the
     * array without checking.
     */
    public void updateWifiLevel(int level) {
        this.controller.postOnUiThread(new WifiLevelTask(this, this, level), 0L);
    }

    public void setGpsVisible(boolean visible) {
        if (!FunctionProperties.isHiddenIndicator()) {
            RotateImageView view = (RotateImageView) this.controller.findViewById(ViewIds.indicator_gps);
            if (view != null) {
                view.setVisibility(visible ? 0 : 4);
            }
        }
    }

    /**
     * Stores the value, then posts a debug text refresh so the new RSSI appears.
     */
    public void setRssi(int rssi) {
        this.rssi = rssi;
        updateDebugText();
    }

    public void setProgressBarVisible(boolean visible) {
        if (this.controller != null) {
            View view = this.controller.findViewById(ViewIds.indicator_progress_bar);
            if (view != null) {
                view.setVisibility(visible ? 0 : 4);
            }
        }
    }

    /**
     * Shows the audio icon and text only when indicators are not hidden and the camera reports
     * audio support, then fills them from the key_audio setting. It installs a fresh click
     * listener on the reset button, but only while the button is still held; after onStop this
     * step does nothing.
     */
    @Override
    public void reset() {
        super.reset();
        if (!FunctionProperties.isHiddenIndicator() && this.controller.getCameraCapabilities().isAudioSupported()) {
            RotateImageView audioIcon = (RotateImageView) this.controller.findViewById(ViewIds.indicator_audio);
            RotateTextView audioText = (RotateTextView) this.controller.findViewById(ViewIds.indicator_audio_text);
            if (audioIcon != null) {
                audioIcon.setVisibility(0);
            }
            if (audioText != null) {
                audioText.setVisibility(0);
            }
            setAudioChannels(this.controller.getSettingValue("key_audio"));
        }
        if (this.previewResetButton != null) {
            this.previewResetButton.setOnClickListener(new PreviewResetListener(this));
        }
    }

    /**
     * Acts only when checkModuleValidate(7) passes. The reset button becomes visible only on a
     * full camera with preview reset not disabled by FeatureFlags; otherwise it is set invisible.
     */
    public void show() {
        int visibility;
        CameraLog.debug("OscCameraApp", "show");
        if (this.controller.checkModuleValidate(7)) {
            if (this.indicatorLayout != null) {
                this.indicatorLayout.setVisibility(0);
            }
            if (this.previewResetButton != null) {
                ImageButton imageButton = this.previewResetButton;
                if (this.controller.isFullCamera() && !FeatureFlags.isPreviewResetDisabled()) {
                    visibility = 0;
                } else {
                    visibility = 4;
                }
                imageButton.setVisibility(visibility);
            }
        }
    }

    /**
     * Removes the click listener and drops the inner layout and reset button references.
     * rotateLayout, wifiIcon and the seek bars are kept. Until initialize runs again, show, hide,
     * rotateInnerLayout and reset skip the dropped views.
     */
    @Override
    public void onStop() {
        this.indicatorLayout = null;
        if (this.previewResetButton != null) {
            this.previewResetButton.setOnClickListener(null);
            this.previewResetButton = null;
        }
    }

    @Override
    public void onLock() {
        show();
    }

    /**
     * Uses INVISIBLE, so the layout keeps its space.
     */
    public void hide() {
        CameraLog.debug("OscCameraApp", "hide");
        if (this.indicatorLayout != null) {
            this.indicatorLayout.setVisibility(4);
        }
        if (this.previewResetButton != null) {
            this.previewResetButton.setVisibility(4);
        }
    }

    /**
     * checkModuleValidate(96) chooses which counter is tested: remainShots when it passes,
     * pendingCount otherwise. The result is empty when the chosen counter is 0.
     */
    public boolean isRemainsEmpty() {
        if (!this.controller.checkModuleValidate(96)) {
            if (this.pendingCount != 0) {
                return false;
            }
        } else if (this.remainShots != 0) {
            return false;
        }
        return true;
    }

    public int getWifiIconCount() {
        return this.wifiIcons.length;
    }

    /**
     * Posts instead of updating directly, because the seek bar listener and setRssi may call this
     * at any time.
     */
    public void updateDebugText() {
        this.controller.postOnUiThread(new DebugTextTask(this, this), 0L);
    }

    /**
     * Reads the live seek bar and not the static field; this throws before initialize has found
     * the bars.
     */
    public int getDebugOffValue() {
        return this.debugOffSeekBar.getProgress();
    }

    public int getDebugOnValue() {
        return this.debugOnSeekBar.getProgress();
    }

    // ---- the indicators as the modules drive them

    public int getSignalLevelCount() {
        // Returns the number of Wi-Fi icons, 5; valid levels for setSignalLevel run from 0 to one
        // less than this.
        return getWifiIconCount();
    }

    public void setSignalLevel(int level) {
        updateWifiLevel(level);
    }

    public void setRssiText(int rssi) {
        setRssi(rssi);
    }

    public void showIndicators() {
        show();
    }

    public void hideIndicators() {
        hide();
    }

    /** Re-applies the indicators (audio, reset button) and shows them. */
    public void refresh() {
        reset();
        show();
    }

    /**
     * Like refresh, except that showing is optional; when show is false the indicators keep their
     * current visibility.
     */
    public void refreshIndicators(boolean show) {
        reset();
        if (show) {
            show();
        }
    }

    public void updateIndicators() {
        refresh();
    }

    public void setAvailablePictures(int pictures) {
        setRemainShots(pictures);
    }

    /** Remaining recording time in minutes, shown in the remains text. */
    public void setRemainMinutes(int minutes) {
        setRemainShots(minutes);
    }

    public void setGeotagEnabled(boolean enabled) {
        setGpsVisible(enabled);
    }

    public void setIndicatorVisibility(int indicatorId, int signal, boolean visible) {
        // Forwards to handleEvent, so only id 4 has any effect.
        handleEvent(indicatorId, signal, visible);
    }

    /** The live preview's own control (the preview reset button) follows the live state. */
    public void setLiveIndicator(boolean live) {
        setPreviewResetVisible(live);
    }

    public void showRecordingProgress(boolean visible) {
        setProgressBarVisible(visible);
    }

    public void updateAudioIndicator(String channels) {
        setAudioChannels(channels);
    }

    /** The camera's battery level in percent. */
    public void updateLevelIndicator(int level, boolean charging) {
        setBatteryLevel(level, charging);
    }
}

