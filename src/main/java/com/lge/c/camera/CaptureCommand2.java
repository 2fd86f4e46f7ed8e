/*
 * Handles picture-capture requests and their state replies, polling the camera until it reports
 * done or error. buildRequest wraps the session id into a request, and process passes each reply's
 * state to handleStateUpdate. On inProgress, handleStateUpdate increments pollCount and sets
 * pollPending, the flag left for the TakePictureRetryThread that start() launches. stopPolling
 * cancels that thread on done, on error, or once pollCount reaches maxPolls, and setShutterSpeed
 * raises maxPolls for long exposures. isReady is true only after setListener has supplied a
 * listener.
 */
package com.lge.c.camera;

import android.util.Base64;

import com.lge.camera2.CommandRequest;
import com.lge.camera.log.DebugLog;
import com.lge.camera.params.ParamBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptureCommand2 extends com.lge.camera2.Command {
    /** Extra wait per second of exposure (ms) for a long shutter. */
    public static final int DEFAULT_SHUTTER_SPEED_VALUE = 1000;


    public final int defaultIntervalMs = 500;

    public final int retryDelayMs = 1000;

    /**
     * Number of inProgress replies allowed when no shutter speed is set; setShutterSpeed adds its
     * extra polls on top of this.
     */
    private final int basePollCount = 15;

    private TakePictureRetryThread pollThread = null;

    // request sequence id
    String captureId = null;

    // retry count
    private int pollCount = 0;

    // retry pending, consumed by the polling thread
    boolean pollPending = false;

    // maximum poll count
    private int maxPolls = basePollCount;

    // polling tick in ms
    int intervalMs = defaultIntervalMs;

    /**
     * Guards triggerCaptureReady so listener.onCancel fires at most once per capture; start()
     * clears it for the next capture.
     */
    private boolean stopNotified = false;

    /**
     * Completion value at or above which the listener is told early. A Double of 0.5 triggers it,
     * and so does an Integer of 1, which becomes 1.0.
     */
    private final double progressThreshold = 0.5;

    CaptureListener listener = null;

    /**
     * Must be called before any request is handled, because isReady reports false while listener
     * is null.
     */
    public void setListener(CaptureListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildRequest(String url, String sessionId) {
        // With either argument missing, no request is built and the caller gets null.
        if (sessionId == null || url == null) {
            return null;
        }

        ParamBundle options = new ParamBundle();
        ParamBundle parameters = new ParamBundle();

        parameters.put("sessionId", sessionId);
        options.mergeBundle("parameters", parameters);
        // value holds the command name currently in flight; process sets it back to "none".
        value = url;

        return CommandRequest.create(url, options).toJson();
    }

    @Override
    public JSONObject createResponse(String command) {
        value = command;

        JSONObject response = new JSONObject();
        try {
            // captureId is null until the first inProgress reply with an id, and putting a null
            // value removes the key, so an early response has no id.
            response.put("id", captureId);
        } catch (JSONException e) {
            e.printStackTrace();
            response = null;
        }

        return response;
    }

    @Override
    protected void init() {
        // Clearing first means a repeated init still leaves exactly the two capture names.
        supportedCommands.clear();

        supportedCommands.add("camera.takePicture");
        supportedCommands.add("camera._liveSnapshot");

    }

    @Override
    protected boolean isReady() {
        return (listener != null);
    }

    @Override
    protected void process(CommandRequest request) {
        DebugLog.debug("checkResult : " + value);
        String checkResult = request.getName();
        if (checkResult == null) {
            value = "none";
            return;
        }

        ParamBundle options = request.getOptions();
        if (options == null) {
            value = "none";
            return;
        }

        // The cast throws ClassCastException if the reply carries a non-string state.
        String msgState = (String) options.get("state");
        if (msgState != null) {
            state = msgState;
            handleStateUpdate(options);
        }
        // Reached whether or not a state was present, so value always ends as "none" on this path.
        value = "none";

    }

    private void handleStateUpdate(ParamBundle options) {
        // triggerCaptureReady runs before onDataReady, so a capture that never passed the progress
        // threshold still gets its single onCancel notice first.
        if ("done".equals(this.state)) {
            triggerCaptureReady();
            stopPolling();
            Object fileUriObject = options.get("fileUri");
            String fileUri = null;
            if (fileUriObject != null)
                fileUri = fileUriObject.toString();

            // The thumbnail arrives as a Base64 string; flag 0 is Base64.DEFAULT.
            Object thumbnailObj = options.get("_thumbnail");
            byte[] thumbnail = null;
            if (thumbnailObj != null)
                thumbnail = Base64.decode(thumbnailObj.toString(), 0);
            listener.onDataReady("done", fileUri, thumbnail);
        } else if ("error".equals(this.state)) {
            stopPolling();
            listener.onDataReady("error", null, null);
        } else if ("inProgress".equals(this.state)) {
            // Only the first id seen is kept; ids in later inProgress replies are ignored.
            if (captureId == null) {
                Object id = options.get("id");
                if (id != null)
                    captureId = id.toString();
            }

            updateProgress(options);

            // With maxPolls 15, replies 1 through 15 raise pollCount to 15. The 16th inProgress
            // reply takes the else branch, which forces state to error and calls onError.
            if (pollCount < maxPolls) {
                pollCount++;
                pollPending = true;
            } else {
                stopPolling();
                this.state = "error";
                listener.onError();
            }
        }
    }

    private void updateProgress(ParamBundle options) {
        Object completion = options.get("completion");
        if (completion != null) {
            double progress = 0d;
            // An Integer is widened to double, and any other type leaves progress at 0, so it
            // never triggers the early notice.
            if (completion instanceof Integer) {
                progress = 1d * ((Integer) completion);
            } else if (completion instanceof Double) {
                progress = (Double) completion;
            }
            DebugLog.debug("shooting progress : " + progress);

            if (progress >= progressThreshold) {
                triggerCaptureReady();
            }
        }
    }

    // notifies the listener once per capture
    private void triggerCaptureReady() {
        if (!stopNotified) {
            if (listener != null) {
                listener.onCancel();
            }
            stopNotified = true;
        }
    }

    private void stopPolling() {
        if (pollThread != null) {
            // cancel sets the stop flag and interrupt wakes a sleeping thread; nulling the
            // reference makes a second call do nothing.
            pollThread.cancel();
            pollThread.interrupt();
            pollThread = null;
        }
    }

    public void setShutterSpeed(int shutterSpeed) {
        DebugLog.debug("setShutterSpeed : " + shutterSpeed);
        // Any positive shutter speed switches to a 1000 ms tick. For 5000 that gives n = 5 and
        // maxPolls = 20; for 0 it gives a 500 ms tick and maxPolls = 15; for -600, n is -1,
        // clamped to 0, so maxPolls = 15.
        intervalMs = (shutterSpeed > 0) ? 1000 : defaultIntervalMs;
        int n = shutterSpeed / intervalMs;
        if (n < 0)
            n = 0;
        n += basePollCount;
        this.maxPolls = n;
    }

    /**
     * Resets the per-capture id, count, pending poll and notice flag, then starts a fresh
     * TakePictureRetryThread for each capture.
     */
    @Override
    public void start() {
        captureId = null;
        pollCount = 0;
        // enabled stays false while a capture runs and is set back to true by stop().
        enabled = false;
        stopNotified = false;
        pollPending = false;
        pollThread = new TakePictureRetryThread(this);
        pollThread.start();
    }

    @Override
    public void stop() {
        // Also cancels and interrupts any running poll thread, so no further pollPending flags are
        // acted on.
        enabled = true;
        stopPolling();
    }

    @Override
    public void onCancel(String from) {
        if (listener != null) {
            listener.onError();
        }
    }

}
