/*
 * Runnable posted by DeviceOpenForwarder that reports the error code to the wrapped listener's
 * onDeviceOpenFailure on the handler's thread.
 */
package com.lge.camera.device;

class DeviceOpenFailureTask implements Runnable{
    final DeviceOpenForwarder owner;
    final int errorCode;
    DeviceOpenFailureTask(DeviceOpenForwarder owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        owner.listener.onDeviceOpenFailure(errorCode);
    }
}
