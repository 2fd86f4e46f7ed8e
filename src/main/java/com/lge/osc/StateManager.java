/*
 * Tracks a camera's reported state and runs a two-step polling cycle. makeCommand builds a
 * check-for-update request and marks it pending, and the next checkResult call sends its response
 * to the update check; any other response is parsed as a full state report. The update check
 * compares the returned fingerprint with the one saved from the last state report and tells the
 * listener whether anything changed. The state parse stores battery, file, storage, capture and
 * camera fields and pushes them to the listener. While a set-option request is flagged, the camera
 * id is held back from listeners and getters.
 */
package com.lge.osc;

import com.lge.osc.options.OscData;
import com.lge.osc.options.OscParameters;
import com.lge.osc.util.OscCamLog;

import org.json.JSONException;
import org.json.JSONObject;

public class StateManager {
    public interface State {
        public void checkForUpdateResult(boolean isNewState);
        public void updateState(double batteryLevel, String batteryState, String fileChanged, boolean storageChanged, String captureState, String cameraId);
        public void onError();
    }

    /**
     * Wait timeout sent in the request, and the value restored after an error state.
     */
    private static final int DEFAULT_TIMEOUT = 4;

    // Elements
    private String mFingerPrint = null;
    double mBatteryLevel;
    String mBatteryState = null;
    String mFileChanged = null;
    String mCaptureState = null;
    String mCameraId = null;
    boolean mIsSetOption = false;
    boolean mStorageChanged = false;
    /**
     * Sent as waitTimeout. It is replaced by a positive throttleTimeout from an update response
     * whose fingerprint differs, and reset to DEFAULT_TIMEOUT on an error state.
     */
    private int mThrottleTimeout = DEFAULT_TIMEOUT;
    /**
     * Set by makeCommand and cleared at the start of checkForUpdateResult; it decides how
     * checkResult reads the next response.
     */
    private boolean mIsWaitingCheckForUpdate = false;

    public State mStateListener = null;

    public JSONObject makeCommand() {
        JSONObject result = null;

        try {
            result = new JSONObject();
            // Before any state report has been read the fingerprint is null, and org.json drops a
            // key put with a null value, so the request then carries only waitTimeout.
            result.put("stateFingerprint", mFingerPrint);
            result.put("waitTimeout", mThrottleTimeout);

            // Set only after both puts succeed, so a failed build leaves the next response to be
            // read as a state report.
            mIsWaitingCheckForUpdate = true;
        } catch (JSONException e) {
            OscCamLog.e("JSONException : " + e);
            result = null;
        }

        return result;
    }

    public void checkResult(String response) {
        OscCamLog.d("checkResult");

        // Relies on call order: the response to a makeCommand request must be the next one passed
        // here, and a response with no preceding makeCommand is read as a state report.
        if (mIsWaitingCheckForUpdate) {
            checkForUpdateResult(response);
        } else {
            checkStateResult(response);
        }
    }

    //Check set option request.
    public void setSetOptionState(boolean isSOState ) {
        mIsSetOption = isSOState;
    }

    public boolean isSetOptionState() {
        return mIsSetOption;
    }

    private void checkStateResult(String response) {
        if (mStateListener != null) {
            try {
                OscCommand oscCommand = OscReader.read(response);

                OscData oscData = oscCommand.getData();
                if (null == oscData) {
                    mStateListener.onError();
                    return;
                }

                // The fingerprint from the state report becomes the baseline for later update
                // checks. It is overwritten with null when the report omits it.
                mFingerPrint = (String) oscCommand.get("fingerprint");
                Object batteryLevel = oscData.get("batteryLevel");
                if (batteryLevel != null) {
                    // A missing batteryLevel keeps the previous value. A present value is parsed
                    // from its text, so an integer 85 becomes 85.0.
                    mBatteryLevel = new Double(batteryLevel.toString());
                }
                mBatteryState = (String) oscCommand.get("_chargeState");
                mFileChanged = (String) oscCommand.get("_fileChanged");
                String captureState = (String) oscCommand.get("_captureState");
                mCameraId = (String) oscCommand.get("_cameraId");

                Object storageChangedObject = oscCommand.get("storageChanged");
                if (storageChangedObject != null) {
                    // Only a real Boolean updates the flag; a missing or non-Boolean value keeps
                    // the previous one.
                    if (storageChangedObject instanceof Boolean) {
                        mStorageChanged = (Boolean) storageChangedObject;
                    }
                }

                if (captureState != null) {
                    // Lower-cased before storing, e.g. "Idle" becomes "idle". A missing value
                    // keeps the previous capture state.
                    mCaptureState = captureState.toLowerCase();
                }

                //Avoid state update when set option
                String cameraId = mIsSetOption ? null : mCameraId;

                mStateListener.updateState(mBatteryLevel, mBatteryState, mFileChanged, mStorageChanged, mCaptureState, cameraId);
            } catch (JSONException e) {
                OscCamLog.e("JSONException : " + e);
                mStateListener.onError();
            }
        }
    }

    public double getBatteryLevel() {
        return mBatteryLevel;
    }

    public String getBatteryState() {
        return mBatteryState;
    }

    public String getFileChanged() {
        return mFileChanged;
    }

    public String getCaptureState() {
        return mCaptureState;
    }

    public String getCameraId() {
        //Avoid state update when set option
        return mIsSetOption ? "unknown" : mCameraId;
    }

    public boolean getStorageChanged() {
        return mStorageChanged;
    }

    private void checkForUpdateResult(String response) {
        if (mStateListener != null) {
            try {
                // Cleared first, so even a failed or error response sends the next checkResult to
                // state parsing.
                mIsWaitingCheckForUpdate = false;

                OscCommand oscCommand = OscReader.read(response);

                //command-error
                OscData oscData = oscCommand.getData();
                // An error response clears the fingerprint and restores the default timeout, so
                // the next makeCommand starts without a fingerprint.
                if (oscData != null && oscData.get("state") != null) {
                    String state = (String) oscData.get("state");
                    if (state != null && state.equals("error")) {
                        mFingerPrint = null;
                        mThrottleTimeout = DEFAULT_TIMEOUT;
                        mStateListener.onError();
                        return;
                    }
                }

                // A missing fingerprint is compared as "". With no stored fingerprint this counts
                // as a change, because "".equals(null) is false, so the listener gets true.
                String fingerPrint = "";
                if (oscCommand.get("stateFingerprint") != null){
                    fingerPrint = (String) oscCommand.get("stateFingerprint");
                }

                // The stored fingerprint is not updated here; it changes only when a later state
                // report is parsed, so the same new fingerprint keeps reporting true until then.
                if (!fingerPrint.equals(mFingerPrint)) {
                    int throttleTimeout = 0;
                    if (oscCommand.get("throttleTimeout") != null){
                        throttleTimeout = (Integer) oscCommand.get("throttleTimeout");
                    }

                    // A zero or missing throttleTimeout keeps the current wait timeout; for
                    // example, 10 replaces the default 4.
                    if (throttleTimeout > 0) {
                        mThrottleTimeout = throttleTimeout;
                    }

                    mStateListener.checkForUpdateResult(true);
                } else {
                    mStateListener.checkForUpdateResult(false);
                }
            } catch (Exception e) {
                OscCamLog.e("Exception : " + e);
                mStateListener.onError();
            }

        }
    }

    public void setStateListener(State stateListener) {
        mStateListener = stateListener;
    }

    public void requestError() {
        if (mStateListener != null) {
            mStateListener.onError();
        }
    }

    /**
     * Copies the sphere mode into the stored camera id unless it is null or "unknown". The
     * listener is not notified.
     */
    public void updateState(OscParameters params) {
        if (params != null) {
            String spherical = params.getSphereMode();
            if (spherical != null && !"unknown".equals(spherical)) {
                mCameraId = spherical;
                return;
            }
        }
    }

    /**
     * Only detaches the listener. Stored fields stay, and later responses are ignored because
     * every result path first checks for a listener.
     */
    public void release() {
        mStateListener = null;
    }
}
