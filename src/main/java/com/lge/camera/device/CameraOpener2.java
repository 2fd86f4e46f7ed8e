/*
 * Opens the network camera synchronously. The request handler runs on its own thread. openCamera
 * queues the open request, waits until that thread has handled it, and then reads the result. A
 * failed open also queues a release and waits for it, then returns null.
 */
package com.lge.camera.device;

import android.net.Network;
import android.os.Handler;
import android.os.HandlerThread;

import com.lge.camera.util.CameraLog;

public class CameraOpener2 implements CameraCallback {
    CameraHandler cameraHandler;

    CameraOpener2() {
        HandlerThread handlerThread = new HandlerThread("Camera Handler Thread");
        handlerThread.start();
        this.cameraHandler = CameraProxyFactory.createHandler(handlerThread.getLooper());
    }

    @Override
    public CameraDevice2 openCamera(Handler handler, int cameraId, DeviceOpenListener deviceOpenCallback, Network network) {
        CameraMessenger cameraMessenger = null;
        CameraLog.info("OscCameraApp", "cameraOpen start");
        this.cameraHandler.bindNetwork(network);
        this.cameraHandler.obtainMessage(1, cameraId, 0, DeviceOpenForwarder.create(handler, deviceOpenCallback)).sendToTarget();
        // This returns only once the handler has run every earlier message, so the open request
        // and its wait for the device's answer are complete.
        this.cameraHandler.isReady();
        CameraLog.info(
                "OscCameraApp", "cameraOpen end");
        // This is the open result stored by onOpenResult; false covers both a failed open and a
        // timeout.
        if (this.cameraHandler.isRecording()) {
            cameraMessenger = new CameraMessenger(this);
        } else {
            this.cameraHandler.sendEmptyMessage(2);
            this.cameraHandler.isReady();
        }
        return cameraMessenger;
    }
}
