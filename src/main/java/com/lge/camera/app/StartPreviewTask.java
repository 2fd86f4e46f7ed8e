/*
 * Runnable that configures the camera and starts preview with the parameters given at
 * construction. It optionally restarts the progress thread, stops a running preview, applies the
 * parameters through the updater and then the device, and sets display orientation. It then binds
 * a surface or texture as the display, installs the one-shot preview callback and starts device
 * preview, logging timing for steps 4 to 6.
 */
package com.lge.camera.app;

import android.util.Log;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.DebugUtil;

class StartPreviewTask implements Runnable {
	final BaseCameraModule cameraApp;
	final CameraParameters parameters;

	StartPreviewTask(BaseCameraModule cameraApp, CameraParameters parameters) {
		this.cameraApp = cameraApp;
		this.parameters = parameters;
	}

	@Override
	public void run() {
		CameraLog.debug("OscCameraApp", "#startPreview - start");
		// With no device, the touch cover is hidden and nothing else runs.
		if (cameraApp.mCameraDevice == null) {
			cameraApp.showTouchCover(false);
			return;
		}
		// MARK: 这里开了一个线程处理UI,
		if (FunctionProperties.isUseSetParamProgress()) {
			if (cameraApp.mProgressThread != null && cameraApp.mProgressThread.isAlive()) {
			cameraApp.mProgressThread.interrupt();
			cameraApp.mProgressThread = null;
			}
			cameraApp.mProgressThread = new ProgressDialogThread(cameraApp, 2000);
			cameraApp.mProgressThread.start();
		}
		// Preview is stopped only for a state above 0 other than 3; state 3 and states of 0 or
		// below skip it.
		if(cameraApp.mCameraState > 0 && cameraApp.mCameraState != 3) {
			cameraApp.stopPreview();
		}
		// The updater applies the parameters first, then setParameters sends them to the device
		// with true; both are skipped if the updater or the parameters are null.
		if ((cameraApp.mParamUpdater != null) && (this.parameters != null)) {
			cameraApp.mParamUpdater.applyParameters(this.parameters);
			Log.i("OscCameraApp", "[Time Info][4] App Param setting End : Camera Parameter setting "
					+ DebugUtil.getTimeInfo(true) + " ms");
			Log.i("OscCameraApp", "[Time Info][5] Device Param setting Start : Device setting " + DebugUtil.getTimeInfo(false));
			cameraApp.setParameters(this.parameters, true);
			Log.i("OscCameraApp", "[Time Info][5] Device Param setting End : Device setting " + DebugUtil.getTimeInfo(true) + " ms");
		}
		cameraApp.setDisplayOrientation(false);
		// Rechecked before the device is used for display and preview; a null device again hides
		// the touch cover and stops here.
		if (cameraApp.mCameraDevice == null) {
			cameraApp.showTouchCover(false);
			return;
		}
		// Only the view type "surface" uses the surface holder; any other value, null included,
		// uses the surface texture.
		if ("surface".equals(cameraApp.mGet.getCurrentViewType())) {
			CameraLog.debug("OscCameraApp", "-hybrid- setPreviewDisplay Surface");
			cameraApp.mCameraDevice.setPreviewDisplay(cameraApp.mGet.getSurfaceHolder());
		} else {
			CameraLog.debug("OscCameraApp", "-hybrid- setPreviewDisplay Texture");
			cameraApp.mCameraDevice.setPreviewTexture(cameraApp.mGet.getSurfaceTexture());
		}
		// Set before startPreview so the first frame can be reported to the module.
		cameraApp.setOneShotPreviewCallback();
		Log.i("OscCameraApp", "[Time Info][6] Device StartPreview Start : Driver Preview Operation " + DebugUtil.getTimeInfo(false));
		cameraApp.mCameraDevice.startPreview();
		CameraLog.debug("OscCameraApp", "#startPreview - end");
	}
  
}
