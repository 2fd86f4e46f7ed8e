/*
 * Builds and processes video-recording commands (start, stop, pause, resume and status) and
 * reports each outcome to a RecordingListener. buildRequest starts a RecordingRetryThread for
 * every command except the status query. process routes each reply by command name to a handler.
 * On done or error the handler stops that thread and calls the listener; on inProgress it records
 * the first id and sets retryPending, up to MAX_TIME times. dispatchResult picks onStartResult or
 * onStopResult from the inherited url field. start() clears the id and counter, and stop() cancels
 * the retry thread.
 */
package com.lge.c.camera;

import android.util.Base64;

import com.lge.camera2.CommandRequest;
import com.lge.camera.log.DebugLog;
import com.lge.camera.params.ParamBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordingCommand extends com.lge.camera2.Command {

    private final int POLLING_TIME = 1000;

    /**
     * Limit on inProgress replies. retryCount is shared by every command and cleared only in
     * start(), so replies to several commands count against the same limit.
     */
    private final int MAX_TIME = 20;

    RecordingListener listener = null;

    // busy polling thread
    private RecordingRetryThread retryThread = null;

    // request sequence id
    String recordingId = null;

    // retry count
    private int retryCount = 0;

    // retry pending, consumed by the retry thread
    boolean retryPending = false;

    /**
     * Sent only with camera.startCapture and only when set; other commands ignore it.
     */
    private String captureMode = null;
    
    public void setListener(RecordingListener recordingListener) {
        listener = recordingListener;

    }

    public void setCaptureMode(String mode) {
        this.captureMode = mode;
    }

    @Override
    public JSONObject buildRequest(String url, String sessionId) {
        if (sessionId == null || url == null) {
            return null;
        }

        ParamBundle options = new ParamBundle();
        ParamBundle parameters = new ParamBundle();

        parameters.put("sessionId", sessionId);
        if (captureMode != null && "camera.startCapture".equals(url)) {
            parameters.put("captureMode", captureMode);
        }
        options.mergeBundle("parameters", parameters);
        value = url;
        
        // The status query gets no retry thread, so its handler neither polls nor stops a thread.
        if (!"camera._getRecordingStatus".equals(url)) {
            retryThread = new RecordingRetryThread(this);
            retryThread.start();
        }

        return CommandRequest.create(url, options).toJson();
    }

    @Override
    public JSONObject createResponse(String command) {
        value = command;

        JSONObject response = new JSONObject();
        try {
            // While recordingId is null the put removes the key, so the response carries no id.
            response.put("id", recordingId);
        } catch (JSONException e) {
            e.printStackTrace();
            response = null;
        }

        return response;
    }

    @Override
    protected void init() {
        supportedCommands.clear();

        supportedCommands.add("camera.startCapture");
        supportedCommands.add("camera.stopCapture");
        supportedCommands.add("camera._pauseRecording");
        supportedCommands.add("camera._resumeRecording");
        supportedCommands.add("camera._getRecordingStatus");

    }

    @Override
    protected boolean isReady() {
        return listener != null;
    }

    @Override
    protected void process(CommandRequest request) {

        // Unlike the null-name path, this return leaves value unchanged instead of setting it to
        // "none".
        ParamBundle options = request.getOptions();
        if (options == null) {
            return;
        }

        String checkResult = request.getName();
        DebugLog.debug("checkResult : " + checkResult);
        if (checkResult == null) {
            value = "none";
            return;
        }

        String msgState = (String) options.get("state");
        if (msgState != null) {
            state = msgState;
            // Resume replies share the start handler. Unless url is camera.startCapture,
            // dispatchResult reports their outcome through onStopResult.
            if ("camera.startCapture".equals(checkResult)
                    || "camera._resumeRecording".equals(checkResult)) {
                handleStartCaptureResult(request, options);
            } else if ("camera.stopCapture".equals(checkResult)) {
                handleStopCaptureState(options);
            } else if ("camera._pauseRecording".equals(checkResult)) {
                handlePauseState(options);
            } else if ("camera._getRecordingStatus".equals(checkResult)) {
                handleRecordingStatus(request);
            }
        }
        value = "none";        
    }

    private void handleStopCaptureState(ParamBundle options) {
        // The camera's own state is passed through unchanged as the last argument of
        // onCaptureDone, or null when absent.
        Object cameraState = options.get("_cameraState");
        String checkState = null;
        if (cameraState != null) {
            checkState = cameraState.toString();
        }
        DebugLog.debug("msg state : " + this.state + " camera state :" + checkState);
        if ("done".equals(this.state)) {
            stopRetryThread();
            Object fileUriObject = options.get("fileUri");
            String fileUri = null;
            if (fileUriObject != null)
                fileUri = fileUriObject.toString();

            Object thumbnailObj = options.get("_thumbnail");
            byte[] thumbnail = null;
            if (thumbnailObj != null)
                thumbnail = Base64.decode(thumbnailObj.toString(), 0);
            listener.onCaptureDone(true, fileUri, thumbnail, checkState);
        } else if ("error".equals(this.state)) {
            stopRetryThread();
            listener.onCaptureDone(false, null, null, checkState);
        } else if ("inProgress".equals(this.state)) {
            if (recordingId == null) {
                Object id = options.get("id");
                if (id != null)
                    recordingId = id.toString();
            }

            // With retryCount at 19 this reply raises it to 20 and sets a pending retry; the next
            // inProgress reply finds 20 and reports failure instead.
            if (retryCount < MAX_TIME) {
                retryCount++;
                retryPending = true;
            } else {
                // Only the flag is set here and retryPending stays false, so the thread exits
                // after its current sleep without another callback.
                retryThread.cancel();
                retryThread = null;
                this.state = "error";
                listener.onCaptureDone(false, null, null, checkState);
            }
        }
    }

    private void handleStartCaptureResult(CommandRequest request, ParamBundle options) {
        if ("done".equals(this.state)) {
            handleStartDone(request);
        } else if ("error".equals(this.state)) {
            int remainingTime = 0;
            int duration = 0;
            int maxDuration = 0;
            String errorCode = null;
            if (options != null) {
                // The reply's message text is forwarded as the error code; the time values stay 0.
                errorCode = (String) options.get("message");
            }
            stopRetryThread();
            dispatchResult(false, remainingTime, duration, maxDuration, errorCode);
        } else if ("inProgress".equals(this.state)) {
            if (recordingId == null) {
                Object id = options.get("id");
                if (id != null)
                    recordingId = id.toString();
            }
            if (retryCount < MAX_TIME) {
                retryCount++;
                retryPending = true;
            } else {
                retryThread.cancel();
                retryThread = null;
                this.state = "error";
                dispatchResult(false, 0, 0, 0, null);
            }
        }
    }

    /**
     * The maximum duration reaches the listener only for camera.startCapture, since onStopResult
     * has no such parameter.
     */
    void dispatchResult(boolean fileExist, int remainTime, int recordingTime, int maxTime,
            String errorCode) {
        if(url.equals("camera.startCapture")) {
            listener.onStartResult(fileExist, remainTime, recordingTime, maxTime, errorCode);
        } else {
            listener.onStopResult(fileExist, remainTime, recordingTime, errorCode);
        }
    }

    private void handlePauseState(ParamBundle options) {
        if ("done".equals(this.state)) {
            stopRetryThread();
            listener.onPaused(true);
        } else if ("error".equals(this.state)) {
            stopRetryThread();
            listener.onPaused(false);
        } else if ("inProgress".equals(this.state)) {
            if (recordingId == null) {
                Object id = options.get("id");
                if (id != null)
                    recordingId = id.toString();
            }
            if (retryCount < MAX_TIME) {
                retryCount++;
                retryPending = true;
            } else {
                retryThread.cancel();
                retryThread = null;
                this.state = "error";
                listener.onPaused(false);
            }
        }
    }

    /**
     * The retry thread is stopped before the times are read, so no pending retry fires after a
     * done reply.
     */
    private void handleStartDone(CommandRequest request) {
        stopRetryThread();
        Integer remainTime = 0;
        Integer recordingTime = 0;
        Integer maxTime = 0;
        // If a value is present but not an Integer, the cast throws; fields read before it keep
        // their values and the rest stay 0.
        try {
            remainTime = (Integer) request.getValue("_recordingRemainTime");
            recordingTime = (Integer) request.getValue("_recordingTime");
            maxTime = (Integer) request.getValue("_recordingMaxTime");
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLog.debug("remainTime :" + remainTime + " ,recordingTime : " + recordingTime);
        int tmpRemainTime = 0;
        int tmpCaptureTime = 0;
        int tmpMaxTime = 0;
        if (remainTime != null)
            tmpRemainTime = remainTime.intValue();
        if (recordingTime != null)
            tmpCaptureTime = recordingTime.intValue();
        if (maxTime != null)
            tmpMaxTime = maxTime.intValue();
        dispatchResult(true, tmpRemainTime, tmpCaptureTime, tmpMaxTime, null);
    }

    /**
     * A done reply reaches the listener only if every cast succeeds; an exception is logged and no
     * callback is made. inProgress replies are ignored.
     */
    private void handleRecordingStatus(CommandRequest request) {
        if ("done".equals(this.state)) {
            try {
                Integer remainTime = (Integer) request.getValue("_recordingRemainTime");
                Integer recordingTime = (Integer) request.getValue("_recordingTime");
                Integer maxTime = (Integer) request.getValue("_recordingMaxTime");
                Boolean recordingPaused = (Boolean) request.getValue("_recordingPaused");

                DebugLog.debug("remainTime :" + remainTime + " ,recordingTime : " + recordingTime
                        + ", maxTime : " + maxTime);
                int tmpRemainTime = 0;
                int tmpCaptureTime = 0;
                int tmpMaxTime = 0;
                boolean tmpRecordingPaused = false;
                if (remainTime != null)
                    tmpRemainTime = remainTime.intValue();
                if (recordingTime != null)
                    tmpCaptureTime = recordingTime.intValue();
                if (maxTime != null)
                    tmpMaxTime = maxTime.intValue();
                if (recordingPaused != null)
                    tmpRecordingPaused = recordingPaused.booleanValue();

                listener.onStatusResult(true, tmpRecordingPaused, tmpRemainTime, tmpCaptureTime,
                        tmpMaxTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("error".equals(this.state)) {
            listener.onStatusResult(false, false, 0, 0, 0);
        }
    }

    @Override
    public void start() {
        enabled = false;

        recordingId = null;
        retryCount = 0;
    }

    @Override
    public void stop() {
        enabled = true;
        stopRetryThread();
    }

    @Override
    public void onCancel(String from) {
        if (listener != null) {
            // Failures of the status query are not reported; every other command's cancellation
            // reaches onCommandFailed.
            if (!"camera._getRecordingStatus".equals(from)) {
                listener.onCommandFailed();
            }
        }
    }

    public boolean hasRetryThread() {
        return (retryThread != null);
    }

    /**
     * interrupt makes a sleeping thread throw InterruptedException and leave its loop at once,
     * instead of waiting out its one-second sleep.
     */
    public void stopRetryThread() {
        if (retryThread != null) {
            retryThread.cancel();
            retryThread.interrupt();
            retryThread = null;
        }
    }


}
