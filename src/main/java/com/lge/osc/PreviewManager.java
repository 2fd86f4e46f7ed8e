/*
 * Runs the UDP live preview for a camera session. command() builds the start/stop preview request
 * JSON and records it as the pending request. checkResult() reads the reply's state and dispatches
 * to a start or stop handler, which notify mPreviewListener. A successful start reply yields a
 * preview URI; startStreaming takes the port from it and runs a PreviewPlayer fed by a
 * UDPDataServer, drawing onto the Surface. Player errors stop the player and restart it only for
 * two recoverable codes while preview is on. prepare() and release() toggle mIsReleased, and while
 * it is set checkResult ignores replies.
 */
package com.lge.osc;

import android.view.Surface;

import com.lge.osc.options.OscData;
import com.lge.osc.previewplayer.PreviewConstants;
import com.lge.osc.previewplayer.PreviewPlayer;
import com.lge.osc.previewplayer.PreviewPlayerErrorListener;
import com.lge.osc.previewplayer.PreviewPlayerInfoListener;
import com.lge.osc.previewplayer.UDPDataServer;
import com.lge.osc.util.OscCamLog;

import org.json.JSONObject;

public class PreviewManager extends CommandProcessor implements PreviewPlayerErrorListener,
        PreviewPlayerInfoListener {
    private final String UDP_PREFIX = "udp://:";

    private Surface mSurface = null;
    private String mPreviewServerUrl = null;
    private PreviewPlayer mPreviewPlayer = null;
    /**
     * Set true by startStreaming and false by stopStreaming; onPreviewError restarts the player
     * only while it is true.
     */
    private Boolean mIsPreviewOn = false;
    /**
     * Must be set before replies or player info arrive: the start/stop handlers and onPreviewInfo
     * call it without a null check.
     */
    public Preview mPreviewListener = null;

    public interface Preview extends ResultInterface {
        public void onStartResult(boolean result, String err);

        public void onStopResult(boolean result);

        public void onInfo(int what);
    }

    public PreviewManager() {
    }

    @Override
    public JSONObject command(String action, String sessionId) {
        JSONObject resultJson = null;

        // Both the action and the session id are required; otherwise no request is built.
        if ((sessionId == null) || (action == null)) {
            return null;
        }

        OscData oscData = new OscData();
        OscData optionData = new OscData();
        optionData.put("sessionId", sessionId);
        if ("camera._startPreview".equals(action)) {
            optionData.put("_streamType", "UDP");
        }

        oscData.put("parameters", optionData);
        mCurrentRequest = action;
        resultJson = OscCommand.buildCommandData(action, oscData).generateJSON();

        return resultJson;

    }

    public JSONObject retryCommand(String action) {

        // Always returns null, so no retry request is produced for this manager.
        return null;
    }

    /*
     * @see com.lge.osc.CommandProcessor#makeCommandList()
     */
    @Override
    protected void makeCommandList() {
        // Cleared first so repeated calls do not add duplicate entries.
        mCommandList.clear();

        mCommandList.add("camera._startPreview");
        mCommandList.add("camera._stopPreview");
    }

    /*
     * @see com.lge.osc.CommandProcessor#checkResult(com.lge.osc.OscCommand)
     */
    @Override
    public void checkResult(OscCommand command) {
        // Every early exit, as well as the normal path, resets mCurrentRequest to "none", so a
        // reply always ends the pending request.
        if (mIsReleased || command == null) {
            mCurrentRequest = "none";
            return;
        }

        String name = command.getName();
        if (name == null) {
            mCurrentRequest = "none";
            return;
        }

        OscData data = command.getData();
        if (data == null) {
            mCurrentRequest = "none";
            return;
        }

        String state = (String) data.get("state");
        if (state == null) {
            mCurrentRequest = "none";
            return;
        }

        // Stored before dispatch because both result handlers decide on mState.
        mState = state;

        // Replies with any other name are ignored but still clear the pending request.
        if ("camera._startPreview".equals(name)) {
            checkStartPreviewResult(command, data);
        } else if ("camera._stopPreview".equals(name)) {
            checkStopPreviewResult();
        }

        mCurrentRequest = "none";
    }

    @Override
    protected boolean isRegisterListener() {
        return (mPreviewListener != null);
    }

    public void prepare() {
        // Needed after release() before further replies are processed again.
        mIsReleased = false;
    }

    public void release() {
        // Marked released first so that late replies are dropped, then the player is stopped and
        // the stored URI is forgotten.
        mIsReleased = true;
        stopStreaming();
        mPreviewServerUrl = null;
    }

    public void setDisplaySurface(Surface surface) {
        mSurface = surface;
    }

    public void setPreviewListener(Preview listener) {
        mPreviewListener = listener;
    }

    @Override
    public void processError(String message) {
        if (mPreviewListener != null) {
            mPreviewListener.onError();
        }
    }

    private void checkStartPreviewResult(OscCommand command, OscData data) {
        // Only "done" and "error" are acted on; any other state leaves the listener uncalled.
        if ("done".equals(mState)) {
            Object result = command.get("_previewUri");
            if (result == null) {
                OscCamLog.e("Server info error!!!");
                mPreviewListener.onStartResult(false, null);
            } else {
                mPreviewServerUrl = (String) result;
                OscCamLog.d("mPreviewServerUrl :" + mPreviewServerUrl);
                startStreaming();
                mPreviewListener.onStartResult(true, null);
            }
        } else if ("error".equals(mState)) {
            String errMessage = null;
            if (data != null) {
                errMessage = (String) data.get("message");

            }
            // Only this exact message stops a running stream; other errors just report failure
            // with the message.
            if ("preview fail by temperature".equals(errMessage)) {
                stopStreaming();
            }

            mPreviewListener.onStartResult(false, errMessage);
        }
    }

    private void checkStopPreviewResult() {
        mPreviewListener.onStopResult(true);
    }

    public synchronized void startStreaming() {
        OscCamLog.d("startStreaming : " + mPreviewServerUrl);
        // Everything after the seven-character prefix is taken as the port, and Integer.parseInt
        // below throws if that text is not numeric.
        String port = mPreviewServerUrl.substring(UDP_PREFIX.length());

        if (port == null) {
            OscCamLog.d("Port info is null");
            return;
        }

        // Prevents a second player while one exists, even if the existing one was stopped by an
        // unrecoverable error.
        if (mPreviewPlayer != null) {
            OscCamLog.d("Already Preview started");
            return;
        }

        UDPDataServer dataServer = new UDPDataServer(Integer.parseInt(port));

        dataServer.setKeepAliveEnable(true);
        mPreviewPlayer = new PreviewPlayer(dataServer, 0,
                mSurface);
        mPreviewPlayer.setOnPreviewPlayerErrorListener(this);
        mPreviewPlayer.setOnPreviewPlayerInfoListener(this);
        mPreviewPlayer.start();
        mIsPreviewOn = true;
    }

    public synchronized void stopStreaming() {
        OscCamLog.d("stopStreaming");

        // The listeners are detached so that callbacks from the stopped player no longer reach
        // this manager.
        if (mPreviewPlayer != null) {
            mPreviewPlayer.stop();
            mPreviewPlayer.setOnPreviewPlayerErrorListener(null);
            mPreviewPlayer.setOnPreviewPlayerInfoListener(null);
            mIsPreviewOn = false;
            mPreviewPlayer = null;
        }
    }

    public void setPreviewDisplaySize(int width, int height) {
        // do nothing
    }

    @Override
    public synchronized void onPreviewError(int error) {
        OscCamLog.d("onStreamServerError " + error);

        if (mPreviewPlayer != null) {
            mPreviewPlayer.stop();
            // restart only for recoverable stream errors
            if (mIsPreviewOn && (error == PreviewConstants.UDP_CONNECTION_TIMEOUT_ERROR || error == PreviewConstants.DECODER_PREPARE_FAIL_ERROR)) {
                OscCamLog.d("Restart Preview");
                mPreviewPlayer.start();
            }
        }
    }

    @Override
    public void onPreviewInfo(int info) {
        // Only the first-frame notice is forwarded; other info codes are dropped.
        if (info == PreviewConstants.INFO_FIRST_FRAME) {
            mPreviewListener.onInfo(info);
        }
    }

}
