/*
 * Owns the on-screen recording indicator: it inflates a layout into the camera controls, keeps
 * five timing values and turns them into the elapsed-time text, the blinking status icon and the
 * timelapse clock. The view methods return early while indicatorView is null, so calls made before
 * showIndicator or after removal change only the stored values. The wrapper methods at the bottom
 * depend on order: initRecordingUI clears the limit, so setMaxDuration has to come before
 * showRecordingUI, which reads that limit. Placement follows the orientation degree and is applied
 * again through refreshTimeText each time the view is shown or rebuilt.
 */
package com.lge.camera.manual;

import android.os.SystemClock;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lge.camera.components.RotateLayout;
import com.lge.camera.components.RotateTextView;
import com.lge.camera.constants.VideoDefaults;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.TimeFormatUtil;
import com.lge.camera.res.Dimens;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;

public class RecIndicatorManager extends BaseManualControl {
    /**
     * Null before showIndicator and again after removal or onStop; it is package-visible so
     * RecIconUpdateTask can reach the status icon.
     */
    ViewGroup indicatorView = null;
    /**
     * The five timing values are addressed by codes 1 to 5 through getTimeField and setTimeField;
     * updateRecordingIndicator stamps the current one with uptime milliseconds, and
     * updateRemainingTime and getRecordedTime combine them.
     */
    private long accumulatedTime = 0;
    private long currentTime = 0;
    private long limitTime = 0;
    private long pauseStartTime = 0;
    private long remainingTime = 0;
    /**
     * Last formatted time, which showTimeText replays onto a rebuilt view; onStop sets it to null
     * until updateRecTimeText formats it again.
     */
    private String timeText = " ";
    private String timelapseText = "0";
    /**
     * Divisor from setTimeLapseTimes that turns recorded seconds into timelapse clip seconds; 0
     * holds the timelapse clock at zero.
     */
    private int timelapseInterval = 0;

    public RecIndicatorManager(PreviewModuleView moduleView) {
        super(moduleView);
    }

    /**
     * A code outside 1 to 5 reads as 0 instead of failing, so a wrong code goes unnoticed.
     */
    public long getTimeField(int timeType) {
        switch (timeType) {
            case 1:
                return this.accumulatedTime;
            case 2:
                return this.pauseStartTime;
            case 3:
                return this.currentTime;
            case 4:
                return this.remainingTime;
            case 5:
                return this.limitTime;
            default:
                return 0;
        }
    }

    /**
     * An unknown code is ignored and no field changes.
     */
    public void setTimeField(int timeType, long value) {
        switch (timeType) {
            case 1:
                this.accumulatedTime = value;
                return;
            case 2:
                this.pauseStartTime = value;
                return;
            case 3:
                this.currentTime = value;
                return;
            case 4:
                this.remainingTime = value;
                return;
            case 5:
                this.limitTime = value;
                return;
            default:
                return;
        }
    }

    /**
     * Only the five timing values are cleared; the timelapse interval and the cached time text
     * keep their values.
     */
    public void resetTimes() {
        this.accumulatedTime = 0;
        this.pauseStartTime = 0;
        this.currentTime = 0;
        this.remainingTime = 0;
        this.limitTime = 0;
    }

    // Folds a pending pause interval into the accumulated time and recomputes the remaining time.
    public void updateRemainingTime(long offset) {
        // Example: pause start 5000, current 8000, offset 0 and accumulated 1000 give accumulated
        // 4000 and remaining 4000. The pause start is cleared so the same span is never added
        // twice.
        if (this.pauseStartTime > 0) {
            this.accumulatedTime += this.currentTime - this.pauseStartTime + offset;
            this.pauseStartTime = 0;
            // A negative offset larger than the pause span would push the sum below zero, so it is
            // clamped at 0.
            this.accumulatedTime = Math.max(this.accumulatedTime, 0);
        }
        this.remainingTime = Math.max(this.currentTime - this.accumulatedTime, 0);
    }

    public boolean isStorageSufficient() {
        return this.remainingTime >= VideoDefaults.getDefaultBitrate();
    }

    public boolean isRemainingAtLeast(long threshold) {
        return this.remainingTime >= threshold;
    }

    public void setTimelapseInterval(int interval) {
        this.timelapseInterval = interval;
    }

    public int getTimelapseInterval() {
        return this.timelapseInterval;
    }

    public void hideTimeView() {
        if (this.indicatorView != null) {
            // Visibility 8 is View.GONE, so both the time text and its background drop out of the
            // layout.
            this.indicatorView.findViewById(ViewIds.text_rec_time_rotate).setVisibility(8);
            this.indicatorView.findViewById(ViewIds.rec_background).setVisibility(8);
        }
    }

    public void showTimeView() {
        if (this.indicatorView != null) {
            this.indicatorView.findViewById(ViewIds.text_rec_time_rotate).setVisibility(0);
            // The background is shown only when the controller reports no-preview recording;
            // otherwise its visibility stays as it was.
            if (this.controller.isRecordingNoPreviewMode()) {
                this.indicatorView.findViewById(ViewIds.rec_background).setVisibility(0);
            }
            // The orientation layout is applied again so the text that has just become visible
            // sits at the right margins.
            refreshTimeText();
        }
    }

    public boolean isTimeViewVisible() {
        if (this.indicatorView == null) {
            return false;
        }
        View timeView = this.indicatorView.findViewById(ViewIds.text_rec_time_rotate);
        // Only the view's own flag is checked, so a hidden parent still reports visible here.
        return timeView != null && timeView.getVisibility() == 0;
    }

    public void showIndicator(int timeLimit) {
        if (this.indicatorView == null) {
            // Inflation happens once for each view lifetime; a later call while a view exists does
            // nothing and ignores a new timeLimit.
            this.indicatorView = (ViewGroup) this.controller.inflateView(LayoutIds.rec_indicator);
            ViewGroup cameraControlsLayout = (ViewGroup) this.controller.findViewById(ViewIds.camera_controls);
            if (cameraControlsLayout != null) {
                // Index 0 makes the indicator the first child of the controls, so it draws beneath
                // them, and -1, -1 is MATCH_PARENT on both sides. Without a controls layout the
                // view is kept but never attached.
                cameraControlsLayout.addView(this.indicatorView, 0, new RelativeLayout.LayoutParams(-1, -1));
            }
            // A negative limit means no limit, and the stored limit and text are left alone. A
            // limit of 0 is stored and the text shows the plain 00:00:00 clock.
            if (timeLimit >= 0) {
                setTimeField(5, (long) timeLimit);
                updateRecTimeText(0, (long) timeLimit);
            }
            refreshTimeText();
        }
    }

    public void removeIndicatorView() {
        if (this.indicatorView != null) {
            ViewGroup cameraControlsLayout = (ViewGroup) this.controller.findViewById(ViewIds.camera_controls);
            if (cameraControlsLayout != null) {
                cameraControlsLayout.removeView(this.indicatorView);
            }
            // Cleared so the next showIndicator inflates a fresh layout.
            this.indicatorView = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ViewGroup cameraControlsLayout = (ViewGroup) this.controller.findViewById(ViewIds.camera_controls);
        // The old view is detached and dropped first. It is re-inflated for the new configuration
        // only when checkModuleValidate(64) is false; else the next showIndicator inflates one.
        if (!(cameraControlsLayout == null || this.indicatorView == null)) {
            cameraControlsLayout.removeView(this.indicatorView);
            this.indicatorView = null;
            if (!this.controller.checkModuleValidate(64)) {
                this.indicatorView = (ViewGroup) this.controller.inflateView(LayoutIds.rec_indicator);
                cameraControlsLayout.addView(this.indicatorView, 0, new RelativeLayout.LayoutParams(-1, -1));
                // The icon refresh is posted to the UI thread, while the cached text and the
                // layout are restored at once.
                updateRecIconOnUi();
                showTimeText();
                refreshTimeText();
            }
        }
        // The parent handler runs on every configuration change, whether or not the view was
        // rebuilt.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
        // After a pause the indicator is detached, so showIndicator must run again before anything
        // is drawn.
        removeIndicatorView();
    }

    @Override
    public void onStop() {
        // Unlike removeIndicatorView, this drops the reference without detaching the view from its
        // parent.
        this.indicatorView = null;
        this.timeText = null;
        super.onStop();
    }

    @Override
    public void onOrientationChanged(int degree, boolean animation) {
        updateLayoutForOrientation(degree);
        rotateUnavailableView(degree);
    }

    private void updateRecTimeText(long recordedTime, long limitTime) {
        long startTime = recordedTime;
        long timeLimit = limitTime;
        if (this.indicatorView != null) {
            RotateTextView recTimeText = (RotateTextView) this.indicatorView.findViewById(ViewIds.text_rec_time);
            recTimeText.setTypeface(Typeface.DEFAULT);
            // With input in whole seconds, minute counts all minutes, hour all hours, second the
            // rest of the minute and shownMinute the minutes past the hour. Example: 3725 gives
            // minute 62, hour 1, second 5 and shownMinute 2, shown as 01:02:05.
            int minute = (int) Math.floor((double) (startTime / 60));
            int hour = (int) Math.floor((double) (minute / 60));
            int second = (int) (startTime - ((long) (minute * 60)));
            int shownMinute = minute - (hour * 60);
            int limitMinute = 0;
            int limitSecond = 0;
            String sceneMode = this.controller.getSettingValue("key_mode_scene");
            // The limited form needs a positive limit outside the timelapse scene; the timelapse
            // scene always uses the hour clock.
            boolean showRemainTime = Long.compare(timeLimit, (long) 0) > 0 && !"_timelapse".equals(sceneMode);
            if (showRemainTime) {
                // In the limited form minutes are not folded into hours, so 3725 seconds shows as
                // 62:05.
                shownMinute = minute;
                // limitMinute holds the limit's whole minutes and limitSecond its leftover seconds.
                limitMinute = (int) Math.floor((double) (timeLimit / 60));
                limitSecond = (int) (timeLimit - ((long) (limitMinute * 60)));
                // Past the limit the elapsed part stops at the limit. Example: a limit of 90 shows
                // 01:15 / 01:30 at 75 seconds and 01:30 / 01:30 at 100.
                if (Long.compare(startTime, timeLimit) > 0) {
                    second = limitSecond;
                    shownMinute = limitMinute;
                }
            }
            // The accessibility description uses the localized minute and second words instead of
            // digits, and the limit part is joined on with the localized slash string.
            String recDesc = TimeFormatUtil.getMinuteText(getAppContext(), shownMinute) + TimeFormatUtil.getSecondText(getAppContext(), second, true);
            if (showRemainTime) {
                this.timeText = String.format("%02d:%02d", new Object[]{Integer.valueOf(shownMinute), Integer.valueOf(second)});
                this.timeText += String.format(" / %02d:%02d", new Object[]{Integer.valueOf(limitMinute), Integer.valueOf(limitSecond)});
                recDesc = recDesc + " " + getAppContext().getString(StringIds.sp_slash) + " " + TimeFormatUtil.getMinuteText(getAppContext(), limitMinute) + TimeFormatUtil.getSecondText(getAppContext(), limitSecond, true);
            } else {
                this.timeText = String.format("%02d:%02d:%02d", new Object[]{Integer.valueOf(hour), Integer.valueOf(shownMinute), Integer.valueOf(second)});
            }
            recTimeText.setText(this.timeText);
            recTimeText.setContentDescription(recDesc);
        }
    }

    private void rotateUnavailableView(int degree) {
        if (this.indicatorView != null) {
            View unavailableView = this.indicatorView.findViewById(ViewIds.rec_preview_unavailable);
            if (unavailableView != null) {
                // Quarter turns are mirrored, 90 becoming 270 and 270 becoming 90, while 0, 180
                // and any other degree pass through unchanged.
                if (degree == 90) {
                    unavailableView.setRotation(270.0f);
                } else if (degree == 270) {
                    unavailableView.setRotation(90.0f);
                } else {
                    unavailableView.setRotation((float) degree);
                }
            }
        }
    }

    private void updateLayoutForOrientation(int degree) {
        if (this.indicatorView != null) {
            RotateLayout recTimeTextLayout = (RotateLayout) this.indicatorView.findViewById(ViewIds.text_rec_time_rotate);
            if (recTimeTextLayout != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recTimeTextLayout.getLayoutParams();
                // The params are reset first, then this degree's margins and alignment rules are
                // applied.
                LayoutUtil.resetLayoutParams(layoutParams);
                int rotation = degree;
                recTimeTextLayout.setAngle(degree);
                int marginEnd = LayoutUtil.getPixelSize(getAppContext(), Dimens.recording_indicator_margin_end);
                // Manual mode adds its own inner top margin. Otherwise the inner margin minus the
                // indicator row height is added, and the subtraction belongs to the non-manual
                // branch only.
                int marginTop = LayoutUtil.getPixelSize(getAppContext(), Dimens.recording_indicator_marginTop) + (this.controller.isManualMode()
                        ? LayoutUtil.getPixelSize(getAppContext(), Dimens.recording_indicator_margin_top_inner_manual)
                        : LayoutUtil.getPixelSize(getAppContext(), Dimens.recording_indicator_margin_top_inner)
                        - LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_height));
                int marginStartManual;
                if (this.controller.isManualMode()) {
                    marginStartManual = LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_land_height);
                } else {
                    marginStartManual = 0;
                }
                // Offset along the long edge in landscape: quick button width, indicator padding,
                // the measured battery and wifi widths, then the landscape margin.
                int marginStartLand = LayoutUtil.getPixelSize(getAppContext(), Dimens.quick_button_menu_item_width) + LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_land_paddingStart) + (getIndicatorsWidth() + LayoutUtil.getPixelSize(getAppContext(), Dimens.recording_indicator_margin_start_land));
                // Rules 10, 12, 20 and 21 are RelativeLayout ALIGN_PARENT_TOP, BOTTOM, START and
                // END. At 0 the text pins top-end and at 180 it mirrors to bottom-start; 90 pins
                // bottom-start and 270 top-end with the landscape offsets. Any other degree keeps
                // only the reset params.
                if (rotation == 0) {
                    layoutParams.topMargin = marginTop;
                    layoutParams.bottomMargin = 0;
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(marginEnd);
                    layoutParams.addRule(10, 1);
                    layoutParams.addRule(21, 1);
                } else if (rotation == 90) {
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = marginStartLand;
                    layoutParams.setMarginStart(marginStartManual);
                    layoutParams.setMarginEnd(0);
                    layoutParams.addRule(12, 1);
                    layoutParams.addRule(20, 1);
                } else if (rotation == 180) {
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = marginTop;
                    layoutParams.setMarginStart(marginEnd);
                    layoutParams.setMarginEnd(0);
                    layoutParams.addRule(12, 1);
                    layoutParams.addRule(20, 1);
                } else if (rotation == 270) {
                    layoutParams.topMargin = marginStartLand;
                    layoutParams.bottomMargin = 0;
                    layoutParams.setMarginStart(0);
                    layoutParams.setMarginEnd(marginStartManual);
                    layoutParams.addRule(10, 1);
                    layoutParams.addRule(21, 1);
                }
                recTimeTextLayout.setLayoutParams(layoutParams);
            }
        }
    }

    private int getIndicatorsWidth() {
        View batteryView = this.controller.findViewById(ViewIds.indicator_battery);
        // Measured widths are 0 before a measure pass, and a missing indicator counts as 0; the
        // gap is always added.
        int width = batteryView == null ? 0 : batteryView.getMeasuredWidth();
        View wifiView = this.controller.findViewById(ViewIds.indicator_wifi);
        return width + (wifiView != null ? wifiView.getMeasuredWidth() : 0) + LayoutUtil.getPixelSize(getAppContext(), Dimens.indicators_gap);
    }

    private void refreshTimeText() {
        // The orientation handler is reused with the current degree to place the time text again
        // and rotate the unavailable view.
        onOrientationChanged(getOrientationDegree(), false);
    }

    public void updateRecIconOnUi() {
        // The manager itself is passed as the task's host.
        this.controller.runOnUiThread(new RecIconUpdateTask(this, this));
    }

    public void blinkRecIcon(long recordingTime) {
        if (this.indicatorView != null) {
            ImageView recIcon = (ImageView) this.indicatorView.findViewById(ViewIds.rec_status_icon);
            if (recIcon != null) {
                // Second 0 also sets the drawable again; after that, even seconds show the icon
                // and odd seconds hide it (4 is INVISIBLE, which keeps its space), so it blinks
                // once a second. A negative odd value leaves remainder -1 and the icon unchanged.
                if (recordingTime == 0) {
                    recIcon.setImageResource(DrawableIds.camera_auto_video_recording);
                    recIcon.setVisibility(0);
                } else if (recordingTime % 2 == 0) {
                    recIcon.setVisibility(0);
                } else if (recordingTime % 2 == 1) {
                    recIcon.setVisibility(4);
                }
            }
        }
    }

    public void onRecordingStateChanged(long recordingTime, int state) {
        // Only states 6 and 7 update anything. The icon blinks only in 6, so in 7 it stays as last
        // set, while the time text updates in both.
        if (state == 6 || state == 7) {
            if (state == 6) {
                blinkRecIcon(recordingTime);
            }
            if ("_timelapse".equals(this.controller.getSettingValue("key_mode_scene"))) {
                updateTimelapseTime(recordingTime, state);
            }
            updateRecTimeText(recordingTime, this.limitTime);
        }
    }

    public void updateTimelapseTime(long recordingTime, int state) {
        long gapSec = 0;
        if (getTimelapseInterval() != 0) {
            // Example: 7320 recorded seconds at interval 2 give 3660 clip seconds, shown as
            // 01:01:00. An interval of 0 keeps the clip time at 0.
            gapSec = recordingTime / ((long) getTimelapseInterval());
        }
        long minute = gapSec / 60;
        long sec = gapSec - (60 * minute);
        long hour = minute / 60;
        long min = minute - (hour * 60);
        // Only state 6 writes the timelapse text; in other states the last text stays on screen.
        if (state == 6) {
            updateTimelapseText(minute, hour, min, sec);
        }
    }

    public void updateTimelapseText(long min, long hour, long min2, long sec) {
        if (this.indicatorView != null) {
            RotateTextView timelapsetimeText = (RotateTextView) this.indicatorView.findViewById(ViewIds.text_timelapse_rec_time);
            ((ImageView) this.indicatorView.findViewById(ViewIds.rec_timelapse_arrow)).setVisibility(0);
            timelapsetimeText.setVisibility(0);
            timelapsetimeText.setTypeface(Typeface.DEFAULT);
            this.timelapseText = String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(hour), Long.valueOf(min2), Long.valueOf(sec)});
            String timeDesc = TimeFormatUtil.getHourText(getAppContext(), (int) hour) + TimeFormatUtil.getMinuteText(getAppContext(), (int) min2) + TimeFormatUtil.getSecondText(getAppContext(), (int) sec, true);
            timelapsetimeText.setText(this.timelapseText);
            timelapsetimeText.setContentDescription(timeDesc);
        }
    }

    public void showTimeText() {
        if (this.indicatorView != null) {
            RotateTextView tTime = (RotateTextView) this.indicatorView.findViewById(ViewIds.text_rec_time);
            if (tTime != null) {
                tTime.setTypeface(Typeface.DEFAULT);
                tTime.setVisibility(0);
                // The cached text is replayed without being recomputed, so a rebuilt view shows
                // the last tick's value until the next update.
                tTime.setText(this.timeText);
            }
        }
    }

    // ---- the recording UI as the modules drive it

    /** Time type 1 accumulated, 2 pause start, 3 current, 4 remaining, 5 limit (see getTimeField). */
    public void setTime(int timeType, long value) {
        setTimeField(timeType, value);
    }

    /** A recording starts with a fresh indicator, which showIndicator writes second 0 into. */
    public void initRecordingUI() {
        // The reset also clears the limit, so setMaxDuration has to follow before showRecordingUI.
        resetTimes();
        removeIndicatorView();
    }

    /** The recording limit in seconds; -1 for none. */
    public void setMaxDuration(int seconds) {
        // A negative value stores 0, which showRecordingUI treats as no limit by passing -1 to
        // showIndicator.
        setTimeField(5, seconds < 0 ? 0 : seconds);
    }

    public void setTimeLapseTimes(int times) {
        setTimelapseInterval(times);
    }

    public void showRecordingUI() {
        // The indicator is inflated before the time view is shown, because showTimeView does
        // nothing without it.
        showIndicator(this.limitTime > 0 ? (int) this.limitTime : -1);
        showTimeView();
    }

    public void showRecordingUi() {
        showRecordingUI();
    }

    public void hideRecordingUI() {
        // The view is removed rather than hidden, so the next show inflates a new layout.
        removeIndicatorView();
    }

    public void refreshRecordingUI() {
        refreshTimeText();
    }

    public boolean isRecordingUIVisible() {
        return isTimeViewVisible();
    }

    /** Recording time so far, in ms: accumulated time plus the time since the last (re)start. */
    private long getRecordedTime() {
        long now = SystemClock.uptimeMillis();
        // While paused the span ends at the pause start, so the recorded time stops growing.
        // Example: accumulated 10000 and now 13500 give 3500 ms, which is 3 whole seconds in the
        // text.
        long since = this.pauseStartTime > 0 ? this.pauseStartTime : now;
        return Math.max(0L, since - this.accumulatedTime);
    }

    /** A recording must last a second before it can be paused or stopped. */
    public boolean isMinRecordingTimePassed() {
        // The one-second threshold is in the same milliseconds that getRecordedTime returns.
        return getRecordedTime() >= 1000L;
    }

    public boolean isMinimumTimePassed() {
        return isMinRecordingTimePassed();
    }

    /** State 2 pauses at time; any other state resumes. */
    public void setRecordingState(int state, long time) {
        // Resuming clears the pause start without adding it to accumulatedTime, so
        // updatePausedTime must run before a resume for the paused span to be counted.
        setTimeField(2, state == 2 ? time : 0L);
    }

    public void showPausedState() {
        // State 7 updates the text without blinking the icon.
        onRecordingStateChanged(getRecordedTime() / 1000, 7);
    }

    public void showNoPreviewState() {
        showTimeView();
    }

    public void showNoPreviewUi() {
        showNoPreviewState();
    }

    public void updatePausedTime(long offset) {
        updateRemainingTime(offset);
    }

    /** Advances the recording indicator: the time text and the blinking icon. */
    public void updateRecordingIndicator() {
        // The current time is stamped first so that updateRemainingTime reads the same clock; the
        // state then follows from whether a pause start is set.
        setTimeField(3, SystemClock.uptimeMillis());
        onRecordingStateChanged(getRecordedTime() / 1000, this.pauseStartTime > 0 ? 7 : 6);
    }

    public void updateRecordingTime() {
        updateRecordingIndicator();
    }

    public void updateRecordingUi() {
        updateRecordingIndicator();
    }

    /** recordingTime in seconds; state 6 records, 7 is paused. */
    public void updateTimeText(long recordingTime, int state) {
        onRecordingStateChanged(recordingTime, state);
    }
}

