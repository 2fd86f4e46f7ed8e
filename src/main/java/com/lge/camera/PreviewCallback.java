/*
 * Maps preview events from previewManager onto CameraControl preview and error calls, and does
 * nothing once OscCamera.callback is null, as it is after abort.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.c.camera.PreviewListener;

class PreviewCallback implements PreviewListener {

    final OscCamera camera;

    PreviewCallback(OscCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onPreviewError(int errorCode) {
        DebugLog.log("PreviewManager onInfo : " + errorCode);
        if (this.camera.callback != null) {
            this.camera.callback.onPreviewInfo(errorCode);
        }
    }

    @Override
    public void onPreviewReady(boolean success) {
        DebugLog.log("PreviewManager onStopResult : " + success);
        if (this.camera.callback != null) {
            this.camera.callback.onStopPreviewResult(success);
        }
    }

    @Override
    public void onPreviewResult(boolean success, String message) {
        DebugLog.log("PreviewManager onStartResult : " + success + " , cb : " + this.camera.callback + " ,msg : " + message);
        if (this.camera.callback != null) {
            // Failure codes: "preview fail by temperature" gives 201, any other failure gives 200,
            // and success gives 0; for example success false with a null message gives 200.
            int errorCode = 0;
            if (success == false) {
                if ("preview fail by temperature".equals(message)) {
                    errorCode = 201;
                } else {
                    errorCode = 200;
                }
            }
            this.camera.callback.onStartPreviewResult(success, errorCode);
        }
    }

    @Override
    public void release() {
        DebugLog.log("PreviewManager onError");
        if (this.camera.callback != null) {
            // 200 is not a code that isReady blocks on, and it is not stored in errorCode, so
            // later commands still go through.
            this.camera.callback.onError(200);
        }
    }

    @Override
    public void onPreviewStatus(int errCode) {
        DebugLog.log("[preview] errCode : " + errCode);
        if (this.camera.callback != null) {
            DebugLog.log("[preview] callback is not null");
            // The code is forwarded unchanged, unlike onPreviewResult, which maps it first.
            this.camera.callback.onError(errCode);
        }
    }
}
