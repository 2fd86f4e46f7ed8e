/*
 * Controls a camera over HTTP by posting JSON requests, built by per-feature command objects, to
 * EXECUTE_URL and the other addresses under BASE_URL. Most public operations pass checkReady, ask
 * one command object for a request carrying the current session id, post it on a shared
 * HttpClient2 and record that object in currentManager. Replies come back asynchronously through
 * listener classes that hold this instance and read or change its package-private fields, such as
 * errorCode, the clients and callback. openCamera must come first, since it creates the clients
 * and starts the session; release and abort stop the commands and drop the clients again.
 */
package com.lge.camera;

import android.net.Network;
import android.view.Surface;

import com.lge.camera.log.DebugLog;
import com.lge.c.camera.CaptureCommand;
import com.lge.c.camera.CaptureCommand2;
import com.lge.c.camera.FirmwareCommand;
import com.lge.c.camera.MetaDataController;
import com.lge.c.camera.MetaDataListener;
import com.lge.c.camera.OptionsController;
import com.lge.c.camera.PreviewController;
import com.lge.c.camera.RecordingCommand;
import com.lge.c.camera.SessionCommand;
import com.lge.c.camera.StateChecker;
import com.lge.c.camera.ThumbnailCommand;
import com.lge.c.camera.TimerCommand;
import com.lge.camera.params.CameraParameters;
import com.lge.camera2.Command;
import com.lge.camera2.HttpClient2;
import com.lge.camera2.ResponseListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class OscCamera extends CameraBase {

    /**
     * Every request address is built from this base; StateCheckCallback also matches STATE_URL and
     * CHECK_UPDATES_URL against a failed request's url to decide which request to resend.
     */
    public static final String BASE_URL = com.lge.octopus.CameraHost.url("/osc/");
    public static final String EXECUTE_URL = BASE_URL + "commands/execute";
    public static final String STATUS_URL = BASE_URL + "commands/status";
    public static final String STATE_URL = BASE_URL + "state";
    public static final String CHECK_UPDATES_URL = BASE_URL + "checkForUpdates";
    public static final String INFO_URL = BASE_URL + "info";

    private final int timeoutMs = 1000;

    /**
     * Each client gets one fixed listener in createHttpClients: commandHttp replies go to
     * sessionCallback, sessionHttp to sessionRefreshCallback, optionHttp to optionRefreshCallback,
     * stateHttp to stateCheckCallback and deviceInfoHttp to deviceInfoCallback. A null field means
     * the client is not created or was released, and each sender checks it before posting.
     */
    HttpClient2 commandHttp = null;
    HttpClient2 sessionHttp = null;
    HttpClient2 optionHttp = null;
    HttpClient2 stateHttp = null;
    HttpClient2 deviceInfoHttp = null;

    CameraParameters parameters = new CameraParameters();

    /**
     * Written by each command method that posts a request, set to the command object that built
     * that request.
     */
    Command currentManager = null;
    /**
     * Filled by initialize; stopManagers stops the entries in insertion order. deviceManager is
     * not in the list and is handled separately there.
     */
    ArrayList<Command> managers = new ArrayList<Command>();

    CaptureCommand intervalManager = null;
    PreviewController previewManager = new PreviewController();
    RecordingCommand videoManager = new RecordingCommand();
    SessionCommand sessionManager = new SessionCommand();
    CaptureCommand2 shootingManager = new CaptureCommand2();
    OptionsController optionManager = new OptionsController();
    StateChecker deviceManager = new StateChecker();
    MetaDataController cancelManager = new MetaDataController();
    TimerCommand timerManager = new TimerCommand();
    ThumbnailCommand thumbnailManager = new ThumbnailCommand();
    FirmwareCommand deviceInfoManager = new FirmwareCommand();

    boolean starting = false;
    boolean releasing = false;
    boolean syncRequested = false;
    /**
     * Stored failure code; the code assigns 100, 400, 600 or 700 here. 100, 400 and 600 make
     * isReady false, which blocks gated commands until
     * SessionManagerCallback.onSessionStarted(true) sets it back to 0.
     */
    int errorCode = 0;
    Network network = null;

    /**
     * Created once per camera and reused whenever createHttpClients builds new clients, so state
     * such as StateCheckCallback's retry count carries over a release and reopen.
     */
    ResponseListener sessionCallback = new HttpCallback(this);
    ResponseListener sessionRefreshCallback = new SessionRefreshCallback(this);
    ResponseListener optionRefreshCallback = new OptionRefreshCallback(this);
    ResponseListener deviceInfoCallback = new DeviceInfoCallback(this);
    ResponseListener stateCheckCallback = new StateCheckCallback(this);

    /**
     * Without a Network argument, network stays null and every post passes null.
     */
    public OscCamera(CameraControl callback) {
        super(callback);
        this.initialize(null);
    }

    public OscCamera(CameraControl callback, Network network) {
        super(callback);
        this.initialize(network);
    }

    /**
     * Stops every command in managers, then detaches deviceManager's listener, since deviceManager
     * is not in that list.
     */
    final void stopManagers() {
        for (Command manager : this.managers) {
            manager.stop();
        }
        deviceManager.clearListener();
    }

    /**
     * Each released field is left null, so later senders take their no-client branch until
     * openCamera calls createHttpClients again.
     */
    final void releaseHttpClients() {
        if (this.commandHttp != null) {
            this.commandHttp.clearListener();
            this.commandHttp = null;
        }

        if (this.sessionHttp != null) {
            this.sessionHttp.clearListener();
            this.sessionHttp = null;
        }

        if (this.optionHttp != null) {
            this.optionHttp.clearListener();
            this.optionHttp = null;
        }

        if (this.stateHttp != null) {
            this.stateHttp.clearListener();
            this.stateHttp = null;
        }
    }

    /**
     * Only 100, 400 and 600 block; for example after stopRecording stores 700, gated commands
     * still run.
     */
    private boolean isReady() {
        return ((errorCode != 100) && (errorCode != 600) && (errorCode != 400));
    }

    /**
     * This is the gate used by most commands. When not ready it also reports false through
     * onCommandResult before returning.
     */
    private boolean checkReady() {
        if (isReady() == false) {
            if (callback != null) {
                callback.onCommandResult(false);
            }
            return false;
        }
        return true;
    }

    private void initSessionManager() {
        // sessionManager
        this.sessionManager.setListener(new SessionManagerCallback(this));
    }

    private void initPreviewManager() {
        // previewManager
        this.previewManager.setListener(new PreviewCallback(this));
    }

    private void initShootingManager() {
        // shootingManager
        this.shootingManager.setListener(new ShootingCallback(this));
    }

    private void initVideoManager() {
        // videoManager
        this.videoManager.setListener(new RecordingCallback(this));
    }

    private void initOptionManager() {
        // optionManager
        this.optionManager.setListener(new OptionCallback(this));
    }

    private void initDeviceManager() {
        // deviceManager
        this.deviceManager.setListener(new StateCallback(this));
    }

    private void initTimerManager() {
        // timerManager
        this.timerManager.setListener(new CaptureCallback(this));
    }

    private void initThumbnailManager() {
        // thumbnailManager
        this.thumbnailManager.setListener(new ThumbnailCallback(this));
    }

    /**
     * Success gives 0; failure with exactly "recording fail by temperature" gives 601, and any
     * other failure gives 600.
     */
    private int toErrorCode(boolean success, String string) {
        if (success == false) {
            if ("recording fail by temperature".equals(string)) {
                return 601;
            } else {
                return 600;
            }
        }
        return 0;
    }

    /**
     * intervalManager is built from callback, which the super constructor has already set. Every
     * listener is attached before the commands are listed for stopManagers.
     */
    private void initialize(Network network) {
        this.network = network;
        this.intervalManager = new CaptureCommand(this.callback);
        this.initSessionManager();
        this.initVideoManager();
        this.initPreviewManager();
        this.initShootingManager();
        this.initOptionManager();
        this.initDeviceManager();
        this.initTimerManager();
        this.initThumbnailManager();
        this.managers.add(intervalManager);
        this.managers.add(previewManager);
        this.managers.add(videoManager);
        this.managers.add(sessionManager);
        this.managers.add(shootingManager);
        this.managers.add(optionManager);
        this.managers.add(cancelManager);
        this.managers.add(timerManager);
        this.managers.add(thumbnailManager);
        this.managers.add(deviceInfoManager);
    }

    /**
     * Changes p in place: picture-size and video-size are passed to the full or half setters,
     * chosen by whether the size mode starts with "full". The mode comes from p, falling back to
     * the stored parameters; with neither, p is left unchanged. Example: p has a picture-size but
     * no mode and the stored mode begins with "full", so setFullPictureSize gets that size.
     */
    private void applySizeParameters(CameraParameters p) {
        String size_mode = p.getSizeMode();
        if (size_mode == null) {
            size_mode = parameters.getSizeMode();
        }

        if (size_mode != null) {
            String size = p.getString("picture-size");
            if (size != null) {
                if (size_mode.startsWith("full")) {
                    p.setFullPictureSize(size);
                } else {
                    p.setHalfPictureSize(size);
                }
            }

            size = p.getString("video-size");
            if (size != null) {
                if (size_mode.startsWith("full")) {
                    p.setFullVideoSize(size);
                } else {
                    p.setHalfVideoSize(size);
                }
            }
        }
    }

    /**
     * Runs its own checkReady, so a blocked camera stores nothing. np, a flatten/unflatten copy of
     * p, is used only when parameters is null; otherwise p is merged into the existing object with
     * copyFrom.
     */
    final synchronized void storeParameters(CameraParameters p) {
        if (checkReady() == false) {
            return;
        }
        if (p != null) {
            CameraParameters np = new CameraParameters();
            np.unflatten(p.flatten());
            if (this.parameters == null) {
                this.parameters = np;
            }
            this.parameters.copyFrom(p);
        }
    }

    /**
     * Not synchronized, unlike triggerState and checkForUpdate. The request goes on optionHttp, so
     * OptionRefreshCallback handles the reply; a missing client or request reports 500 without
     * storing an error code.
     */
    final void syncParameters() {
        DebugLog.log("syncParameters");
        if (checkReady() == false) {
            return;
        }
        if (this.optionManager.isEnabled()) {
            DebugLog.log("syncParameters is released!");
            return;
        }
        JSONObject json = this.optionManager.execute("camera.getOptions", this.sessionManager.getSessionId());
        if ((this.optionHttp != null) && (json != null)) {
            this.optionHttp.post(EXECUTE_URL, json, this.network);
        } else {
            if (callback != null) {
                callback.onError(500);
            }
        }
    }

    /**
     * Posts a state GET only when both stateHttp and a session id exist; otherwise it returns
     * silently, with no error report.
     */
    final synchronized void triggerState() {
        DebugLog.log("triggerState");
        if (checkReady() == false) {
            return;
        }
        if ((this.stateHttp != null) && (this.sessionManager.getSessionId() != null)) {
            this.stateHttp.get(STATE_URL, this.network);
        }
    }

    /**
     * Unlike triggerState, a missing client or session id reports 400 and stores it, which makes
     * isReady false until the session starts again. StateCheckCallback calls this again when a
     * check-for-updates request fails.
     */
    final synchronized void checkForUpdate() {
        DebugLog.log("checkForUpdate");
        if (checkReady() == false) {
            return;
        }
        JSONObject json = this.deviceManager.buildRequest();
        if ((this.stateHttp != null) && (this.sessionManager.getSessionId() != null)) {
            this.stateHttp.post(CHECK_UPDATES_URL, json, this.network);
        } else {
            if (callback != null) {
                callback.onError(400);
            }
            this.errorCode = 400;
        }
    }

    /**
     * Creates only the clients that are null, so clients still alive are kept with their current
     * listeners.
     */
    private void createHttpClients() {
        if (this.commandHttp == null) {
            this.commandHttp = new HttpClient2();
            this.commandHttp.setListener(this.sessionCallback);
        }
        if (this.sessionHttp == null) {
            this.sessionHttp = new HttpClient2();
            this.sessionHttp.setListener(this.sessionRefreshCallback);
        }
        if (this.optionHttp == null) {
            this.optionHttp = new HttpClient2();
            this.optionHttp.setListener(this.optionRefreshCallback);
        }
        if (this.stateHttp == null) {
            this.stateHttp = new HttpClient2();
            this.stateHttp.setListener(this.stateCheckCallback);
        }
        if (this.deviceInfoHttp == null) {
            this.deviceInfoHttp = new HttpClient2();
            this.deviceInfoHttp.setListener(this.deviceInfoCallback);
        }
    }

    @Override
    public void stopMetaData() {
        // A null listener makes startMetaData stop the metadata callback.
        startMetaData(null);
    }

    /**
     * Not gated by checkReady, so it still runs when errorCode blocks other commands; a successful
     * session start later clears errorCode. sessionManager.start runs before the post, and
     * getDeviceInfo runs whether or not the session request was sent.
     */
    @Override
    public void openCamera(int cameraId) {
        DebugLog.log("openCamera");

        this.createHttpClients();
        JSONObject json = this.sessionManager.execute("camera.startSession", null);
        if ((this.commandHttp != null) && (json != null)) {
            this.sessionManager.start();
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.sessionManager;
        } else {
            if (callback != null) {
                callback.onError(100);
                this.errorCode = 100;
            }
        }

        getDeviceInfo();
    }

    /**
     * A missing client or request makes it return without any error report.
     */
    @Override
    public void setTimer(int timerTime, int burstCount) {
        if (checkReady() == false) {
            return;
        }
        this.timerManager.setTimer(timerTime, burstCount);
        JSONObject json = this.timerManager.execute("camera._updateTimer", this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.timerManager;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        DebugLog.log("setPreviewDisplay");
        this.previewManager.setSurface(surface);
    }

    @Override
    public void startMetaData(MetaDataListener listener) {
        if (listener == null) {
            this.cancelManager.stopMetaDataCallback();
        } else {
            // cancelManager receives the session id, URL and network and makes its own requests;
            // the session id is read at the time of this call.
            this.cancelManager.startMetaDataCallback(listener, this.sessionManager.getSessionId(), EXECUTE_URL, this.network);
        }
    }

    /**
     * Order matters: applySizeParameters rewrites p before setOptions builds the JSON, and
     * storeParameters keeps p locally before the post, so getParameters shows the requested values
     * whatever the camera answers.
     */
    public void setParameters(CameraParameters p) {
        DebugLog.log("setParameters");
        if (checkReady() == false) {
            return;
        }
        applySizeParameters(p);
        JSONObject json = this.optionManager.setOptions("camera.setOptions", this.sessionManager.getSessionId(), p);
        if ((this.commandHttp != null) && (json != null)) {
            this.optionManager.start();
            this.deviceManager.setHideCameraId(true);
            storeParameters(p);
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.optionManager;
        } else {
            if (callback != null) {
                callback.onError(500);
            }
        }
    }

    /**
     * Reads one option by key over optionHttp, as notifyRemainStorage and notifyStorageInfo do
     * with "remainingSpace" and "_storage"; OptionRefreshCallback handles the reply.
     */
    public void notifyOptionUnit(String key) {
        DebugLog.log("notifyOptionUnit : " + key);
        if (checkReady() == false) {
            return;
        }
        JSONObject json = this.optionManager.buildGetOptions("camera.getOptions", this.sessionManager.getSessionId(), key);
        if ((this.optionHttp != null) && (json != null)) {
            this.optionHttp.post(EXECUTE_URL, json, this.network);
        } else {
            if (callback != null) {
                callback.onError(500);
            }
        }
    }

    @Override
    public void startPreview() {
        DebugLog.log("startPreview");
        if (checkReady() == false) {
            return;
        }
        JSONObject json = this.previewManager.execute("camera._startPreview", this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            // previewManager.start is called before the post; stopPreview instead calls
            // stopStreaming before its post.
            this.previewManager.start();
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.previewManager;
        } else {
            if (callback != null) {
                callback.onError(200);
            }
        }
    }

    public void setPreviewDisplay(int w, int h) {
        DebugLog.log("setPreviewDisplay");
        // Only passes the frame size to previewManager; no request is sent.
        this.previewManager.onFrameSize(w, h);
    }

    @Override
    public void stopPreview() {
        DebugLog.log("stopPreview");
        if (checkReady() == false) {
            return;
        }
        JSONObject json = this.previewManager.execute("camera._stopPreview", this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.previewManager.stopStreaming();
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.previewManager;
        } else {
            if (callback != null) {
                callback.onError(200);
            }
        }
    }

    @Override
    public void takePicture() {
        // The shutter speed is read before the readiness check, so getParameters runs even when
        // the command is then dropped.
        String ss = this.getParameters().getString("shutter-speed");
        DebugLog.log("takePicture ss=" + ss);
        if (checkReady() == false) {
            return;
        }
        JSONObject json = this.shootingManager.execute("camera.takePicture", this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.shootingManager;

            // factor is the shutter-speed string as a number: "1/250" gives 1 / 250 = 0.004 (float
            // division), "2" gives 2 and null gives 0. A string that is neither an integer nor
            // integer/integer makes Integer.valueOf throw NumberFormatException. With "2", value
            // becomes DEFAULT_SHUTTER_SPEED_VALUE * 2; with "1/250" it is 0.
            float factor = (ss != null) ? ss.split("/").length > 1 ? (float) Integer.valueOf(ss.split("/")[0])
                    .intValue() / Integer.valueOf(ss.split("/")[1]).intValue() : Integer.valueOf(ss.split("/")[0])
                    .intValue() : 0.0f;
            // exposures shorter than one second get no extra shutter time
            int value = (int) (((factor < 1.0f) ? 0.0f : this.shootingManager.DEFAULT_SHUTTER_SPEED_VALUE) * factor);
            // The shutter time is set after the post and before shootingManager.start.
            this.shootingManager.setShutterSpeed(value);
            this.shootingManager.start();
        } else {
            if (callback != null) {
                callback.onError(300);
            }
        }
    }

    @Override
    public void startIntervalShot() {
        // This method and stopIntervalShot skip checkReady, install a fresh RetryThread on each
        // call and report nothing when no request is posted.
        DebugLog.log("startIntervalShot ");
        this.intervalManager.setCaptureMode("interval");
        this.intervalManager.setRetryThread(new RetryThread(this));
        JSONObject json = this.intervalManager.execute("camera.startCapture", this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.commandHttp.post(EXECUTE_URL, json, this.network);
        }
    }

    @Override
    public void stopIntervalShot() {
        DebugLog.log("stopIntervalShot ");
        this.intervalManager.setCaptureMode("interval");
        this.intervalManager.setRetryThread(new RetryThread(this));
        JSONObject json = this.intervalManager.execute("camera.stopCapture", this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.commandHttp.post(EXECUTE_URL, json, this.network);
        }
    }

    @Override
    public void takeLiveSnapShot() {
        DebugLog.log("takeLiveSnapShot");
        if (checkReady() == false) {
            return;
        }
        // Uses shootingManager as takePicture does, but sets no shutter speed before start.
        JSONObject json = this.shootingManager.execute("camera._liveSnapshot", this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.shootingManager;
            this.shootingManager.start();
        } else {
            if (callback != null) {
                callback.onError(300);
            }
        }
    }

    @Override
    public void startRecording() {
        DebugLog.log("startRecording");
        if (checkReady() == false) {
            return;
        }
        // The capture mode has to be set before execute builds the startCapture request.
        this.videoManager.setCaptureMode("video");

        JSONObject json = this.videoManager.execute("camera.startCapture", this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.videoManager.start();
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.videoManager;
        } else {
            if (callback != null) {
                callback.onError(600);
            }
            // 600 blocks every later gated command, stopRecording included, until the session
            // starts again.
            this.errorCode = 600;
        }
    }

    @Override
    public void stopRecording() {
        DebugLog.log("stopRecording");
        if (checkReady() == false) {
            return;
        }
        JSONObject json = this.videoManager.execute("camera.stopCapture", this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.videoManager.start();
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.videoManager;
        } else {
            // Failure reports 700 with state "idle"; 700 does not block later commands.
            if (callback != null) {
                callback.onErrorWithState(700, "idle");
            }
            this.errorCode = 700;
        }
    }

    @Override
    public void pauseRecording() {
        DebugLog.log("pauseRecording");
        if (checkReady() == false) {
            return;
        }
        // A pause failure stores 700, which does not block; a resume failure below stores 600,
        // which does.
        JSONObject json = this.videoManager.execute("camera._pauseRecording",
                this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.videoManager.start();
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.videoManager;
        } else {
            if (callback != null) {
                callback.onError(700);
            }
            this.errorCode = 700;
        }
    }

    @Override
    public void resumeRecording() {
        DebugLog.log("resumeRecording");
        if (checkReady() == false) {
            return;
        }
        JSONObject json = this.videoManager.execute("camera._resumeRecording",
                this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.videoManager.start();
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.videoManager;
        } else {
            if (callback != null) {
                callback.onError(600);
            }
            this.errorCode = 600;
        }
    }

    @Override
    public void getRecordingStatus() {
        DebugLog.log("getRecordingStatus");
        if (checkReady() == false) {
            return;
        }
        JSONObject json = this.videoManager.execute("camera._getRecordingStatus",
                this.sessionManager.getSessionId());
        // Unlike the other recording commands, no videoManager.start comes before this post.
        if ((this.commandHttp != null) && (json != null)) {
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.videoManager;
        } else {
            if (callback != null) {
                callback.onError(600);
            }
            this.errorCode = 600;
        }
    }

    /**
     * Not gated; reports the values deviceManager last cached. Charging is a substring test: any
     * charge state containing "charging" counts as true, and a null state counts as false.
     */
    @Override
    public void notifyDeviceState() {
        DebugLog.log("notifyDeviceState");
        if (callback != null) {
            boolean isCharging = false;
            if (this.deviceManager.getChargeState() != null) {
                isCharging = this.deviceManager.getChargeState().contains("charging") ? true : false;
            }
            this.callback.onStateUpdate(
                    this.deviceManager.getBatteryLevel(),
                    isCharging,
                    this.deviceManager.getFileChanged(),
                    this.deviceManager.isStorageChanged(),
                    this.deviceManager.getCaptureState(),
                    this.deviceManager.getCameraId());
        }
    }

    @Override
    public boolean release() {
        DebugLog.log("release");
        boolean closed = false;

        // Closes at once when blocked or without a session: flags reset, commands stop, clients
        // are dropped and true is returned. Otherwise it sends camera.closeSession and returns
        // false, and the clients are dropped later in SessionManagerCallback.onSessionClosed.
        if ((checkReady() == false) || (this.sessionManager.getSessionId() == null)) {
            this.starting = false;
            this.releasing = false;
            this.stopManagers();
            this.network = null;
            this.releaseHttpClients();
            closed = true;
        } else {
            JSONObject json = this.sessionManager.execute("camera.closeSession", null);
            if ((this.commandHttp != null) && (json != null)) {
                this.commandHttp.post(EXECUTE_URL, json, this.network);
                this.currentManager = this.sessionManager;
            }
            this.stopManagers();
            // Cleared after the close request is issued; any later post passes a null network.
            this.network = null;
        }

        return closed;
    }

    @Override
    public synchronized void abort() {
        DebugLog.log("abort");
        // callback is cleared first, so every listener class that checks it stays silent from here
        // on.
        callback = null;

        JSONObject closeSessionJson = this.sessionManager.execute("camera.closeSession", null);
        // Both requests are built before posting, and stopPreview is posted before closeSession.
        JSONObject stopPreviewJson = this.previewManager.execute("camera._stopPreview", this.sessionManager.getSessionId());

        if (this.commandHttp != null) {
            this.commandHttp.post(EXECUTE_URL, stopPreviewJson, this.network);
            this.commandHttp.post(EXECUTE_URL, closeSessionJson, this.network);
        }
        this.stopManagers();
        try {
            // Sleeps one second on the calling thread while holding this object's lock, so other
            // synchronized methods wait, and only then clears the clients.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.releaseHttpClients();
    }

    @Override
    public void getThumbnail() {
        DebugLog.log("getThumbnail");
        if (checkReady() == false) {
            return;
        }
        JSONObject json = this.thumbnailManager.execute("camera._getThumbnail",
                this.sessionManager.getSessionId());
        if ((this.commandHttp != null) && (json != null)) {
            this.commandHttp.post(EXECUTE_URL, json, this.network);
            this.currentManager = this.thumbnailManager;
        } else {
            if (callback != null) {
                callback.onError(600);
            }
            // 600 blocks later gated commands.
            this.errorCode = 600;
        }
    }

    /**
     * Not gated by checkReady, and it sends an empty JSON object; DeviceInfoCallback receives the
     * reply. Without a client it reports 900 but doesn't store it.
     */
    public void getDeviceInfo() {
        DebugLog.log("getDeviceInfo");
        if (this.deviceInfoHttp != null) {
            this.deviceInfoHttp.post(INFO_URL, new JSONObject(), this.network);
            this.currentManager = this.deviceInfoManager;
        } else {
            if (callback != null) {
                callback.onError(900);
            }
        }
    }

    /**
     * Returns the stored object itself, not a copy, so a caller's changes alter the stored
     * parameters.
     */
    public CameraParameters getParameters() {
        DebugLog.log("getParameters");
        return this.parameters;
    }

    public void notifyRemainStorage() {
        DebugLog.log("notifyRemainStorage");
        this.notifyOptionUnit("remainingSpace");
    }

    public void notifyStorageInfo() {
        DebugLog.log("notifyStorageInfo");
        this.notifyOptionUnit("_storage");
    }

    /**
     * syncRequested is set after syncParameters returns, whether or not a request was posted.
     */
    public void requestSync() {
        this.syncParameters();
        this.syncRequested = true;
    }

    /**
     * Only stops videoManager's retry thread; no request is sent.
     */
    public void cancelRecordingRequest() {
        DebugLog.log("cancelRecordingRequest");
        if (this.videoManager != null) {
            this.videoManager.stopRetryThread();
        }
    }
}
