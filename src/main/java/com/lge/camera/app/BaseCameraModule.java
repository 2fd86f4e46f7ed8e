/*
 * Gives camera modules a shared base for a camera device opened over a requested Wi-Fi network.
 * Opening binds that network before CameraHolder opens the device, and both closing paths tear the
 * device and the network down together. Settings reach the device as requests queued on a
 * ParamUpdater. addModuleRequester fills that queue through before, common, after and change hooks
 * that subclasses override. Preview starts and parameter commits run on worker threads while a
 * touch cover blocks input, and follow-up work is queued as numbered messages on mHandler.
 * mCameraState and the capture-progress counter feed checkModuleValidate, which gates capture,
 * preview stop and the capture-mode choice.
 */
package com.lge.camera.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.lge.camera.components.TouchCoverLayout;
import com.lge.camera.constants.CameraConstants;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.device.CameraCapabilities;
import com.lge.camera.device.CameraDevice2;
import com.lge.camera.device.CameraErrorCallback;
import com.lge.camera.device.CameraHelper;
import com.lge.camera.device.CameraHolder;
import com.lge.camera.device.DeviceOpenListener;
import com.lge.camera.device.ImageDataCallback;
import com.lge.camera.device.MetadataCallback;
import com.lge.camera.device.ParamConverter;
import com.lge.camera.device.ParamUpdater;
import com.lge.camera.device.StateListener;
import com.lge.camera.device.UiController;
import com.lge.camera.device.ValueListener;
import com.lge.camera.dialog.DialogHost;
import com.lge.camera.dialog.DialogManager;
import com.lge.camera.settings.ListPreference2;
import com.lge.camera.util.AspectRatioUtil;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.SessionToastUtil;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.res.StringIds;
import com.lge.c.camera.MetaDataListener;
import com.lge.camera.log.DebugLog;
import com.lge.camera.log.FeatureFlags;
import com.lge.camera.params.CameraParameters;

import java.util.List;

public abstract class BaseCameraModule
		implements DeviceOpenListener,
		UiController,
		DialogHost,
		UiTaskHost {

	// [START] Static fields

	private static final int MAX_REPEAT_CNT = 10;
	private static final int REPEAT_DELAY_TIME = 500;
	/**
	 * Wait thread for a pending Wi-Fi request. openNetwork sets it and clears it after joining it,
	 * and closeNetwork stops and joins it, which lets a close on another thread end an open that
	 * is still waiting.
	 */
	private static NetworkWaitThread sThreadWaitNetwork = null;
	/**
	 * Network handed to CameraHolder.open. It is package-private, so it can be written from
	 * outside this class, and closeNetwork resets it to null.
	 */
	static Network sNetwork = null;
	/**
	 * Manager and callback are stored as a pair so that closeNetwork unregisters exactly the
	 * request that openNetwork registered. Being static, they are shared by every module instance.
	 */
	private static ConnectivityManager sConnectivityManager = null;
	private static ConnectivityManager.NetworkCallback sNetworkCallback = null;

	private static final int PROGRESS_SHOWING_TIME = 2000;

	// [END] Static fields

	// [START] Instance fields

	protected boolean mIsAbort;
	/**
	 * Set when message 10 reports that the camera could not be opened.
	 */
	protected boolean mOpenCameraFail;
	/**
	 * Set by messages 11 and 12, which both end start-up with an error dialog.
	 */
	protected boolean mCameraDisabled;
	protected int mNeedProgressDuringCapture;
	protected boolean mInitModule;
	protected boolean mIsNetworkCameraOpenTimeout;
	/**
	 * Starts at -2. closeCamera, checkOutCameraAppWithToast and stopPreview reset it to 0 only
	 * when it is above -2, so the initial value survives those paths.
	 */
	protected int mCameraState;
	/**
	 * A value of -1 means not yet computed. getDisplayOrientation fills it on first use.
	 */
	protected int mDisplayOrientation;
	protected int mInitialOrientation;
	/**
	 * Bit 8 of checkModuleValidate rejects any nonzero value, and bit 0x10 rejects only the value
	 * 1. afterStopRecording sets it back to 0.
	 */
	protected int mInCaptureProgress;
	/**
	 * Cleared by messages 10, 11, 12 and 4, and by waitCameraStartUpThread after a join.
	 */
	protected CameraStartUpThread mCameraStartUpThread;
	protected CameraDevice2 mCameraDevice;
	protected CameraCapabilities mCameraCapabilities;
	protected CameraParameters mLocalParamForZoom;
	/**
	 * waitCameraStartUpThread opens this before joining the start-up thread, so a thread waiting
	 * on it is released and the join can finish.
	 */
	protected ConditionVariable mStartPreviewPrerequisiteReady;
	/**
	 * The numbers sent to this handler in the code below (3, 5, 8, 9) match cases in
	 * mainHandlerHandleMessage.
	 */
	protected final Handler mHandler = new MainHandler(this);

	protected ParamUpdater mParamUpdater;
	/**
	 * Most methods dereference this without a null check, so the module needs a non-null host.
	 * Only OnRemoveRunnable tolerates null.
	 */
	protected CameraHost mGet = null;
	/**
	 * These callbacks are created once in the constructor and never replaced.
	 */
	final MetadataCallback mStateUpdateCallback;
	final StateListener mParametersUpdateCallback;
	final ValueListener mPreviewInfoCallback;
	final ImageDataCallback mThumbnailUpdateCallback;

	protected DialogManager mDialogManager;
	ProgressDialogThread mProgressThread;
	TouchCoverLayout mTouchCover;

	protected MetaDataListener mManualRecommendMetaDataCallback;

	// [END] Instance fields

	// [START] Constructors

	public BaseCameraModule(CameraHost host) {
		mCameraCapabilities = null;
		mStartPreviewPrerequisiteReady = new ConditionVariable();
		mIsAbort = false;
		mOpenCameraFail = false;
		mCameraDisabled = false;
		// Marks the initial state. The close and stop paths keep it because they reset only states
		// above -2.
		mCameraState = -2;
		mDisplayOrientation = -1;
		mInitialOrientation = -1;
		mInCaptureProgress = 0;
		mInitModule = false;
		mLocalParamForZoom = null;
		mIsNetworkCameraOpenTimeout = false;
		mNeedProgressDuringCapture = 0;
		mDialogManager = new DialogManager(this);
		mTouchCover = null;
		mProgressThread = null;
		// The callbacks and the updater are built before mGet is assigned, so their constructors
		// must not reach the host through this module.
		mManualRecommendMetaDataCallback = new ManualSettingCallback(this);
		mParamUpdater = new ParamUpdater(this);
		mStateUpdateCallback = new NetworkStateCallback(this);
		mParametersUpdateCallback = new SetOptionCallback(this);
		mThumbnailUpdateCallback = new ThumbnailCallback(this);
		mPreviewInfoCallback = new PreviewInfoCallback(this);
		mGet = host;
	}

	// [END] Constructors

	@Override
	public void OnRemoveRunnable(UiTask task) {
		// This is the only place that tolerates a null host.
		if (mGet != null) {
			mGet.removePostRunnable(task);
		}
	}

	public void checkOutCameraApp() {
		// The unavailable-camera handling is posted to the UI thread, so it can be called from
		// worker threads such as the open-timeout path.
		mGet.runOnUiThread(new UnavailableCameraTask(this, this));
	}

	public void checkOutCameraAppWithToast() {
		// If an error dialog is already showing, this returns at once, so a toast is not stacked
		// on top of it.
		if (CameraHelper.isErrorDialogShowing()) {
			return;
		}
		if (mCameraDevice != null) {
			// The error callback is detached before the forced release, so errors raised while
			// releasing do not reach the old callback.
			mCameraDevice.setErrorCallback((Camera.ErrorCallback) null);
			mIsAbort = true;
			CameraHolder.getInstance().forceRelease();
			mCameraDevice = null;
		}

		// The network is dropped after the device is released and before the queued requests are
		// cleared, which mirrors closeCamera.
		closeNetwork();

		releaseParamUpdater();

		if (mCameraState > -2) {
			setCameraState(0);
		}

		// checkModuleValidate(1) is false when the host is paused or its activity is finishing.
		// The toast is therefore marked available only for a running, non-finishing activity.
		boolean availableToast = !mGet.isPaused()
				&& checkModuleValidate(1);

		CameraLog.debug("OscCameraApp", "show session out toast : " + availableToast);
		SessionToastUtil.show(mGet.getActivity(), mHandler, availableToast);
	}

	// Each bit of checks selects a condition that makes the module invalid
	public boolean checkModuleValidate(int checks) {
		// res ORs together every selected failing condition, and the method returns true only when
		// none holds. For example, 103 is 0x67 and selects bits 1, 2, 4, 0x20 and 0x40. It then
		// fails if the host is paused or finishing, the camera is not open, the camera is
		// changing, or the state is 5, 6, 7 or 8.
		boolean res = false;

		// Bit 1 is tested first, so a plain assignment starts the accumulation.
		if ((checks & 1) != 0)
			res = mGet.isPaused() || mGet.getActivity().isFinishing();
		if ((checks & 2) != 0) {
			res |= !CameraHolder.getInstance().isOpen();
		}
		if ((checks & 4) != 0) {
			res |= mGet.isCameraChanging();
		}
		if ((checks & 8) != 0) {
			res |= mInCaptureProgress > 0;
		}
		if ((checks & 0x10) != 0) {
			res |= mInCaptureProgress == 1;
		}

		if ((checks & 0x20) != 0) {
			res |= (mCameraState == 5 || mCameraState == 8);
		}
		if ((checks & 0x40) != 0) {
			res |= (mCameraState == 6
					|| mCameraState == 7);
		}
		return !res;
	}

	@Override
	public boolean isFullCamera() {
		return mGet.isFullCamera();
	}

	protected abstract void initializeControls(boolean camera2Enabled);

	protected abstract void enableControls(boolean enable);

	@Override
	public void onDeviceOpenFailure(int cameraId) {
		CameraLog.warning("OscCameraApp", "Open Fail : " + cameraId);
	}

	/**
	 * This blocks in openNetwork until the wait thread ends, then opens the camera with whatever
	 * sNetwork holds. That value is null if the network request threw.
	 */
	static CameraDevice2 openCamera(Activity activity, int cameraId, Handler handler, DeviceOpenListener listener) {
		openNetwork(activity);
		return CameraHolder.getInstance().open(handler, cameraId, listener, false,
				sNetwork);
	}

	@Override
	public void onDeviceOpenTimeout(int cameraId) {
		CameraLog.warning("OscCameraApp", "Open Timeout : " + cameraId);
		// The flag is set before teardown so later code can tell that this exit came from a
		// timeout.
		mIsNetworkCameraOpenTimeout = true;
		CameraHolder.getInstance().tearDown();
		checkOutCameraApp();
	}

	@Override
	public abstract int getCurStorage();

	public void showProgressDialog(boolean show, int duration, int msg) {
		// duration is the delay before the task is posted, not how long the dialog stays visible.
		mGet.postOnUiThread(new ProgressDialogTask(this, this, show,
				msg), duration);
	}

	public void changeVideoSizeListPreferenceIfNeeded(
			CameraParameters parameters) {
		CameraLog.debug("OscCameraApp", "changeVideoSizeListPreferenceIfNeeded");
		String[] fullSizes = CameraHelper.getSupportedSizesByMode(getAppContext(),
				parameters, true);
		String[] halfSizes = CameraHelper.getSupportedSizesByMode(getAppContext(),
				parameters, false);
		// When HDR is supported the full list is required, and the half list is always required.
		// If a required list is missing, the error task runs and neither setting variant changes.
		if (((mCameraCapabilities.isHdrSupported()) && (fullSizes == null))
				|| (halfSizes == null)) {
			mGet.runOnUiThread(new ResolutionCheckErrorTask(this, this));
			return;
		}
		mGet.changeSettingVariant(fullSizes,
				parameters.getFullVideoSizeDefault(), false, true);
		mGet.changeSettingVariant(halfSizes,
				parameters.getHalfVideoSizeDefault(), false, false);
	}

	public abstract boolean checkCurrentViewMode(int shootingMode);

	public void setParamUpdater(CameraParameters cameraParam, String key, String value) {
		if (cameraParam != null) {
			// A null parameter set is ignored, so nothing is queued.
			mParamUpdater.request(cameraParam, key, value);
		}
	}

	public void keepScreenOnAwhile() {
		int delayMs = CameraConstants.TWO_MINUTES_MS;
		// Removing the pending message 3 first makes each call restart the timer rather than add a
		// second one. When message 3 arrives after TWO_MINUTES_MS, it runs clearScreenDelay.
		mHandler.removeMessages(3);
		Activity activity = mGet.getActivity();

		if (activity != null) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		mHandler.sendEmptyMessageDelayed(3, delayMs);
	}

	public void keepScreenOn() {
		// Cancels any pending message 3, so the screen stays on until resetScreenOn or another
		// keepScreenOnAwhile.
		mHandler.removeMessages(3);
		Activity activity = mGet.getActivity();

		if (activity != null) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	protected abstract void setupPreview(CameraParameters parameters);

	protected void startPreviewDone() {
	}

	protected void initializeAfterCameraOpen() {
	}

	protected void setPreviewSize(CameraParameters parameters, String previewSize,
			boolean commit) {
		// Without an updater nothing is queued, and neither setupPreview nor the state change
		// runs.
		if (mParamUpdater == null) {
			return;
		}
		if (previewSize != null) {
			if (commit) {
				// A commit replaces the queued preview-size, rebuilds the preview and sets state
				// 5. A null size does neither the commit nor the removal.
				mParamUpdater.replaceRequest("preview-size", previewSize, false, true);
				setupPreview(parameters);
				setCameraState(5);
			} else {
				mParamUpdater.removeRequest("preview-size", true);
			}
		}
	}

	protected void setPreviewCallbackAll(boolean enable) {
	}

	protected void setPreviewFpsRange(CameraParameters parameters, boolean on) {
	}

	protected void setCameraErrorCallback() {
		if (mCameraDevice != null) {
			mCameraDevice.setErrorCallback(new CameraErrorCallback());
		}
	}

	public void setCameraState(int state) {
		CameraLog.debug("OscCameraApp", "##[setCameraState] Camera state = " + state);
		mCameraState = state;
	}

	protected abstract boolean checkPreviewCallbackCondition();

	public CameraCapabilities getCameraCapabilities() {
		return mCameraCapabilities;
	}

	// Picks a live snapshot size with the same aspect ratio as the given size
	protected String getLiveSnapShotSize(CameraParameters params, String videoSizeValue) {
		String size = null;

		boolean roundRatio = false;
		int[] videoSize = null;
		int[] pictureSize = null;
		float pictureRatio = 0;
		float sizeRatio = 0;

		// When video snapshot is unsupported, the loop is skipped and size stays null.
		if (mCameraCapabilities.isVideoSnapshotSupported()) {
			List<String> supportedSizes = CameraHelper.splitToList(params.getParameter("supported-live-snapshot-sizes"));
			if ((videoSizeValue == null) || (supportedSizes == null)) {
				return null;
			}

			// A zero first value would be a zero divisor, so such entries are rejected here and
			// skipped in the loop.
			videoSize = LayoutUtil.parseSize(videoSizeValue);
			if (videoSize[0] == 0)
				return null;

			// The ratio is the second value over the first. For 1920x1080 it is 1080/1920 =
			// 0.5625, and a listed 4096x2304 entry gives 0.5625 as well and is returned.
			pictureRatio = (float) videoSize[1] / videoSize[0];
			roundRatio = AspectRatioUtil.isRoundingNeeded(videoSize[0], videoSize[1]);
			if (roundRatio) {
				pictureRatio = AspectRatioUtil.roundRatio(pictureRatio, 2);
			}

			int supportedSize = supportedSizes.size();
			for (int j = 0; j < supportedSize; j++) {
				size = supportedSizes.get(j);
				if (size != null) {
					CameraLog.debug("OscCameraApp", "supportedSize = "
							+ size);
					pictureSize = LayoutUtil.parseSize(size);
					if (pictureSize[0] == 0) {
						continue;
					}

					sizeRatio = (float) pictureSize[1] / pictureSize[0];
					if (roundRatio) {
						sizeRatio = AspectRatioUtil.roundRatio(sizeRatio, 2);
					}

					// Float.compare requires the ratios to match exactly after the optional
					// rounding. Near ratios that rounding does not merge do not match.
					if (Float.compare(pictureRatio, sizeRatio) == 0) {
						CameraLog.debug("OscCameraApp", "liveSnapshotSize = "
								+ size);
						return size;
					}
				}
			}
		}

		return size;
	}

	public boolean isLiveSnapshotSupported() {
		// Missing capabilities count as supported. Otherwise, slow-motion mode rules snapshots
		// out.
		return (mCameraCapabilities == null)
				|| (!isSlowMotionMode()
				&& mCameraCapabilities
				.isVideoSnapshotSupported());
	}

	public boolean isSlowMotionMode() {
		// The video-size setting is compared to FPS120_SIZE ignoring case. A null setting simply
		// gives false.
		return CameraConstants.FPS120_SIZE.equalsIgnoreCase(getSettingValue("video-size"));
	}

	protected void restoreSettingValue(String key) {
	}

	/**
	 * Returns false only for unknown message numbers, so a caller can pass those on to other
	 * handling.
	 */
	protected boolean mainHandlerHandleMessage(Message msg) {
		boolean res = true;

		switch (msg.what) {
			case 1:
				setupPreview(null);
				break;
			// Messages 10, 11 and 12 all drop the start-up thread reference and show an error
			// dialog. 11 and 12 differ only in the text they show.
			case 10:
				mCameraStartUpThread = null;
				mOpenCameraFail = true;
				CameraHelper.showErrorDialog(mGet.getActivity(),
						StringIds.camera_error_title,
						StringIds.cannot_open_camera);
				break;
			case 11:
				mCameraStartUpThread = null;
				mCameraDisabled = true;
				CameraHelper.showErrorDialog(mGet.getActivity(),
						StringIds.camera_error_title,
						StringIds.camera_disabled);
				break;
			case 12:
				mCameraStartUpThread = null;
				mCameraDisabled = true;
				CameraHelper
						.showErrorDialog(
								mGet.getActivity(),
								StringIds.camera_application_stopped,
								StringIds.camera_driver_needs_reset);
				break;
			case 3:
				clearScreenDelay();
				break;
			case 4:
				mCameraStartUpThread = null;
				break;
			case 5:
				setDisplayOrientation(true);
				break;
			case 6:
				handleSwitchCamera();
				break;
			case 15:
				oneShotPreviewCallbackDone();
				break;
			case 9:
				startPreviewDone();
				break;
			case 8:
				initializeAfterCameraOpen();
				break;
			case 16:
				// Message 16 takes a picture only when the state is 1 and checks 103 pass.
				if ((mCameraState == 1)
						&& (checkModuleValidate(103)))
					takePicture();
				break;
			default:
				res = false;
				break;
		}
		return res;
	}

	protected void handleSwitchCamera() {
	}

	protected void handleSwitchSphereMode(boolean isRecordingPreview) {
	}

	protected CameraParameters updateDeviceParameter() {
		// Parameters are refreshed from the device before being read, so the caller gets current
		// values. Without a device it returns null.
		if (mCameraDevice == null) {
			return null;
		}
		mCameraDevice.refreshParameters();

		return mCameraDevice.getParameters();
	}

	protected void setOneShotPreviewCallback() {
		if (mCameraDevice != null) {
			// The listener is tied to mHandler, so its result is delivered on the handler's
			// thread.
			mCameraDevice.setOneShotCallback(mHandler, new PreviewStartedListener(this));
		}
	}

	protected void cancelProgress() {
		// This only acts when the feature flag is on and a progress thread is still alive. In that
		// case it interrupts the thread and drops the reference.
		if (!FunctionProperties.isUseSetParamProgress() || mProgressThread == null || !mProgressThread.isAlive()) {
			return;
		}
		mProgressThread.interrupt();
		mProgressThread = null;
	}

	protected void oneShotPreviewCallbackDone() {
		cancelProgress();
		// Hides the progress dialog with message 4 and no delay, then removes the touch cover that
		// startPreview and setParameters put up.
		showProgressDialog(false, 0, 4);
		showTouchCover(false);
	}

	public void changePictureSizeListPreferenceIfNeeded(CameraParameters cameraParam) {
		CameraLog.debug("OscCameraApp", "changePictureSizeListPreferenceIfNeeded");
		String[] fullSizes = CameraHelper.getSupportedSizes(getAppContext(),
				cameraParam, true);
		String[] halfSizes = CameraHelper.getSupportedSizes(getAppContext(),
				cameraParam, false);
		// Uses the same rule as the video sizes: the full list is required only with HDR support,
		// and the half list always.
		if (((mCameraCapabilities.isHdrSupported()) && (fullSizes == null))
				|| (halfSizes == null)) {
			mGet.runOnUiThread(new ResolutionCheckFailTask(this, this));
			return;
		}

		mGet.changeSettingVariant(fullSizes,
				cameraParam.getFullPictureSizeDefault(), true, true);
		mGet.changeSettingVariant(halfSizes,
				cameraParam.getHalfPictureSizeDefault(), true, false);
	}

	protected abstract void addModuleManager();

	protected void addCommonRequester() {
		if ((mParamUpdater != null) && (FunctionProperties.isSupportedRecordingPreviewMode())) {
			int recordingPreviewMode = CameraPrefs.getRecordingPreviewMode(getAppContext());
			// The stored integer mode is sent as its decimal string.
			mParamUpdater.request("recording-preview-mode", "" + recordingPreviewMode, false, true);
		}
	}

	/**
	 * Subclasses override the four hooks rather than this method, so they always run in this
	 * order: before, common, after, change.
	 */
	protected void addModuleRequester() {
		beforeCommonRequester();
		addCommonRequester();
		afterCommonRequester();
		changeRequester();
	}

	protected void afterCommonRequester() {
		if (mParamUpdater != null) {
			ListPreference2 pictureSizePref = mGet
					.getListPreference("picture-size");
			if (pictureSizePref != null) {
				String pictureSize = pictureSizePref.getValue();
				mParamUpdater.request("picture-size",
						pictureSize, false, true);
				// The picture-size preference also carries the matching preview size as value 1.
				// That preview request is the only one here that passes true as the third
				// argument.
				String previewSize = pictureSizePref.getValue(1);
				mParamUpdater.request("preview-size",
						previewSize, true, true);
			}
			ListPreference2 videoSizePref = mGet
					.getListPreference("video-size");
			if (videoSizePref != null) {
				String videoSize = videoSizePref.getValue();
				mParamUpdater.request("video-size",
						videoSize, false, true);
			}
			int viewMode = mGet.getCurrentViewMode();
			// The view mode is converted to its string form with ParamConverter before it is
			// queued.
			mParamUpdater.request("view_mode",
					ParamConverter.shootingModeToString(viewMode), false, true);
			mParamUpdater.request("timer",
					getSettingValue("key_camera_timer"), false, true);
		}
	}

	protected void afterStopRecording() {
		if (mCameraDevice != null) {
			// Clears the queued requests after stopping preview so that stale requests are not
			// mixed into the rebuilt set below.
			stopPreview();
			releaseParamUpdater();
			CameraParameters parameters = mCameraDevice.getParameters();
			// Messages 8, 9 and 5 are only queued. When this runs on the handler's thread,
			// initializeAfterCameraOpen, startPreviewDone and setDisplayOrientation(true) run
			// after this method returns, in that order.
			mHandler.sendEmptyMessage(8);
			addModuleRequester();
			setupPreview(parameters);
			mHandler.sendEmptyMessage(9);
			mHandler.sendEmptyMessage(5);
			mInCaptureProgress = 0;
		}
	}

	protected void beforeCommonRequester() {
		if (mParamUpdater != null) {
			mParamUpdater.request("_audioChannel",
					getSettingValue("key_audio"), false, true);
			mParamUpdater.request("scene-mode",
					getSettingValue("key_mode_scene"), false, true);
			String angle;
			// A full camera sends a null angle, and other cameras send the key_angle setting.
			if (isFullCamera()) {
				angle = null;
			} else {
				angle = getSettingValue("key_angle");
			}
			mParamUpdater.request("angle", angle, false, true);
			String sphere = getSettingValue("key_sphere");
			String swap = getSettingValue("key_swap");
			String sphereMode = makeSphereModeParam(sphere, swap);
			mParamUpdater.request("sphere-mode", sphereMode, false, true);
			String captureMode;
			// 96 is 0x20 | 0x40, so this fails when the state is 5, 6, 7 or 8. In those states the
			// capture mode is video, and otherwise it is image.
			if (!checkModuleValidate(96)) {
				captureMode = "video";
			} else {
				captureMode = "image";
			}
			mParamUpdater.request("capture-mode", captureMode, false, true);
			if(mCameraCapabilities.isSteadyVideoSupported()){
				mParamUpdater.request("steady_video", getSettingValue("key_steady_video"), false, true);
			}
			if (mCameraCapabilities.isGpsSupported()) {
				mParamUpdater.request("gps-status", "on", false, true);
			}

			List<String> focusModes = mCameraCapabilities.getSupportedFocusModes();
			if (focusModes != null && focusModes.size() > 1) {
				mParamUpdater.request("hdr-mode",
						getSettingValue("hdr-mode"), false, true);
			}
			String interval = getSettingValue("key_interval");
			mParamUpdater.request("key_interval", interval, false,
					true);

			String timelapse = getSettingValue("key_timelapse");
			mParamUpdater.request("key_timelapse_speed", timelapse,
					false, true);
			// Sends "1" when the feature flag is active and "0" otherwise.
			boolean isPreviewPlanet = FeatureFlags.isActive();
			DebugLog.debug("previewPlanet isPreviewPlanet " + isPreviewPlanet);
			if (isPreviewPlanet) {
				mParamUpdater.request("preview-planet",
						"1", false, true);
			} else {
				mParamUpdater.request("preview-planet",
						"0", false, true);
			}
			int logoMode = CameraPrefs.getLgLogo(mGet.getAppContext());
			// The key-logo setting is on only for a full camera with logo mode 1. The sticker
			// request depends on the mode alone.
			boolean isLogoOn = isFullCamera()
					&& logoMode == 1;
			setSetting("key-logo",
					isLogoOn ? "on" : "off", true);
			mParamUpdater.request(
					"pref_sticker_mode_key",
					logoMode == 1 ? "on"
							: "off", false, true);
		}
	}

	protected String makeSphereModeParam(String sphere, String swap) {
		// The base version returns null, so the sphere-mode request carries null unless a subclass
		// overrides this.
		return null;
	}

	protected void changeRequester() {
	}

	protected void restoreSettingMenus() {
	}

	protected void updateStateFromNetworkCamera(double level, boolean isActive,
			String state, boolean isReady, String primaryInfo, String secondaryInfo) {
	}

	protected void updateManualSettingValueFromMetadataCallback(float exposureTimeMin,
			float exposureTimeMax, float ISOMin, float ISO, float EVCompensation, int AWBMode) {
	}

	protected void updateThumbnail(String filePath, byte[] data, boolean isVideo, boolean needUpdate, String fileName) {
	}

	protected void updateIndicatorFromMetadataCallback(int type, int value, boolean show) {
	}

	protected void showTouchCover(boolean show) {
		// Runs on the UI thread, so worker threads can call it.
		mGet.runOnUiThread(new TouchCoverTask(this, this, show));
	}


	protected void releaseParamUpdater() {
		if (mParamUpdater != null) {
			mParamUpdater.clear();
		}
	}

	protected void resetScreenOn() {
		// Unlike clearScreenDelay, this also cancels the pending timer message 3.
		mHandler.removeMessages(3);
		Activity activity = mGet.getActivity();
		if (activity != null) {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	protected void syncCameraId(String id) {
		CameraLog.debug("OscCameraApp", "syncCameraId id = " + id);
		// The full ids map to 2, the half ids map to 3, and any other id falls back to the saved
		// id. If the id ends up as 2, mCameraCapabilities must be non-null.
		if (("full-rear-camera".equals(id)) || ("full-front-camera".equals(id))) {
			mGet.setCameraId(2);
		} else if (("half-front-camera".equals(id))
				|| ("half-rear-camera".equals(id))) {
			mGet.setCameraId(3);
		} else {
			mGet.setCameraId(CameraPrefs
					.getCameraId(getAppContext()));
		}
		if (mGet.getCameraId() == 2) {
			// With id 2 and no HDR support the id becomes 3. For example, "full-front-camera" sets
			// 2, then remaps it to 3, and 3 is saved.
			int camId = mCameraCapabilities.isHdrSupported() ? 2 : 3;
			mGet.setCameraId(camId);
		}
		CameraLog.debug("OscCameraApp", "checkCameraId id = " + mGet.getCameraId());
		CameraPrefs.setCameraId(getAppContext(), mGet.getCameraId());
	}

	protected boolean setDisplayOrientation(boolean force) {
		// The base version does nothing and reports true.
		return true;
	}

	protected void updateParameters() {
	}

	protected void restartPreviewDueToMediaError() {
	}

	protected void restartPreviewDueToFormat(int format) {
	}

	protected void setPreviewLayoutParam(boolean op) {
	}

	protected void onProgressDialogThreadWaitDone() {
	}

	protected void clearScreenDelay() {
		// This is the target of timer message 3. It clears only the flag, because the message has
		// already fired.
		Activity activity = mGet.getActivity();
		if (activity != null) {
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	protected void setLiveSnapshotSize(CameraParameters cameraParam, String videoSize) {
		// Needs an updater, parameters and capabilities. The chosen size comes from
		// getLiveSnapShotSize.
		if ((mParamUpdater == null) || (cameraParam == null)
				|| (mCameraCapabilities == null)) {
			return;
		}
		String liveSnapshotSize = getLiveSnapShotSize(cameraParam, videoSize);
		mParamUpdater.request("picture-size", liveSnapshotSize, false);
	}

	protected void closeCamera() {
		CameraLog.debug("OscCameraApp", "##[closeCamera] - start");
		// Both callbacks are detached before the reference is dropped, so a late callback cannot
		// call into this module.
		if (mCameraDevice != null) {
			mCameraDevice.setOneShotCallback(null, null);
			mCameraDevice.setErrorCallback((Camera.ErrorCallback) null);
			mCameraDevice = null;
		}

		closeNetwork();

		// Unlike checkOutCameraAppWithToast, which force-releases, this releases only if the
		// holder considers the device expired.
		CameraHolder.getInstance().releaseIfExpired();

		releaseParamUpdater();

		if (mCameraState > -2) {
			setCameraState(0);
		}

		CameraLog.debug("OscCameraApp", "##[closeCamera] - end");
	}

	protected void setVideoSize(CameraParameters params, String param) {
		if ((mParamUpdater == null) || (params == null)) {
			return;
		}

		// The capture mode on params is set to video before video-size is queued against those
		// params.
		params.setCaptureMode("video");
		mParamUpdater.request(params, "video-size", param);
	}

	protected void startPreview(CameraParameters params) {
		Thread thread = new Thread(new StartPreviewTask(this, params));
		thread.setName("startPreview");
		// The touch cover goes up before the thread starts, so input is blocked for the whole
		// preview start.
		showTouchCover(true);
		thread.start();
	}

	protected void waitCameraStartUpThread() {
		try {
			if (mHandler != null) {
				// Removes pending post-open messages 8, 9 and 5, so they cannot run for a start-up
				// that is being cancelled.
				mHandler.removeMessages(8);
				mHandler.removeMessages(9);
				mHandler.removeMessages(5);
			}
			if (mCameraStartUpThread != null) {
				// Closing the network first stops a network wait thread that the start-up thread
				// may be joining inside openCamera. Otherwise the join below could wait for it.
				closeNetwork();
				mCameraStartUpThread.cancel();
				mStartPreviewPrerequisiteReady.open();
				mCameraStartUpThread.join();
				mCameraStartUpThread = null;
			}
		} catch (InterruptedException ignored) {
		}
	}

	protected void stopPreview() {

		CameraLog.debug("OscCameraApp", "##[stopPreview] - start");
		// The device stop is skipped in states 0 and -3. Removing message 9 keeps startPreviewDone
		// from running after the stop.
		if ((mCameraDevice != null)
				&& (mCameraState != 0)
				&& (mCameraState != -3)) {
			if (mHandler != null) {
				mHandler.removeMessages(9);
			}
			mCameraDevice.stopPreview();
		}
		// Resets to 0 only when the state is above -2, not 6 or 7 (bit 0x40), and not 5. For
		// example, state 5 stays 5.
		if ((mCameraState > -2)
				&& (checkModuleValidate(64))) {
			if (mCameraState != 5) {
				setCameraState(0);
			}
		}


		CameraLog.debug("OscCameraApp", "##[stopPreview] - end");
	}

	public CameraDevice2 getCameraDevice() {
		return mCameraDevice;
	}

	public void setParameters(CameraParameters cameraParam, boolean op) {
		Thread thread = new Thread(new ParamSettingTask(this, cameraParam, op));
		thread.setName("setParameters");
		// With op true, parameters are applied synchronously on the calling thread and the created
		// thread is never started. With op false, the touch cover goes up and the worker thread
		// applies them.
		if (op) {
			if ((mCameraDevice != null) && (mParamUpdater != null)) {
				mCameraDevice.setParameters2(cameraParam, op);
			}
		} else {
			showTouchCover(true);
			thread.start();
		}
	}

	protected void takePicture() {
	}

	protected void updateAvailablePictures(CameraParameters params) {
	}

	@Override
	public int getDisplayOrientation() {
		// The rotation is computed once from the host's orientation degree, and later calls return
		// the cached value.
		if (mDisplayOrientation == -1) {
			int orientationDegree = mGet.getOrientationDegree();
			Resources resources = mGet.getAppContext().getResources();
			int displayRotation = LayoutUtil.getDisplayRotation(resources, orientationDegree);
			CameraLog.debug("OscCameraApp", "set mDisplayOrientation [" + displayRotation + "]");
			mDisplayOrientation = displayRotation;
		}
		return mDisplayOrientation;
	}

	public int getInitialOrientation() {
		return mInitialOrientation;
	}

	@Override
	public void setParameters(CameraParameters cameraParam) {
		// Always uses the asynchronous path with the touch cover.
		setParameters(cameraParam, false);
	}

	@Override
	public abstract String getShotMode();

	// [START] Private methods & fields

	private void closeNetwork() {
		CameraLog.debug("OscCameraApp", "closeNetwork START");
		// The static field is read into a local, so a concurrent reset of the field does not
		// affect the stop and join.
		NetworkWaitThread waitThread = sThreadWaitNetwork;
		if (waitThread != null) {
			CameraLog.debug("OscCameraApp", "wait network cancellation START");
			waitThread.requestStop();
			try {
				waitThread.join();
				CameraLog.debug("OscCameraApp", "wait network cancellation END");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			sThreadWaitNetwork = null;
		}
		if (sNetwork != null) {
			sNetwork = null;
		}
		ConnectivityManager.NetworkCallback callback = sNetworkCallback;
		ConnectivityManager manager = sConnectivityManager;
		if (callback != null && manager != null) {
			// Both fields are cleared before unregistering, so a repeated call finds them null and
			// does not unregister twice.
			sNetworkCallback = null;
			sConnectivityManager = null;
			manager.unregisterNetworkCallback(callback);
		}
		CameraLog.debug("OscCameraApp", "closeNetwork END");
	}

	// Requests a Wi-Fi network and blocks until the wait thread finishes
	private static void openNetwork(Activity act) {
		CameraLog.debug("OscCameraApp", "openNetwork START");
		ConnectivityManager cm = (ConnectivityManager)act.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
		try {
			ConnectivityManager.NetworkCallback callback = new NetworkAvailableCallback();
			// The manager and callback are stored only after requestNetwork succeeds. If it
			// throws, the method returns with no wait thread and sNetwork unchanged.
			cm.requestNetwork(request, callback);
			sConnectivityManager = cm;
			sNetworkCallback = callback;
		} catch (Exception e) {
			CameraLog.error("OscCameraApp", "openNetwork exception");
			e.printStackTrace();
			return;
		}
		sThreadWaitNetwork = new NetworkWaitThread();
		CameraLog.debug("OscCameraApp", "wait network creation START");
		sThreadWaitNetwork.start();
		try {
			// Blocks the caller until the wait thread ends on its own or closeNetwork asks it to
			// stop.
			sThreadWaitNetwork.join();
			CameraLog.debug("OscCameraApp", "wait network creation END");
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		sThreadWaitNetwork = null;
		CameraLog.debug("OscCameraApp", "openNetwork END");
	}
	// [END] Private methods & fields

}
