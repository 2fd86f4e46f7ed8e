/*
 * Opens, refreshes and closes a camera session, keeping the server-issued session id for later
 * requests. buildRequest adds a 60-second timeout for start and update, and the stored id for
 * update and close. process handles start and close replies, while update replies come through
 * handleRefreshResult. After a successful start, a SessionRefreshThread calls
 * listener.onRefreshDue every 58 seconds, two seconds inside that timeout. A refresh reply in
 * error releases the listener and cancels the thread; an unparsable reply only releases the
 * listener.
 */
package com.lge.c.camera;

import com.lge.camera2.Command;
import com.lge.camera2.CommandParser;
import com.lge.camera2.CommandRequest;
import com.lge.camera.log.DebugLog;
import com.lge.camera.params.ParamBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionCommand extends Command {

    private final int SERVER_TIMEOUT_SEC = 60;
    /**
     * Same period as the literal sleep in SessionRefreshThread.
     */
    private final int REFRESH_PERIOD = 58000; // 58 sec
    SessionListener listener = null;
    private SessionRefreshThread refreshThread = null;
    /**
     * Null until a done start reply carries an id, and reset to null by a done close reply;
     * onCancel uses it to tell a failed open from a live session.
     */
    private String sessionId = null;

    public SessionCommand() {
        super();
        // The first thread is created here; a later successful startSession replaces a thread that
        // was already started.
        this.refreshThread = new SessionRefreshThread(this);
    }

    public void setListener(SessionListener listener) {
        this.listener = listener;

    }
    
    public String getSessionId() { 
        return sessionId; 
    }

    /**
     * Takes the raw reply text. Only an error state on camera.updateSession has an effect; done or
     * inProgress refresh replies are ignored.
     */
    public void handleRefreshResult(String response) {
        DebugLog.debug("checkSessionRefreshResult : " + response);
        try {
            CommandRequest msg = CommandParser.parse(response);
            ParamBundle options = msg.getOptions();
            if (options == null)
                return;
            String checkResult = msg.getName();
            if (checkResult == null) {
                return;
            }

            if ("camera.updateSession".equals(checkResult)) {
                String msgState = (String) options.get("state");
                if (msgState == null)
                    return;

                // Cancelling only sets the thread's flag, so it stops after its current sleep
                // without calling onRefreshDue again.
                if ("error".equals(msgState)) { // fail
                    listener.release();
                    refreshThread.cancel();
                }
            }
        } catch (JSONException e) {
            // The thread is not cancelled here, so refresh calls continue after the release.
            DebugLog.error("JSONException : " + e);
            listener.release();
        }
    }

    @Override
    public JSONObject buildRequest(String url, String requestSessionId) {
        // The requestSessionId argument is ignored; update and close use the stored sessionId,
        // which may be null if no start has completed.
        if (url == null)
            return null;

        ParamBundle options = new ParamBundle();
        ParamBundle parameters = new ParamBundle();

        // Any other url gets an empty parameters bundle.
        if ("camera.startSession".equals(url)) {
            parameters.put("timeout", Integer.valueOf(SERVER_TIMEOUT_SEC));
        } else if ("camera.updateSession".equals(url)) {
            parameters.put("timeout", Integer.valueOf(SERVER_TIMEOUT_SEC));
            parameters.put("sessionId", sessionId);
        } else if ("camera.closeSession".equals(url)) {
            parameters.put("sessionId", sessionId);
        }
        options.mergeBundle("parameters", parameters);
        value = url;
        return CommandRequest.create(url, options).toJson();
    }

    @Override
    protected void process(CommandRequest request) {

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
            if ("camera.startSession".equals(checkResult)) {
                handleStartState(options);
            } else if ("camera.closeSession".equals(checkResult)) {
                handleCloseState();
            }
        }
        value = "none";

    }

    private void handleCloseState() {
        if ("error".equals(state)) { 
            listener.onSessionClosed(false);
        } else if ("done".equals(state)) {
            sessionId = null;
            listener.onSessionClosed(true);
        }
    }

    private void handleStartState(ParamBundle options) {
        if ("error".equals(state)) { 
            listener.onSessionStarted(false);
        } else if ("inProgress".equals(state)) {
            // nothing to do
        } else if ("done".equals(state)) {
            // A done reply without an id keeps the previous sessionId.
            Object sessionIdObj = options.get("sessionId");
            if (sessionIdObj != null) {
                sessionId = sessionIdObj.toString();
            }
            listener.onSessionStarted(true);
            // A Thread can be started only once, so on a second successful start the old thread is
            // cancelled, interrupted and replaced before start() is called.
            if (refreshThread.getState() != Thread.State.NEW) {
                refreshThread.cancel();
                refreshThread.interrupt();
                refreshThread = new SessionRefreshThread(this);
            }
            refreshThread.start();
        }
    }

    @Override
    protected boolean isReady() {
        return (listener != null);
    }

    @Override
    public JSONObject createResponse(String command) {
        // Always null: sessions never build an id response.
        return null;
    }

    @Override
    public void start() {
        enabled = false;
    }

    @Override
    public void stop() {
        enabled = true;
        // stop refresh transaction
        if (refreshThread != null) {
            refreshThread.cancel();
            refreshThread.interrupt();
        }
    }

    @Override
    public void onCancel(String from) {
        if (listener != null) {
            // A null id means the session never opened, so the failure is reported as a start
            // failure; otherwise the open session is released.
            if (sessionId == null) {
                // cannot open a new session
                listener.onSessionStarted(false);
            } else {
                // server error - just close
                listener.release();
            }
        }
    }

    @Override
    protected void init() {
        supportedCommands.clear();
        supportedCommands.add("camera.startSession");
        supportedCommands.add("camera.updateSession");
        supportedCommands.add("camera.closeSession");

    }

}
