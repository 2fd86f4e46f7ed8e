/*
 * Handles the camera state response: it reads battery level, battery state and SD card flag from
 * the state object, then updates the battery image, makes it visible and checks the SD card
 * warning.
 */
package com.lge.cam.status;

import android.view.View;

import com.lge.cam.fota.AppLogger;
import com.lge.octopus.tentacles.http.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class StateListener implements Listener {
    final CameraState camera;
    StateListener(CameraState camera) {
        this.camera = camera;
    }

    @Override
    public void onResponse(boolean success, String response) {
        if (success) {
            try {
                JSONObject json = new JSONObject(response);
                JSONObject stateJson = json.getJSONObject("state");
                double percent = stateJson.getDouble(StateKeys.BATTERY_LEVEL);
                String batteryState = stateJson.getString(StateKeys.BATTERY_STATE);
                boolean sdCardState = stateJson.getBoolean(StateKeys.SD_CARD_STATE);

                // The level arrives as a fraction and is scaled then truncated, so 0.576 becomes
                // 57.
                camera.updateBattery((int) (percent * 100), batteryState);
                camera.setImageVisibility(View.VISIBLE);
                camera.showSdCardWarning(sdCardState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppLogger.error(CameraState.TAG, response);
        }
    }
}
