/*
 * Applies one camera status report to the module on the UI thread. Only when the module passes
 * check 7 and a camera device exists does it optionally pause and resume the preview, update the
 * level indicator, apply settings, and run the handler for the named state. It then runs the
 * interval, file-change, max-size and timelapse handlers with the same state.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class StateChangeTask extends UiTask {

    final OscCameraModule module;
    final boolean releaseDevice;
    final double progressRatio;
    final boolean forceUpdate;
    final String state;
    final String settingState;
    final String filePath;

    StateChangeTask(OscCameraModule module, UiTaskHost host, boolean releaseDevice, double progressRatio, boolean forceUpdate, String state, String settingState, String filePath) {
        super(host);
        this.module = module;
        this.releaseDevice = releaseDevice;
        this.progressRatio = progressRatio;
        this.forceUpdate = forceUpdate;
        this.state = state;
        this.settingState = settingState;
        this.filePath = filePath;
    }

    @Override
    public void execute() {
        if (this.module.checkModuleValidate(7) && this.module.mCameraDevice != null) {
            if (this.releaseDevice) {
                this.module.mCameraDevice.pausePreview();
                this.module.mCameraDevice.resumePreview();
            }
            if (this.module.mIndicatorManager != null) {
                // progressRatio is scaled to a whole percent and truncated, so 0.456 becomes 45.
                this.module.mIndicatorManager.updateLevelIndicator((int) (this.progressRatio * 100.0d), this.forceUpdate);
            }
            this.module.doHandleSettingByState(this.state, this.settingState);
            // State names match ignoring case; an unknown or null state runs none of these
            // branches but still reaches the common handlers below.
            if ("idle".equalsIgnoreCase(this.state)) {
                this.module.doHandleStatusIdleCommon();
                this.module.doHandleStatusIdle();
            } else if ("idle_by_temperature".equalsIgnoreCase(this.state)) {
                this.module.doHandleRecordingStopByTemperature();
                this.module.doHandleStatusIdleCommon();
                this.module.doHandleStatusIdle();
            } else if ("shooting".equalsIgnoreCase(this.state)) {
                this.module.doHandleStatusShooting();
                this.module.mReviewThumbnailManager.setThumbnailEnabled(false);
            } else if ("timer_counting".equalsIgnoreCase(this.state)) {
                this.module.doHandleStatusTimerCounting();
            } else if ("recording".equalsIgnoreCase(this.state)) {
                this.module.doHandleStatusRecording();
            } else if ("recording_no_preview".equalsIgnoreCase(this.state)) {
                this.module.doHandleRecordingNoPreview();
            }
            // Any state other than recording clears the enter-recording flag, so it stays set only
            // across consecutive recording reports.
            if (this.module.mCheckEnterStateRecording && !"recording".equalsIgnoreCase(this.state)) {
                this.module.mCheckEnterStateRecording = false;
            }
            this.module.doHandleStatusInterval(this.state, this.filePath);
            this.module.doHandleFileChanged(this.filePath, this.state);
            this.module.doHandleMaxFileSizeReached(this.state);
            this.module.doHandleStatusTimelapse(this.state);
        }
    }
}
