/*
 * Turns camera calls into messages posted to one handler that runs on its own HandlerThread, so
 * the camera work happens off the caller's thread. cameraOpen posts an open request and returns a
 * NetworkCameraProxyImpl only if the handler then reports success. Every later call on that proxy
 * goes through the same mCameraHandler. Some calls post and return at once, while others call
 * waitDone after posting; getParameters reads its result from the handler only after that wait.
 * release and abort end the session by clearing the queue and quitting the handler's looper.
 */
package com.lge.camera.device;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Network;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import com.lge.camera.util.CamLog;
import com.lge.osc.ManualMetaDataManager;
import com.lge.osc.options.OscParameters;

/**
 * Camera manager that forwards camera commands as messages to a network
 * camera handler running on its own thread.
 */
public class NetworkCameraManagerImpl implements CameraManager {

    /**
     * Shared by this manager and every proxy it returns. It is created once in the constructor,
     * and release or abort quits its looper.
     */
    private DefaultNetworkCameraHandler mCameraHandler;

    NetworkCameraManagerImpl() {
        HandlerThread thread = new HandlerThread("Camera Handler Thread");
        // The thread must be started first, because HandlerThread.getLooper returns null for a
        // thread that has not started.
        thread.start();
        mCameraHandler = NetworkCameraHandlerFactory.createCameraCommandHandler(thread.getLooper());
    }

    /**
     * The network is stored on the handler before message 1 is posted, so it is already set when
     * that message runs. The camera id goes in arg1, and the error callback is wrapped together
     * with the caller's handler. On failure this posts code 2, the same code release sends, waits,
     * and returns null, so callers must check the result for null.
     */
    @Override
    public CameraProxy cameraOpen(Handler handler, int cameraId, CameraManagerBase.CameraOpenErrorCallback callback, Network network) {
        CamLog.d("OscCameraApp", "cameraOpen start");
        mCameraHandler.setNetwork(network);
        mCameraHandler.obtainMessage(1, cameraId, 0, CameraCallbackForwards.CameraOpenErrorCallbackForward.getNewInstance(handler, callback)).sendToTarget();
        mCameraHandler.waitDone();
        CamLog.d("OscCameraApp", "cameraOpen end");
        if (mCameraHandler.isSuccessRequest()) {
            return new NetworkCameraProxyImpl();
        } else {
            // Opening failed: release the half-opened camera
            mCameraHandler.sendEmptyMessage(2);
            mCameraHandler.waitDone();
        }
        return null;
    }

    /**
     * Holds no state of its own: every method reaches the outer mCameraHandler, so all proxies
     * from one manager drive the same handler. The private constructor means only cameraOpen
     * creates instances.
     */
    public class NetworkCameraProxyImpl implements CameraProxy {

        private NetworkCameraProxyImpl() {
        }

        @Override
        public Camera getCamera() {
            // No android.hardware.Camera stands behind this proxy, so this method always returns
            // null.
            return null;
        }

        /**
         * Posts code 2 and waits, then removes every pending message and callback (a null token
         * matches all of them) and quits the looper. After the looper quits, messages posted to
         * this handler are not delivered.
         */
        @Override
        public synchronized void release() {
            mCameraHandler.sendEmptyMessage(2);
            mCameraHandler.waitDone();
            mCameraHandler.removeCallbacksAndMessages(null);
            mCameraHandler.getLooper().quit();
        }

        /**
         * Unlike release, this posts no code 2. It calls waitRequestNotify and the handler's abort
         * directly on the caller's thread, then clears the queue and quits the looper.
         */
        @Override
        public synchronized void abort() {
            mCameraHandler.waitRequestNotify();
            mCameraHandler.abort();
            mCameraHandler.removeCallbacksAndMessages(null);
            mCameraHandler.getLooper().quit();
        }

        /**
         * Posts code 3 and waits. The handler and callback arguments are not used, and the result
         * is always true.
         */
        @Override
        public boolean reconnect(Handler handler, CameraManagerBase.CameraOpenErrorCallback cb) {
            mCameraHandler.sendEmptyMessage(3);
            mCameraHandler.waitDone();
            return true;
        }

        @Override
        public void unlock() {
            mCameraHandler.sendEmptyMessage(4);
            mCameraHandler.waitDone();
        }

        /**
         * Posts code 5 and returns without calling waitDone, whereas unlock waits.
         */
        @Override
        public void lock() {
            mCameraHandler.sendEmptyMessage(5);
        }

        @Override
        public void setPreviewTexture(SurfaceTexture surfaceTexture) {
            CamLog.d("OscCameraApp", "-hybrid- setPreviewTexture");
            mCameraHandler.obtainMessage(101, surfaceTexture).sendToTarget();
        }

        @Override
        public void setPreviewDisplay(SurfaceHolder surfaceHolder) {
            CamLog.d("OscCameraApp", "-hybrid- setPreviewDisplay surfaceHolder = " + surfaceHolder);
            mCameraHandler.obtainMessage(106, surfaceHolder).sendToTarget();
        }

        @Override
        public void startPreview() {
            mCameraHandler.sendEmptyMessage(102);
        }

        /**
         * The caller returns only after waitDone. cancelPictureByStopPreview goes through this
         * same path, so it waits too.
         */
        @Override
        public void stopPreview() {
            mCameraHandler.sendEmptyMessage(103);
            mCameraHandler.waitDone();
            CamLog.e("OscCameraApp", "-stopPreview - End ");
        }

        /**
         * Codes 107, 104 and 108 each carry a PreviewCallbackForward built from the caller's
         * handler, this proxy and the callback. Only the message code differs between the three
         * setters.
         */
        @Override
        public void setPreviewDataCallback(Handler handler, CameraManagerBase.CameraPreviewDataCallback cb) {
            mCameraHandler.obtainMessage(107,
                    CameraCallbackForwards.PreviewCallbackForward.getNewInstance(handler, this, cb)).sendToTarget();
        }

        @Override
        public void setPreviewDataCallbackWithBuffer(Handler handler, CameraManagerBase.CameraPreviewDataCallback cb) {
            mCameraHandler.obtainMessage(104,
                    CameraCallbackForwards.PreviewCallbackForward.getNewInstance(handler, this, cb)).sendToTarget();
        }

        @Override
        public void addCallbackBuffer(byte[] callbackBuffer) {
            mCameraHandler.obtainMessage(105, callbackBuffer).sendToTarget();
        }

        @Override
        public void autoFocus(Handler handler, CameraManagerBase.CameraAFCallback cb) {
            mCameraHandler.obtainMessage(301,
                    CameraCallbackForwards.AFCallbackForward.getNewInstance(handler, this, cb)).sendToTarget();
        }

        @Override
        public void cancelAutoFocus() {
            // Removing pending code 301 first drops any autoFocus request still waiting in the
            // queue, so that request does not run after the cancel is posted.
            mCameraHandler.removeMessages(301);
            mCameraHandler.sendEmptyMessage(302);
        }

        @Override
        public void setAutoFocusMoveCallback(Handler handler, CameraManagerBase.CameraAFMoveCallback cb) {
            mCameraHandler.obtainMessage(303,
                    CameraCallbackForwards.AFMoveCallbackForward.getNewInstance(handler, this, cb)).sendToTarget();
        }

        @Override
        public void takePicture(Handler handler, CameraManagerBase.CameraShutterCallback shutter, CameraManagerBase.CameraPictureCallback raw, CameraManagerBase.CameraPictureCallback post, CameraManagerBase.CameraPictureCallback jpeg) {
            // Uses requestTakePicture instead of a message code. Each of the four callbacks is
            // wrapped with the same handler and this proxy.
            mCameraHandler.requestTakePicture(
                    CameraCallbackForwards.ShutterCallbackForward.getNewInstance(handler, this, shutter),
                    CameraCallbackForwards.PictureCallbackForward.getNewInstance(handler, this, raw),
                    CameraCallbackForwards.PictureCallbackForward.getNewInstance(handler, this, post),
                    CameraCallbackForwards.PictureCallbackForward.getNewInstance(handler, this, jpeg));
        }

        @Override
        public void takeLiveSnapShot(Handler handler, CameraManagerBase.CameraShutterCallback shutter, CameraManagerBase.CameraPictureCallback raw, CameraManagerBase.CameraPictureCallback post, CameraManagerBase.CameraPictureCallback jpeg) {
            mCameraHandler.requestLiveSnapShot(
                    CameraCallbackForwards.ShutterCallbackForward.getNewInstance(handler, this, shutter),
                    CameraCallbackForwards.PictureCallbackForward.getNewInstance(handler, this, raw),
                    CameraCallbackForwards.PictureCallbackForward.getNewInstance(handler, this, post),
                    CameraCallbackForwards.PictureCallbackForward.getNewInstance(handler, this, jpeg));
        }

        @Override
        public void setDisplayOrientation(int degrees) {
            // degrees travels in arg1; arg2 is always 0.
            mCameraHandler.obtainMessage(502, degrees, 0).sendToTarget();
        }

        @Override
        public void setZoomChangeListener(Camera.OnZoomChangeListener listener) {
            mCameraHandler.obtainMessage(304, listener).sendToTarget();
        }

        @Override
        public void setErrorCallback(Camera.ErrorCallback cb) {
            mCameraHandler.obtainMessage(464, cb).sendToTarget();
        }

        @Override
        public void setParameters(OscParameters params, boolean useLock) {
            // A null argument is only logged, and nothing is posted.
            if (params == null) {
                CamLog.v("OscCameraApp", "null parameters in setParameters()");
                return;
            }
            CamLog.v("OscCameraApp", "useLock " + useLock);
            // The message is built and posted while holding mSyncObject, the same lock that
            // restoreParameters takes.
            synchronized (mCameraHandler.mSyncObject) {
                // arg1 carries the lock flag. With useLock true it is 1 and the caller then waits
                // at waitDone; with false it is 0 and the call returns as soon as the flattened
                // string is posted.
                mCameraHandler.obtainMessage(201, useLock ? 0x1 : 0x0, 0, params.flatten()).sendToTarget();
            }
            if (useLock) mCameraHandler.waitDone();
        }

        @Override
        public void cancelPictureByStopPreview() {
            CamLog.v("OscCameraApp", "Cancel Picture by StopPreview");
            stopPreview();
        }

        @Override
        public OscParameters getParameters() {
            // The read of the handler's parameters happens only after waitDone returns, so it
            // follows the handling of code 202.
            mCameraHandler.sendEmptyMessage(202);
            mCameraHandler.waitDone();
            return mCameraHandler.getParameters();
        }

        @Override
        public void refreshParameters() {
            // Posts code 203 and, unlike getParameters, does not wait.
            mCameraHandler.sendEmptyMessage(203);
        }

        @Override
        public void enableShutterSound(boolean enable) {
            // The boolean is encoded in arg1: true gives 1, false gives 0.
            mCameraHandler.obtainMessage(501, enable ? 0x1 : 0x0, 0).sendToTarget();
        }

        @Override
        public void setOneShotPreviewDataCallback(Handler handler, CameraManagerBase.CameraPreviewDataCallback cb) {
            mCameraHandler.obtainMessage(108,
                    CameraCallbackForwards.PreviewCallbackForward.getNewInstance(handler, this, cb)).sendToTarget();
        }

        @Override
        public void restoreParameters(OscParameters parameters) {
            // Only logs while holding mSyncObject. The parameters are not posted, so the handler
            // receives nothing from this call.
            synchronized(mCameraHandler.mSyncObject) {
                CamLog.d("OscCameraApp", "restoreParameters START parameters="+parameters);
                CamLog.d("OscCameraApp", "restoreParameters END");
            }
        }

        @Override
        public void setManualCameraMetadataCb(ManualMetaDataManager.CameraMetaDataCallback cb) {
            // Set directly on the handler from the calling thread instead of through a message.
            // setPreviewDisplaySize works the same way.
            mCameraHandler.setManualCameraMetadataCb(cb);
        }

        @Override
        public void startRecording() {
            // startRecording, stopRecording, pauseRecording and resumeRecording each post their
            // code, 701 to 704, and wait.
            mCameraHandler.sendEmptyMessage(701);
            mCameraHandler.waitDone();
        }

        @Override
        public void stopRecording() {
            mCameraHandler.sendEmptyMessage(702);
            mCameraHandler.waitDone();
        }

        @Override
        public void pauseRecording() {
            mCameraHandler.sendEmptyMessage(703);
            mCameraHandler.waitDone();
        }

        @Override
        public void resumeRecording() {
            mCameraHandler.sendEmptyMessage(704);
            mCameraHandler.waitDone();
        }

        @Override
        public void getRecordingState() {
            // Posts code 705 without waiting and returns void, so no state is returned to the
            // caller here.
            mCameraHandler.sendEmptyMessage(705);
        }

        @Override
        public void setRecordingCommandCallback(RecordingCommandCallback rcc) {
            // Codes 706, 801, 204, 901 and 1001 each carry their callback object as the message
            // obj and return without waiting.
            mCameraHandler.obtainMessage(706, rcc).sendToTarget();
        }

        @Override
        public void setStateUpdateCallback(StateUpdateCallback suc) {
            mCameraHandler.obtainMessage(801, suc).sendToTarget();
        }

        @Override
        public void setParametersUpdateCallback(ParametersUpdateCallback puc) {
            mCameraHandler.obtainMessage(204, puc).sendToTarget();
        }

        @Override
        public void setThumbnailUpdateCallback(ThumbnailUpdateCallback callback) {
            mCameraHandler.obtainMessage(901, callback).sendToTarget();
        }

        @Override
        public void setPreviewInfoCallback(PreviewInfoCallback callback) {
            mCameraHandler.obtainMessage(1001, callback).sendToTarget();
        }

        @Override
        public void notifyDeviceState() {
            mCameraHandler.sendEmptyMessage(802);
        }

        @Override
        public void notifyRemainStorage() {
            mCameraHandler.sendEmptyMessage(205);
        }

        @Override
        public void notifyStorageInfo() {
            mCameraHandler.sendEmptyMessage(206);
        }

        @Override
        public void setPreviewDisplaySize(int width, int height) {
            mCameraHandler.setPreviewDisplaySize(width, height);
        }

        @Override
        public void updateTimer(int delay, int countdown) {
            // delay goes in arg1 and countdown in arg2. For example, updateTimer(3, 10) posts code
            // 603 with arg1 3 and arg2 10, then waits.
            mCameraHandler.obtainMessage(603, delay, countdown).sendToTarget();
            mCameraHandler.waitDone();
        }

        @Override
        public void getThumbnail() {
            // Posts code 902 and returns immediately; no thumbnail is returned from this call.
            mCameraHandler.sendEmptyMessage(902);
        }
    }
}
