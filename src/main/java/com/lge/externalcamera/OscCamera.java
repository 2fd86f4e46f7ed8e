/*
 * Drives a networked camera over HTTP by turning each camera operation into a JSON command that a
 * manager object builds and an HttpClient posts to the camera's command, status, state or
 * check-for-updates URL. Replies come back on one of four clients: main commands, session refresh,
 * option refresh and state polling. The main client's results are offered to the registered
 * managers in turn until one claims them. Each manager reports through a listener set up in init,
 * and those listeners forward outcomes to the NetworkCameraCallback and set mErrorState. Opening
 * succeeds only after startSession, a first getOptions and a first state reply arrive in that
 * order.
 */
package com.lge.externalcamera;

import android.net.Network;
import android.view.Surface;

import com.lge.externalcamera.util.ExtCamLog;
import com.lge.osc.CommandProcessor;
import com.lge.osc.HttpClient;
import com.lge.osc.ManualMetaDataManager;
import com.lge.osc.OptionManager;
import com.lge.osc.OscCommand;
import com.lge.osc.OscReader;
import com.lge.osc.PreviewManager;
import com.lge.osc.RecordingManager;
import com.lge.osc.SessionManager;
import com.lge.osc.ShootingManager;
import com.lge.osc.StateManager;
import com.lge.osc.ThumbnailManager;
import com.lge.osc.TimerManager;
import com.lge.osc.options.OscParameters;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapts the manager classes to the NetworkCamera API. Every command method checks isValidateState
 * first, builds a request with the current session id, and either reports an error through the
 * callback or queues the request and records which manager sent it.
 */
public class OscCamera extends NetworkCamera {

    /**
     * Every endpoint is built from the host base plus "/osc/", so the four URLs below differ only
     * in their last path segment.
     */
    public static final String HTTP_URL = com.lge.octopus.CameraHost.url("/osc/");
    public static final String COMMAND_URL = HTTP_URL + "commands/execute";
    public static final String STATUS_URL = HTTP_URL + "commands/status";
    public static final String STATE_URL = HTTP_URL + "state";
    public static final String CHECK_FOR_UPDATE_URL = HTTP_URL + "checkForUpdates";

    /**
     * Four separate clients, each with its own result callback, so that session keep-alive, option
     * refresh and state polling run apart from ordinary commands; all are created in
     * registHttpClient and set to null in releaseHttpClient.
     */
    HttpClient mHttpClient = null;
    HttpClient mHttpClientForRefresh = null;
    HttpClient mHttpClientForOptionRefresh = null;
    HttpClient mHttpClientForStateCheck = null;

    /**
     * Local copy of the camera options; setParameters updates it before the camera confirms, and
     * getOptions results overwrite it.
     */
    OscParameters mParameters = new OscParameters();

    /**
     * Manager that most recently sent a command on mHttpClient; onResult and onError fall back to
     * it when a reply cannot be parsed or no manager claims an error.
     */
    CommandProcessor mCurrentRunningManager = null;
    /**
     * Dispatch order for replies on mHttpClient, filled in init; mStateManager is not in this list
     * and only sees replies from the state client.
     */
    ArrayList<CommandProcessor> mCommandManagerList = new ArrayList<CommandProcessor>();
    PreviewManager mPreviewManager = new PreviewManager();
    RecordingManager mRecordingManager = new RecordingManager();
    SessionManager mSessionManager = new SessionManager();
    ShootingManager mShootingManager = new ShootingManager();
    OptionManager mOptionManager = new OptionManager();
    StateManager mStateManager = new StateManager();
    ManualMetaDataManager mManualMetaManager = new ManualMetaDataManager();
    TimerManager mTimerManager = new TimerManager();
    ThumbnailManager mThumbnailManager = new ThumbnailManager();

    /**
     * mIsInitParameter is set once the first options arrive after a session starts, and
     * mIsInitState once the first state update arrives; both are cleared when a session starts or
     * is released, so the open sequence runs again each time.
     */
    private boolean mIsInitParameter = false;
    private boolean mIsInitState = false;
    /**
     * Set by reconnect so that the next getOptions result reports onOpenResult(true) and then
     * clears it.
     */
    private boolean mIsReconnected = false;

    /**
     * State of command result. We doesn't allow take a new command, if error
     * happened
     */
    private int mErrorState = NetworkCameraConstants.ERROR_NONE;
    /**
     * Network to bind requests to; null when the plain constructor is used, and set back to null
     * on release.
     */
    private Network mNetwork = null;

    public OscCamera(NetworkCameraCallback callback) {
        super(callback);
        init(null);
    }

    public OscCamera(NetworkCameraCallback callback, Network network) {
        super(callback);
        init(network);
    }

    /**
     * Wires every manager's listener to this object before any command can be sent, then fixes the
     * order in which managers get a chance to claim replies.
     */
    private void init(Network network) {
        mNetwork = network;
        registSessionCallbackListener();
        registRecordingCallbackListener();
        registPreviewCallbackListener();
        registTakePictureCallbackListener();
        registOptionCallbackListener();
        registStateCallbackListener();
        registTimerCallbackListener();
        registThumbnailCallbackListener();

        // The order of these adds is the order in which onResult and onError offer a reply to the
        // managers, and the first manager that accepts it ends the search.
        mCommandManagerList.add(mPreviewManager);
        mCommandManagerList.add(mRecordingManager);
        mCommandManagerList.add(mSessionManager);
        mCommandManagerList.add(mShootingManager);
        mCommandManagerList.add(mOptionManager);
        mCommandManagerList.add(mManualMetaManager);
        mCommandManagerList.add(mTimerManager);
        mCommandManagerList.add(mThumbnailManager);
    }

    /**
     * Starts a session: creates any missing HTTP clients and sends camera.startSession. The open
     * result is not returned here; it arrives later through the session, option and state
     * listeners.
     */
    @Override
    public void open(int cameraId) {
        ExtCamLog.d("openCamera");
        registHttpClient();
        JSONObject request = mSessionManager.makeCommand("camera.startSession", null);

        // A missing client or request marks ERROR_SESSION only when a callback exists, and that
        // state blocks every later command until a session starts successfully.
        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_SESSION);
                mErrorState = NetworkCameraConstants.ERROR_SESSION;
            }
        } else {
            // The session manager is prepared before the request is queued so that it is ready
            // when the reply is dispatched to it.
            mSessionManager.prepare();
            mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
            mCurrentRunningManager = mSessionManager;
        }
    }

    /**
     * Returns true when teardown is finished right away: no usable state or no session id means
     * nothing to close, so managers and clients are released here. Otherwise closeSession is
     * queued, false is returned, and the HTTP clients stay open until the session listener's
     * onReleaseResult releases them.
     */
    @Override
    public boolean release() {
        boolean isAlreadyReleased = false;
        ExtCamLog.d("release");
        // isValidateState also reports onCommandResult(false) when an error blocks commands, so
        // that case still falls into the immediate teardown branch.
        if (!isValidateState() || mSessionManager.getSessionID() == null) {
            mIsInitParameter = false;
            mIsInitState = false;
            releaseManager();
            mNetwork = null;
            releaseHttpClient();
            isAlreadyReleased = true;
        } else {
            JSONObject request = mSessionManager.makeCommand("camera.closeSession", null);

            // If the client or request is missing, no close is sent, but the managers are still
            // released below.
            if (mHttpClient != null && request != null) {
                mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
                mCurrentRunningManager = mSessionManager;
            }
            releaseManager();
            mNetwork = null;
        }
        return isAlreadyReleased;
    }

    /**
     * Shuts down without reporting back. The callback is cleared first, so none of the listeners
     * below forward anything. Then stop-preview and close-session are queued in that order, and
     * the clients are released after a one-second pause.
     */
    @Override
    public synchronized void abort() {
        ExtCamLog.d("abort");
        // block all callbacks
        mCallback = null;

        // Send Command to release session
        JSONObject requestRelease = mSessionManager.makeCommand("camera.closeSession", null);

        // Send Command to stop preview.
        String cmd = "camera._stopPreview";
        JSONObject requestStopPreview = mPreviewManager.makeCommand(cmd, mSessionManager.getSessionID());

        // The requests are built even when the client is null; they are only sent if the main
        // client still exists.
        if (mHttpClient != null) {
            mHttpClient.setRequestMethod(COMMAND_URL, requestStopPreview, mNetwork);
            mHttpClient.setRequestMethod(COMMAND_URL, requestRelease, mNetwork);
        }
        releaseManager();

        // Wait before releasing the http clients.
        try {
            // Blocks the calling thread for one second between queuing the two requests and
            // releasing the clients. Because abort is synchronized, the other synchronized methods
            // of this object wait for it.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        releaseHttpClient();
    }

    @Override
    public void setPreviewDisplay(Surface surface) {
        ExtCamLog.d("setPreviewDisplay");
        mPreviewManager.setDisplaySurface(surface);
    }

    /**
     * Passes the display size to the preview manager only; no command is sent to the camera.
     */
    public void setPreviewDisplaySize(int width, int height) {
        ExtCamLog.d("setPreviewDisplay");
        mPreviewManager.setPreviewDisplaySize(width, height);
    }

    /**
     * Sends camera._startPreview; the outcome arrives through the preview listener's
     * onStartResult, not from this method.
     */
    @Override
    public void startPreview() {
        ExtCamLog.d("startPreview");
        if (!isValidateState()) {
            return;
        }
        String cmd = "camera._startPreview";
        JSONObject request = mPreviewManager.makeCommand(cmd, mSessionManager.getSessionID());

        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_PREVIEW);
            }
        } else {
            mPreviewManager.prepare();
            mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
            mCurrentRunningManager = mPreviewManager;
        }
    }

    /**
     * Stops local streaming before queuing camera._stopPreview, so frames stop being handled even
     * if the camera's reply is late or fails.
     */
    @Override
    public void stopPreview() {
        ExtCamLog.d("stopPreview");
        if (isValidateState()) {
            String cmd = "camera._stopPreview";
            JSONObject request = mPreviewManager.makeCommand(cmd, mSessionManager.getSessionID());

            if (mHttpClient == null || request == null) {
                if (mCallback != null) {
                    mCallback.onErrorCallback(NetworkCameraConstants.ERROR_PREVIEW);
                }
            } else {
                mPreviewManager.stopStreaming();
                mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
                mCurrentRunningManager = mPreviewManager;
            }
        }
    }

    /**
     * Sends camera.takePicture and sets how many status polls the shooting manager will allow,
     * based on the shutter-speed option. The shutter-speed value is read before the state check,
     * so it is read even when the command is refused.
     */
    @Override
    public void takePicture() {
        String shutterSpeed = getParameters().get("shutter-speed");
        ExtCamLog.d("takePicture ss=" + shutterSpeed);

        if (!isValidateState()) {
            return;
        }
        JSONObject request = mShootingManager.makeCommand("camera.takePicture",
                mSessionManager.getSessionID());

        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_SHOOTING);
            }
        } else {
            mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
            mCurrentRunningManager = mShootingManager;
            // Turns the shutter speed into a retry count. "1/250" gives 1/250 = 0.004, which is
            // below 1 and so is multiplied by 0, giving 0. "2" gives 2 × 1000 = 2000, and "1/1"
            // gives 1.0 × 1000 = 1000.
            float shutterSpeedMilliSeconds = 0;
            if (shutterSpeed != null) {
                String[] ssArray = shutterSpeed.split("/");
                if (ssArray.length > 1) {
                    // Casting the numerator to float before dividing keeps the fraction, since
                    // plain int division of 1 by 250 would give 0.
                    shutterSpeedMilliSeconds = (float) Integer.valueOf(ssArray[0]) / Integer.valueOf(ssArray[1]);
                } else {
                    shutterSpeedMilliSeconds = Integer.valueOf(ssArray[0]);
                }

                shutterSpeedMilliSeconds *= shutterSpeedMilliSeconds < 1 ? 0.0F : 1000.0F;
            }
            mShootingManager.setRetryCount((int) shutterSpeedMilliSeconds);
            mShootingManager.prepare();
        }
    }

    /**
     * Sends camera._liveSnapshot through the shooting manager without touching the retry count, so
     * the count set by the last takePicture stays in place.
     */
    @Override
    public void takeLiveSnapShot() {
        ExtCamLog.d("takeLiveSnapShot");
        if (!isValidateState()) {
            return;
        }
        String cmd = "camera._liveSnapshot";
        JSONObject request = mShootingManager.makeCommand(cmd, mSessionManager.getSessionID());

        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_SHOOTING);
            }
        } else {
            mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
            mCurrentRunningManager = mShootingManager;
            mShootingManager.prepare();
        }
    }

    /**
     * The capture mode is set to "video" before the command is built. A failure to build or send
     * marks ERROR_RECORDING, which blocks later commands, unlike the preview and shooting
     * failures.
     */
    @Override
    public void startRecording() {
        ExtCamLog.d("startRecording");

        if (!isValidateState()) {
            return;
        }
        mRecordingManager.setCaptureMode("video");
        JSONObject request = mRecordingManager.makeCommand("camera.startCapture",
                mSessionManager.getSessionID());

        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_RECORDING);
            }
            mErrorState = NetworkCameraConstants.ERROR_RECORDING;
        } else {
            mRecordingManager.prepare();
            mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
            mCurrentRunningManager = mRecordingManager;
        }
    }

    /**
     * A missing client or request reports ERROR_RECORDING_STOP with the extra state "idle" and
     * stores that code. That code is not one of those IsEnableRequestCommand blocks on, so
     * commands stay allowed.
     */
    @Override
    public void stopRecording() {
        ExtCamLog.d("stopRecording");

        if (!isValidateState())
            return;

        JSONObject request = mRecordingManager.makeCommand("camera.stopCapture",
                mSessionManager.getSessionID());

        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_RECORDING_STOP, "idle");
            }
            mErrorState = NetworkCameraConstants.ERROR_RECORDING_STOP;
        } else {
            mRecordingManager.prepare();
            mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
            mCurrentRunningManager = mRecordingManager;
        }
    }

    /**
     * Sends camera._pauseRecording; a local failure reports and stores ERROR_RECORDING_STOP, which
     * does not block later commands.
     */
    @Override
    public void pauseRecording() {
        ExtCamLog.d("pauseRecording");
        if (!isValidateState()) {
            return;
        }
        JSONObject request = mRecordingManager.makeCommand("camera._pauseRecording",
                mSessionManager.getSessionID());

        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_RECORDING_STOP);
            }
            mErrorState = NetworkCameraConstants.ERROR_RECORDING_STOP;
        } else {
            mRecordingManager.prepare();
            mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
            mCurrentRunningManager = mRecordingManager;
        }
    }

    /**
     * Sends camera._resumeRecording; a local failure stores ERROR_RECORDING and so blocks later
     * commands.
     */
    @Override
    public void resumeRecording() {
        ExtCamLog.d("resumeRecording");
        if (!isValidateState()) {
            return;
        }
        JSONObject request = mRecordingManager.makeCommand("camera._resumeRecording",
                mSessionManager.getSessionID());

        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_RECORDING);
            }
            mErrorState = NetworkCameraConstants.ERROR_RECORDING;
        } else {
            mRecordingManager.prepare();
            mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
            mCurrentRunningManager = mRecordingManager;
        }
    }

    /**
     * Asks for the recording status. Unlike the other recording commands it does not call prepare
     * on the recording manager before sending.
     */
    @Override
    public void getRecordingStatus() {
        ExtCamLog.d("getRecordingStatus");
        if (!isValidateState()) {
            return;
        }
        JSONObject request = mRecordingManager.makeCommand("camera._getRecordingStatus",
                mSessionManager.getSessionID());

        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_RECORDING);
            }
            mErrorState = NetworkCameraConstants.ERROR_RECORDING;
            return;
        }

        mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
        mCurrentRunningManager = mRecordingManager;
    }

    /**
     * Reports the last state kept by mStateManager without contacting the camera. Recharging is
     * true only when the battery-state string is present and contains "charging".
     */
    @Override
    public void notifyDeviceState() {
        ExtCamLog.d("notifyDeviceState");
        if (mCallback != null) {
            boolean isRecharging = false;
            if(null != mStateManager.getBatteryState()) {
                isRecharging = mStateManager.getBatteryState().contains("charging");
            }
            mCallback.onUpdateState(mStateManager.getBatteryLevel(), isRecharging,
                    mStateManager.getFileChanged(), mStateManager.getStorageChanged(),
                    mStateManager.getCaptureState(), mStateManager.getCameraId());
        }
    }

    /**
     * Only stops the manual metadata callback; the session stays open.
     */
    @Override
    public void close() {
        setManualCameraMetadataCb(null);
    }

    /**
     * Sends camera.setOptions and optimistically copies the new options into mParameters before
     * the camera answers. If the camera rejects them, onSetOptionResult calls syncParameters to
     * read the camera's real options back.
     */
    public void setParameters(OscParameters parameters) {
        ExtCamLog.d("setParameters");
        if (!isValidateState()) {
            return;
        }
        // Must run before the command is built, so the full or half size fields already hold the
        // new sizes when the options are serialized.
        updateSizeParameter(parameters);
        JSONObject request = mOptionManager.makeCommand("camera.setOptions",
                mSessionManager.getSessionID(), parameters);

        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_OPTION);
            }
        } else {
            mOptionManager.prepare();
            // Marks a set-option as pending; onSetOptionResult clears it whatever the outcome.
            mStateManager.setSetOptionState(true);
            updateParameters(parameters);
            mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
            mCurrentRunningManager = mOptionManager;
        }
    }

    /**
     * Files new picture and video sizes under full or half mode. The mode comes from the new
     * options, or the current ones if the new options carry none. For example, a current mode of
     * "full..." with a new picture-size of "X" calls setCurrentFullPictureSize("X"). Any mode not
     * starting with "full" uses the half setters, and when neither set of options has a mode,
     * nothing changes.
     */
    private void updateSizeParameter(OscParameters newParams) {
        String mode = newParams.getSphereMode();
        if (mode == null) {
            mode = mParameters.getSphereMode();
        }
        if(mode != null) {
            String size = newParams.get("picture-size");
            if (size != null) {
                if (mode.startsWith("full")) {
                    newParams.setCurrentFullPictureSize(size);
                } else {
                    newParams.setCurrentHalfPictureSize(size);
                }
            }
            size = newParams.get("video-size");
            if (size != null) {
                if (mode.startsWith("full")) {
                    newParams.setCurrentFullVideoSize(size);
                } else {
                    newParams.setCurrentHalfVideoSize(size);
                }
            }
        }
    }

    /**
     * Returns the shared instance itself, not a copy, so a caller's changes to it are seen by this
     * class.
     */
    public OscParameters getParameters() {
        ExtCamLog.d("getParameters");
        return mParameters;
    }

    /**
     * Merges options into mParameters under the object lock. The flatten/unflatten copy is used
     * only if mParameters is null. Null options, or a state that blocks commands, leave
     * mParameters unchanged.
     */
    private synchronized void updateParameters(OscParameters parameters) {
        if (isValidateState() && (parameters != null)) {
            OscParameters param = new OscParameters();
            param.unflatten(parameters.flatten());

            if (mParameters == null) {
                mParameters = param;
            }
            mParameters.copyFrom(parameters);
        }
    }

    /**
     * Requests all options on the option-refresh client; the result goes to
     * mOptionRefreshCallback, not the main dispatch, and mCurrentRunningManager is left unchanged.
     */
    private void syncParameters() {
        ExtCamLog.d("syncParameters");
        if (!isValidateState()) {
            return;
        }
        // Once the option manager has been released, no refresh is sent. This stops the update
        // loop driven by the option listener's updateOption.
        if (mOptionManager.isReleased()) {
            ExtCamLog.d("syncParameters is released!");
            return;
        }
        JSONObject request = mOptionManager.makeCommand("camera.getOptions",
                mSessionManager.getSessionID());

        if (mHttpClientForOptionRefresh == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_OPTION);
            }
        } else {
            mHttpClientForOptionRefresh.setRequestMethod(COMMAND_URL, request, mNetwork);
        }
    }

    public void notifyRemainStorage() {
        ExtCamLog.d("notifyRemainStorage");
        notifyOptionUnit("remainingSpace");
    }

    public void notifyStorageInfo() {
        ExtCamLog.d("notifyStorageInfo");
        notifyOptionUnit("_storage");
    }
    
    /**
     * Requests one named option, such as "remainingSpace" or "_storage", on the option-refresh
     * client; the reply goes through the option manager like a full refresh.
     */
    public void notifyOptionUnit(String unit) {
        ExtCamLog.d("notifyOptionUnit : " + unit);
        if (!isValidateState()) {
            return;
        }
        JSONObject request = mOptionManager.makeOptionUnitCommand("camera.getOptions",
                mSessionManager.getSessionID(), unit);

        if (mHttpClientForOptionRefresh == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_OPTION);
            }
        } else {
            mHttpClientForOptionRefresh.setRequestMethod(COMMAND_URL, request, mNetwork);
        }
    }

    /**
     * Sends a state request to STATE_URL. It returns silently when commands are blocked, the state
     * client is gone or there is no session, and this ends the polling loop.
     */
    private synchronized void triggerState() {
        ExtCamLog.d("triggerState");
        if(!isValidateState()) return;
        
        if (mHttpClientForStateCheck == null || mSessionManager.getSessionID() == null) {
            return;
        }
        mHttpClientForStateCheck.setRequestStateMethod(STATE_URL, mNetwork);
    }

    /**
     * Posts the state manager's check-for-updates request. A missing state client or session id is
     * treated as a state failure, which stores ERROR_STATE and blocks later commands.
     */
    private synchronized void checkForUpdate() {
        ExtCamLog.d("checkForUpdate");
        if(!isValidateState()) return;
        
        JSONObject request = mStateManager.makeCommand();
        if (mHttpClientForStateCheck == null || mSessionManager.getSessionID() == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_STATE);
            }
            mErrorState = NetworkCameraConstants.ERROR_STATE;
            return;
        }

        mHttpClientForStateCheck.setRequestMethod(CHECK_FOR_UPDATE_URL, request, mNetwork);
    }

    /**
     * Handles every reply on the main client. A reply is parsed into an OscCommand and offered to
     * each manager in list order until one returns true from processResult.
     */
    HttpClient.HttpRequestCallback mHttpRequestCallback = new HttpClient.HttpRequestCallback() {

        @Override
        public void onResult(String result) {
            ExtCamLog.d("HttpRequestCallback result");
            OscCommand resultCmd;
            try {
                // A body that cannot be parsed is charged to the manager that last sent a command,
                // with no command name.
                resultCmd = OscReader.read(result);
            } catch (JSONException e) {
                ExtCamLog.d(" Not exist command");
                mCurrentRunningManager.requestError(null);
                return;
            }
            // A parsed reply without a command or name is dropped without any report.
            if(null != resultCmd && null != resultCmd.getName()) {
                for(CommandProcessor processor : mCommandManagerList) {
                    if(processor.processResult(resultCmd)) {
                        return;
                    }
                }
            } else {
                return;
            }
            ExtCamLog.e("Error - Do not support command" + resultCmd.getName());

        }

        @Override
        public void onError(JSONObject request) {
            ExtCamLog.d("HttpRequestCallback onError");
            String commandName = null;
            try {
                commandName = request.getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for(CommandProcessor processor : mCommandManagerList) {
                if(processor.requestError(commandName)) {
                    return;
                }
            }
            if(mCurrentRunningManager != null) {
                mCurrentRunningManager.requestError(commandName);
            }
        }
    };

    /**
     * Keep-alive replies from the refresh client go straight to the session manager, skipping the
     * manager list. Once the session manager is released they are ignored.
     */
    HttpClient.HttpRequestCallback mHttpSessionRefreshCallback = new HttpClient.HttpRequestCallback() {

        @Override
        public void onResult(String result) {
            ExtCamLog.d("mHttpSessionRefreshCallback");
            if (mSessionManager.isReleased()) {
                ExtCamLog.d("SessionUpdateThread is released!");
                return;
            }
            if (mSessionManager != null) {
                mSessionManager.checkSessionRefreshResult(result);
            }
        }

        @Override
        public void onError(JSONObject request) {
            ExtCamLog.d("mHttpSessionRefreshCallback onError");
            if (mSessionManager.isReleased()) {
                ExtCamLog.d("SessionUpdateThread is released! ");
                return;
            }
            if (mSessionManager != null) {
                mSessionManager.requestError(null);
            }
        }
    };

    /**
     * Replies to getOptions from the option-refresh client. They are parsed and handed only to the
     * option manager, and are ignored after it is released. A parse failure becomes
     * requestError(null).
     */
    HttpClient.HttpRequestCallback mOptionRefreshCallback = new HttpClient.HttpRequestCallback() {

        @Override
        public void onResult(String result) {
            ExtCamLog.d("mOptionRefreshCallback result : " + result);
            if (mOptionManager.isReleased()) {
                ExtCamLog.d("OptionRetryThread is released!");
                return;
            }
            if (mOptionManager != null) {
                OscCommand resultCmd;
                try {
                    resultCmd = OscReader.read(result);
                } catch (JSONException e) {
                    ExtCamLog.d(" Not exist command");
                    mOptionManager.requestError(null);
                    return;
                }
                mOptionManager.processResult(resultCmd);
            }
        }

        @Override
        public void onError(JSONObject request) {
            ExtCamLog.d("mOptionManager onError");
            if (mOptionManager.isReleased()) {
                ExtCamLog.d("OptionRetryThread is released!");
                return;
            }
            if (mOptionManager != null)
                mOptionManager.requestError(null);
        }
    };

    /**
     * Replies from the state client. Up to MAX_RETRY_COUNT failures in a row are retried by
     * re-sending whichever request failed, as shown by its "url" field. Any success resets the
     * count to zero.
     */
    HttpClient.HttpRequestCallback mStateCheckCallback = new HttpClient.HttpRequestCallback() {

        static final int MAX_RETRY_COUNT = 4;
        int mRetryCount = 0;

        @Override
        public void onResult(String result) {
            mRetryCount = 0;
            if (mStateManager != null) {
                mStateManager.checkResult(result);
            }
        }

        @Override
        public void onError(JSONObject request) {
            ExtCamLog.d("mStateCheckCallback onError");
            String url = null;
            try {
                if (request != null) {
                    url = request.getString("url");
                }

                if (mRetryCount < MAX_RETRY_COUNT && url != null) {
                    mRetryCount++;
                    if (url.contains(CHECK_FOR_UPDATE_URL)) {
                        checkForUpdate();
                        return;
                    } else if (url.contains(STATE_URL)) {
                        triggerState();
                        return;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (mCallback != null) {
                mCallback.onErrorCallback(NetworkCameraConstants.ERROR_STATE);
            }
            mErrorState = NetworkCameraConstants.ERROR_STATE;
            mRetryCount = 0;
        }
    };

    /**
     * Creates only the clients that are missing and attaches their callbacks. A client that
     * survived a partial release is kept with the callback it already has.
     */
    private void registHttpClient() {
        if (mHttpClient == null) {
            mHttpClient = new HttpClient();
            mHttpClient.setHttpRequestCallback(mHttpRequestCallback);
        }
        if (mHttpClientForRefresh == null) {
            mHttpClientForRefresh = new HttpClient();
            mHttpClientForRefresh.setHttpRequestCallback(mHttpSessionRefreshCallback);
        }
        if (mHttpClientForOptionRefresh == null) {
            mHttpClientForOptionRefresh = new HttpClient();
            mHttpClientForOptionRefresh.setHttpRequestCallback(mOptionRefreshCallback);
        }
        if (mHttpClientForStateCheck == null) {
            mHttpClientForStateCheck = new HttpClient();
            mHttpClientForStateCheck.setHttpRequestCallback(mStateCheckCallback);
        }
    }

    /**
     * Releases the listed managers and then the state manager, which is not in the list.
     */
    private void releaseManager() {
        for(CommandProcessor cmdProc : mCommandManagerList) {
            cmdProc.release();
        }
        mStateManager.release();
    }

    /**
     * Each client's connection is released and the field set to null. Later command methods then
     * take their error branch instead of sending.
     */
    private void releaseHttpClient() {
        if (mHttpClient != null) {
            mHttpClient.releaseConnect();
            mHttpClient = null;
        }
        if (mHttpClientForRefresh != null) {
            mHttpClientForRefresh.releaseConnect();
            mHttpClientForRefresh = null;
        }
        if (mHttpClientForOptionRefresh != null) {
            mHttpClientForOptionRefresh.releaseConnect();
            mHttpClientForOptionRefresh = null;
        }
        if (mHttpClientForStateCheck != null) {
            mHttpClientForStateCheck.releaseConnect();
            mHttpClientForStateCheck = null;
        }
    }

    /**
     * Do not allow request command, if error happened.
     */
    private boolean IsEnableRequestCommand() {
        return (mErrorState != NetworkCameraConstants.ERROR_SESSION
                && mErrorState != NetworkCameraConstants.ERROR_RECORDING && mErrorState != NetworkCameraConstants.ERROR_STATE);
    }

    /**
     * Returns whether commands are allowed, and reports onCommandResult(false) to the callback
     * whenever they are not.
     */
    private boolean isValidateState() {
        boolean result = true;
        if (!IsEnableRequestCommand()) {
            result = false;
            if (mCallback != null) {
                mCallback.onCommandResult(false);
            }
        }
        return result;
    }

    /**
     * Session listener. A successful start begins the open sequence with a getOptions call, while
     * a failed start reports onOpenResult(false) at once. Keep-alive requests go on the refresh
     * client.
     */
    private void registSessionCallbackListener() {
        mSessionManager.setSessionListener(new SessionManager.Session() {

            @Override
            public void onStartResult(boolean isSuccess) {
                ExtCamLog.d("SessionManager onStartResult : " + isSuccess);
                if (mCallback != null) {
                    // On success the error state is cleared. Resetting both init flags here lets
                    // the first options reply start state polling, and lets the first state update
                    // report onOpenResult(true).
                    if (isSuccess) {
                        mErrorState = NetworkCameraConstants.ERROR_NONE;
                        syncParameters();
                        mIsInitParameter = false;
                        mIsInitState = false;
                    } else {
                        releaseManager();
                        mCallback.onOpenResult(isSuccess);
                    }
                }
            }

            @Override
            public void onReleaseResult(boolean isSuccess) {
                ExtCamLog.d("SessionManager onReleaseResult : " + isSuccess);
                mIsInitParameter = false;
                mIsInitState = false;
                releaseHttpClient();
                if (mCallback != null) {
                    mCallback.onCommandResult(isSuccess);
                }
            }

            @Override
            public void updateSessionTime() {
                ExtCamLog.d("SessionManager updateSessionTime");
                JSONObject request = mSessionManager.makeCommand("camera.updateSession",
                        null);

                if (mHttpClientForRefresh != null && request != null) {
                    mHttpClientForRefresh.setRequestMethod(COMMAND_URL, request, mNetwork);
                }
            }

            @Override
            public void onUpdateSession(boolean hasSession) {
                ExtCamLog.d("SessionManager onUpdateSession : " + hasSession);
                if (mCallback != null && !hasSession) {
                    mCallback.onErrorCallback(NetworkCameraConstants.ERROR_SESSION);
                    mErrorState = NetworkCameraConstants.ERROR_SESSION;
                    mIsInitState = false;
                }
            }

            @Override
            public void onError() {
                ExtCamLog.d("SessionManager onError");
                if (mCallback != null) {
                    mCallback.onErrorCallback(NetworkCameraConstants.ERROR_SESSION);
                    mErrorState = NetworkCameraConstants.ERROR_SESSION;
                    mIsInitState = false;
                }
            }

        });
    }

    /**
     * Preview listener. A failed start is mapped to a result code: the message "preview fail by
     * temperature" gives 201, any other failure gives 200, and success gives 0.
     */
    private void registPreviewCallbackListener() {
        mPreviewManager.setPreviewListener(new PreviewManager.Preview() {

            @Override
            public void onStartResult(boolean isSuccess, String msg) {
                ExtCamLog.d("PreviewManager onStartResult : " + isSuccess + " , cb : " + mCallback + " ,msg : " + msg);
                if (mCallback != null) {
                    int resultCode = 0;
                    if (!isSuccess) {
                        if ("preview fail by temperature".equals(msg)) {
                            resultCode = 201;
                        } else {
                            resultCode = 200;
                        }
                    }
                    mCallback.onStartPreviewResult(isSuccess, resultCode);
                }
            }

            @Override
            public void onStopResult(boolean isSuccess) {
                ExtCamLog.d("PreviewManager onStopResult : " + isSuccess);
                if (mCallback != null) {
                    mCallback.onStopPreviewResult(isSuccess);
                }
            }

            @Override
            public void onInfo(int what) {
                ExtCamLog.d("PreviewManager onInfo : " + what);
                if (mCallback != null) {
                    mCallback.onPreviewInfo(what);
                }
            }

            @Override
            public void onError() {
                ExtCamLog.d("PreviewManager onError");
                if (mCallback != null) {
                    mCallback.onErrorCallback(NetworkCameraConstants.ERROR_PREVIEW);
                }

            }
        });
    }

    /**
     * Shooting listener. "done" reports the file and thumbnail and then refreshes remaining
     * storage. "error" reports failure, and other states are not forwarded.
     */
    private void registTakePictureCallbackListener() {
        mShootingManager.setTakePictureListener(new ShootingManager.TakePicture() {

            @Override
            public void onResult(String state, String fileUrl, byte[] thumb) {
                ExtCamLog.d("ShootingManager onResult : " + state);
                if (mCallback != null) {
                    if ("done".equals(state)) {
                        mCallback.onTakePictureResult(true, fileUrl, thumb);
                        notifyRemainStorage();
                    } else if ("error".equals(state)) {
                        mCallback.onTakePictureResult(false, null, null);
                    }
                }
            }

            @Override
            public void onError() {
                ExtCamLog.d("ShootingManager onError");
                if (mCallback != null) {
                    mCallback.onErrorCallback(NetworkCameraConstants.ERROR_SHOOTING);
                }
            }

            @Override
            public void onInProgress(String id) {
                if (mHttpClient == null) {
                    return;
                }
                JSONObject retryCommand = mShootingManager.makeRetryCommand(id);
                mHttpClient.setRequestMethod(STATUS_URL, retryCommand, mNetwork);
            }

            @Override
            public void onShutter() {
                if(mCallback != null) {
                    mCallback.onShutterCallback();
                }
                
            }
        });
    }

    /**
     * Maps a recording outcome to a code. Success gives 0, the message "recording fail by
     * temperature" gives 601, and any other failure gives 600.
     */
    private int getRecordingErrorCode(boolean isSuccess, String msg) {
        int resultCode = 0;
        if (!isSuccess) {
            if ("recording fail by temperature".equals(msg)) {
                resultCode = 601;
            } else {
                resultCode = 600;
            }
        }
        return resultCode;
    }

    /**
     * Recording listener. It forwards start, resume, stop, pause and state results, polls
     * in-progress commands on STATUS_URL, and turns any error into ERROR_RECORDING.
     */
    private void registRecordingCallbackListener() {
        mRecordingManager.setRecordingListener(new RecordingManager.Recording() {

            @Override
            public void onStartResult(boolean isSuccess, int remainMicSec, int maxTimeMicSec,
                    int remainShot, String msg) {
                ExtCamLog.d("onStartResult onStartResumeResult : " + isSuccess);
                if (mCallback != null) {
                    mCallback.onRecordingStartState(isSuccess, remainMicSec, maxTimeMicSec,
                            remainShot, getRecordingErrorCode(isSuccess, msg));
                }
            }

            @Override
            public void onResumeResult(boolean isSuccess, int remainMicSec, int maxTimeMicSec,
                    String msg) {
                ExtCamLog.d("onResumeResult onStartResumeResult : " + isSuccess);
                if (mCallback != null) {
                    mCallback.onRecordingResumeState(isSuccess, remainMicSec, maxTimeMicSec,
                            getRecordingErrorCode(isSuccess, msg));
                }
            }

            @Override
            public void onStopResult(boolean isSuccess, String fileUrl, byte[] thumb, String state) {
                ExtCamLog.d("RecordingManager onStopResult="+isSuccess+", state="+state);
                if (mCallback != null) {
                    mCallback.onRecordingStopResult(isSuccess, fileUrl, thumb, state);
                }
            }

            @Override
            public void onPauseResult(boolean isSuccess) {
                ExtCamLog.d("RecordingManager onPauseResult : " + isSuccess);
                if (mCallback != null) {
                    mCallback.onRecordingPauseResult(isSuccess);
                }
            }

            @Override
            public void onState(boolean isRecording, boolean isPaused, int remainMicSec,
                    int maxTimeMicSec, int remainShot) {
                ExtCamLog.d("RecordingManager onState : " + isRecording + " , isPaused : "
                        + isPaused);
                if (mCallback != null) {
                    mCallback.onRecordingState(isRecording, isPaused, remainMicSec, maxTimeMicSec,
                            remainShot);
                }
            }

            @Override
            public void onInProgress(String id) {
                ExtCamLog.d("RecordingManager onInProgress : " + id);
                if (mHttpClient == null) {
                    return;
                }
                JSONObject retryCommand = mRecordingManager.makeRetryCommand(id);
                mHttpClient.setRequestMethod(STATUS_URL, retryCommand, mNetwork);
            }

            @Override
            public void onError() {
                ExtCamLog.d("RecordingManager onError");
                if (mCallback != null) {
                    mCallback.onErrorCallback(NetworkCameraConstants.ERROR_RECORDING);
                }
                // Stored even without a callback, so a recording error always blocks later
                // commands until a new session starts.
                mErrorState = NetworkCameraConstants.ERROR_RECORDING;
            }
        });
    }

    /**
     * Option listener. Option replies update mParameters, complete a reconnect, and on the first
     * reply after a session starts, begin state polling.
     */
    private void registOptionCallbackListener() {
        mOptionManager.setOptionListener(new OptionManager.Option() {

            @Override
            public void onGetOptionResult(OscParameters params) {
                ExtCamLog.d("OptionManager onGetOptionResult");
                updateParameters(params);
                if (mCallback != null && params != null) {
                    mCallback.onUpdateParameters();

                    if (mIsReconnected) {
                        mCallback.onOpenResult(true);
                        mIsReconnected = false;
                    }
                    // Only the first options reply after a session starts calls triggerState, and
                    // only if no state update has arrived yet; later refreshes skip it.
                    if (mIsInitParameter == false) {
                        if (mIsInitState == false) {
                            triggerState();
                        }
                        mIsInitParameter = true;
                    }
                }
            }

            @Override
            public void onSetOptionResult(Boolean isSuccess) {
                ExtCamLog.d("OptionManager onSetOptionResult : " + isSuccess);
                mStateManager.setSetOptionState(false);
                // A rejected set-option re-reads the camera's options to undo the optimistic
                // update from setParameters. An accepted one passes the new options to the state
                // manager.
                if (!isSuccess) {
                    syncParameters();
                } else {
                    mStateManager.updateState(mParameters);
                }
                if (mCallback != null) {
                    mCallback.onSetOptionResult(isSuccess);
                    mCallback.onUpdateParameters();
                }
            }

            @Override
            public void onInProgress(String id) {
                if (mHttpClient == null) {
                    return;
                }
                JSONObject retryCommand = mOptionManager.makeRetryCommand(id);
                mHttpClient.setRequestMethod(STATUS_URL, retryCommand, mNetwork);
            }

            @Override
            public void updateOption() {
                ExtCamLog.d("OptionManager updateOption");
                syncParameters();
            }

            @Override
            public void onError() {
                ExtCamLog.d("OptionManager onError");
                if (mCallback != null) {
                    // We don't have to release in this error
                    mCallback.onErrorCallback(NetworkCameraConstants.ERROR_OPTION);
                }
            }
        });
    }

    /**
     * State listener. Each state update queues a check-for-updates request, and its result calls
     * either triggerState or checkForUpdate again. This keeps a polling loop running until
     * commands are blocked or the state client is released.
     */
    private void registStateCallbackListener() {
        mStateManager.setStateListener(new StateManager.State() {

            @Override
            public void updateState(double batteryLevel, String batteryState, String fileChanged,
                    boolean storageChanged, String captureState, String cameraId) {
                ExtCamLog.d("mStateManager updateState : " + batteryLevel);
                checkForUpdate();
                if (mCallback != null) {
                    mCallback.onUpdateState(batteryLevel, (batteryState == null ? false : batteryState
                            .contains("charging")), fileChanged,
                            storageChanged, captureState, cameraId);
                }
                // When the camera records without preview, local streaming is stopped.
                if ("recording_no_preview".equals(captureState)) {
                    if (mPreviewManager != null) {
                        mPreviewManager.stopStreaming();
                    }
                }
                // The first state update after a session starts completes the open sequence:
                // startSession, then getOptions, then state, and finally onOpenResult(true).
                if(mIsInitState == false) {
                    if (mCallback != null) {
                        mCallback.onOpenResult(true);
                    }
                    mIsInitState = true;
                }
            }

            @Override
            public void checkForUpdateResult(boolean isTrigger) {
                ExtCamLog.d("triggerState isTrigger : " + isTrigger);
                if (isTrigger) {
                    triggerState();
                } else {
                    checkForUpdate();
                }
            }

            @Override
            public void onError() {
                ExtCamLog.d("mStateManager onError");
                if (mCallback != null) {
                    mCallback.onErrorCallback(NetworkCameraConstants.ERROR_STATE);
                }
                mErrorState = NetworkCameraConstants.ERROR_STATE;
            }
        });
    }

    /**
     * Timer listener. onResult reports ERROR_UPDATE_TIMER through the callback whatever isSuccess
     * is, and onError does nothing.
     */
    private void registTimerCallbackListener() {
        mTimerManager.setTimerListener(new TimerManager.TimerUpdate() {

            @Override
            public void onError() {
            }

            @Override
            public void onResult(boolean isSuccess) {
                if(mCallback != null) {
                    mCallback.onErrorCallback(NetworkCameraConstants.ERROR_UPDATE_TIMER);
                }
            }
        });
    }

    /**
     * Thumbnail listener. Only the "done" state is forwarded, followed by a remaining-storage
     * refresh, and errors are ignored.
     */
    private void registThumbnailCallbackListener() {
        mThumbnailManager.setThumbnailListener(new ThumbnailManager.ThumbnailListener() {

            @Override
            public void onResult(String state, String fileUrl, byte[] thumb, boolean isSpherical,
                    boolean isStitched, String definition) {
                ExtCamLog.d("ThumbnailManager onResult : " + state + " , uri : " + fileUrl
                        + " , thumbnail : " + thumb);
                if (mCallback != null) {
                    if ("done".equals(state)) {
                        mCallback.updateThumbnail(fileUrl, thumb, isSpherical, isStitched,
                                definition);
                        notifyRemainStorage();
                    }
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * A null callback stops metadata delivery. Otherwise delivery starts with the current session
     * id, which is null if no session has started yet.
     */
    @Override
    public void setManualCameraMetadataCb(ManualMetaDataManager.CameraMetaDataCallback cb) {
        if (cb == null) {
            mManualMetaManager.stopMetaDataCallback();
        } else {
            mManualMetaManager.startMetaDataCallback(cb, mSessionManager.getSessionID(),
                    COMMAND_URL, mNetwork);
        }
    }

    /**
     * Reopen camera
     * Open without release(and open) http-client
     */
    public void reconnect() {
        // Keeps the existing clients and session and only refreshes options. The reconnect flag
        // makes the next options reply report onOpenResult(true).
        syncParameters();
        mIsReconnected = true;
    }
    
    /**
     * Stores the mode and count in the timer manager before building camera._updateTimer. A
     * missing client or request is skipped without any error report.
     */
    @Override
    public void updateTimer(int mode, int count) {
        if(isValidateState()) {
            mTimerManager.updateTimerInfo(mode, count);
            JSONObject request = mTimerManager.makeCommand("camera._updateTimer", mSessionManager.getSessionID());
            if(mHttpClient != null && request != null) {
                mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
                mCurrentRunningManager = mTimerManager;
            }
        }
    }

    /**
     * Requests the latest thumbnail; the reply is handled by the thumbnail listener. A local
     * failure reports 600 and stores it in mErrorState.
     */
    @Override
    public void getThumbnail() {
        ExtCamLog.d("getThumbnail");
        if (!isValidateState())
            return;

        JSONObject request = mThumbnailManager.makeCommand("camera._getThumbnail",
                mSessionManager.getSessionID());

        if (mHttpClient == null || request == null) {
            if (mCallback != null) {
                mCallback.onErrorCallback(600);
            }
            mErrorState = 600;
        } else {
            mHttpClient.setRequestMethod(COMMAND_URL, request, mNetwork);
            mCurrentRunningManager = mThumbnailManager;
        }
    }
}
