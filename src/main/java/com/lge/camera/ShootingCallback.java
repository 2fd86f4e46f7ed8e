/*
 * Turns shootingManager events into CameraControl calls for still captures. A finished capture
 * reports the file and data, then asks for remaining space through notifyRemainStorage. Status
 * polls are posted on commandHttp to STATUS_URL.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.c.camera.CaptureListener;

import org.json.JSONObject;

class ShootingCallback implements CaptureListener {
    final OscCamera camera;

    ShootingCallback(OscCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onDataReady(String state, String fileUri, byte[] data) {
        DebugLog.log("ShootingManager onResult : " + state);
        if (this.camera.callback != null) {
            // Only "done" and "error" lead to a result call; any other state produces no call.
            if ("done".equals(state)) {
                this.camera.callback.onTakePictureResult(true, fileUri, data);
                // Remaining space is requested after the result is reported, over optionHttp, so
                // OptionRefreshCallback receives that reply.
                this.camera.notifyRemainStorage();
            } else if ("error".equals(state)) {
                this.camera.callback.onTakePictureResult(false, null, null);
            }
        }
    }

    @Override
    public void onError() {
        DebugLog.log("ShootingManager onError");
        if (this.camera.callback != null) {
            this.camera.callback.onError(300);
        }
    }

    @Override
    public void onCancel() {
        if (this.camera.callback != null) {
            this.camera.callback.onShutter();
        }
    }

    @Override
    public void onStateChanged(String id) {
        // Skipped once commandHttp is released; the reply goes to commandHttp's listener,
        // sessionCallback.
        if (this.camera.commandHttp != null) {
            JSONObject json = this.camera.shootingManager.query(id);
            this.camera.commandHttp.post(OscCamera.STATUS_URL, json, this.camera.network);
        }
    }

    /** Nothing is held: a capture ends through onCancel or onDataReady. */
    @Override
    public void release() {
    }
}

