/*
 * Opens, refreshes and closes an OSC camera session and keeps it alive. command() builds
 * startSession, updateSession and closeSession bodies, filling in the session id saved from a
 * successful startSession reply. checkResult handles start and close replies, while updateSession
 * replies are parsed by checkSessionRefreshResult. After a session starts, SessionUpdateThread
 * calls the listener's updateSessionTime every 58 seconds until an update reply reports an error
 * or release() runs.
 */
package com.lge.osc;

import com.lge.osc.options.OscData;
import com.lge.osc.util.OscCamLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * send command processor for session to OSC server.
 */
public class SessionManager extends CommandProcessor {
    /**
     * Sent as the "timeout" parameter of startSession and updateSession.
     */
    private final int SESSION_WAKE_TIME = 60;
    /**
     * Keep-alive period in milliseconds: 58000 ms is 58 s, just under the 60 sent as timeout.
     */
    private final int SESSION_UPDATE_TIME = 58000;
    private SessionUpdateThread mSessionUpdateThread = null;

    public interface Session extends ResultInterface {
        void onStartResult(boolean isResult);
        void onUpdateSession(boolean isResult);
        void onReleaseResult(boolean isResult);
        void updateSessionTime();
    }

    private String mSessionId = null;
    Session mSessionListener = null;

    public SessionManager() {
        // The thread is only created here; it is started once a startSession reply reports "done".
        mSessionUpdateThread = new SessionUpdateThread();
    }

    @Override
    public JSONObject command(String cmd, String sessionId) {
        if (cmd == null)
            return null;

        OscData paramData = new OscData();
        OscData parameters = new OscData();

        // Commands other than these three are sent with empty parameters.
        if ("camera.startSession".equals(cmd)) {
            parameters.put("timeout", SESSION_WAKE_TIME);
        } else if ("camera.updateSession".equals(cmd)) {
            parameters.put("timeout", SESSION_WAKE_TIME);
            // Uses whatever mSessionId holds, which is null before a successful start and after a
            // successful close.
            parameters.put("sessionId", mSessionId);
        } else if ("camera.closeSession".equals(cmd)) {
            parameters.put("sessionId", mSessionId);
        }

        paramData.put("parameters", parameters);

        mCurrentRequest = cmd;
        return OscCommand.buildCommandData(cmd, paramData).generateJSON();
    }

    @Override
    public JSONObject retryCommand(String cmd) {
        // Session commands are never polled, so there is no retry body.
        return null;
    }

    @Override
    protected void makeCommandList() {
        mCommandList.clear();
        mCommandList.add("camera.startSession");
        mCommandList.add("camera.updateSession");
        mCommandList.add("camera.closeSession");
    }

    @Override
    protected void checkResult(OscCommand oscCommand) {
        OscData results = oscCommand.getData();
        if (results == null) {
            return;
        }

        String command = oscCommand.getName();
        OscCamLog.d("checkResult : " + command);

        if (command == null) {
            mCurrentRequest = "none";
            return;
        }

        Object stateObject = results.get("state");

        if (stateObject != null) {
            mState = (String) stateObject;
            // camera.updateSession replies are not handled here; checkSessionRefreshResult covers
            // them.
            if ("camera.startSession".equals(command)) {
                checkStartSessionResult(results);
            } else if ("camera.closeSession".equals(command)) {
                checkStopSessionResult();
            }
        }

        mCurrentRequest = "none";
    }

    public void checkSessionRefreshResult(String result) {
        OscCamLog.d("checkSessionRefreshResult : " + result);
        try {
            // OscReader.read parses the raw reply text; a JSONException from it is reported as
            // onError.
            OscCommand oscCommand = OscReader.read(result);

            OscData results = oscCommand.getData();
            if (results == null) {
                return;
            }

            String command = oscCommand.getName();
            if (command == null) {
                return;
            }

            Object stateObject = results.get("state");
            if (command.equals("camera.updateSession")) {
                // Only an explicit "error" state stops the keep-alive; it is cancelled but not
                // interrupted, so it exits after its current sleep, and the cancel check before
                // updateSessionTime skips one more refresh.
                if (stateObject != null && "error".equals(stateObject)) {
                    mSessionListener.onError();
                    mSessionUpdateThread.cancel();
                }
            }
        } catch (JSONException e) {
            OscCamLog.e("JSONException : " + e);
            mSessionListener.onError();
        }
    }

    @Override
    protected boolean isRegisterListener() {
        if (mSessionListener == null) {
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
    }

    /**
     * Stop all started thread by this command processor prevent to invoke unnecessary
     * callback
     */
    @Override
    public void release() {
        mIsReleased = true;
        if (mSessionUpdateThread != null) {
            mSessionUpdateThread.cancel();
            mSessionUpdateThread.interrupt();
        }
    }

    private void checkStartSessionResult(OscData results) {
        if ("error".equals(mState)) {
            mSessionListener.onStartResult(false);
        } else if (!"inProgress".equals(mState) && "done".equals(mState)) {
            Object sessionIdObject = results.get("sessionId");
            if (sessionIdObject != null) {
                mSessionId = sessionIdObject.toString();
            }
            mSessionListener.onStartResult(true);
            // A Java Thread can be started only once, so one that has already run is cancelled,
            // interrupted and replaced before start(), while a thread still NEW is started as is.
            if (mSessionUpdateThread.getState() != Thread.State.NEW) {
                mSessionUpdateThread.cancel();
                mSessionUpdateThread.interrupt();
                mSessionUpdateThread = new SessionUpdateThread();
            }
            mSessionUpdateThread.start();
        }
    }

    private void checkStopSessionResult() {
        if ("error".equals(mState)) {
            mSessionListener.onReleaseResult(false);
        } else if ("done".equals(mState)) {
            // Clearing the id makes getSessionID return null and makes processError treat later
            // failures as failed starts.
            mSessionId = null;
            mSessionListener.onReleaseResult(true);
        }
    }

    public String getSessionID() {
        return mSessionId;
    }

    public void processError(String cmd) {
        if (mSessionListener != null) {
            // With no session id yet, a failure is taken as a failed start; otherwise it is a
            // general error.
            if (mSessionId == null) {
                mSessionListener.onStartResult(false);
            } else {
                mSessionListener.onError();
            }
        }
    }

    public void setSessionListener(Session listener) {
        mSessionListener = listener;
    }

    /**
     * SessionUpdateThread. asks the listener to update the session every SESSION_UPDATE_TIME to hold the session.
     */
    private class SessionUpdateThread extends Thread {
        private volatile boolean mCancelled;

        public void cancel() {
            OscCamLog.d("SessionUpdateThread cancel");
            mCancelled = true;
        }

        public void run() {
            while (true) {
                if (mCancelled) {
                    break;
                }
                try {
                    Thread.sleep(SESSION_UPDATE_TIME);
                    // Rechecked after the sleep so a cancel during the wait skips the callback.
                    if (!mCancelled && mSessionListener != null) {
                        mSessionListener.updateSessionTime();
                    }
                } catch (InterruptedException e) {
                    OscCamLog.d("InterruptedException : " + e);
                    break;
                }
            }
        }
    }
}
