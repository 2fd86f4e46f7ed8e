/*
 * Passes replies to the device-info request from OscCamera's deviceInfoHttp straight to
 * deviceInfoManager.handleDeviceInfo; failures are only logged.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.camera2.ResponseListener;

import org.json.JSONObject;

class DeviceInfoCallback implements ResponseListener {

    final OscCamera camera;

    DeviceInfoCallback(OscCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onResponse(String result) {
        this.camera.deviceInfoManager.handleDeviceInfo(result);
    }

    @Override
    public void onError(JSONObject json) {
        // No retry and no error code here: errorCode and the CameraControl callback are left
        // unchanged.
        DebugLog.log("mDeviceInfoCallback onError");
    }
}
