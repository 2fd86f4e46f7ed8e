/*
 * Builds the camera.getOptions and camera.setOptions request JSON from a lazily loaded OptionMap,
 * and turns the camera's replies into calls on the registered Option listener. Replies enter
 * through checkResult, which checks that the name, data and state are present, copies the state
 * into mState and hands the reply to the get handler or the set handler. A set reply that is still
 * in progress stores its request id, counts up to ten retries and raises mInProgressSet. An
 * OptionRetryThread polls that flag once a second to prompt the listener, and retryCommand then
 * supplies a body that holds only the id. prepare starts a fresh retry thread, and release stops
 * it and drops the map.
 */
package com.lge.osc;

import com.lge.osc.options.OptionItem;
import com.lge.osc.options.OptionMap;
import com.lge.osc.options.OscData;
import com.lge.osc.options.OscParameters;
import com.lge.osc.util.OscCamLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits mCurrentRequest, mState, mIsReleased, mCommandList and sniff from CommandProcessor; the
 * methods here both read and write that shared state.
 */
public class OptionManager extends CommandProcessor {

    /**
     * Milliseconds the retry thread sleeps between checks, since Thread.sleep takes milliseconds.
     */
    private final int OPTION_UPDATE_TIME = 1000;
    /**
     * Highest retry count accepted for inProgress set replies before the request is reported as
     * failed.
     */
    private final int MAX_RETRY_SET_OPTION = 10;

    /**
     * Null until makeOptionMap runs and again after release, so every user checks for null and
     * builds the map first.
     */
    OptionMap mOptionMap = null;
    OptionRetryThread mOptionRetryThread = null;
    /**
     * Request id taken from the first inProgress set reply and echoed by retryCommand; volatile
     * because the retry thread reads it too.
     */
    private volatile String mCurrentRequestedId = null;
    private int mCountRetryRequest = 0;
    /**
     * The reply handler sets this and the retry thread clears it on its next tick, so several
     * inProgress replies within one sleep give a single prompt.
     */
    private volatile boolean mInProgressSet = false;

    /**
     * Becomes true when a set-options command includes a picture size, and false again only in
     * makeOptionUnitCommand.
     */
    private boolean mIsChangedFileFormat = false;

    /**
     * Must be set before any reply reaches checkResult, because the get and set handlers call it
     * without a null check.
     */
    public Option mOptionListener = null;

    public OptionManager() {
    }

    @Override
    protected boolean isRegisterListener() {
        return mOptionListener != null;
    }

    private void makeOptionMap() {
        // loadMap fills the new map before any caller asks it for names or items.
        mOptionMap = new OptionMap();
        mOptionMap.loadMap();
    }

    /**
     * Returns null when sniff rejects the name; otherwise the three-argument command builds a body
     * only for camera.setOptions, so any other accepted name also yields null.
     */
    public JSONObject makeCommand(String name, String sessionId, OscParameters option) {
        JSONObject command = null;

        if (!sniff(name))
            return null;
        command = command(name, sessionId, option);

        return command;
    }

    /**
     * Builds a get-options request for one option name without consulting sniff or the option map,
     * and gives null for any other command name. The parameters entry holds the session id and a
     * one-element optionNames list, so option "iso" becomes ["iso"].
     */
    public JSONObject makeOptionUnitCommand(String name, String sessionId, String option) {
        JSONObject command = null;

        if (!name.equals("camera.getOptions"))
            return null;

        // Starting a get clears the picture-size marker left by an earlier set.
        mIsChangedFileFormat = false;
        OscData oscData = new OscData();
        OscData parameters = new OscData();
        ArrayList<String> options = new ArrayList<String>();

        options.add(option);
        parameters.put(OscConstants.KEY_SESSIONID, sessionId);
        parameters.put(OscConstants.KEY_OPTIONNAME, options);
        oscData.put(OscConstants.KEY_PARAM, parameters);

        command = OscCommand.buildCommandData(name, oscData).generateJSON();

        return command;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected JSONObject command(String name, String sessionId) {
        JSONObject oscCommand = null;

        if (name.equals("camera.getOptions")) {
            if (mOptionMap == null)
                makeOptionMap();

            ArrayList<String> options = mOptionMap.getNameOptionList();
            if (options == null || options.size() < 1)
                return oscCommand;
            OscData oscData = new OscData();
            OscData parameters = new OscData();
            parameters.put(OscConstants.KEY_SESSIONID, sessionId);
            parameters.put(OscConstants.KEY_OPTIONNAME, options);
            oscData.put(OscConstants.KEY_PARAM, parameters);
            oscCommand = OscCommand.buildCommandData(name, oscData).generateJSON();
        }

        return oscCommand;
    }

    @SuppressWarnings("unchecked")
    protected JSONObject command(String name, String sessionId, OscParameters option) {
        JSONObject oscCommand = null;

        if (OscConstants.CMD_SET_OPTIONS.equals(name)) {
            if (mOptionMap == null)
                makeOptionMap();

            // Only a picture size raises the flag; other options leave it unchanged.
            if (option.getPictureSize() != null)
                mIsChangedFileFormat = true;

            Iterator<Map.Entry<String, OptionItem>> itr = mOptionMap.getOptionList();

            OscData options = new OscData(OscConstants.KEY_OPTIONS, null);

            while (itr.hasNext()) {
                Map.Entry<String, OptionItem> item = itr.next();
                try {
                    // Each item returns its own piece of the request, or null when this request
                    // leaves it alone. An exception drops only that item, and the loop carries on
                    // with the rest.
                    OscData data = item.getValue().setOption(option);
                    if (data != null)
                        options.put(OscConstants.KEY_OPTIONS, data);
                } catch (Exception e) {
                }
            }

            OscData oscData = new OscData();
            oscData.put(OscConstants.KEY_PARAM, new OscData(OscConstants.KEY_SESSIONID, sessionId));
            oscData.put(OscConstants.KEY_PARAM, options);
            OscCommand command = OscCommand.buildCommandData(name, oscData);

            // Recorded before the JSON is generated; checkResult resets it to "none" once a valid
            // reply arrives.
            mCurrentRequest = name;
            oscCommand = command.generateJSON();
        }

        return oscCommand;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected JSONObject retryCommand(String name) {
        JSONObject command = null;

        mCurrentRequest = name;

        command = new JSONObject();

        try {
            command.put(OscConstants.KEY_ID, mCurrentRequestedId);
        } catch (JSONException e) {
            e.printStackTrace();
            command = null;
        }
        return command;
    }

    @Override
    public void prepare() {
        if (mIsReleased)
            return;
        releaseOptionRetryThread();
        mCurrentRequestedId = null;
        mCountRetryRequest = 0;
        mOptionRetryThread = new OptionRetryThread();
        mOptionRetryThread.start();
    }

    @Override
    public void release() {
        // After this, prepare returns early while mIsReleased stays set, and the next use of the
        // map rebuilds it lazily.
        if (mOptionMap != null)
            mOptionMap.release();

        releaseOptionRetryThread();
        mIsReleased = true;
        mOptionMap = null;
    }

    private void releaseOptionRetryThread() {
        // cancel stops the loop at its next check, and interrupt cuts short a pending sleep, so
        // the thread ends at once instead of up to one interval later.
        if (mOptionRetryThread != null) {
            mOptionRetryThread.cancel();
            mOptionRetryThread.interrupt();
        }
        mOptionRetryThread = null;
    }

    @Override
    protected void makeCommandList() {
        // Only these two names are in the list this processor handles.
        mCommandList.clear();
        mCommandList.add(OscConstants.CMD_SET_OPTIONS);
        mCommandList.add(OscConstants.CMD_GET_OPTIONS);
    }

    @Override
    protected void checkResult(OscCommand result) {
        // checkGetOptionResult looks items up in the map, so the map must exist before dispatch.
        if (mOptionMap == null)
            makeOptionMap();

        // A null result just ends the current request; no listener method is called.
        if (result == null) {
            mCurrentRequest = "none";
        } else if (result != null) {
            String commandName = result.getName();
            OscCamLog.d("checkResult : " + commandName);
            // For a valid reply the handler runs before mCurrentRequest is reset.
            if (isVaildCommand(result)) {
                if (OscConstants.CMD_SET_OPTIONS.equals(commandName))
                    checkSetOptionResult(result);
                else if (OscConstants.CMD_GET_OPTIONS.equals(commandName))
                    checkGetOptionResult(result);
                mCurrentRequest = "none";
            } else {
                // Invalid replies are still routed by name with a null command, so the listener
                // receives a failure; isVaildCommand has already reset mCurrentRequest in these
                // cases.
                if (OscConstants.CMD_SET_OPTIONS.equals(commandName))
                    checkSetOptionResult(null);
                else if (OscConstants.CMD_GET_OPTIONS.equals(commandName))
                    checkGetOptionResult(null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private boolean isVaildCommand(OscCommand oscCommand) {
        boolean ret = false;
        String state;
        if (null == oscCommand) {
            // nothing
        } else {
            String name = oscCommand.getName();
            if (null == name) {
                mCurrentRequest = "none";
            } else {
                OscData oscData = oscCommand.getData();
                if (null == oscData) {
                    mCurrentRequest = "none";
                } else {
                    state = (String) oscData.get(OscConstants.KEY_STATE);
                    if (state == null) {
                        mCurrentRequest = "none";
                    } else {
                        mState = state;
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    @SuppressWarnings("unchecked")
    private void checkGetOptionResult(OscCommand oscCommand) {
        if (oscCommand == null || OscConstants.STATE_ERROR.equals(mState)
                || OscConstants.STATE_INPROGRESS.equals(mState)) {
            mOptionListener.onGetOptionResult(null);
            return;
        }

        Iterator<Map.Entry<String, Object>> itr = null;
        // The catch covers a reply without data, a reply without an options entry, and an entry
        // that is not OscData.
        try {
            OscData data = (OscData) oscCommand.getData().get(OscConstants.KEY_OPTIONS);
            itr = data.getAllData();
        } catch (Exception e) {
            mOptionListener.onGetOptionResult(null);
            return;
        }

        if (itr == null || !itr.hasNext()) {
            mOptionListener.onGetOptionResult(null);
            return;
        }

        OscParameters parameters = new OscParameters();
        while (itr.hasNext()) {
            Map.Entry<String, Object> item = itr.next();
            // Names the map does not know are skipped rather than failing the result.
            OptionItem option = mOptionMap.get(item.getKey());
            if (option == null)
                continue;

            try {
                // Each item writes its value into the shared parameters, so one throwing item
                // discards the whole result.
                option.getOption(item.getValue(), parameters);
            } catch (Exception e) {
                mOptionListener.onGetOptionResult(null);
                return;
            }
        }

        mOptionListener.onGetOptionResult(parameters);
    }

    /**
     * Reports true only for done. Error, missing data and exhausted retries report false;
     * inProgress within the limit reports nothing and waits for the retry thread; any other state
     * does nothing.
     */
    private void checkSetOptionResult(OscCommand oscCommand) {
        if (oscCommand == null) {
            mOptionListener.onSetOptionResult(false);
            return;
        }

        OscData oscData = oscCommand.getData();
        if (null == oscData) {
            mCurrentRequest = "none";
            mOptionListener.onSetOptionResult(false);
        } else if (OscConstants.STATE_DONE.equals(mState)) {
            releaseOptionRetryThread();
            mOptionListener.onSetOptionResult(true);
            mCountRetryRequest = 0;
        } else if (OscConstants.STATE_INPROGRESS.equals(mState)) {
            // The id is captured once per prepare cycle, from the first inProgress reply that
            // carries one.
            if (mCurrentRequestedId == null) {
                Object currentRequestedIdObject = oscData.get(OscConstants.KEY_ID);
                if (currentRequestedIdObject != null) {
                    mCurrentRequestedId = currentRequestedIdObject.toString();
                }
            }
            // The counter starts at 0, so the first ten inProgress replies raise it to 10 and each
            // one sets the flag. The eleventh fails the request, stops the thread and resets the
            // counter.
            if (mCountRetryRequest < MAX_RETRY_SET_OPTION) {
                mCountRetryRequest++;
                mInProgressSet = true;
            } else {
                releaseOptionRetryThread();
                // mState is forced to error so that later readers see the failed state.
                mState = OscConstants.STATE_ERROR;
                mOptionListener.onSetOptionResult(false);
                mCountRetryRequest = 0;
            }
        } else if (OscConstants.STATE_ERROR.equals(mState)) {
            releaseOptionRetryThread();
            mOptionListener.onSetOptionResult(false);
            mCountRetryRequest = 0;
        }
    }

    /**
     * Polls mInProgressSet once per OPTION_UPDATE_TIME and turns it into listener calls; runs
     * until cancel or an interrupt ends it.
     */
    private class OptionRetryThread extends Thread {

        private volatile boolean mCancelled;

        public void cancel() {
            OscCamLog.d("OptionRetryThread cancel");
            mCancelled = true;
        }

        @Override
        public void run() {
            while (true) {
                if (mCancelled)
                    return;
                try {
                    sleep(OPTION_UPDATE_TIME);
                    if (mInProgressSet) {
                        mInProgressSet = false;
                        // Without an id there is nothing to retry, so the set is reported as
                        // failed. Listener methods called here run on this background thread, not
                        // on the caller's thread.
                        if (mCurrentRequestedId == null) {
                            mOptionListener.onSetOptionResult(false);
                            continue;
                        }
                        mOptionListener.onInProgress(OscConstants.CMD_SET_OPTIONS);
                    }
                } catch (InterruptedException ie) {
                    OscCamLog.d("InterruptedException : " + ie);
                    break;
                }
            }
        }
    }

    public void setOptionListener(Option listener) {
        mOptionListener = listener;
    }

    @Override
    public void processError(String command) {
        // Unlike the result handlers, this checks for a missing listener.
        if (mOptionListener != null)
            mOptionListener.onError();
    }

    /**
     * Callbacks for option requests. onGetOptionResult receives null on any failure, and
     * onSetOptionResult and onInProgress may arrive on the retry thread.
     */
    public interface Option extends ResultInterface {

        void onGetOptionResult(OscParameters option);

        void onSetOptionResult(Boolean result);

        void updateOption();

        void onInProgress(String commandName);
    }

    /**
     * Reports whether the last set-options command built included a picture size, until
     * makeOptionUnitCommand clears it; release leaves it unchanged.
     */
    public boolean isChangedFileFormt() {
        return mIsChangedFileFormat;
    }
}
