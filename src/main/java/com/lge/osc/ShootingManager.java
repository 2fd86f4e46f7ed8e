/*
 * Sends camera.takePicture and camera._liveSnapshot and follows each shot until it ends. prepare()
 * resets per-shot state and starts a TakePictureRetryThread, the only place that thread is
 * started. Each "inProgress" reply stores the request id, may fire the shutter callback from its
 * completion value, and sets a flag that the thread turns into onInProgress after mRetryTime;
 * retryCommand() then builds an id-only body. "done" delivers the file URI and thumbnail, while
 * "error" or exceeding mRetryCount stops the thread and reports failure. setRetryCount() stretches
 * the poll period and budget for long exposures.
 */
package com.lge.osc;

import android.util.Base64;

import com.lge.osc.options.OscData;
import com.lge.osc.util.OscCamLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * send command processor for takePicture to OSC server.
 */
public class ShootingManager extends CommandProcessor {
    /**
     * Poll period in milliseconds when no positive shutter speed is set.
     */
    public final int REQUEST_RETRY_TIME_SHORT = 500;
    /**
     * Poll period in milliseconds once setRetryCount gets a positive shutter speed.
     */
    public final int REQUEST_RETRY_TIME_NORMAL = 1000;

    /**
     * Base count of "inProgress" replies tolerated per shot; setRetryCount adds to it.
     */
    private final int MAX_RETRY_TAKE_PICTURE = 15;
    /**
     * Completion fraction at or above which the shutter callback fires while the shot is still in
     * progress.
     */
    private final double PROGRESS_SHUTTER = 0.5;

    private TakePictureRetryThread mTakePictureRetryThread = null;
    private String mCurrentRequestedId = null;
    private int mCountRetryRequest = 0;
    private boolean mInProgressSet = false;

    // Set the time at which MAX_RETRY_TAKE_PICTURE is
    // dynamically changed according to the exposure time.
    private int mRetryCount = MAX_RETRY_TAKE_PICTURE;
    /**
     * Read by the retry thread on each loop, so a change applies from its next sleep.
     */
    private int mRetryTime = REQUEST_RETRY_TIME_SHORT;
    /**
     * Keeps onShutter to one call per shot; prepare() clears it.
     */
    private boolean mIsShutterDone = false;

    public interface TakePicture extends ResultInterface {
        void onResult(String state, String pictureUri, byte[] thumbnail);
        void onInProgress(String cmd);
        void onShutter();
    }

    TakePicture mTakePictureListener = null;

    @Override
    public JSONObject command(String cmd, String sessionId) {
        if (sessionId == null || cmd == null)
            return null;

        OscData paramData = new OscData();
        OscData parameters = new OscData();
        parameters.put("sessionId", sessionId);

        paramData.put("parameters", parameters);

        mCurrentRequest = cmd;
        return OscCommand.buildCommandData(cmd, paramData).generateJSON();
    }

    @Override
    public JSONObject retryCommand(String cmd) {
        mCurrentRequest = cmd;
        JSONObject strCommand = new JSONObject();
        try {
            // The body holds only the stored id; org.json leaves the object empty when the id is
            // still null.
            strCommand.put("id", mCurrentRequestedId);
        } catch (JSONException e) {
            e.printStackTrace();
            strCommand = null;
        }
        return strCommand;
    }

    @Override
    protected void makeCommandList() {
        mCommandList.clear();
        // Both commands share the same result handling.
        mCommandList.add("camera.takePicture");
        mCommandList.add("camera._liveSnapshot");
    }

    @Override
    protected void checkResult(OscCommand oscCommand) {
        // Logs mCurrentRequest, the command that was sent, not the reply's name.
        OscCamLog.d("checkResult : " + mCurrentRequest);

        String command = oscCommand.getName();
        // Here the name is checked before the data, and both early exits reset mCurrentRequest.
        if (command == null) {
            mCurrentRequest = "none";
            return;
        }

        OscData results = oscCommand.getData();
        if (results == null) {
            mCurrentRequest = "none";
            return;
        }

        Object stateObject = results.get("state");
        if (stateObject != null) {
            mState = (String) stateObject;
            checkTakePictureResult(results);
        }
        mCurrentRequest = "none";
    }

    @Override
    protected boolean isRegisterListener() {
        if (mTakePictureListener == null) {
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
        mCurrentRequestedId = null;
        mCountRetryRequest = 0;
        mIsReleased = false;
        mIsShutterDone = false;

        // A new retry thread is started for each shot. mInProgressSet is reset.
        mInProgressSet = false;
        // The thread starts sleeping at once but reports nothing until a reply sets
        // mInProgressSet.
        mTakePictureRetryThread = new TakePictureRetryThread();
        mTakePictureRetryThread.start();
    }

    /**
     * Stop all started thread by this command processor prevent
     * to invoke unnecessary callback
     */
    @Override
    public void release() {
        mIsReleased = true;
        releaseTakePictureRetryThread();
    }

    public void setTakePictureListener(TakePicture listener) {
        mTakePictureListener = listener;
    }

    /**
     * Notifies the listener of a command error.
     * @param cmd command name
     */
    public void processError(String cmd) {
        if (mTakePictureListener != null) {
            // Every command failure reaches onError; cmd is not used to filter.
            mTakePictureListener.onError();
        }
    }

    private void checkTakePictureResult(OscData results) {
        if ("done".equals(mState)) {
            // A shot that finishes without a completion of 0.5 or more still gets its single
            // shutter call before the result.
            doShutter();
            releaseTakePictureRetryThread();

            Object uriObject = results.get("fileUri");
            String fileUriString = null;
            if (uriObject != null) {
                fileUriString = uriObject.toString();
            }
            Object thumbnailObject = results.get("_thumbnail");
            byte[] imgThumb = null;
            if (thumbnailObject != null) {
                imgThumb = Base64.decode(thumbnailObject.toString(), Base64.DEFAULT);
            }

            mTakePictureListener.onResult("done", fileUriString, imgThumb);
        } else if ("error".equals(mState)) {
            releaseTakePictureRetryThread();
            mTakePictureListener.onResult("error", null, null);
        } else if ("inProgress".equals(mState)) {
            if (mCurrentRequestedId == null) {
                Object idObject = results.get("id");
                if (idObject != null) {
                    mCurrentRequestedId = idObject.toString();
                }
            }

            // check the progress whether to implement shutter sound
            checkCompletion(results);

            // Example: with mRetryCount 15, replies 1 to 15 are counted and the 16th gives up,
            // about 7.5 s of polling at the 500 ms period.
            if (mCountRetryRequest < mRetryCount) {
                mCountRetryRequest++;
                mInProgressSet = true;
            } else {
                // InProgress state more than mRetryCount
                releaseTakePictureRetryThread();
                mState = "error";

                // Giving up is reported through onError, not onResult("error").
                mTakePictureListener.onError();
            }
        }
    }

    /**
     * <pre>
     * do shutter sound
     * callback to Listener's onShutter()
     * </pre>
     */
    private void doShutter() {
        if (!mIsShutterDone) {
            if (mTakePictureListener != null) {
                mTakePictureListener.onShutter();
            }
            mIsShutterDone = true;
        }
    }

    /**
     * check the progress of shooting.
     * @param results command result data
     */
    private void checkCompletion(OscData results) {
        Object progressObject = results.get("completion");

        if (progressObject != null) {
            double completion = 0;
            // Completion may arrive as an Integer or a Double; any other type leaves it 0, so no
            // shutter call.
            if (progressObject instanceof Integer) {
                completion = ((Integer) progressObject).intValue();
            } else if (progressObject instanceof Double) {
                completion = (Double) progressObject;
            }
            OscCamLog.d("shooting progress : " + completion);

            // Example: 0.3 does nothing, 0.5 or 0.8 fires onShutter once, and an integer 1 counts
            // as 1.0.
            if (completion >= PROGRESS_SHUTTER) {
                // do shutter sound
                doShutter();
            }
        }
    }
    /**
     * Stop and release takePicture retry thread
     */
    private void releaseTakePictureRetryThread() {
        // Repeated calls do nothing once the field is null, until prepare() starts another thread.
        if (mTakePictureRetryThread != null) {
            mTakePictureRetryThread.cancel();
            mTakePictureRetryThread.interrupt();
            mTakePictureRetryThread = null;
        }
    }

    public void setRetryCount(int setShutterSpeed) {
        OscCamLog.d("setShutterSpeed : " + setShutterSpeed);
        if (setShutterSpeed > 0) {
            // set REQUEST_RETRY_TIME_NORMAL when shutterSpeed is set
            mRetryTime = REQUEST_RETRY_TIME_NORMAL;
        } else {
            // set REQUEST_RETRY_TIME_SHORT when shutterSpeed is not set
            mRetryTime = REQUEST_RETRY_TIME_SHORT;
        }

        // Integer division by the chosen period: 3000 gives period 1000 and 3 extra, so
        // mRetryCount 18; 0 keeps period 500 and count 15; -700 gives -1, clamped to 0.
        int addTime = (setShutterSpeed) / mRetryTime;
        if (addTime < 0) {
            addTime = 0;
        }
        mRetryCount = MAX_RETRY_TAKE_PICTURE + addTime;
    }

    /**
     * Periodically reports the in-progress state of takePicture to the listener.
     */
    private class TakePictureRetryThread extends Thread {
        private volatile boolean mCancelled;

        public void cancel() {
            OscCamLog.d("TakePictureRetryThread cancel");
            mCancelled = true;
        }

        public void run() {
            while (true) {
                if (mCancelled) {
                    break;
                }
                try {
                    Thread.sleep(mRetryTime);

                    if (mInProgressSet) {
                        mInProgressSet = false;
                        // An "inProgress" reply without an id is reported as an error result, and
                        // the thread keeps looping afterwards.
                        if (mCurrentRequestedId == null) {
                            mTakePictureListener.onResult("error", null, null);
                        } else {
                            mTakePictureListener.onInProgress(mCurrentProcessingCmd);
                        }
                    }
                } catch (InterruptedException e) {
                    OscCamLog.d("InterruptedException : " + e);
                    // An interrupt from releaseTakePictureRetryThread ends the loop even
                    // mid-sleep.
                    break;
                }
            }
        }
    }
}
