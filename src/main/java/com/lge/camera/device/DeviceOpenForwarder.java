/*
 * Wraps a DeviceOpenListener so that open failures and timeouts, reported from any thread, are
 * posted to the given Handler. There DeviceOpenFailureTask or DeviceOpenTimeoutTask calls the
 * wrapped listener.
 */
package com.lge.camera.device;

import android.os.Handler;

public class DeviceOpenForwarder implements DeviceOpenListener{

    final DeviceOpenListener listener;
    private final Handler handler;
    private DeviceOpenForwarder(Handler handler, DeviceOpenListener listener){
        this.handler = handler;
        this.listener = listener;
    }

    public static DeviceOpenForwarder create(Handler handler, DeviceOpenListener deviceOpenListener){
        // Returns null unless both the handler and the listener are non-null.
        if(handler != null && deviceOpenListener != null){
            return new DeviceOpenForwarder(handler, deviceOpenListener);
        }
        return null;
    }
    @Override
    public void onDeviceOpenFailure(int errorCode) {
        handler.post(new DeviceOpenFailureTask(this, errorCode));
    }

    @Override
    public void onDeviceOpenTimeout(int timeout) {
        handler.post(new DeviceOpenTimeoutTask(this, timeout));
    }
}
