/*
 * Receives network camera errors, checks Wi-Fi, and posts a NetworkCameraErrorTask to the UI
 * thread, which calls back into the retry and overheating handlers here. Camera reopen retries
 * send handler message 1 after 500 ms and count attempts up to six; resetRetryCount restarts the
 * count. Both retry paths first ask canRetry, which refuses while no-preview recording is on and
 * the camera state is 5, 6 or 7.
 */
package com.lge.camera.app;

import android.hardware.Camera;

import com.lge.camera.device.CameraErrorCallback;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.SessionToastUtil;
import com.lge.camera.res.StringIds;
import com.lge.tsparser.Parser;

public class NetworkCameraErrorCallback extends CameraErrorCallback {

    final OscCameraModule module;
    private final int maxRetryCount;
    /**
     * Ranges 0 to 6; it is reset to 0 when the sixth retry is used up or when resetRetryCount
     * runs.
     */
    private int retryCount;

    public NetworkCameraErrorCallback(OscCameraModule module) {
        super();
        this.maxRetryCount = 6;
        this.retryCount = 0;
        this.module = module;
        this.retryCount = 0;
    }

    /**
     * Example: the seventh call sees retryCount 6, zeroes it and drops pending message 1, then
     * sets state 0 if check 64 passes and the state is not 5. Both counting branches cancel
     * progress; the early exit does not.
     */
    final void retryCameraOpen() {
        if (this.module.mHandler == null || !canRetry()) {
            CameraLog.log("OscCameraApp", "retry EXIT");
            return;
        }
        CameraLog.log("OscCameraApp", "retry : " + this.retryCount + "/" + 6);
        if (this.retryCount >= 6) {
            this.retryCount = 0;
            this.module.mHandler.removeMessages(1);
            if (this.module.checkModuleValidate(64)) {
                if (this.module.mCameraState != 5) {
                    this.module.setCameraState(0);
                }
            }
        } else {
            this.retryCount++;
            this.module.mHandler.sendEmptyMessageDelayed(1, 500);
        }
        this.module.cancelProgress();
    }

    /**
     * Reloads the parser library and schedules message 1 after 500 ms without touching retryCount.
     */
    final void retryLoadLibrary() {
        if (this.module.mHandler != null && canRetry()) {
            CameraLog.log("OscCameraApp", "doHandleLoadLibraryFail : loadLibrary");
            Parser.loadLibrary(this.module.mGet.getAppContext());
            this.module.mHandler.sendEmptyMessageDelayed(1, 500);
            return;
        }
        CameraLog.log("OscCameraApp", "retry EXIT");
    }

    final void handlePreviewErrorByTemperature() {
        if (this.module.mHandler != null) {
            CameraLog.log("OscCameraApp", "doHandlePreviewErrorbyTemperature");
            // If check 96 passes, this falls back to the counted reopen retry; otherwise it sends
            // message 15, and the no-preview UI and toast appear only when no-preview mode was
            // still off.
            if (this.module.checkModuleValidate(96)) {
                retryCameraOpen();
                return;
            }
            this.module.mHandler.sendEmptyMessage(15);
            if (!this.module.isRecordingNoPreviewMode()) {
                this.module.setRecordingNoPreviewMode(true);
                this.module.updatePreviewCoverForVideoRecord(true);
                if (this.module.mRecordingUIManager != null) {
                    this.module.mRecordingUIManager.showNoPreviewUi();
                }
                if (this.module.mToastManager != null) {
                    this.module.mToastManager.showToast(String.format(this.module.getActivity().getString(StringIds.msg_no_preview_by_high_temperature), new Object[]{this.module.getActivity().getString(LayoutUtil.getModelNameResId(this.module.mGet.getAppContext()))}));
                }
            }
        }
    }

    private boolean canRetry() {
        CameraLog.log("OscCameraApp", "isNoPreviewMode=" + this.module.isRecordingNoPreviewMode() + "camera state=" + this.module.mCameraState);
        if (this.module.isRecordingNoPreviewMode()) {
            return (this.module.mCameraState == 5 || this.module.mCameraState == 6 || this.module.mCameraState == 7) ? false : true;
        } else {
            return true;
        }
    }

    public void resetRetryCount() {
        this.retryCount = 0;
    }

    public void onNetworkCameraError(int error, Camera camera, String clientState) {
        CameraLog.log("OscCameraApp", "NetworkCameraErrorCallback error : " + error);
        // No early return here: the error task is still posted after checkOutCameraAppWithToast
        // runs on lost Wi-Fi.
        if (!SessionToastUtil.isWifiConnected(this.module.mGet.getActivity())) {
            CameraLog.log("OscCameraApp", "Wifi disconnected!!");
            this.module.checkOutCameraAppWithToast();
        }
        this.module.mGet.postOnUiThread(new NetworkCameraErrorTask(this, this.module, error, clientState));
    }

    @Override
    public void onError(int error, Camera camera) {
        onNetworkCameraError(error, camera, null);
    }
}
