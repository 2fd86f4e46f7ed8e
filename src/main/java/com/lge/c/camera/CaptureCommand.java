/*
 * Builds JSON requests for capture commands and turns each reply into callbacks on a per-mode
 * CommandListener and on a CameraControl. buildRequest puts the session id under the parameters
 * key. For start-capture it also adds the capture mode. It starts the stored retry thread and
 * resets the retry count. process then reads the reply's id and state, counts inProgress replies
 * up to a limit and dispatches by command name. setRetryThread and setCaptureMode must be called
 * before a request is built: buildRequest starts the stored thread, and process looks up its
 * listener by the stored mode.
 */
package com.lge.c.camera;

import com.lge.camera.CameraControl;
import com.lge.camera.RetryThread;
import com.lge.camera.log.DebugLog;
import com.lge.camera2.CameraKeys;
import com.lge.camera2.Command;
import com.lge.camera2.CommandRequest;
import com.lge.camera.log.DebugLog;
import com.lge.camera.params.ParamBundle;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureCommand extends Command {
    /**
     * Number of inProgress replies that are counted before the next one is turned into an error.
     */
    private final int MAX_RETRY_COUNT = 20;
    /**
     * Maps a capture mode to the listener for its results. The constructor registers only a
     * NoOpListener under INTERVAL, so other modes get no state handling unless package code adds
     * entries.
     */
    final HashMap<String, CommandListener> listeners;
    private String captureMode;
    /**
     * The last session id read from a reply. createResponse sends it back, and start clears it.
     */
    private String sessionId;
    /**
     * Reset to zero by every request that starts the retry thread, and raised by each inProgress
     * reply.
     */
    private int retryCount;
    private RetryThread retryThread;
    public CameraControl callback;

    public CaptureCommand(CameraControl callback) {
        this.listeners = new HashMap<String, CommandListener>();
        this.captureMode = null;
        this.sessionId = null;
        this.retryCount = 0;
        this.retryThread = null;
        listeners.put(CameraKeys.INTERVAL, new NoOpListener());
        this.callback = callback;
    }

    /**
     * Does nothing when no thread is set. Otherwise it cancels and interrupts the thread, then
     * drops the reference.
     */
    private void stopRetryThread() {
        if (retryThread != null) {
            retryThread.cancel();
            retryThread.interrupt();
            retryThread = null;
        }
    }

    public void setRetryThread(RetryThread thread) {
        retryThread = thread;
    }

    public void setCaptureMode(String mode) {
        captureMode = mode;
    }

    @Override
    protected JSONObject buildRequest(String command, String sessionId) {
        // A null command returns null and leaves value and the retry state untouched.
        if (command == null) {
            DebugLog.error("Command name is null");
            return null;
        }

        ParamBundle request = new ParamBundle();
        ParamBundle options = new ParamBundle();

        // Uses the sessionId argument, not the field filled from replies.
        options.put(CameraKeys.SESSION_ID, sessionId);

        if (captureMode != null) {
            if (CameraKeys.CMD_START_CAPTURE.equals(command)) {
                options.put(CameraKeys.CAPTURE_MODE, captureMode);
            }
        }

        // Every command except get-recording-status starts the retry thread here, so
        // setRetryThread must have supplied one beforehand.
        if (!CameraKeys.CMD_GET_RECORDING_STATUS.equals(command)) {
            retryThread.start();
            retryCount = 0;
        }

        request.mergeBundle(CameraKeys.PARAMETERS, options);
        // Records the pending command. process sets value back to STATE_NONE after handling a
        // reply with options.
        this.value = command;
        return CommandRequest.create(command, request).toJson();
    }

    @Override
    protected void process(CommandRequest response) {
        String cmd = response.getName();

        DebugLog.debug("checkResult : " + cmd + "      callbakc : " + callback);
        if (cmd == null) {
            this.value = CameraKeys.STATE_NONE;
            DebugLog.error("checkResult name wrong, null");
            return;
        }

        ParamBundle options = response.getOptions();

        if (options == null) {
            DebugLog.error("checkResult data wrong, null");
            return;
        }

        // A String id is kept as is. Any other non-null id, such as the number 42, becomes "42"
        // through toString. A missing id leaves the field null.
        this.sessionId = options.get(CameraKeys.ID) instanceof String ? (String) options.get(CameraKeys.ID) : null;
        if (this.sessionId == null) {
            Object obj = options.get(CameraKeys.ID);
            if (obj != null) {
                this.sessionId = obj.toString();
            }
        }

        this.state = (String) options.get(CameraKeys.STATE);

        if (this.state != null) {
            // State handling runs only when a listener is registered for the current captureMode.
            if (listeners.get(captureMode) != null) {
                if (CameraKeys.STATE_DONE.equals(this.state)) {
                    stopRetryThread();
                } else if (CameraKeys.STATE_IN_PROGRESS.equals(this.state)) {
                    // An inProgress reply with no id is reported to the callback as a failed stop
                    // with the status "idle".
                    if (this.sessionId == null) {
                        callback.onRecordingStopResult(false, null, null, "idle");
                    }

                    // Example: the count climbs from 0 to 20 over 20 inProgress replies. The 21st
                    // reply finds 20, so it cancels the thread, sets state to error and calls
                    // onEventError.
                    if (retryCount < MAX_RETRY_COUNT) {
                        retryCount++;
                    } else {
                        if (retryThread != null) {
                            retryThread.cancel();
                        }
                        retryThread = null;
                        this.state = CameraKeys.STATE_ERROR;
                        listeners.get(captureMode).onEventError(cmd, options);
                    }
                }

                // Dispatch by command name follows the state handling for every non-null state,
                // including after the error branch above.
                if (CameraKeys.CMD_START_CAPTURE.equals(cmd)) {
                    listeners.get(captureMode).onSuccess(options);
                } else if (CameraKeys.CMD_STOP_CAPTURE.equals(cmd)) {
                    listeners.get(captureMode).onFinished(options);
                } else if (CameraKeys.CMD_PAUSE_RECORDING.equals(cmd) || CameraKeys.CMD_RESUME_RECORDING.equals(cmd)
                        || CameraKeys.CMD_GET_RECORDING_STATUS.equals(cmd)) {
                    // Pause, resume and status replies go to the listener under VIDEO, whatever
                    // the current captureMode is.
                    listeners.get(CameraKeys.VIDEO).onEvent(cmd, options);
                }
            }
        }
        this.value = CameraKeys.STATE_NONE;
    }

    @Override
    protected boolean isReady() {
        return true;
    }

    @Override
    protected JSONObject createResponse(String cmd) {
        // STATE_NONE is not stored, so value keeps the pending command. The response carries only
        // the session id under ID; a null id means put removes the mapping, leaving an empty
        // object.
        if (!CameraKeys.STATE_NONE.equals(cmd)) {
            this.value = cmd;
        }
        JSONObject obj = new JSONObject();

        try {
            obj.put(CameraKeys.ID, sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        DebugLog.error("retryCommand cmd : " + obj);
        return obj;
    }

    @Override
    public void start() {
        // start marks the command disabled and forgets the session id, and stop sets enabled back
        // to true.
        enabled = false;
        sessionId = null;
    }

    @Override
    public void stop() {
        enabled = true;
    }

    @Override
    protected void onCancel(String cmd) {
        // Reports the cancelled command name through onError to the current mode's listener, if
        // one is registered.
        CommandListener listener = listeners.get(captureMode);
        if (listener != null) {
            listener.onError(cmd);
        }
    }

    @Override
    protected void init() {
        // Clearing first keeps repeated init calls from adding duplicates.
        supportedCommands.clear();
        supportedCommands.add(CameraKeys.CMD_START_CAPTURE);
        supportedCommands.add(CameraKeys.CMD_STOP_CAPTURE);
    }
}
