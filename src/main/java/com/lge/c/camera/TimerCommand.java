/*
 * Sends a timer update with a delay and a countdown for a session, and keeps the state from the
 * reply. setTimer must set both values to nonzero before buildRequest produces a request. stop
 * zeroes them, so each request after stop needs a new setTimer. The listener is only released on
 * cancel.
 */
package com.lge.c.camera;

import com.lge.camera2.CameraKeys;
import com.lge.camera2.Command;
import com.lge.camera2.CommandRequest;
import com.lge.camera.params.ParamBundle;

import org.json.JSONObject;

public class TimerCommand extends Command {
    int timerDelay = 0;
    int timerCountDown = 0;

    TimerListener listener = null;

    public TimerCommand() {
        this.timerDelay = 0;
        this.timerCountDown = 0;
        this.listener = null;
    }

    public void setTimer(int delay, int count) {
        timerDelay = delay;
        timerCountDown = count;
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    @Override
    protected JSONObject buildRequest(String cmd, String sessionId) {
        // Example: after setTimer(3, 5) with a session id, the request carries delay 3 and
        // countdown 5. After setTimer(3, 0) or stop(), it returns null. Only zero is rejected, so
        // negative values pass.
        if ((timerDelay == 0) || (timerCountDown == 0) || (sessionId == null) || (cmd == null)) {
            return null;
        }

        ParamBundle request = new ParamBundle();
        ParamBundle options = new ParamBundle();

        options.put(CameraKeys.SESSION_ID, sessionId);
        options.put(CameraKeys.TIMER_DELAY, timerDelay);
        options.put(CameraKeys.TIMER_COUNT_DOWN, timerCountDown);
        request.mergeBundle(CameraKeys.PARAMETERS, options);
        this.value = cmd;
        return CommandRequest.create(cmd, request).toJson();
    }

    @Override
    protected void process(CommandRequest response) {
        ParamBundle options = response.getOptions();

        if (options == null) {
            this.value = CameraKeys.STATE_NONE;
            return;
        }

        String newState = (String) options.get(CameraKeys.STATE);

        // A reply without a state leaves the previous state in place.
        if (newState != null) {
            this.state = newState;
        }
    }

    @Override
    protected boolean isReady() {
        return true;
    }

    @Override
    protected JSONObject createResponse(String cmd) {
        return null;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Zeroing both values makes buildRequest return null until setTimer is called again.
        timerDelay = 0;
        timerCountDown = 0;
    }

    @Override
    public void onCancel(String cmd) {
        if (listener != null) {
            listener.release();
        }
    }

    @Override
    protected void init() {
        supportedCommands.clear();
        supportedCommands.add(CameraKeys.CMD_UPDATE_TIMER);
    }
}
