/*
 * Handler that turns message codes into calls on a CountdownTimer: 0 initializes it, 1 starts it
 * with arg1, and 2 stops it. Other codes are ignored.
 */
package com.lge.camera.manual;

import android.os.Handler;
import android.os.Message;
import com.lge.camera.util.CameraLog;

/**
 * Dispatches timer control messages to the countdown timer.
 */
class TimerHandler extends Handler {
    final CountdownTimer timer;

    TimerHandler(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                CameraLog.debug("OscCameraApp", "timer INIT msg.arg1 = " + msg.arg1);
                timer.init();
                return;
            case 1:
                CameraLog.debug("OscCameraApp", "timer START msg.arg1 = " + msg.arg1);
                // arg1 is read only when starting; the other cases log it but pass nothing on.
                timer.start(msg.arg1);
                return;
            case 2:
                CameraLog.debug("OscCameraApp", "timer STOP msg.arg1 = " + msg.arg1);
                timer.stop();
                return;
            default:
                return;
        }
    }
}
