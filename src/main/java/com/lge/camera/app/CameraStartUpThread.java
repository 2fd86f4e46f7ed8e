/*
 * Opens the network camera off the main thread and prepares it for preview, reporting progress to
 * the module through handler messages. run checks for cancel, pause and Wi-Fi, opens the device,
 * and falls back to openCameraWithRetry if the first open fails. It then installs callbacks and
 * settings from the device parameters on the shared BaseCameraModule, waits for the preview
 * texture, rechecks cancel and interrupt, and calls setupPreview. The cancel flag is only read
 * between steps, so cancelling never stops a step in progress, only the steps after it.
 */
package com.lge.camera.app;

import android.util.Log;
import com.lge.camera.device.CameraCapabilities;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.settings.SphereModePreferenceFactory;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraTypeHelper;
import com.lge.camera.util.SessionToastUtil;

public class CameraStartUpThread extends Thread {
	final BaseCameraModule cameraApp;
	/**
	 * Written by cancel from another thread and read by this one; volatile makes the write visible
	 * without locking.
	 */
	private volatile boolean cancelled;

	protected CameraStartUpThread(BaseCameraModule cameraApp) {
		this.cameraApp = cameraApp;
	}

	/**
	 * Each pass tries once and sleeps 500 ms on failure, so ten failed tries block for about five
	 * seconds. The loop ends early on cancel, pause, an open timeout flagged on the module, or
	 * success, which leaves mCameraDevice non-null for run to test. These retries pass null as the
	 * last argument, where the first open passes the module.
	 */
	private void openCameraWithRetry() {
		int retryCount = 0;
		int maxRetries = 10;

		while (retryCount++ < maxRetries && !this.cancelled && !this.cameraApp.mGet.isPaused()) {
			CameraLog.warn("OscCameraApp", "CameraDevice is null, retry count:" + retryCount);
			if (this.cameraApp.mIsNetworkCameraOpenTimeout)
				break;
			this.cameraApp.mCameraDevice = BaseCameraModule.openCamera(this.cameraApp.mGet.getActivity(),
					this.cameraApp.mGet.getCameraId(), this.cameraApp.mHandler, null);

			if (this.cameraApp.mCameraDevice != null)
				break;

			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Restores the interrupt flag so run's later isInterrupted check closes the camera
				// and stops startup.
				Thread.currentThread().interrupt();
				break;
			}
		}
	}

	public void cancel() {
		this.cancelled = true;
	}

	@Override
	public void run() {
		CameraLog.debug("OscCameraApp", "#CameraStartUpThread-run");
		// Message 4 is sent instead of opening when startup is already cancelled or the app is
		// paused.
		if ((this.cancelled) || this.cameraApp.mGet.isPaused()) {
			this.cameraApp.mHandler.sendEmptyMessage(4);
			return;
		}

		if (!SessionToastUtil.isWifiConnected(this.cameraApp.mGet.getActivity())) {
			CameraLog.error("OscCameraApp", "Wifi disconnected!!");
			this.cameraApp.checkOutCameraApp();
			return;
		} // wifi disconnected

		// Open camera

		CameraParameters parameters = null;
		// Reset before opening so a timeout flagged during an earlier start does not end the retry
		// loop at once.
		this.cameraApp.mIsNetworkCameraOpenTimeout = false;
		this.cameraApp.mCameraDevice = BaseCameraModule.openCamera(
				this.cameraApp.mGet.getActivity(), 
				this.cameraApp.mGet.getCameraId(),
				this.cameraApp.mHandler,
				this.cameraApp);

		// MARK: Handle failure
		if (this.cameraApp.mCameraDevice == null) {
			openCameraWithRetry();
			if (this.cameraApp.mCameraDevice == null) {
				this.cameraApp.checkOutCameraApp();
				CameraLog.error("OscCameraApp", "Open Fail.");
				return;
			}
		}
		// If parameters is null, the callbacks and settings below are skipped, but preview setup
		// still runs with null.
		parameters = this.cameraApp.mCameraDevice.getParameters();
		// MARK: Init Camera Capabilities object
		if (parameters != null) {
			this.cameraApp.mCameraCapabilities = new CameraCapabilities(parameters);
			this.cameraApp.mCameraDevice.setStateUpdateCallback(this.cameraApp.mStateUpdateCallback);
			this.cameraApp.mCameraDevice.setParametersUpdateCallback(this.cameraApp.mParametersUpdateCallback);
			this.cameraApp.mCameraDevice.setThumbnailUpdateCallback(this.cameraApp.mThumbnailUpdateCallback);
			this.cameraApp.mCameraDevice.setPreviewInfoCallback(this.cameraApp.mPreviewInfoCallback);
			this.cameraApp.setCameraErrorCallback();
			this.cameraApp.syncCameraId(parameters.getValue());
			this.cameraApp.mGet.doAfterCameraOpen();
			this.cameraApp.changePictureSizeListPreferenceIfNeeded(parameters);
			this.cameraApp.changeVideoSizeListPreferenceIfNeeded(parameters);
			this.cameraApp.setSetting("key_sphere", 
					CameraTypeHelper.getCameraSizeType(parameters.getValue()), false);
			this.cameraApp.setSetting("key_swap",
					CameraTypeHelper.getCameraFacing(parameters.getValue()), false);
			// Derived from the same size type and facing stored just above; only this setSetting
			// call passes true.
			this.cameraApp.setSetting("key_mode_sphere", 
					SphereModePreferenceFactory.getSphereModeValue(CameraTypeHelper.getCameraSizeType(parameters.getValue()), 
							CameraTypeHelper.getCameraFacing(parameters.getValue())), true);
		}
		// Waits only while the texture state is 0, and the block has a 5000 ms limit, so startup
		// goes on after that even if the texture never arrives.
		if (!this.cancelled && !this.isInterrupted() && this.cameraApp.mGet.getTextureState() == 0) {
			Log.d("OscCameraApp", "[Time Info] Wait texture available : block");
			this.cameraApp.mStartPreviewPrerequisiteReady.block(5000L);
		}
		// Checked again after the wait because cancel or interrupt may arrive while blocked; the
		// opened camera is closed here.
		if (this.cancelled || this.isInterrupted()) {
			this.cameraApp.closeCamera();
			CameraLog.info("OscCameraApp", "StartUpThread cancelled.");
			return;
		}
		this.cameraApp.mHandler.sendEmptyMessage(8);
		this.cameraApp.addModuleRequester();
		// MARK: start preview
		this.cameraApp.setupPreview(parameters);

		// Messages 9 and 5 are skipped if cancel arrived during preview setup.
		if (!this.cancelled) {
			this.cameraApp.mHandler.sendEmptyMessage(9);
			this.cameraApp.mHandler.sendEmptyMessage(5);
		}

	}
}
