/*
 * Drives the video recording commands of an OSC camera: it builds JSON bodies for start, stop,
 * pause, resume and status requests, then turns each reply's state into calls on the Recording
 * listener. An "inProgress" reply records the request id and sets a flag. For every command except
 * the status request, command() creates a RecordingRetryThread that wakes each second, clears that
 * flag and reports onInProgress; retryCommand() builds a body holding only that id. A "done" or
 * "error" reply, or too many "inProgress" replies, stops the thread and delivers the final result.
 * prepare() resets the id and retry counter before a command, and release() stops the thread.
 */
package com.lge.osc;

import android.util.Base64;

import com.lge.osc.options.OscData;
import com.lge.osc.util.OscCamLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * send command processor for recording to OSC server.
 */
public class RecordingManager extends CommandProcessor {
    /**
     * Sleep period in milliseconds of RecordingRetryThread between checks of mInProgressSet.
     */
    private final int REQUEST_RETRY_TIME = 1000;
    /**
     * Budget of counted "inProgress" replies per command: the counter starts at 0, so replies 1 to
     * 20 are accepted and the 21st becomes a failure.
     */
    private final int MAX_RETRY_RECORDING_COMMAND = 20; // 1000ms * 20
    private RecordingRetryThread mRecordingRetryThread = null;
    /**
     * Request id taken from the first "inProgress" reply that carries one; later replies do not
     * overwrite it, and prepare() clears it.
     */
    private String mCurrentRequestedId = null;
    private int mCountRetryRequest = 0;
    /**
     * Handshake between the reply handlers and the retry thread: a handler sets it and the thread
     * clears it on its next tick, so several replies within one second give a single notification.
     */
    private boolean mInProgressSet = false;
    /**
     * Only added to camera.startCapture parameters; null means no captureMode is sent.
     */
    private String mCurrentCaptureMode = null;

    /**
     * The int times passed here are those read from the reply, with 0 used for any that are absent
     * or unreadable.
     */
    public interface Recording {
        void onStartResult(boolean isResult, int remainTime, int recordingTime, int maxRecordingTime,
                           String errorMessage);
        void onStopResult(boolean isResult, String pictureUri, byte[] thumbnail, String cameraState);
        void onPauseResult(boolean isResult);
        void onResumeResult(boolean isResult, int remainTime, int recordingTime, String errorMessage);
        void onInProgress(String cmd);
        void onError();
        void onState(boolean isResult, boolean isPaused, int remainTime, int recordingTime, int maxRecordingTime);
    }

    Recording mRecordingListener = null;

    /**
     * set capture mode for start capture;
     * @param mode capture mode.
     */
    public void setCaptureMode(String mode) {
        mCurrentCaptureMode = mode;
    }

    @Override
    public JSONObject command(String cmd, String sessionId) {
        // Either argument missing yields no request body at all.
        if (sessionId == null || cmd == null)
            return null;

        OscData paramData = new OscData();
        OscData parameters = new OscData();
        parameters.put("sessionId", sessionId);

        // set capture mode for start capture;
        if (mCurrentCaptureMode != null && "camera.startCapture".equals(cmd)) {
            // Other commands, including camera.stopCapture, never carry captureMode.
            parameters.put("captureMode", mCurrentCaptureMode);
        }

        paramData.put("parameters", parameters);

        // mCurrentRequest is an inherited field that checkResult sets back to "none" once a reply
        // is handled.
        mCurrentRequest = cmd;
        // Status polls get no retry thread: checkRecordingStatus handles only "done" and "error",
        // so it never counts or flags an "inProgress" reply.
        if (!"camera._getRecordingStatus".equals(cmd)) {
            // create and start retry thread
            mRecordingRetryThread = new RecordingRetryThread();
            mRecordingRetryThread.start();
        }
        return OscCommand.buildCommandData(cmd, paramData).generateJSON();
    }

    @Override
    public JSONObject retryCommand(String cmd) {
        mCurrentRequest = cmd;
        JSONObject strCommand = new JSONObject();
        try {
            // The body holds only the stored id; if none has been captured yet, org.json's put
            // with a null value leaves the object empty.
            strCommand.put("id", mCurrentRequestedId);
        } catch (JSONException e) {
            e.printStackTrace();
            strCommand = null;
        }
        return strCommand;
    }

    @Override
    protected void makeCommandList() {
        // Names of the commands this processor accepts; clearing first keeps repeated calls from
        // duplicating entries.
        mCommandList.clear();
        mCommandList.add("camera.startCapture");
        mCommandList.add("camera.stopCapture");
        mCommandList.add("camera._pauseRecording");
        mCommandList.add("camera._resumeRecording");
        mCommandList.add("camera._getRecordingStatus");
    }

    @Override
    protected void checkResult(OscCommand oscCommand) {
        OscData results = oscCommand.getData();
        if (results == null) {
            // A reply with no data returns without resetting mCurrentRequest, unlike the null-name
            // case below.
            return;
        }

        String command = oscCommand.getName();
        OscCamLog.d("checkResult : " + command);

        if (command == null) {
            mCurrentRequest = "none";
            return;
        }
        // A reply without "state" dispatches nothing but still resets mCurrentRequest.
        Object stateObject = results.get("state");

        if (stateObject != null) {
            mState = (String) stateObject;
            // Start and resume share one handler; updateStartResumeCommandCallback later chooses
            // the callback from mCurrentProcessingCmd.
            if ("camera.startCapture".equals(command)
                            || "camera._resumeRecording".equals(command)) {
                checkRecordingStartResumeCommand(oscCommand, results);
            } else if ("camera.stopCapture".equals(command)) {
                checkRecordingStopCommand(results);
            } else if ("camera._pauseRecording".equals(command)) {
                checkRecordingPauseCommand(results);
            } else if ("camera._getRecordingStatus".equals(command)) {
                checkRecordingStatus(oscCommand);
            }
        }

        mCurrentRequest = "none";
    }

    @Override
    protected boolean isRegisterListener() {
        if (mRecordingListener == null) {
            return false;
        }
        return true;
    }

    /**
     * Proper prepare for command processing. this method should be called before
     * every command processing for initialize internal variable
     */
    @Override
    public void prepare() {
        mIsReleased = false;
        // Clearing the id lets the next command's first "inProgress" reply supply its own id, and
        // zeroing the counter restarts the 20-reply budget.
        mCurrentRequestedId = null;
        mCountRetryRequest = 0;
    }

    /**
     * Stop all started thread by this command processor prevent
     * to invoke unnecessary callback
     */
    @Override
    public void release() {
        mIsReleased = true;
        // Cancels and interrupts any running retry thread so no further onInProgress or fallback
        // failure calls arrive.
        releaseRecordingRetryThread();
    }

    public void setRecordingListener(Recording listener) {
        mRecordingListener = listener;
    }

    /**
     * processError.
     * @param cmd command name
     */
    public void processError(String cmd) {
        if (mRecordingListener != null) {
            // not all commands want to listen this.
            if (!"camera._getRecordingStatus".equals(cmd)) {
                mRecordingListener.onError();
            }
        }
    }

    private void checkRecordingStartResumeCommand(OscCommand oscCommand, OscData results) {
        // Only "done", "error" and "inProgress" are acted on; any other state is ignored.
        if ("done".equals(mState)) {
            updateRecordingInfo(oscCommand);
        } else if ("error".equals(mState)) {
            String errorDescription = null;
            if (results != null) {
                // The error text comes from the reply's "message" entry; when absent the listener
                // gets a null message.
                errorDescription = (String) results.get("message");
            }
            releaseRecordingRetryThread();
            updateStartResumeCommandCallback(false, 0, 0, 0, errorDescription);
        } else if ("inProgress".equals(mState)) {
            if (mCurrentRequestedId == null) {
                Object idObject = results.get("id");
                if (idObject != null) {
                    mCurrentRequestedId = idObject.toString();
                }
            }
            // The id capture above and this budget are repeated in the stop and pause handlers,
            // which differ only in their failure callback.
            if (mCountRetryRequest < MAX_RETRY_RECORDING_COMMAND) {
                mCountRetryRequest++;
                mInProgressSet = true;
            } else {
                // InProgress state more than MAX_RETRY_RECORDING_COMMAND
                mRecordingRetryThread.cancel();
                // mState is forced to "error" so it records the give-up, then a failure with zero
                // times and no message is reported.
                mRecordingRetryThread = null;
                mState = "error";
                updateStartResumeCommandCallback(false, 0, 0, 0, null);
            }
        }
    }

    private void updateRecordingInfo(OscCommand oscCommand) {
        // Release recording retry thread
        releaseRecordingRetryThread();

        Integer recordingRemainTime = 0;
        Integer recordingTime = 0;
        Integer recordingMaxTime = 0;

        // If a cast fails, values read before it keep theirs and the rest stay 0; a non-integer
        // _recordingTime, for example, leaves the remain time set and both recording and max time
        // at 0.
        try {
            recordingRemainTime = (Integer) oscCommand.get("_recordingRemainTime");
            recordingTime = (Integer) oscCommand.get("_recordingTime");
            recordingMaxTime = (Integer) oscCommand.get("_recordingMaxTime");
        } catch (Exception e) {
            e.printStackTrace();
        }

        OscCamLog.d("remainTime :" + recordingRemainTime + " ,recordingTime : " + recordingTime);
        // Null entries become 0, so the listener always receives plain ints.
        updateStartResumeCommandCallback(true,
            (recordingRemainTime == null) ? 0 : recordingRemainTime,
            (recordingTime == null) ? 0 : recordingTime,
            (recordingMaxTime == null) ? 0 : recordingMaxTime, null);
    }

    /**
     * updateStartResumeCommandCallback
     *
     * @param isDone
     *            : true or false.
     * @param remainTime
     *            : recording remain time.
     * @param recordingTime
     *            : recording time.
     * @param maxRecordingTime
     *            : max recording time.
     * @param errMsg
     *            : error message while recording.
     */
    private void updateStartResumeCommandCallback(boolean isDone, int remainTime, int recordingTime,
                                                  int maxRecordingTime, String errMsg) {
        // ------------------------------------------------------------------------
        // Notify takeStart() or takeResume() result
        // ------------------------------------------------------------------------
        if (mCurrentProcessingCmd.equals("camera.startCapture")) {
            // Only an exact camera.startCapture match reports onStartResult, the one callback that
            // carries the max time.
            mRecordingListener.onStartResult(isDone, remainTime, recordingTime, maxRecordingTime, errMsg);
        } else {
            // Every other command, _resumeRecording or the retry thread's fallback, goes to
            // onResumeResult, which has no max-time parameter.
            mRecordingListener.onResumeResult(isDone, remainTime, recordingTime, errMsg);
        }
    }

    private void checkRecordingStopCommand(OscData results) {
        // _cameraState is passed along as text, or null, on every stop outcome including failures.
        Object cameraState = results.get("_cameraState");
        String cameraStr = null;
        if (cameraState != null) {
            cameraStr = cameraState.toString();
        }
        OscCamLog.d("msg state : " + mState + " camera state :" + cameraStr);
        if ("done".equals(mState)) {
            releaseRecordingRetryThread();
            Object uriObject = results.get("fileUri");
            String fileUriString = null;
            if (uriObject != null) {
                fileUriString = uriObject.toString();
            }

            Object thumbnailObject = results.get("_thumbnail");
            byte[] imgThumb = null;
            if (thumbnailObject != null) {
                // _thumbnail is a Base64 string decoded with android.util.Base64 DEFAULT flags
                // into raw image bytes.
                imgThumb = Base64.decode(thumbnailObject.toString(), Base64.DEFAULT);
            }
            mRecordingListener.onStopResult(true, fileUriString, imgThumb, cameraStr);
        } else if ("error".equals(mState)) {
            releaseRecordingRetryThread();
            mRecordingListener.onStopResult(false, null, null, cameraStr);
        } else if ("inProgress".equals(mState)) {
            if (mCurrentRequestedId == null) {
                Object idObject = results.get("id");
                if (idObject != null) {
                    mCurrentRequestedId = idObject.toString();
                }
            }
            if (mCountRetryRequest < MAX_RETRY_RECORDING_COMMAND) {
                mCountRetryRequest++;
                mInProgressSet = true;
            } else {
                // InProgress state more than MAX_RETRY_RECORDING_COMMAND
                mRecordingRetryThread.cancel();
                mRecordingRetryThread = null;
                mState = "error";
                // Stop failures still report the camera state read above.
                mRecordingListener.onStopResult(false, null, null, cameraStr);
            }
        }
    }

    private void checkRecordingPauseCommand(OscData results) {
        // Pause results carry only success or failure, with no times.
        if ("done".equals(mState)) {
            releaseRecordingRetryThread();
            mRecordingListener.onPauseResult(true);
        } else if ("error".equals(mState)) {
            releaseRecordingRetryThread();
            mRecordingListener.onPauseResult(false);
        } else if ("inProgress".equals(mState)) {
            if (mCurrentRequestedId == null) {
                Object idObject = results.get("id");
                if (idObject != null) {
                    mCurrentRequestedId = idObject.toString();
                }
            }
            if (mCountRetryRequest < MAX_RETRY_RECORDING_COMMAND) {
                mCountRetryRequest++;
                mInProgressSet = true;
            } else {
                // InProgress state more than MAX_RETRY_RECORDING_COMMAND
                mRecordingRetryThread.cancel();
                mRecordingRetryThread = null;
                mState = "error";
                mRecordingListener.onPauseResult(false);
            }
        }
    }

    private void checkRecordingStatus(OscCommand oscCommand) {
        // A status reply in "inProgress" or any other state produces no callback.
        if ("done".equals(mState)) {
            try {
                Integer recordingRemainTime = (Integer) oscCommand.get("_recordingRemainTime");
                Integer recordingTime = (Integer) oscCommand.get("_recordingTime");
                Integer recordingMaxTime = (Integer) oscCommand.get("_recordingMaxTime");
                Boolean recordingPaused = (Boolean) oscCommand.get("_recordingPaused");
                OscCamLog.d("remainTime :" + recordingRemainTime + " ,recordingTime : " + recordingTime
                                + ", maxTime : " + recordingMaxTime);
                // A missing _recordingPaused counts as not paused and missing times as 0; a value
                // of the wrong type throws ClassCastException, caught below, and then no onState
                // call is made.
                mRecordingListener.onState(true,
                        (recordingPaused == null) ? false : recordingPaused,
                        (recordingRemainTime == null) ? 0 : recordingRemainTime,
                        (recordingTime == null) ? 0 : recordingTime,
                        (recordingMaxTime == null) ? 0 : recordingMaxTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("error".equals(mState)) {
            mRecordingListener.onState(false, false, 0, 0, 0);
        }
    }

    /**
     * Recording retry thread
     */
    private class RecordingRetryThread extends Thread {
        /**
         * Written by cancel() from another thread and read on each loop, hence volatile.
         */
        private volatile boolean mCancelled;

        public void cancel() {
            OscCamLog.d("RecordingRetryThread cancel");
            mCancelled = true;
        }

        public void run() {
            while (true) {
                // A bare cancel() is noticed only after the current sleep;
                // releaseRecordingRetryThread also interrupts so the sleep ends at once.
                if (mCancelled) {
                    break;
                }
                try {
                    Thread.sleep(REQUEST_RETRY_TIME);

                    if (mInProgressSet) {
                        mInProgressSet = false;
                        // Without a request id there is nothing to poll. This is reported as a
                        // failed result of the command being processed.
                        if (mCurrentRequestedId == null) {
                            // A failed stop is reported with camera state "idle", a failed pause
                            // through onPauseResult, and anything else as a start or resume
                            // failure.
                            if ("camera.stopCapture".equals(mCurrentProcessingCmd)) {
                                mRecordingListener.onStopResult(false, null, null,
                                    "idle");
                            } else if ("camera._pauseRecording".equals(mCurrentProcessingCmd)) {
                                mRecordingListener.onPauseResult(false);
                            } else {
                                updateStartResumeCommandCallback(false, 0, 0, 0, null);
                            }
                        } else {
                            // With an id, each tick that follows a new "inProgress" reply tells
                            // the listener which command is still pending.
                            mRecordingListener.onInProgress(mCurrentProcessingCmd);
                        }

                    }
                } catch (InterruptedException e) {
                    OscCamLog.d("InterruptedException : " + e);
                    // An interrupt ends the loop; this is how releaseRecordingRetryThread stops a
                    // sleeping thread.
                    break;
                }
            }
        }
    }

    /**
     * Stop and release recording retry thread
     */
    private void releaseRecordingRetryThread() {
        // The null check makes repeated calls harmless, and nulling the field lets the next
        // command() install a fresh thread.
        if (mRecordingRetryThread != null) {
            mRecordingRetryThread.cancel();
            mRecordingRetryThread.interrupt();
            mRecordingRetryThread = null;
        }
    }
}
