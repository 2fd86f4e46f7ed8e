/*
 * Runnable posted by AutoFocusForwarder that hands the autofocus outcome and the device to the
 * OpenCallback on the handler's thread.
 */
package com.lge.camera.device;

class AutoFocusTask implements Runnable{
    final AutoFocusForwarder owner;
    final boolean success;

    AutoFocusTask(AutoFocusForwarder owner, boolean success){
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        owner.callback.onAutoFocus(success, owner.listener);
    }
}
