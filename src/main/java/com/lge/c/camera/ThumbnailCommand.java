/*
 * Requests a thumbnail for a session and hands the reply to a ThumbnailListener. buildRequest
 * sends the session id under parameters and records the command in value. process stores any
 * returned state. On done it gathers the file path, spherical and stitched flags, type and decoded
 * thumbnail bytes for onThumbnail, then resets value to STATE_NONE.
 */
package com.lge.c.camera;

import android.util.Base64;

import com.lge.camera2.CameraKeys;
import com.lge.camera2.Command;
import com.lge.camera2.CommandRequest;
import com.lge.camera.log.DebugLog;
import com.lge.camera.params.ParamBundle;

import org.json.JSONObject;

public class ThumbnailCommand extends Command {
    ThumbnailListener listener = null;

    public void setListener(ThumbnailListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildRequest(String cmd, String sessionId) {
        // Returns null without touching value when either argument is null.
        if ((sessionId == null) || (cmd == null)) {
            return null;
        }

        ParamBundle request = new ParamBundle();
        ParamBundle options = new ParamBundle();

        options.put(CameraKeys.SESSION_ID, sessionId);
        request.mergeBundle(CameraKeys.PARAMETERS, options);
        this.value = cmd;
        return CommandRequest.create(cmd, request).toJson();
    }

    @Override
    protected void process(CommandRequest response) {
        String cmd = response.getName();

        DebugLog.debug("checkResult : " + cmd);
        if (cmd == null) {
            this.value = CameraKeys.STATE_NONE;
            return;
        }

        ParamBundle options = response.getOptions();

        if (options == null) {
            this.value = CameraKeys.STATE_NONE;
            return;
        }

        String newState = (String) options.get(CameraKeys.STATE);

        if (newState != null) {
            this.state = newState;
            if (CameraKeys.STATE_DONE.equals(this.state)) {
                Object filePath = options.get(CameraKeys.FILE_URI);
                boolean isSpherical = (boolean) options.get(CameraKeys.SPHERICAL);
                boolean isStitched = (boolean) options.get(CameraKeys.STITCHED);
                String type = (String) options.get(CameraKeys.TYPE);
                String path = null;

                // The path is the string form of the file URI, or null when the reply has none.
                if (filePath != null) {
                    path = filePath.toString();
                }

                byte[] data = null;
                Object obj = options.get(CameraKeys.THUMBNAIL);

                if (obj != null) {
                    // The thumbnail text is decoded with Base64.DEFAULT. Without a thumbnail
                    // entry, data stays null and is passed on as such.
                    data = Base64.decode(obj.toString(), Base64.DEFAULT);
                }

                listener.onThumbnail(CameraKeys.STATE_DONE, path, data, isSpherical, isStitched, type);
            }
        }
        this.value = CameraKeys.STATE_NONE;
    }

    @Override
    protected boolean isReady() {
        // Ready only once setListener has supplied a listener, which process calls on a done
        // reply.
        return (listener != null);
    }

    @Override
    public JSONObject createResponse(String cmd) {
        return null;
    }

    @Override
    public void start() {
        enabled = false;
    }

    @Override
    public void stop() {
        enabled = true;
    }

    @Override
    public void onCancel(String cmd) {
        // On cancel the listener is released rather than notified.
        if (listener != null) {
            listener.release();
        }
    }

    @Override
    protected void init() {
        // Clearing first keeps repeated init calls from registering the command twice.
        supportedCommands.clear();
        supportedCommands.add(CameraKeys.CMD_GET_THUMBNAIL);
    }
}
