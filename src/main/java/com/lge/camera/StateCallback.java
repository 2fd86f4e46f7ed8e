/*
 * Passes device state to the camera's callback and uses the shared releasing flag so only the
 * first state update reports a successful open. A failure records error code 400; a ready signal
 * either triggers the camera's state or checks for an update.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.c.camera.StateListener;

class StateCallback implements StateListener {
    final OscCamera camera;

    StateCallback(OscCamera oscCamera) {
        this.camera = oscCamera;
    }

    @Override
    public void onFailure() {
        DebugLog.debug("mStateManager onError");
        if (this.camera.callback != null) {
            this.camera.callback.onError(400);
        }
        this.camera.errorCode = 400;
    }

    @Override
    public void onStateUpdate(double battery, String status, String mode, boolean isTimerOn, String version, String appVersion) {
        DebugLog.debug("mStateManager updateState : " + battery);
        this.camera.checkForUpdate();
        if (this.camera.callback != null) {
            // Only a status containing "charging" counts as charging; a null status is reported as
            // not charging.
            this.camera.callback.onStateUpdate(battery, status == null ? false : status.contains("charging"), mode, isTimerOn, version, appVersion);
        }
        if ("recording_no_preview".equals(version) && this.camera.previewManager != null) {
            this.camera.previewManager.refresh();
        }
        // releasing flips to true once, so onOpenResult(true) fires on the first update only, and
        // OptionCallback skips triggerState once it is set.
        if (!this.camera.releasing) {
            if (this.camera.callback != null) {
                this.camera.callback.onOpenResult(true);
            }
            this.camera.releasing = true;
        }
    }

    @Override
    public void onCameraReady(boolean isTrigger) {
        DebugLog.debug("triggerState isTrigger : " + isTrigger);
        if (isTrigger) {
            this.camera.triggerState();
        } else {
            this.camera.checkForUpdate();
        }
    }
}
