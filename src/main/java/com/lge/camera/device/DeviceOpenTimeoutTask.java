/*
 * Runnable posted by DeviceOpenForwarder that passes the timeout value, held in errorCode, to the
 * wrapped listener's onDeviceOpenTimeout on the handler's thread.
 */
package com.lge.camera.device;

class DeviceOpenTimeoutTask implements Runnable{
    final DeviceOpenForwarder owner;
    final int errorCode;
    DeviceOpenTimeoutTask(DeviceOpenForwarder owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        owner.listener.onDeviceOpenTimeout(errorCode);
    }
}
