/*
 * Passes the self-timer in seconds between the "timer" parameter and the "_timer" bundle.
 */
package com.lge.camera.params;

public class TimerSupport extends ParamHandler {
    @Override
    public ParamBundle create(CameraParameters parameters) {
        ParamBundle ret = null;
        if (parameters == null) {
            return null;
        }
        int timer = parameters.getTimer();
        // A missing key reads as -1 and is dropped; any stored value from 0 through 10 is
        // reported, e.g. 5, though apply writes only 0, 3 or 10.
        if (timer >= 0 && timer <= 10) {
            ret = new ParamBundle("_timer", Integer.valueOf(timer));
        }
        return ret;
    }

    @Override
    public void apply(Object param, CameraParameters parameters) {
        if (param != null && (param instanceof Integer)) {
            int timerSec = ((Integer) param).intValue();
            if (timerSec == 0 || timerSec == 3 || timerSec == 10) {
                String timer = Integer.toString(((Integer) param).intValue());
                if (timer != null) {
                    parameters.setTimer(timer);
                }
            }
        }
    }
}
