/*
 * Builds getOptions and setOptions requests from a ParamRegistry of option handlers, and turns the
 * camera's replies into listener callbacks. For getOptions, each returned option that has a
 * handler is applied to a new CameraParameters. Any handler failure yields null instead. For
 * setOptions, the reply state drives a retry cycle: done reports success, error reports failure,
 * and inProgress keeps the first request id and sets retryPending for OptionRetryThread, up to
 * maxRetries times. The registry is created lazily by the request builders and process, and is
 * dropped by stop. start launches a new retry thread.
 */
package com.lge.c.camera;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import com.lge.camera2.Command;
import com.lge.camera2.CommandRequest;
import com.lge.camera.log.DebugLog;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.params.ParamBundle;
import com.lge.camera.params.ParamHandler;
import com.lge.camera.params.ParamRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionsController extends Command {
    private final int timeoutMs = 1000;
    /**
     * Counts inProgress replies that may ask for a retry. Starting from 0, replies one to ten each
     * set retryPending, and the eleventh is reported as a failure.
     */
    private final int maxRetries = 10;
    ParamRegistry optionRegistry = null;
    OptionRetryThread retryThread = null;
    /**
     * Id from the first inProgress setOptions reply. It is volatile because the retry thread reads
     * it, and only start clears it.
     */
    volatile String requestId = null;
    private int retryCount = 0;
    /**
     * Set while processing replies and consumed by OptionRetryThread on its next one-second tick.
     */
    volatile boolean retryPending = false;
    /**
     * Set when a setOptions request carries a picture size, and cleared when buildGetOptions
     * builds a request.
     */
    private boolean optionsChanged = false;

    /**
     * The reply handlers call this without null checks, so it must be set before replies are
     * processed. isReady reports whether it is set.
     */
    public OptionsListener listener = null;

    public OptionsController() {
        /**
         * Description : Create instance
         *
         */
    }

    /**
     * Returns false without touching value for a null request. A missing name, options bundle or
     * state sets value to "none" and returns false. On success the state is stored for the
     * handlers below.
     */
    private boolean isResultValid(CommandRequest request) {
        if (request == null) {
            return false;
        }

        String name = request.getName();
        if (name == null) {
            this.value = "none";
            return false;
        }

        ParamBundle options = request.getOptions();
        if (options == null) {
            this.value = "none";
            return false;
        }

        String state = (String) options.get("state");
        if (state == null) {
            this.value = "none";
            return false;
        }
        this.state = state;
        return true;
    }

    private void applyGetOptions(CommandRequest request) {
        // A null request or an error or inProgress state gives the listener null rather than
        // partial parameters.
        if (request == null || "error".equals(this.state) || "inProgress".equals(this.state)) {
            listener.onOptionsReceived(null);
            return;
        }

        Iterator<Map.Entry<String, Object>> optionsIterator;

        try {
            // A missing or mistyped "options" entry throws here and is reported as null.
            ParamBundle result = (ParamBundle) request.getOptions().get("options");
            optionsIterator = result.entries();
        } catch (Exception e) {
            listener.onOptionsReceived(null);
            return;
        }

        // An empty option list is also reported as null.
        if (optionsIterator == null || !optionsIterator.hasNext()) {
            listener.onOptionsReceived(null);
            return;
        }

        CameraParameters params = new CameraParameters();

        // Keys without a registered handler are skipped. Any handler that throws aborts the whole
        // conversion with null.
        while (optionsIterator.hasNext()) {
            Map.Entry optionEntry = optionsIterator.next();
            ParamHandler handler = this.optionRegistry.getHandler((String) optionEntry.getKey());
            if (handler != null) {
                try {
                    handler.apply(optionEntry.getValue(), params);
                } catch (Exception e) {
                    listener.onOptionsReceived(null);
                    return;
                }
            }
        }

        listener.onOptionsReceived(params);
    }


    private void handleSetOptionsResult(CommandRequest request) {
        if (request == null) {
            listener.onSetOptionsResult(false);
            return;
        }
        ParamBundle options = request.getOptions();
        // A reply with no options bundle is treated as a failure.
        if (options == null) {
            this.value = "none";
            listener.onSetOptionsResult(false);
        } else if ("done".equals(this.state)) {
            stopRetryThread();
            listener.onSetOptionsResult(true);
            this.retryCount = 0;
        } else if ("inProgress".equals(this.state)) {
            Object id = null;
            // Only the first id is kept, and later inProgress replies cannot replace it until
            // start clears it.
            if (this.requestId == null && (id = options.get("id")) != null) {
                this.requestId = id.toString();
            }
            if (this.retryCount < this.maxRetries) {
                this.retryCount++;
                this.retryPending = true;
            } else {
                stopRetryThread();
                // Forces the state to error once the retries run out, so later reads see a
                // failure.
                this.state = "error";
                listener.onSetOptionsResult(false);
                this.retryCount = 0;
            }
        } else if ("error".equals(this.state)) {
            stopRetryThread();
            listener.onSetOptionsResult(false);
            this.retryCount = 0;
        }
    }

    private void initOptionRegistry() {
        optionRegistry = new ParamRegistry();
        optionRegistry.registerAll();
    }

    /**
     * cancel plus interrupt ends the thread even while it sleeps. Dropping the reference lets
     * start create a fresh one.
     */
    private void stopRetryThread() {
        if (retryThread != null) {
            retryThread.cancel();
            retryThread.interrupt();
        }
        retryThread = null;
    }

    public JSONObject setOptions(String command, String sessionID, CameraParameters params) {
        // Commands not listed by init are rejected with null.
        if (!isSupported(command)) {
            return null;
        }

        return buildSetOptionsRequest(command, sessionID, params);
    }

    /**
     * Sends the stored request id. org.json removes a key whose value is null, so with no id yet
     * the result is an empty object.
     */
    @Override
    protected JSONObject createResponse(String id) {
        JSONObject request = null;
        this.value = id;
        request = new JSONObject();
        try {
            request.put("id", this.requestId);
        } catch (JSONException e) {
            e.printStackTrace();
            request = null;
        }
        return request;
    }

    public JSONObject buildGetOptions(String command, String sessionId, String query) {
        JSONObject request = null;
        // command must not be null. Only getOptions is built, and it asks for the single option
        // named by query.
        if (!command.equals("camera.getOptions")) {
            return request; //error
        }

        this.optionsChanged = false;

        ParamBundle message = new ParamBundle();
        ParamBundle params = new ParamBundle();

        ArrayList<String> keys = new ArrayList<>();
        keys.add(query);
        params.put("sessionId", sessionId);
        params.put("optionNames", keys);
        message.put("parameters", params);
        CommandRequest command_request = CommandRequest.create(command, message);
        request = command_request.toJson();
        return request;
    }

    public void setListener(OptionsListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject buildRequest(String command, String sessionID) {
        JSONObject request = null;
        // Builds only getOptions, requesting every registered option name. An empty registry or
        // any other command returns null.
        if (command.equals("camera.getOptions")) {
            if (optionRegistry == null) {
                initOptionRegistry();
            }

            ArrayList<String> keys = optionRegistry.getKeys();
            if (keys == null || keys.size() < 1) {
                return request;
            }

            ParamBundle message = new ParamBundle();
            ParamBundle params = new ParamBundle();
            params.put("sessionId", sessionID);
            params.put("optionNames", keys);
            message.put("parameters", params);
            CommandRequest command_request = CommandRequest.create(command, message);
            request = command_request.toJson();
        }
        return request;
    }

    /**
     * params must not be null. Every registered handler builds its option from params. Handlers
     * that return null or throw are left out, and each other option is put under "options" in the
     * options bundle.
     */
    protected JSONObject buildSetOptionsRequest(String command, String sessionID, CameraParameters params) {
        JSONObject request = null;
        if (!"camera.setOptions".equals(command)) {
            return request; //error
        }
        if (optionRegistry == null) {
            initOptionRegistry();
        }

        if (params.getPictureSize() != null) {
            this.optionsChanged = true;
        }

        Iterator<Map.Entry<String, ParamHandler>> iterator = optionRegistry.entries();
        ParamBundle options = new ParamBundle("options", null);
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            try {
                ParamBundle option = ((ParamHandler) entry.getValue()).create(params);
                if (option != null) {
                    options.put("options", option);
                }
            } catch (Exception e) {
                // do nothins...
            }
        }
        ParamBundle param = new ParamBundle();
        // Both the session-id bundle and the options bundle are put under the same "parameters"
        // key.
        param.put("parameters", new ParamBundle("sessionId", sessionID));
        param.put("parameters", options);
        CommandRequest command_request = CommandRequest.create(command, param);

        this.value = command;
        request = command_request.toJson();

        return request;
    }

    @Override
    protected void init() {
        supportedCommands.clear();
        supportedCommands.add("camera.setOptions");
        supportedCommands.add("camera.getOptions");
    }

    @Override
    protected void process(CommandRequest request) {
        // Ensured here because applyGetOptions looks up handlers in the registry.
        if (this.optionRegistry == null) {
            this.initOptionRegistry();
        }
        if (request == null) {
            this.value = "none";
            return;
        }
        String name = request.getName();
        DebugLog.debug("checkResult : " + name);

        // An invalid reply is still passed on as null, so the listener hears a failure or gets
        // null options for that command.
        if (!this.isResultValid(request)) {
            if ("camera.setOptions".equals(name)) {
                handleSetOptionsResult(null);
            } else if ("camera.getOptions".equals(name)) {
                applyGetOptions(null);
            }
            return;
        }

        if ("camera.setOptions".equals(name)) {
            handleSetOptionsResult(request);
        } else if ("camera.getOptions".equals(name)) {
            applyGetOptions(request);
        }
        this.value = "none";
    }

    @Override
    public void start() {
        // Does nothing while enabled is true, which stop sets. Otherwise it replaces any retry
        // thread and resets the id and retry count for a new cycle.
        if (this.enabled) {
            return;
        }
        stopRetryThread();
        this.requestId = null;
        this.retryCount = 0;
        this.retryThread = new OptionRetryThread(this);
        this.retryThread.start();
    }

    @Override
    public void stop() {
        // The registry is emptied and dropped, so the next request builds a new one.
        if (this.optionRegistry != null) {
            this.optionRegistry.clear();
        }
        stopRetryThread();
        this.enabled = true;
        this.optionRegistry = null;
    }

    @Override
    public void onCancel(String message) {
        if (this.listener != null) {
            // Releases the listener when a command is cancelled.
            this.listener.release();
        }
    }

    @Override
    protected boolean isReady() {
        return listener != null;
    }

    public boolean isOptionsChanged() {
        return optionsChanged;
    }
}
