/*
 * Sends a timer-update command carrying the session id and the timer delay and countdown set
 * through updateTimerInfo, and stores the state of each reply. release zeroes both values, so no
 * command is built again until updateTimerInfo supplies new non-zero ones.
 */
package com.lge.osc;

import com.lge.osc.options.OscData;

import org.json.JSONObject;

public class TimerManager extends CommandProcessor {

    public interface TimerUpdate extends ResultInterface {
        void onResult(boolean isUpdated);
    }

    int mTimerDelay = 0;
    int mTimerCountDown = 0;

    TimerUpdate mTimerUpdateListener = null;

    @Override
    protected boolean isRegisterListener() {
        return true; // A timer listener is not required.
    }

    @Override
    protected JSONObject command(String name, String sessionId) {
        JSONObject result = null;
        // Both values must be non-zero; for example, updateTimerInfo(3, 0) makes this return null.
        // A null name or session id also yields null.
        if (mTimerDelay != 0 && mTimerCountDown != 0 && sessionId != null && name != null) {
            OscData oscData = null;
            OscData oscParam = null;
            oscData = new OscData();
            oscParam = new OscData();

            // Set attributes.
            oscParam.put("sessionId", sessionId);
            oscParam.put("_timerDelay", mTimerDelay);
            oscParam.put("_timerCountDown", mTimerCountDown);
            // Set parameters object.
            oscData.put("parameters", oscParam);
            mCurrentRequest = name;
            result = OscCommand.buildCommandData(name, oscData).generateJSON();
        }
        return result;
    }

    @Override
    protected JSONObject retryCommand(String tag) {
        return null;
    }

    @Override
    public void prepare() { }

    @Override
    public void release() {
        mTimerDelay = 0;
        mTimerCountDown = 0;
    }

    public void updateTimerInfo(int timerDelay, int timerCountdown) {
        mTimerDelay = timerDelay;
        mTimerCountDown = timerCountdown;
    }

    @Override
    protected void makeCommandList() {
        mCommandList.clear();
        mCommandList.add("camera._updateTimer");
    }

    @Override
    protected void checkResult(OscCommand oscCommand) {
        // A reply without data resets the current request. A reply with data updates mState only
        // when a state is present.
        OscData oscData = oscCommand.getData();
        if(oscData == null) {
            mCurrentRequest = "none";
            return;
        }

        String tmpState = (String) oscData.get("state");
        if(tmpState != null) {
            mState = tmpState;
        }
    }

    @Override
    public void processError(String cmdType) {
        if(mTimerUpdateListener != null) {
            mTimerUpdateListener.onError();
        }
    }

    public void setTimerListener( TimerUpdate timerListener ) {
        mTimerUpdateListener = timerListener;
    }
}
