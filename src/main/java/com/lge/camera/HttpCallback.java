/*
 * Dispatches HTTP results to the camera's command managers: a response is parsed and handed to the
 * first manager that supports its name, and a failed request becomes a cancel on the manager that
 * matches it.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.camera2.Command;
import com.lge.camera2.CommandParser;
import com.lge.camera2.CommandRequest;
import com.lge.camera2.ResponseListener;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class HttpCallback implements ResponseListener {
    final OscCamera camera;

    HttpCallback(OscCamera oscCamera) {
        this.camera = oscCamera;
    }

    @Override
    public void onResponse(String data) {
        DebugLog.debug("HttpRequestCallback result");
        CommandRequest command = null;
        try {
            command = CommandParser.parse(data);
        } catch (JSONException e) {
            DebugLog.debug(" Not exist command");
            // An unparseable body cancels the current manager with no command name.
            this.camera.currentManager.cancel(null);
        }
        if (command == null || command.getName() == null) {
            return;
        }
        Iterator it = this.camera.managers.iterator();
        while (it.hasNext()) {
            Command commandManager = (Command) it.next();
            // While the video manager has a retry thread, responses skip name matching and go to
            // the current manager.
            if (this.camera.videoManager.hasRetryThread()) {
                this.camera.currentManager.handle(command);
                return;
            }
            // Command.handle returns true for any supported name, ready or not, so list order
            // decides which manager owns a response.
            if (commandManager.handle(command)) {
                return;
            }
        }
        DebugLog.error("Error - Do not support command" + command.getName());
    }

    @Override
    public void onError(JSONObject body) {
        DebugLog.debug("HttpRequestCallback onError");
        String cmdName = null;
        try {
            cmdName = body.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body from HttpClient2.buildBody has only a url, so cmdName is null and the first
        // manager in the list takes the cancel.
        for (Command commandManager : this.camera.managers) {
            if (commandManager.cancel(cmdName)) {
                return;
            }
        }
        if (this.camera.currentManager != null) {
            this.camera.currentManager.cancel(cmdName);
        }
    }
}
