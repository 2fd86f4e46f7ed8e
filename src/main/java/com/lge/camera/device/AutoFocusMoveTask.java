/*
 * Runnable posted by AutoFocusMoveForwarder that passes the moving flag and the device to the
 * OpenStateCallback on the handler's thread.
 */
package com.lge.camera.device;

class AutoFocusMoveTask implements Runnable{
    final AutoFocusMoveForwarder owner;
    final boolean moving;

    AutoFocusMoveTask(AutoFocusMoveForwarder owner, boolean moving){
        this.owner = owner;
        this.moving = moving;
    }

    @Override
    public void run() {
        owner.callback.onAutoFocusMoving(moving, owner.listener);
    }
}
