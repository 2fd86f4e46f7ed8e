/*
 * Declares one method that opens a camera by id with a handler, open listener and network.
 */
package com.lge.camera.device;

import android.net.Network;
import android.os.Handler;

public interface CameraOpener {
    CameraDevice2 openCamera(Handler handler, int cameraId, DeviceOpenListener deviceOpenListener, Network network);
}
