/*
 * Handles replies to state and check-for-updates requests on stateHttp: a success resets the retry
 * count and goes to deviceManager.checkResult, while a failure is resent by URL before being
 * reported as error 400.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.camera2.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class StateCheckCallback implements ResponseListener {

    final OscCamera camera;
    int retryCount = 0;
    static final int MAX_RETRY = 4;

    StateCheckCallback(OscCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onResponse(String result) {
        this.retryCount = 0;
        if (this.camera.deviceManager != null) {
            this.camera.deviceManager.checkResult(result);
        }
    }

    @Override
    public void onError(JSONObject json) {
        DebugLog.log("mStateCheckCallback onError");
        try {
            String errorUrl = (json != null) ? json.getString("url") : null;
            // retryCount allows four retries in a row: errors seen with counts 0 to 3 resend, and
            // the fifth consecutive error reports 400 and resets the count. A json without "url"
            // throws JSONException and goes straight to the report.
            if ((this.retryCount < MAX_RETRY) && (errorUrl != null)) {
                this.retryCount++;
                if (errorUrl.contains(OscCamera.CHECK_UPDATES_URL)) {
                    this.camera.checkForUpdate();
                    return;
                } else if (errorUrl.contains(OscCamera.STATE_URL)) {
                    this.camera.triggerState();
                    return;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.camera.callback != null) {
            this.camera.callback.onError(400);
        }
        // 400 makes isReady false, so resent checks are dropped by checkReady until the session
        // starts again.
        this.camera.errorCode = 400;
        this.retryCount = 0;
    }
}
