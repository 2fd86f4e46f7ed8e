/*
 * Applies option results to the camera: received parameters are stored and announced, a set result
 * updates the camera id or resyncs, and retries re-post a status query. Startup steps are gated by
 * the camera's shared syncRequested, starting and releasing flags.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.c.camera.OptionsListener;
import com.lge.camera.log.FeatureFlags;
import com.lge.camera.params.CameraParameters;

class OptionCallback implements OptionsListener {
    final OscCamera camera;

    OptionCallback(OscCamera oscCamera) {
        this.camera = oscCamera;
    }

    @Override
    public void onStopped() {
        DebugLog.debug("OptionManager updateOption");
        this.camera.syncParameters();
    }

    @Override
    public void onOptionsReceived(CameraParameters params) {
        DebugLog.debug("OptionManager onGetOptionResult " + this.camera.syncRequested);
        FeatureFlags.setConnected(true);
        this.camera.storeParameters(params);
        if (this.camera.callback != null && params != null) {
            // syncRequested is one-shot: a requested sync gives a single onCameraReady(true) and
            // is then cleared. It comes first: the reconnect that asked for it holds the device's
            // thread, which a listener reading the parameters waits for.
            if (this.camera.syncRequested) {
                this.camera.callback.onOpenResult(true);
                this.camera.syncRequested = false;
            }
            this.camera.callback.onUpdateParameter();
            // starting is only set, never cleared, in this class, so triggerState runs at most on
            // the first options result, and only while releasing is still false.
            if (!this.camera.starting) {
                if (!this.camera.releasing) {
                    this.camera.triggerState();
                }
                this.camera.starting = true;
            }
        }
    }

    @Override
    public void onSetOptionsResult(Boolean result) {
        DebugLog.debug("OptionManager onSetOptionResult : " + result);
        // The camera id is unhidden before either branch, so a failed set clears the hide flag
        // too.
        this.camera.deviceManager.setHideCameraId(false);
        if (result.booleanValue()) {
            this.camera.deviceManager.updateCameraId(this.camera.parameters);
        } else {
            // On rejection the parameters are not applied to the camera id; syncParameters runs
            // instead, as it does on onStopped.
            this.camera.syncParameters();
        }
        if (this.camera.callback != null) {
            this.camera.callback.onSetOptionResult(result);
            this.camera.callback.onUpdateParameter();
        }
    }

    @Override
    public void onRetry(String requestType) {
        if (this.camera.commandHttp != null) {
            // With no HTTP client the retry is dropped without any callback.
            this.camera.commandHttp.post(com.lge.octopus.CameraHost.url("/osc/commands/status"), this.camera.optionManager.query(requestType), this.camera.network);
        }
    }

    @Override
    public void release() {
        DebugLog.debug("OptionManager onError");
        if (this.camera.callback != null) {
            this.camera.callback.onError(500);
        }
    }
}
