/*
 * Tracks camera state through a two-step exchange. buildRequest creates a check request carrying
 * the last fingerprint and wait timeout, and sets waiting. checkResult sends the next response to
 * handleCheckResponse while waiting is set, and to handleStateResponse otherwise. The check step
 * clears waiting, compares fingerprints, may adopt a new wait timeout and reports onCameraReady.
 * The state step stores battery, charge, file, storage, capture-state and camera-id values and
 * reports onStateUpdate. Parse failures and error states go to onFailure, and both handlers return
 * at once when no listener is set.
 */
package com.lge.c.camera;

import com.lge.camera2.CameraKeys;
import com.lge.camera2.CommandParser;
import com.lge.camera2.CommandRequest;
import com.lge.camera.log.DebugLog;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.params.ParamBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class StateChecker {

    /**
     * Null until a state response supplies one, and reset to null by an error check response.
     */
    private String fingerprint = null;
    /**
     * Starts at 4. It changes only when a changed state brings a positive throttle timeout, and
     * returns to 4 on an error.
     */
    private int waitTimeout = DEFAULT_WAIT_TIMEOUT;
    private static final int DEFAULT_WAIT_TIMEOUT = 4;
    /**
     * Set by buildRequest and cleared only in handleCheckResponse. checkResult uses it to choose
     * the handler.
     */
    private boolean waiting = false;

    double batteryLevel;
    String chargeState = null;
    String fileChanged = null;
    String captureState = null;
    String cameraId = null;
    /**
     * When set, onStateUpdate receives a null camera id and getCameraId returns UNKNOWN, while the
     * stored id is kept.
     */
    boolean hideCameraId = false;
    boolean storageChanged = false;

    public StateListener listener = null;

    public JSONObject buildRequest() {
        JSONObject request = null;

        try {
            request = new JSONObject();
            // With a null fingerprint, put removes the mapping, so the first request carries only
            // the wait timeout.
            request.put(CameraKeys.STATE_FINGERPRINT, fingerprint);
            request.put(CameraKeys.WAIT_TIMEOUT, waitTimeout);
            // waiting is set only after both puts succeed, so a failed build leaves the next
            // response on the state path.
            waiting = true;
        } catch (JSONException e) {
            DebugLog.error("JSONException : " + e);
            request = null;
        }

        return request;
    }

    private void handleStateResponse(String response) {
        if (listener == null) {
            return;
        }

        try {
            CommandRequest requstJson = CommandParser.parse(response);
            ParamBundle options = requstJson.getOptions();

            if (options == null) {
                listener.onFailure();
                return;
            }

            this.fingerprint = (String) requstJson.getValue(CameraKeys.FINGERPRINT);
            Object obj = options.get(CameraKeys.BATTERY_LEVEL);
            if (obj != null) {
                // The value is parsed through its string form, so 87 or "87" both give 87.0. A
                // missing value keeps the previous level, which is 0.0 before any response.
                this.batteryLevel = new Double(obj.toString());
            }

            // Charge state, file-changed and camera id are overwritten even with null when absent.
            // Battery, storage and capture state keep their previous values instead.
            this.chargeState = (String) requstJson.getValue(CameraKeys.CHARGE_STATE);
            this.fileChanged = (String) requstJson.getValue(CameraKeys.FILE_CHANGED);
            String cs = (String) requstJson.getValue(CameraKeys.CAPTURE_STATE);
            this.cameraId = (String) requstJson.getValue(CameraKeys.CAMERA_ID_PARAM);
            Object objStorageChanged = requstJson.getValue(CameraKeys.STORAGE_CHANGED);

            // Only a Boolean updates the flag, so a missing or non-boolean value keeps the
            // previous one.
            if (objStorageChanged != null && objStorageChanged instanceof Boolean) {
                storageChanged = (boolean) objStorageChanged;
            }

            if (cs != null) {
                // Stored lowercased, so "InProgress" becomes "inprogress". A missing value keeps
                // the old state.
                this.captureState = cs.toLowerCase();
            }

            // This local copy hides the id from the listener without clearing the field.
            String cameraId = hideCameraId ? null : this.cameraId;
            listener.onStateUpdate(batteryLevel, chargeState, fileChanged, storageChanged, captureState, cameraId);
        } catch (JSONException e) {
            DebugLog.error("JSONException : " + e);
            listener.onFailure();
        }
    }

    private void handleCheckResponse(String response) {
        if (listener == null) {
            return;
        }

        try {
            // Cleared before parsing, so even a response that fails to parse ends the wait.
            waiting = false;
            CommandRequest requstJson = CommandParser.parse(response);
            ParamBundle options = requstJson.getOptions();

            if (options != null && options.get(CameraKeys.STATE) != null) {
                String state = (String) options.get(CameraKeys.STATE);
                if (state != null) {
                    // The fingerprint and timeout go back to their defaults before onFailure, so
                    // the next request starts as if new.
                    if (state.equals(CameraKeys.STATE_ERROR)) {
                        fingerprint = null;
                        waitTimeout = DEFAULT_WAIT_TIMEOUT;
                        listener.onFailure();
                        return;
                    }
                }
            }

            // A missing fingerprint is compared as an empty string. equals(null) is false, so a
            // null stored fingerprint always counts as a change.
            String fp = requstJson.getValue(CameraKeys.STATE_FINGERPRINT) == null ? ""
                            : (String) requstJson.getValue(CameraKeys.STATE_FINGERPRINT);
            boolean stateChanged = true;

            // The check step never stores fp. The stored fingerprint changes only through state
            // responses or the error reset.
            if (fp.equals(fingerprint)) {
                stateChanged = false;
            }

            // the throttle timeout is only taken over when the state has changed
            if (stateChanged) {
                int timeout = (requstJson.getValue(CameraKeys.THROTTLE_TIMEOUT) == null ? 0
                        : (Integer) requstJson.getValue(CameraKeys.THROTTLE_TIMEOUT));

                // Example: a throttle timeout of 10 on a changed state makes the next request wait
                // 10. A value of 0 or a missing value keeps the current timeout.
                if (timeout > 0) {
                    waitTimeout = timeout;
                }
            }

            listener.onCameraReady(stateChanged);
        }
        catch(Exception ex) {
            // Catches every exception, including cast failures on the throttle timeout, and
            // reports it as onFailure.
            DebugLog.error("Exception : " + ex);
            listener.onFailure();
        }
    }

    public void setListener(StateListener stateListener){
        this.listener = stateListener;
    }

    /**
     *
     * @param cameraParam
     */
    public void updateCameraId(CameraParameters cameraParam) {
        if (cameraParam == null) {
            return;
        }

        String cameraId = cameraParam.getCameraId();

        // Null and "unknown" ids are ignored, so a known id already stored is not lost.
        if (cameraId == null || "unknown".equals(cameraId)) {
            return;
        }

        this.cameraId = cameraId;
    }

    /**
     * Checks the result.
     */
    public void checkResult(String response) {
        DebugLog.debug("checkResult");
        // The flag set by buildRequest decides whether this response is a check reply or a state
        // reply.
        if (waiting) {
            handleCheckResponse(response);
        } else {
            handleStateResponse(response);
        }
    }

    public void setHideCameraId(boolean hide) {
        hideCameraId = hide;
    }

    public boolean isHideCameraId() {
        return hideCameraId;
    }

    /**
     * Returns 0.0 until a state response has carried a battery level.
     */
    public double getBatteryLevel() {
        return batteryLevel;
    }

    public String getChargeState() {
        return chargeState;
    }

    public String getFileChanged() {
            return fileChanged;
    }

    public String getCaptureState() {
        return captureState;
    }

    public String getCameraId() {
        // Returns UNKNOWN while hidden, whereas onStateUpdate is given null in that case.
        if (hideCameraId) {
            return CameraKeys.UNKNOWN;
        }
        return cameraId;
    }

    public boolean isStorageChanged() {
        return storageChanged;
    }

    public void notifyFailure() {
        if (listener != null) {
            listener.onFailure();
        }
    }

    public void clearListener() {
        listener = null;
    }
}
