/*
 * Base class for a command manager that owns a list of supported command names. execute, handle
 * and query first match the name against that list before calling the subclass hooks that build a
 * request, process a response or build a status query; cancel also accepts a null name.
 */
package com.lge.camera2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class Command {
    protected String state = "none";
    public String url = "none";
    protected String value = "none";

    protected abstract void init();

    protected abstract boolean isReady();

    protected abstract void onCancel(String name);

    protected abstract void process(CommandRequest request);

    public abstract void start();

    public abstract void stop();

    protected final String name = "none";
    protected boolean enabled = false;
    protected ArrayList<String> supportedCommands = new ArrayList<>();

    protected abstract JSONObject buildRequest(String url, String value);

    protected abstract JSONObject createResponse(String url);

    public Command() {
        // init runs from the base constructor, before subclass field initialisers, so fields they
        // set are not yet assigned when it runs.
        init();
    }

    public JSONObject execute(String cmdUrl, String cmdValue) {
        if (!isSupported(cmdUrl)) {
            return null;
        }
        this.url = cmdUrl;
        return buildRequest(cmdUrl, cmdValue);
    }

    public boolean handle(CommandRequest cmd) {
        if (!isSupported(cmd.getName())) {
            return false;
        }
        // A supported command is claimed even when the manager is not ready, and is then dropped
        // without processing.
        if (isReady()) {
            process(cmd);
        }
        return true;
    }

    public JSONObject query(String cmdUrl) {
        if (!isSupported(cmdUrl)) {
            return null;
        }
        return createResponse(cmdUrl);
    }

    public boolean cancel(String name) {
        // A null name matches any manager, so cancel(null) always calls onCancel and returns true.
        if (name == null || isSupported(name)) {
            onCancel(name);
            return true;
        }
        return false;
    }

    public String getState() {
        return this.state;
    }

    protected boolean isSupported(String name) {
        if (name != null) {
            Iterator it = this.supportedCommands.iterator();
            while (it.hasNext()) {
                if (name.equals((String) it.next())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void reset() {
        this.state = "none";
    }
}
