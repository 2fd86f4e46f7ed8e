/*
 * Handles replies to the option reads that OscCamera posts on optionHttp from syncParameters and
 * notifyOptionUnit. A response is parsed into a CommandRequest and handed to optionManager.handle,
 * while a parse failure or a transport error cancels optionManager instead. Both paths first drop
 * the reply when optionManager is null or reports isEnabled() true.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.camera2.CommandParser;
import com.lge.camera2.CommandRequest;
import com.lge.camera2.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class OptionRefreshCallback implements ResponseListener {

    final OscCamera camera;

    OptionRefreshCallback(OscCamera camera) {
        this.camera = camera;
    }

    @Override
    public void onResponse(String result) {
        DebugLog.log("mOptionRefreshCallback result : " + result);
        if (this.camera.optionManager == null || this.camera.optionManager.isEnabled()) {
            DebugLog.log("OptionRetryThread is released!");
            return;
        }
        if (this.camera.optionManager != null) {
            CommandRequest command = null;
            try {
                // A reply that isn't valid command JSON ends here with cancel(null), so handle is
                // never given a null command.
                command = CommandParser.parse(result);
            } catch (JSONException e) {
                DebugLog.log(" Not exist command");
                this.camera.optionManager.cancel(null);
                return;
            }
            this.camera.optionManager.handle(command);
        }
    }

    @Override
    public void onError(JSONObject json) {
        DebugLog.log("mOptionManager onError");
        if (this.camera.optionManager == null || this.camera.optionManager.isEnabled()) {
            DebugLog.log("OptionRetryThread is released!");
            return;
        }
        if (this.camera.optionManager != null) {
            this.camera.optionManager.cancel(null);
        }
    }
}
