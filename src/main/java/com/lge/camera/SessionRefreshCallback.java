/*
 * Receives replies to camera.updateSession requests, which SessionManagerCallback.onRefreshDue
 * posts on sessionHttp. Responses go to sessionManager.handleRefreshResult and errors cancel
 * sessionManager, in the same shape as OptionRefreshCallback.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.camera2.ResponseListener;

import org.json.JSONObject;

class SessionRefreshCallback implements ResponseListener {

    final OscCamera camera;

    SessionRefreshCallback(OscCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onResponse(String result) {
        DebugLog.log("mHttpSessionRefreshCallback");
        // The reply is discarded when sessionManager is null or isEnabled() returns true; only
        // otherwise is the result or the cancel passed on.
        if (this.camera.sessionManager == null || this.camera.sessionManager.isEnabled()) {
            DebugLog.log("SessionUpdateThread is released!");
            return;
        }
        if (this.camera.sessionManager != null) {
            this.camera.sessionManager.handleRefreshResult(result);
        }
    }

    @Override
    public void onError(JSONObject json) {
        DebugLog.log("mHttpSessionRefreshCallback onError");
        if (this.camera.sessionManager == null || this.camera.sessionManager.isEnabled()) {
            DebugLog.log("SessionUpdateThread is released! ");
            return;
        }
        if (this.camera.sessionManager != null) {
            this.camera.sessionManager.cancel(null);
        }
    }
}
