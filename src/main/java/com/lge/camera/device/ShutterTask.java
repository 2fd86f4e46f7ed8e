/*
 * Runnable posted by ShutterForwarder that calls onShutter with the device on the handler's
 * thread.
 */
package com.lge.camera.device;

class ShutterTask implements Runnable{
    final ShutterForwarder owner;
    ShutterTask(ShutterForwarder owner){
        this.owner = owner;
    }

    @Override
    public void run(){
        owner.callback.onShutter(owner.listener);
    }
}
