/*
 * Implements CameraDevice2 by turning each call into work for the opener's cameraHandler, mostly
 * as a message whose what code picks the action and whose obj or arg fields carry the data. Calls
 * followed by waitDone block the caller until the handler signals it is done; the others return at
 * once and are handled later in queue order. Autofocus, frame, picture and shutter callbacks are
 * wrapped in forwarders that post each result to the caller's Handler, passing this messenger in
 * place of the Camera. release and release3 quit the handler's looper, after which messages sent
 * here are no longer handled.
 */
package com.lge.camera.device;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import com.lge.c.camera.MetaDataListener;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.util.CameraLog;

public class CameraMessenger implements CameraDevice2 {
	/**
	 * Every method goes through this opener's cameraHandler; the messenger keeps no camera state
	 * of its own.
	 */
	final CameraOpener2 host;

	CameraMessenger(CameraOpener2 opener) {
		host = opener;
	}

	@Override
	public void addCallbackBuffer(final byte[] callbackBuffer) {
		host.cameraHandler.obtainMessage(105,
				callbackBuffer).sendToTarget();
	}

	@Override
	public void addFrameCallback(Handler handler,
			FrameListener frameListener) {
		// If the handler or listener is null, PreviewForwarder.create returns null and the message
		// carries null.
		host.cameraHandler.obtainMessage(104,
				PreviewForwarder.create(handler, this, frameListener)).sendToTarget();
	}

	@Override
	public void setErrorCallback(Camera.ErrorCallback errorCallback) {
		host.cameraHandler.obtainMessage(464, errorCallback)
				.sendToTarget();
	}

	@Override
	public void setRecordingCallback(ShotCallback shotCallback) {
		host.cameraHandler.obtainMessage(706, shotCallback)
				.sendToTarget();
	}

	@Override
	public void setFrameCallback(Handler handler,
			FrameListener frameListener) {
		host.cameraHandler
				.obtainMessage(107,
						PreviewForwarder.create(handler, this, frameListener)).sendToTarget();
	}

	@Override
	public void setMetaDataListener(MetaDataListener metaDataListener) {
		host.cameraHandler.setMetaDataListener(metaDataListener);
	}

	@Override
	public void setPreviewDisplay(SurfaceHolder surfaceHolder) {
		CameraLog.verbose("OscCameraApp", "-hybrid- setPreviewDisplay surfaceHolder = " + surfaceHolder);
		host.cameraHandler.obtainMessage(106, surfaceHolder)
				.sendToTarget();
	}

	@Override
	public void setLayoutSize(int width, int height) {
		host.cameraHandler.setPreviewSize(width, height);
	}

	@Override
	public void setPreviewTexture(SurfaceTexture surfaceTexture) {
		CameraLog.verbose("OscCameraApp", "-hybrid- setPreviewTexture");
		host.cameraHandler.obtainMessage(101, surfaceTexture)
				.sendToTarget();
	}

	@Override
	public void setZoomChangeListener(Camera.OnZoomChangeListener listener) {
		host.cameraHandler.obtainMessage(
				304, listener).sendToTarget();
	}

	@Override
	public void setParameters2(CameraParameters cameraParameters, boolean useLock) {

		// Parameters that are null or empty are logged and dropped, and nothing waits.
		if (cameraParameters == null || cameraParameters.size() == 0) {
			CameraLog.warn("OscCameraApp", "null parameters in setParameters() or pamameters size is zero");
			return;
		} else {
			CameraLog.warn("OscCameraApp", "useLock " + useLock);
			// Sending under the handler's holder lock orders this send against other code that
			// locks the same holder, such as applyParameters. The wait happens after the lock is
			// released.
			synchronized (host.cameraHandler.holder) {
				// arg1 carries the useLock choice as 1 or 0, and obj carries the result of
				// flatten() rather than the parameters object.
				Message msg = host.cameraHandler.obtainMessage(
						201, useLock ? 1 : 0, 0,
						cameraParameters.flatten());
				msg.sendToTarget();
			}
			// The caller blocks until the handler is done only when useLock is set.
			if (useLock) {
				host.cameraHandler.waitDone();
			}
		}
	}

	@Override
	public void setPictureSize(int width, int height){

		// Width goes in arg1 and height in arg2; unlike most setters here, this call always waits.
		host.cameraHandler
				.obtainMessage(603, width, height).sendToTarget();
		host.cameraHandler.waitDone();

	}

	@Override
	public void takePicture(Handler handler, TakePictureCallback shutter, FrameCallback raw, FrameCallback postview, FrameCallback jpeg){

		// Not sent as a message: the four forwarders go straight to the handler's takePicture, and
		// any null callback leaves a null forwarder in its slot.
		host.cameraHandler.takePicture(ShutterForwarder.create(handler, this, shutter),
				PictureForwarder.create(handler, this, raw),
				PictureForwarder.create(handler, this, postview),
				PictureForwarder.create(handler, this, jpeg));

	}

	@Override
	public void takeBurstPicture(Handler handler, TakePictureCallback shutter, FrameCallback raw, FrameCallback postview, FrameCallback jpeg){

		host.cameraHandler.takeBurstPicture(ShutterForwarder.create(handler, this, shutter),
				PictureForwarder.create(handler, this, raw),
				PictureForwarder.create(handler, this, postview),
				PictureForwarder.create(handler, this, jpeg));

	}

	@Override
	public void setOneShotCallback(Handler handler,
			FrameListener frameListener) {
		// Both arguments must be non-null to register a callback; otherwise the frame callback is
		// cleared at once on the calling thread instead of through the queue.
		if(handler != null && frameListener != null) {
			host.cameraHandler.obtainMessage(108,
					PreviewForwarder.create(handler, this, frameListener)).sendToTarget();
		}else{
			host.cameraHandler.clearFrameCallback();
		}
	}

	@Override
	public void startRecording() {
		// Each recording command (start, stop, pause, resume) waits, so the caller returns only
		// after the handler has dealt with it.
		host.cameraHandler.sendEmptyMessage(701);
		host.cameraHandler.waitDone();
	}

	@Override
	public void stopRecording() {
		host.cameraHandler.sendEmptyMessage(702);
		host.cameraHandler.waitDone();
	}

	@Override
	public void pauseRecording() {
		host.cameraHandler.sendEmptyMessage(703);
		host.cameraHandler.waitDone();
	}

	@Override
	public void resumeRecording() {
		host.cameraHandler.sendEmptyMessage(704);
		host.cameraHandler.waitDone();
	}

	@Override
	public void requestRecordingState() {
		host.cameraHandler.sendEmptyMessage(705);
	}

	@Override
	public void requestStatusUpdate() {
		// Sends the same 802 message as refreshInfo, so the two calls have the same effect.
		host.cameraHandler.sendEmptyMessage(802);
	}

	@Override
	public void refreshInfo() {
		host.cameraHandler.sendEmptyMessage(802);
	}

	@Override
	public void notifyStorageInfo() {
		host.cameraHandler.sendEmptyMessage(206);
	}

	@Override
	public synchronized void release(){
		// Order matters: first wait for message 2 to be handled, then drop whatever else is still
		// queued, then quit the looper so its thread can end.
		host.cameraHandler.sendEmptyMessage(2);
		host.cameraHandler.waitDone();
		host.cameraHandler.removeCallbacksAndMessages(null);
		host.cameraHandler.getLooper().quit();

	}
	@Override
	public synchronized void release3() {
		// Unlike release, this frees the device and resources by direct calls on the calling
		// thread rather than through the queue. It then clears and stops the looper the same way.
		host.cameraHandler.releaseDevice();
		host.cameraHandler.releaseResources();
		host.cameraHandler.removeCallbacksAndMessages(null);
		host.cameraHandler.getLooper().quit();
	}

	@Override
	public void requestThumbnail() {
		host.cameraHandler.sendEmptyMessage(902);
	}

	@Override
	public void resetRecorder() {
		host.cameraHandler.sendEmptyMessage(707);
	}

	@Override
	public void takePicture() {
		host.cameraHandler.sendEmptyMessage(4);
		host.cameraHandler.waitDone();
	}

	@Override
	public Camera getCamera() {
		// Always null; this messenger never exposes a Camera.
		return null;
	}

	@Override
	public void close() {
		host.cameraHandler.sendEmptyMessage(5);
	}

	@Override
	public void startPreview() {
		host.cameraHandler.sendEmptyMessage(102);
	}

	@Override
	public void stopPreview() {
		host.cameraHandler.sendEmptyMessage(103);
		// Waits so that the preview has stopped before this log line and before cancelPicture
		// returns.
		host.cameraHandler.waitDone();
		CameraLog.info("OscCameraApp", "-stopPreview - End ");
	}

    @Override
    public void cancelOpen() {
        // Drops any still-queued 301 message, the one setOpenCallback sends, before sending 302.
        host.cameraHandler.removeMessages(301);
        host.cameraHandler.sendEmptyMessage(302);
    }

    @Override
    public void reconnect() {
        host.cameraHandler.reconnect();
    }

    /** The camera shoots at its interval until stopIntervalShot; both go after the requests queued before. */
    @Override
    public void startIntervalShot() {
        host.cameraHandler.resume();
    }

    @Override
    public void stopIntervalShot() {
        host.cameraHandler.stop();
    }

    @Override
	public void setStateUpdateCallback(MetadataCallback metadataCallback) {
		host.cameraHandler.obtainMessage(801, metadataCallback)
				.sendToTarget();
	}

	@Override
	public void setThumbnailUpdateCallback(ImageDataCallback thumbnailCallback) {
		host.cameraHandler.obtainMessage(901, thumbnailCallback)
				.sendToTarget();
	}

	@Override
	public void cancelAutoFocus() {
		host.cameraHandler.cancelAutoFocus();

	}

	@Override
	public void cancelPicture() {
		CameraLog.warn("OscCameraApp", "Cancel Picture by StopPreview");
		// Cancelling goes through stopPreview, so it blocks in waitDone.
		stopPreview();

	}

	@Override
	public void setParametersUpdateCallback(StateListener stateListener) {
		host.cameraHandler.obtainMessage(204, stateListener).sendToTarget();
	}

	@Override
	public void applyParameters(CameraParameters parameters) {
		// Only logs under the handler lock; the parameters are not sent anywhere.
		synchronized (host.cameraHandler.holder) {
			CameraLog.verbose("OscCameraApp", "restoreParameters START parameters=" + parameters);
			CameraLog.verbose("OscCameraApp", "restoreParameters END");
		}
	}

	@Override
	public void setPreviewEnabled(boolean enabled) {
		// arg1 is 1 to enable and 0 to disable.
		host.cameraHandler.obtainMessage(501, enabled ? 1 : 0, 0).sendToTarget();
	}

	@Override
	public boolean open(Handler handler, DeviceOpenListener listener) {
		// Ignores the handler and listener, blocks on message 3 and always returns true.
		host.cameraHandler.sendEmptyMessage(3);
		host.cameraHandler.waitDone();
		return true;
	}

	@Override
	public CameraParameters getParameters() {
		// Reads the handler's parameters only after waitDone returns, so the read comes after
		// message 202 is handled.
		host.cameraHandler.sendEmptyMessage(202);
		host.cameraHandler.waitDone();
		return host.cameraHandler.getParameters();
	}

	@Override
	public void setDisplayOrientation(int degree) {
		host.cameraHandler.obtainMessage(502, degree, 0).sendToTarget();
	}

	@Override
	public void refreshParameters() {
		host.cameraHandler.sendEmptyMessage(203);
	}

	@Override
	public void setOpenCallback(Handler handler, OpenCallback openCallback) {
		// Uses the autofocus forwarder, so the callback runs on the given handler, not on the
		// camera thread.
		host.cameraHandler.obtainMessage(301, AutoFocusForwarder.create(handler, this, openCallback)).sendToTarget();
	}

	@Override
	public void setStateCallback(Handler handler, OpenStateCallback stateCallback) {
		host.cameraHandler.obtainMessage(303, AutoFocusMoveForwarder.create(handler, this, stateCallback)).sendToTarget();
	}

	@Override
	public void setPreviewInfoCallback(ValueListener valueListener) {
		host.cameraHandler.obtainMessage(1001, valueListener).sendToTarget();
	}

	/** The preview pauses while the camera changes its state, and resumes after. */
	@Override
	public void pausePreview() {
		// Blocks like stopPreview, whereas resumePreview returns without waiting.
		stopPreview();
	}

	@Override
	public void resumePreview() {
		startPreview();
	}

	/** The first preview frame has come: the one-shot callback is dropped. */
	@Override
	public void onOneShotDone() {
		host.cameraHandler.clearFrameCallback();
	}

	/** Blocks until the parameters already handed to the handler are applied. */
	@Override
	public void applyPendingParameters() {
		host.cameraHandler.waitDone();
	}
}

