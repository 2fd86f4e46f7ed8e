/*
 * Runnable posted by PreviewForwarder that passes the frame's byte array and the device to the
 * FrameListener on the handler's thread.
 */
package com.lge.camera.device;

class PreviewTask implements Runnable{
    final PreviewForwarder owner;
    final byte[] data;

    PreviewTask(PreviewForwarder owner, byte[] data){
        this.owner = owner;
        this.data = data;
    }
    @Override
    public void run() {
        owner.callback.onPreviewFrame(data, owner.listener);
    }
}
