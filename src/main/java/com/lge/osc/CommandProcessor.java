/*
 * Base for processors that each own a fixed set of command names: subclasses fill the list, and
 * the public entry points filter every name through it before handing off to the subclass hook.
 * makeCommand records the command being built, processResult forwards parsed results to
 * checkResult only when a listener is registered, and requestError routes failures to
 * processError. State strings are kept in protected fields for subclasses to update.
 */
package com.lge.osc;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class CommandProcessor {

    protected final String STATE_NONE = "none";

    protected String mState = STATE_NONE;

    protected String mCurrentProcessingCmd = STATE_NONE;

    protected String mCurrentRequest = STATE_NONE;

    protected boolean mIsReleased = false;

    protected ArrayList<String> mCommandList = new ArrayList<String>();

    /**
     * makeCommandList runs here, before any subclass field initializers, so an override may only
     * rely on state declared in this base class, such as mCommandList.
     */
    public CommandProcessor() {
        makeCommandList();
    }

    protected abstract boolean isRegisterListener();

    protected abstract void makeCommandList();

    protected abstract JSONObject command(String name, String param);

    protected abstract JSONObject retryCommand(String name);

    protected abstract void checkResult(OscCommand result);

    protected abstract void processError(String name);

    public abstract void prepare();

    public abstract void release();

    public interface ResultInterface {

        public void onError();
    }

    /**
     * Exact, case-sensitive match by linear search; a null or unlisted name gives false.
     */
    protected boolean sniff(String name) {
        boolean enable = false;
        if (name != null) {
            for (String command : mCommandList) {
                if (name.equals(command)) {
                    enable = true;
                    break;
                }
            }
        }
        return enable;
    }

    public String getState() {
        return mState;
    }

    public JSONObject makeCommand(String name, String params) {
        JSONObject command = null;
        if (sniff(name)) {
            mCurrentProcessingCmd = name;
            command = command(name, params);
        }
        return command;
    }

    public JSONObject makeRetryCommand(String name) {
        JSONObject command = null;

        if (sniff(name)) {
            command = retryCommand(name);
        }
        return command;
    }

    /**
     * A known name counts as accepted even when no listener is registered and checkResult is
     * skipped.
     */
    public boolean processResult(OscCommand oscCommand) {
        boolean isAccepted = false;

        String commandName = oscCommand.getName();
        if (sniff(commandName)) {
            isAccepted = true;

            if (isRegisterListener()) {
                checkResult(oscCommand);
            }
        }
        return isAccepted;
    }

    public boolean requestError(String commandName) {
        boolean isAccepted = false;

        // A null name is treated as belonging to this processor, so processError may receive null.
        if (commandName == null || sniff(commandName)) {
            isAccepted = true;
            processError(commandName);
        }
        return isAccepted;
    }

    public boolean isReleased() {
        return mIsReleased;
    }

}
