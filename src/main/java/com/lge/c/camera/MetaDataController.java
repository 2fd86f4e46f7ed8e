/*
 * Polls the camera for manual exposure metadata and passes each parsed reading to a listener.
 * startMetaDataCallback stores the listener, session id and target under lock and starts a
 * MetaDataThread. That thread posts the same request once a second through the HttpClient2 bridge.
 * Each reply comes back to onResponse, is parsed into a CommandRequest and is given to the
 * inherited handle method. process records the reply's state, and for a done metadata reply
 * dispatchMetaData reads four values and calls the listener. stopMetaDataCallback cancels the
 * thread and clears the shared fields, which also ends the thread's loop.
 */
package com.lge.c.camera;

import android.net.Network;

import com.lge.camera2.Command;
import com.lge.camera2.CommandParser;
import com.lge.camera2.CommandRequest;
import com.lge.camera2.HttpClient2;
import com.lge.camera2.ResponseListener;
import com.lge.camera.log.DebugLog;
import com.lge.camera.params.ParamBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaDataController extends Command implements ResponseListener {
    private final int pollIntervalMs = 1000;
    /**
     * Built in the constructor with this controller as its listener, so every reply it delivers
     * arrives in onResponse or onError.
     */
    HttpClient2 bridge = null;

    /**
     * Guards the writes to listener, sessionId, target and metaThread, which are made on the
     * caller's thread while replies are read on another.
     */
    protected final Object lock = new Object();
    MetaDataThread metaThread;
    String sessionId = null;
    String target = null;
    MetaDataListener listener = null;

    public MetaDataController() {
        /**
         * Description : Create instance
         *
         */
        bridge = new HttpClient2();
        bridge.setListener(this);
    }

    private void dispatchMetaData(CommandRequest request) {
        if ("done".equals(this.state)) {
            Object wbVal = request.getValue("_meta_wb");
            // Each of the four values is 0 when its key is missing, otherwise its text is parsed
            // as a float, for example "5.6" gives 5.6f. Text that is not a number throws
            // NumberFormatException out of this method.
            float wb = (wbVal == null) ? 0 : new Float(wbVal.toString());
            Object evVal = request.getValue("_meta_ev");
            float ev = (evVal == null) ? 0 : new Float(evVal.toString());
            Object isoVal = request.getValue("_meta_iso");
            float iso = (isoVal == null) ? 0 : new Float(isoVal.toString());
            Object ssVal = request.getValue("_meta_ss");
            float ss = (ssVal == null) ? 0 : new Float(ssVal.toString());

            DebugLog.error("ev " + ev + " iso " + iso + " ss " + ss + " wb " + wb);
            // The listener is copied under the lock and called outside it. A concurrent stop can
            // then not clear it between the null check and the call, and the callback never runs
            // while the lock is held.
            MetaDataListener current;
            synchronized (lock) {
                current = listener;
            }
            if (current != null) {
                current.onMetaData(ev, iso, ss, wb);
            }
        }
    }

    /**
     * A null listener makes this a no-op. Otherwise any running thread is stopped first, and the
     * new fields are set before the new thread starts, so its loop sees them.
     */
    public void startMetaDataCallback(MetaDataListener listener, String sessionID, String target, Network network) {
        if (listener != null) {
            stopMetaDataCallback();
            DebugLog.debug("startMetaDataCallback");

            synchronized (lock) {
                this.listener = listener;

                this.sessionId = sessionID;
                this.target = target;
                metaThread = new MetaDataThread(this, network);
                metaThread.start();
            }
        }
    }

    /**
     * cancel sets the thread's flag and interrupt wakes it from its sleep. Clearing sessionId and
     * target also fails its loop condition. metaThread keeps pointing at the stopped thread until
     * the next start replaces it.
     */
    public void stopMetaDataCallback() {
        DebugLog.debug("stopMetaDataCallback");

        synchronized (lock) {
            if (metaThread != null) {
                metaThread.cancel();
                metaThread.interrupt();
            }
            this.sessionId = null;
            this.target = null;
            this.listener = null;
        }
    }

    @Override
    public void onResponse(String response) {
        /**
         * Description : Parse the response and handle the command result
         *
         */
        CommandRequest request;
        try {
            request = CommandParser.parse(response);
        } catch (JSONException e) {
            DebugLog.debug(" Not exist command");
            return;
        }
        handle(request);
    }

    @Override
    public void onError(JSONObject error) {
    }

    @Override
    protected JSONObject buildRequest(String command, String sessionID) {
        /**
         * Description : Create json object for the metadata request
         *
         * @param command : command name
         * @param sessionID : session ID
         */
        JSONObject request = null;
        // With no session or command there is nothing to send, so null is returned.
        if (sessionID == null || command == null) {
            return request; //error
        }
        ParamBundle message = new ParamBundle();
        ParamBundle params = new ParamBundle();
        params.put("sessionId", sessionID);
        message.put("parameters", params);

        // Records the command just built as the controller's current value.
        this.value = command;
        CommandRequest command_request = CommandRequest.create(command, message);
        request = command_request.toJson();
        return request;
    }

    @Override
    protected JSONObject createResponse(String id) {
        /**
         * Description : no status request for MetaDataController
         *
         */
        return null;
    }

    @Override
    protected void init() {
        // This controller accepts only the metadata command.
        supportedCommands.clear();
        supportedCommands.add("camera._manualMetaData");
    }

    @Override
    protected void process(CommandRequest request) {
        // Each missing part of the reply sets value to "none" and returns before state is touched.
        if (request == null) {
            this.value = "none";
            return;
        }
        String name = request.getName();
        DebugLog.debug("checkResult : " + name);
        if (name == null) {
            this.value = "none";
            return;
        }

        ParamBundle options = request.getOptions();
        if (options == null) {
            this.value = "none";
            return;
        }

        String state = (String) options.get("state");
        if (state == null) {
            this.value = "none";
            return;
        }
        // Stored before dispatching, because dispatchMetaData reads this.state to decide whether
        // to call the listener.
        this.state = state;

        if (name.equals("camera._manualMetaData")) {
            dispatchMetaData(request);
        }
        this.value = "none";
    }

    @Override
    public void start() {
        // enabled is false while the controller runs and true after stop.
        this.enabled = false;
    }

    @Override
    public void stop() {
        this.enabled = true;
        stopMetaDataCallback();
    }

    @Override
    public void onCancel(String message) {
    }

    @Override
    protected boolean isReady() {
        // Ready only once a listener has been set by startMetaDataCallback.
        return listener != null;
    }

}
