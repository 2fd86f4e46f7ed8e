package com.lge.c.camera;

import android.view.Surface;

import com.lge.camera2.Command;
import com.lge.camera2.CommandRequest;
import com.lge.camera.log.DebugLog;
import com.lge.camera.params.ParamBundle;
import com.lge.camera.stream.EventListener;
import com.lge.camera.stream.PreviewPlayer;
import com.lge.camera.stream.StatusListener;
import com.lge.camera.stream.UdpStreamThread;

import org.json.JSONObject;

public class PreviewController extends Command implements StatusListener, EventListener {
    private final String previewUrlPrefix = "udp://:";
    /**
     * Given to the player when it is built, so it must be set before streaming starts.
     */
    private Surface surface = null;

    private String previewUrl = null;
    private PreviewPlayer streamer = null;
    /**
     * True from startStreaming until stopStreaming. onStatus and refresh read it to decide whether
     * to restart the player.
     */
    private Boolean streaming = false;

    public PreviewListener listener = null;

    public PreviewController() {
        /**
         * Description : Create instance
         *
         */
    }

    private void handleStartPreview(CommandRequest request, ParamBundle options) {
        // Succeeds only on a done state with a _previewUri value. A missing URI is reported as a
        // failed start.
        if ("done".equals(this.state)) {
            Object url = request.getValue("_previewUri");
            if (url == null) {
                DebugLog.error("Server info error!!!");
                listener.onPreviewResult(false, null);
                return;
            }
            previewUrl = (String) url;
            DebugLog.debug("mPreviewServerUrl :" + previewUrl);
            try {
                startStreaming();
            } catch (UnsatisfiedLinkError ule) {
                ule.printStackTrace();
                DebugLog.error(ule.getMessage());
                listener.onPreviewStatus(202);
                return;
            } catch (NoClassDefFoundError nde) {
                nde.printStackTrace();
                DebugLog.error(nde.getMessage());
                listener.onPreviewStatus(202);
                return;
            }
            listener.onPreviewResult(true, null);
        } else if ("error".equals(this.state)) {
            String message = null;
            if (options != null) {
                message = (String) options.get("message");
            }
            // Only this exact message also stops the stream, and every error state reports a
            // failed start with the message.
            if ("preview fail by temperature".equals(message)) {
                stopStreaming();
            }
            listener.onPreviewResult(false, message);
        }
    }

    private void notifyStopped() {
        // Reports ready for any stop reply, whatever its state.
        listener.onPreviewReady(true);
    }

    @Override
    public void onEvent(int error) {
        // Only these five codes reach the listener, and any other event code is dropped.
        if (error == 100 || error == 200 ||
                error == 201 || error == 202 ||
                error == 203) {
            listener.onPreviewError(error);
        }
    }

    @Override
    public synchronized void onStatus(int error) {
        DebugLog.debug("onStreamServerError " + error);
        // The player is always stopped. It is restarted only while streaming is on and the code is
        // 700 or 800. Held like stopStreaming, so a stop on another thread can't take the player away
        // between the two.
        if (streamer != null) {
            streamer.stop();
            if (streaming && (error == 700 || error == 800)) {
                DebugLog.debug("Restart Preview");
                streamer.start();
            }
        }
    }

    /**
     * Restarts the stream player while streaming, as after a stream server error; the camera asks
     * for it when it changes its preview (recording without preview).
     */
    public synchronized void refresh() {
        if (streamer != null) {
            streamer.stop();
            if (streaming) {
                streamer.start();
            }
        }
    }

    /**
     * Does nothing here. The still-image subclass overrides it to track the view size.
     */
    public void onFrameSize(int width, int height) {
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    @Override
    public JSONObject buildRequest(String command, String sessionID) {
        /**
         * Description : Create json object with the name of command and sessionId
         *
         * @param command : name of command
         * @param sessionID : session ID
         */

        JSONObject request = null;

        // Returns null when the session or command is missing. _startPreview also asks for a UDP
        // stream type.
        if (sessionID == null || command == null) {
            return request; //error
        }

        ParamBundle message = new ParamBundle();
        ParamBundle params = new ParamBundle();
        params.put("sessionId", sessionID);
        if ("camera._startPreview".equals(command)) {
            params.put("_streamType", "UDP");
        }
        message.put("parameters", params);

        this.value = command;
        CommandRequest commandRequest = CommandRequest.create(command, message);
        request = commandRequest.toJson();

        return request;
    }

    @Override
    protected void init() {
        supportedCommands.clear();
        supportedCommands.add("camera._startPreview");
        supportedCommands.add("camera._stopPreview");
    }

    @Override
    public void process(CommandRequest request) {
        // After stop sets enabled, replies are ignored and value is reset.
        if (this.enabled) {
            this.value = "none";
            return;
        }

        if (request == null) {
            this.value = "none";
            return; // error case
        }

        String name = request.getName();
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
        // Stored before dispatch, because handleStartPreview reads this.state.
        this.state = state;

        if ("camera._startPreview".equals(name)) {
            handleStartPreview(request, options);
        } else if ("camera._stopPreview".equals(name)) {
            notifyStopped();
        }

        this.value = "none";
    }

    @Override
    protected boolean isReady() {
        return listener != null;
    }

    @Override
    public JSONObject createResponse(String id) {
        /**
         * Description : no status request for the preview controller
         *
         */
        return null;
    }

    @Override
    public void start() {
        this.enabled = false;
    }

    @Override
    public void stop() {
        this.enabled = true;
        stopStreaming();
        // Cleared so the next done start reply must supply a new URI.
        previewUrl = null;
    }

    @Override
    public void onCancel(String message) {
        if (listener != null) {
            listener.release();
        }
    }

    public synchronized void startStreaming() {
        DebugLog.debug("startStreaming : " + previewUrl);
        // previewUrl must be set and start with the prefix. A non-numeric port makes parseInt
        // throw NumberFormatException.
        String port = previewUrl.substring(previewUrlPrefix.length());
        if (port == null) {
            DebugLog.debug("Port info is null");
            return;
        } else if (streamer != null) {
            DebugLog.debug("Already Preview started");
            return;
        }

        UdpStreamThread stream = new UdpStreamThread(Integer.parseInt(port));
        stream.setKeepAliveEnabled(true);
        streamer = new PreviewPlayer(stream, 0, surface);
        streamer.setStatusListener(this);
        streamer.setEventListener(this);
        streamer.start();

        // Set only after the player has started, so onStatus restarts only a running stream.
        streaming = true;
    }

    public synchronized void stopStreaming() {
        DebugLog.debug("stopStreaming");
        if (streamer != null) {
            streamer.stop();
            // The player's listeners are detached before it is dropped, so this controller is no
            // longer registered with a stopped player.
            streamer.setStatusListener(null);
            streamer.setEventListener(null);
            streaming = false;
            streamer = null;
        }
    }
}
