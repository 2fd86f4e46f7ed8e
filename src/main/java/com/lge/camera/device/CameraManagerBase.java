/*
 * Models a camera in the shape of android.hardware.Camera: cameraOpen hands back a proxy, and the
 * proxy starts preview, focuses, takes pictures, streams preview frames and reads or writes
 * OscParameters. Asynchronous calls take a Handler alongside their callback. Each callback
 * receives a CameraManager.CameraProxy, so this base and its extension in CameraManager refer to
 * each other. cameraOpen also takes a Network, and open problems are reported through
 * CameraOpenErrorCallback, since no exceptions are declared here.
 */
package com.lge.camera.device;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Network;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.lge.osc.options.OscParameters;

public interface CameraManagerBase {

    /**
     * device open에서 에러가 발생할 경우 호출된다.
     */
    public interface CameraOpenErrorCallback {

        /**
         * Failure and timeout are separate calls, and both carry the retry count.
         */
        public void onDeviceOpenFailure(int failureRetryCount);

        public void onDeviceOpenTimeout(int failureRetryCount);
    }

    /**
     * device auto focus 결과에 따라 호출된다.
     */
    public interface CameraAFCallback {

        public void onAutoFocus(boolean success, CameraManager.CameraProxy proxy);
    }

    /**
     * device auto focus 가 동작중일때 호출된다.
     */
    public interface CameraAFMoveCallback {
        
        public void onAutoFocusMoving(boolean start, CameraManager.CameraProxy proxy);
    }

    public interface CameraShutterCallback {

        public void onShutter(CameraManager.CameraProxy proxy);
    }

    /**
     * device 사진이 찍혔을때 호출된다.
     */
    public interface CameraPictureCallback {

        public void onPictureTaken(byte[] resultData, CameraManager.CameraProxy proxy);
    }

    /**
     * device에서 preview frame 수신시 호출된다.
     */
    public interface CameraPreviewDataCallback {

        public void onPreviewFrame(byte[] previewFrameData, CameraManager.CameraProxy proxy);
    }

    public interface ThumbnailDataCallback {

        public void onResult(byte[] resultData);
    }

    /**
     * 카메라 제어를 위해 필요한 메소드들이 추가되었다.
     */
    public interface CameraProxyBase {

        public void release();

        public void autoFocus(Handler workHandler, CameraManagerBase.CameraAFCallback cb);
        
        public void cancelAutoFocus();
        
        public void setAutoFocusMoveCallback(Handler workHandler, CameraManagerBase.CameraAFMoveCallback cb);
        
        /**
         * Follows the order of Camera.takePicture with shutter, raw, postview, then JPEG, but
         * every image stage uses CameraPictureCallback, which delivers the bytes together with the
         * proxy.
         */
        public void takePicture(Handler workHandler, CameraManagerBase.CameraShutterCallback shutterCallback,
                CameraManagerBase.CameraPictureCallback pictureCallback, CameraManagerBase.CameraPictureCallback previewFrameCallback,
                CameraManagerBase.CameraPictureCallback jpegCallback);

        /**
         * Has exactly the signature of takePicture, so callers can switch between the two without
         * rewiring callbacks.
         */
        public void takeLiveSnapShot(Handler workHandler, CameraManagerBase.CameraShutterCallback shutterCallback,
                CameraManagerBase.CameraPictureCallback pictureCallback, CameraManagerBase.CameraPictureCallback previewFrameCallback,
                CameraManagerBase.CameraPictureCallback jpegCallback);

        public void startPreview();

        public void stopPreview();
        
        public void cancelPictureByStopPreview();

        public void setZoomChangeListener(Camera.OnZoomChangeListener cb);
        
        public void setDisplayOrientation(int degrees);
        
        public void setErrorCallback(Camera.ErrorCallback cb);
        
        public com.lge.osc.options.OscParameters getParameters();
        
        public void setParameters(OscParameters params, boolean refresh);
        
        public void refreshParameters();
        
        /**
         * Unlike cameraOpen, reports an outcome directly as a boolean while still taking the
         * open-error callback.
         */
        public boolean reconnect(Handler workHandler, CameraManagerBase.CameraOpenErrorCallback cb);
        
        public void unlock();
        
        public void lock();
        
        /**
         * The three preview-frame setters share one callback type and one signature; they differ
         * only by name, following the platform's with-buffer, one-shot and repeating variants.
         */
        public void setPreviewDataCallbackWithBuffer(Handler workHandler, CameraManagerBase.CameraPreviewDataCallback cb);
        
        public void setOneShotPreviewDataCallback(Handler workHandler, CameraManagerBase.CameraPreviewDataCallback cb);
        
        public void setPreviewDataCallback(Handler workHandler, CameraManagerBase.CameraPreviewDataCallback cb);
        
        public void setPreviewDisplay(SurfaceHolder holderCallback);
        
        public void setPreviewTexture(SurfaceTexture surfTexture);
        
        public void addCallbackBuffer(byte[] buffer);
        
        public void enableShutterSound(boolean enable);
        
        /**
         * Exposes a platform Camera object, while the rest of the proxy works through its own
         * callback and parameter types.
         */
        public Camera getCamera();
    }

    /**
     * Returns the extended proxy type from CameraManager, so callers get the recording and status
     * methods without casting.
     */
    public com.lge.camera.device.CameraManager.CameraProxy cameraOpen(Handler workHandler, int cameraId,
            CameraManagerBase.CameraOpenErrorCallback cb, Network network);

}
