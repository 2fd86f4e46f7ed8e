/*
 * Runnable posted by PictureForwarder that delivers the same byte array it received, not a copy,
 * to the FrameCallback along with the device.
 */
package com.lge.camera.device;

class PictureTask implements Runnable {
    final PictureForwarder owner;
    final byte[] data;

    PictureTask(PictureForwarder owner, byte[] data){
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.callback.onPictureTaken(data, owner.listener);
    }
}
