/*
 * Base for camera modules: it ties a list of UI helper controls to the host object mGet and passes
 * lifecycle, orientation, configuration, key and touch events on to each control in list order.
 * init builds the list, sets listeners, inflates the layout and initializes every control.
 * initializeAfterCameraOpen and the resume pair then reset and resume the controls, while the
 * pause pair and onDestroy stop them and tear them down. Camera start-up runs on a
 * CameraStartUpThread started from onResumeAfter, onTextureAvailable or startCameraDeviceOnCreate,
 * gated by mCameraState and mStartPreviewPrerequisiteReady. startPreviewDone clears that thread
 * and sets state 1. The many short public methods delegate to mGet, so controls built with this
 * module can reach the activity through it.
 */
package com.lge.camera.app;

import com.lge.camera.device.MenuSetting;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.content.Context;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lge.camera.dialog.DialogHost;
import com.lge.camera.components.PreviewFrameLayout;
import com.lge.camera.components.SizeChangeListener;
import com.lge.camera.device.CameraHelper;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.log.FeatureFlags;
import com.lge.camera.manual.BackButtonController;
import com.lge.camera.manual.BackKeyListener;
import com.lge.camera.manual.BaseManualControl;
import com.lge.camera.manual.CountdownTimer;
import com.lge.camera.manual.GpsControl;
import com.lge.camera.manual.IndicatorManager;
import com.lge.camera.manual.KeyManager;
import com.lge.camera.manual.LocationServiceManager;
import com.lge.camera.manual.ModeMenuListener;
import com.lge.camera.manual.ModuleCallback;
import com.lge.camera.manual.NoticeController;
import com.lge.camera.manual.PreviewAnimator;
import com.lge.camera.manual.PreviewModuleView;
import com.lge.camera.manual.RecordingPreviewModeManager;
import com.lge.camera.manual.ReviewThumbnailManager;
import com.lge.camera.manual.SceneModeButton;
import com.lge.camera.manual.SceneModeMenuCallback;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.settings.ListPreference2;
import com.lge.camera.settings.SphereModePreferenceFactory;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraStateFlag;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.TimeFormatUtil;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.ViewAnimator;

import java.util.ArrayList;

/**
 * Implements the callback interfaces that each control is constructed with, so every control gets
 * this module as its way back to the host and the camera state.
 */
public abstract class CameraModuleBase extends BaseCameraModule implements DialogHost,
		SizeChangeListener, ModuleCallback, GpsControl, PreviewModuleView,
		SceneModeMenuCallback, BackKeyListener, KeyManager.KeyInterface {
	
	/**
	 * The order of insertion is the order in which every lifecycle loop below visits the controls;
	 * makeManagerList clears and refills the list, and onDestroy empties it.
	 */
	protected ArrayList<BaseManualControl> mManagerList = new ArrayList<BaseManualControl>();
	
	protected View mBaseParentView = null;
	protected boolean mRecordingNoPreviewMode = false;
	protected PreviewFrameLayout mPreviewFrameLayout = null;
	/**
	 * True only while onConfigurationChanged rebuilds the views; onTextureUpdated does not remove
	 * the preview cover while it is set.
	 */
	protected boolean mConfigChanging = false;

	/**
	 * Found in init and hidden by removeCoverOnTextureUpdated once preview frames arrive.
	 */
	protected ImageView mCoverView = null;
	/**
	 * Set in onResumeBefore to 300 while the camera is changing, else 0; 0 hides the cover at
	 * once, any other value makes removeCoverOnTextureUpdated fade it.
	 */
	protected int mCoverAniTime = 0;
	
	/**
	 * Each control is built once per module instance with this module as callback;
	 * addDefaultManager decides which of them receive lifecycle calls, and the recording preview
	 * control is included only when FunctionProperties supports it.
	 */
	protected RecordingPreviewModeManager mRecordingPreviewModeManager = new RecordingPreviewModeManager(
			this);
	protected BackButtonController mBackButtonManager = new BackButtonController(this);
	protected SceneModeButton mSceneModeButtonManager = new SceneModeButton(this);
	protected LocationServiceManager mLocationServiceManager = new LocationServiceManager(this);
	protected NoticeController mToastManager = new NoticeController(this);
	protected IndicatorManager mIndicatorManager = new IndicatorManager(this);
	protected PreviewAnimator mAnimationManager = new PreviewAnimator(this);
	protected CountdownTimer mTimerManager = new CountdownTimer(this);
	protected ReviewThumbnailManager mReviewThumbnailManager = new ReviewThumbnailManager(this);
	protected KeyManager mKeyManager = new KeyManager(this);

	/**
	 * Origin of the current touch drag, set on ACTION_DOWN and zeroed on ACTION_UP.
	 */
	private int mStartX = 0;
	private int mStartY = 0;
	/**
	 * Ensures at most one blurred capture per drag; reset on each down and up.
	 */
	private boolean mIsScreenCaptured = false;
	/**
	 * Time of the last blurred capture, used for the 500 ms throttle; starting at 0 lets the first
	 * capture pass.
	 */
	private long mPrevButtonClickedTime = 0;
	public int mFrameCount = 0;

	/**
	 * Posted with a 100 ms delay by showSceneIndicator(true) and removed again by
	 * showSceneIndicator(false), so a pause cancels a pending show.
	 */
	protected UiTask mShowIndicatorOnResumeRunnable = new ShowIndicatorOnResumeTask(this, this);

	public CameraModuleBase(CameraHost host)
	{
		super(host);
	}

	/**
	 * Takes a blurred preview snapshot when a single finger drags more than 50 px on either axis
	 * while mCameraState is 1 and no animation is showing. Example: down at (100,200), move to
	 * (160,210) gives dx 60 > 50, so a capture is taken if more than 500 ms have passed; later
	 * moves in the same drag are skipped until the next down or up.
	 */
	private void checkTouchCoordinate(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			mStartX = (int) e.getX();
			mStartY = (int) e.getY();
			mIsScreenCaptured = false;
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			mStartX = 0;
			mStartY = 0;
			mIsScreenCaptured = false;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE && !mIsScreenCaptured
				&& !mGet.isAnimationShowing() && e.getPointerCount() == 1 && mCameraState == 1
				&& (Math.abs(e.getX() - mStartX) > 50.0f || Math.abs(e.getY() - mStartY) > 50.0f)) {
			// Capture a blurred preview once per drag, at most every 500 ms
			long now = System.currentTimeMillis();
			// The absolute difference also lets a capture through if the wall clock has moved back
			// by more than 500 ms.
			if (Math.abs(mPrevButtonClickedTime - now) > 500) {
				getCurPreviewBlurredBitmap(136, 240, 25, false);
				mPrevButtonClickedTime = now;
				mIsScreenCaptured = true;
			}
		}
	}

	/**
	 * Default controls always come first, in this fixed order; makeManagerList appends the
	 * module's own controls after them.
	 */
	protected void addDefaultManager() {
		mManagerList.add(mReviewThumbnailManager);
		mManagerList.add(mIndicatorManager);
		mManagerList.add(mLocationServiceManager);
		mManagerList.add(mToastManager);
		mManagerList.add(mAnimationManager);
		mManagerList.add(mTimerManager);
		mManagerList.add(mKeyManager);
		mManagerList.add(mBackButtonManager);
		
		if(FunctionProperties.isSupportedRecordingPreviewMode())
			mManagerList.add(mRecordingPreviewModeManager);
		
		mManagerList.add(mSceneModeButtonManager);

	}
	
	/**
	 * When setParam progress is not in use, this override does nothing and super.cancelProgress is
	 * not called either.
	 */
	@Override
	protected void cancelProgress() {
		if (FunctionProperties.isUseSetParamProgress()) {
			super.cancelProgress();
			mIndicatorManager.setProgressBarVisible(false);
		}
	}
	
	/**
	 * Empty hook; subclasses override it.
	 */
	public void changeCoverState(boolean on) {
	}
	
	/**
	 * Default returns null; subclasses override it to supply a changed size.
	 */
	protected int[] changeLightFramePreviewSize(int[] size) {
		return null;
	}

	/**
	 * Clears the list and returns true whenever it exists; the field is initialized at
	 * construction and not set to null in this class, so makeManagerList rebuilds it on every
	 * init.
	 */
	protected boolean checkManagerList() {
		if (mManagerList != null) {
			clearManagerList();
			return true;
		}
		return false;
	}

	protected void clearManagerList() {
		if (mManagerList != null && mManagerList.size() > 0) {
			mManagerList.clear();
		}
	}

	/**
	 * Default click listener for the review thumbnail; setManagersListener installs whatever this
	 * returns unless it is null.
	 */
	protected ModeMenuListener getReviewThumbnailClickListener() {
		return new EmptyControlCallback(this);
	}

	/**
	 * Only the rear/front side flips, and the sphere mode menu's value and button follow it; full
	 * or half and the scene mode are kept. Any stored side other than
	 * "rear", including null, switches to "rear". Settings are saved before setupSetting so it
	 * reads the new side.
	 */
	@Override
	protected void handleSwitchCamera() {
		CameraLog.log("OscCameraApp", "handleSwitchCamera START");

		// An invalid module returns before onCameraSwitchingStart, so no start/end switching pair
		// is sent.
		if (!checkModuleValidate(111)) {
			CameraLog.log("OscCameraApp", "handleSwitchCamera EXIT");
			return;
		}
		mGet.onCameraSwitchingStart();

		String sphereMode = mGet.getCurSettingValue("key_sphere"); // Get
																			// Full
																			// or
																			// Half
		String rearOrFront = mGet.getCurSettingValue("key_swap"); // Get
																		// Rear
																		// or
																		// Front
		String sceneMode = mGet.getCurSettingValue("key_mode_scene"); // Get
																		// Scene
																		// Mode
		String nextsceneMode = sceneMode;
		// Example: key_swap "front" or null gives "rear"; only "rear" gives "front".
		String sphereSwapCamera;

		// Switch to the opposite camera
		if ("rear".equals(rearOrFront)) {
			sphereSwapCamera = "front";
		} else {
			sphereSwapCamera = "rear";
		}

		// Keep swap camera state
		setSetting("key_swap", sphereSwapCamera, false);
		// The sphere mode preference value comes from the unchanged full/half setting and the new
		// side; of these setSetting calls, only this one passes save=true.
		setSetting("key_mode_sphere", SphereModePreferenceFactory.getSphereModeValue(sphereMode, sphereSwapCamera), true);
		// The index is read after setSetting above, so the quick button shows the entry for the
		// new side.
		mGet.setQuickButtonSelected(ViewIds.quick_button_sphere, mGet.getSettingIndex("key_mode_sphere"), false);
		// Keep nextsceneMode
		setSetting("key_mode_scene", nextsceneMode, false);

		// setting scene mode
		mGet.setupSetting();

		// The parameters hold only sphere mode and scene mode. Example: sphereMode "full" with new
		// side "front" gives "full-front-camera". They are applied with setParameters, with no
		// preview restart, unlike handleSwitchSphereMode.
		CameraParameters newParams = new CameraParameters();

		setParamUpdater(newParams, "sphere-mode",
				makeSphereModeParam(sphereMode, sphereSwapCamera));
		setParamUpdater(newParams, "scene-mode", nextsceneMode);

		setParameters(newParams);

		mGet.onCameraSwitchingEnd();

		// The toast names the side just switched to, not the old one.
		int toastMsg = "rear".equals(sphereSwapCamera) ? StringIds.rear_camera
				: StringIds.front_camera;
		TimeFormatUtil.showMessage(getAppContext(), getClass().getName(),
				getAppContext().getString(toastMsg));
		CameraLog.log("OscCameraApp", "handleSwitchCamera END");
	}

	@Override
	protected void handleSwitchSphereMode(boolean isRecordingPreview) {
		// Flips full and half, changes the camera id, optionally flips the side as well, then
		// rebuilds the view type and restarts the preview.
		CameraLog.log("OscCameraApp", "handleSwitchSphereMode START");
		if (!checkModuleValidate(111)) {
			CameraLog.log("OscCameraApp", "handleSwitchSphereMode EXIT");
			return;
		}
		mGet.onCameraSwitchingStart();

		String sphereMode = mGet.getCurSettingValue("key_sphere"); // Get
																			// Full
																			// or
																			// Half
		String sceneMode = mGet.getCurSettingValue("key_mode_scene"); // Get
																		// Scene
																		// Mode
		String nextsceneMode = sceneMode;
		String nextSphereMode;
		// "full" moves to half with id 3; any other value, null included, moves to full with id 2.
		// The id is set on mGet before it is saved to prefs below.
		int nextCameraID = 2;
		if ("full".equals(sphereMode)) {
			nextSphereMode = "half";
			nextCameraID = 3;
			mGet.setCameraId(nextCameraID);
		} else {
			nextSphereMode = "full";
			nextCameraID = 2;
			mGet.setCameraId(nextCameraID);

		}
		// Keep sphere mode state
		setSetting("key_sphere", nextSphereMode, false);
		// Persists the id just set, read back from mGet, so the next start opens the same camera.
		CameraPrefs.setCameraId(mGet.getAppContext(), mGet.getCameraId());

		// In recording preview the side is flipped the same way as handleSwitchCamera, but the
		// sphere mode preference and its quick button are not updated here.
		if (isRecordingPreview) {
			String sphereSwapCamera;
			String rearOrFront = mGet.getCurSettingValue("key_swap");

			if ("rear".equals(rearOrFront)) {
				sphereSwapCamera = "front";
			} else {
				sphereSwapCamera = "rear";
			}
			setSetting("key_swap", sphereSwapCamera, false);
		}

		// Keep nextsceneMode
		setSetting("key_mode_scene", nextsceneMode, false);

		// setting scene mode
		mGet.setupSetting();
		// Read after setupSetting and the camera id change, so isFullCamera reflects the new mode.
		int logo = CameraPrefs.getLgLogo(mGet.getAppContext());
		// The logo is on only for the full camera with logo pref 1.
		setSetting("key-logo", isFullCamera() && logo == 1 ? "on"
				: "off", true);
		CameraLog.log("OscCameraApp", "Setting.KEY_AUDIO " + getSettingValue("key_audio"));

		// Scene mode goes straight to the existing parameter updater; restartPreview below
		// releases and rebuilds that updater.
		mParamUpdater.setParameter("key_mode_scene", nextsceneMode);

		CameraLog.log("OscCameraApp", "isFullCamera() " + isFullCamera());
		// glsurface is chosen only for the full camera with the feature flag active and a
		// different current type; in every other case the else branch sets texture whenever the
		// current type is not texture.
		if(isFullCamera() && FeatureFlags.isActive() &&
				!mGet.getHybridView().getViewType().equals( "glsurface")){
			mGet.getHybridView().setViewType("glsurface", isFullCamera());
		}else if (!mGet.getHybridView().getViewType().equals( "texture")){
			mGet.getHybridView().setViewType("texture", isFullCamera());
		}
		// Restarts with fresh parameters so the new camera id and view type take effect.
		restartPreview();


		int toastMsg = isFullCamera() ? StringIds.sphere_full : StringIds.sphere_half;
		TimeFormatUtil.showMessage(getAppContext(), getClass().getName(),
				getAppContext().getString(toastMsg));
		CameraLog.log("OscCameraApp", "handleSwitchSphereMode END");
	}

	@Override
	public void hideSceneModeMenu(boolean isCurrent) {
		CameraLog.log("OscCameraApp", "hideSceneModeMenu");
		mGet.hideSceneModeMenu(isCurrent);
	}

	public void hideSphereModeMenu(boolean isCurrent) {
		CameraLog.log("OscCameraApp", "hideSphereModeMenu");
		mGet.hideSphereModeMenu(isCurrent);
	}

	/**
	 * Called from init and from onConfigurationChanged after the parent's children are removed.
	 */
	protected void inflateModuleLayout(View anchor) {
		mGet.layoutInflate(LayoutIds.module_base, (ViewGroup) anchor);
	}
	
	/**
	 * The list is built and the listeners set before the layout is inflated, and all controls
	 * initialize only after the views exist. The cover view is looked up on the host before
	 * inflation.
	 */
	public void init(View anchor) {
		mBaseParentView = anchor;
		makeManagerList();
		setManagersListener();
		mCoverView = (ImageView) mGet.findViewById(ViewIds.preview_cover_view);
		inflateModuleLayout(anchor);
		initializeMiscControls(anchor);

		for (BaseManualControl control : mManagerList) {
			control.initialize();
		}
		mInitModule = true;
		// State -1 is set by onTextureAvailable when the texture arrived before init; in that case
		// the prerequisite is opened here and the state moves to 0.
		if(getCameraState() == -1)	{
			mStartPreviewPrerequisiteReady.open();
			setCameraState(0);
			CameraLog.log("OscCameraApp", "block open on init.");
		}
	}

	/**
	 * Runs once the camera device is open: setting menus, preview layout from the picture size,
	 * module settings, then every control's reset.
	 */
	@Override
	protected void initializeAfterCameraOpen() {
		CameraLog.log("OscCameraApp", "initializeAfterCameraOpen ");
		initializeSettingMenus();
		setPreviewLayoutParam(false);
		refreshCameraSetting();
		for (BaseManualControl control : mManagerList) {
			control.reset();
		}
	}

	/**
	 * The frame may be missing from the layout; when found, size changes reach onSizeChanged
	 * through this module.
	 */
	protected void initializeMiscControls(View root) {
		if (root != null) {
			mPreviewFrameLayout = (PreviewFrameLayout) root
					.findViewById(ViewIds.frame);
			if (mPreviewFrameLayout != null)
				mPreviewFrameLayout.setOnSizeChangedListener(this);
		}
	}

	protected void initializeSettingMenus() {
	}

	protected boolean isHandlerSwitchingModule() {
		return false;
	}

	/**
	 * Only "3" and "10" count as an active timer; null, "0" or any other value returns false.
	 */
	@Override
	public boolean isShutterKeyOptionTimerActivated() {
		String timerValue = mGet.getCurSettingValue("key_camera_timer");
		return (("3".equals(timerValue)) || ("10".equals(timerValue)));
	}
	
	/**
	 * The module's own controls are added after the defaults, so lifecycle loops visit the
	 * defaults first.
	 */
	protected void makeManagerList() {
		if (checkManagerList()) {
			addDefaultManager();
			addModuleManager();
		}
	}

	/**
	 * Any value other than "full" counts as half, and any other than "rear" counts as front.
	 * Example: (null, "rear") gives "half-rear-camera", and ("full", "rear") falls to the last
	 * case, "full-rear-camera".
	 */
	@Override
	protected String makeSphereModeParam(String mid, String end) {
		boolean isFull = "full".equals(mid);
		boolean isRear = "rear".equals(end);
		return isFull && !isRear ? "full-front-camera"
				: !isFull && isRear ? "half-rear-camera"
						: !isFull && !isRear ? "half-front-camera"
								: "full-rear-camera";
	}

	/**
	 * Rebuilds both the module layout and the camera controls layout for the new configuration,
	 * then lets the controls and dialogs adjust.
	 */
	public void onConfigurationChanged(Configuration config) {
		CameraLog.log("OscCameraApp", "onConfigurationChanged - start");
		// Set first so onTextureUpdated does not remove the cover while views are being replaced.
		mConfigChanging = true;
		if (mToastManager != null) {
			mToastManager.dismissAll();
		}
		ViewGroup containerView = (ViewGroup) mGet.findViewById(ViewIds.camera_base);
		View contentView = mGet.findViewById(ViewIds.camera_controls);

		// The old controls view is detached before the base layout is rebuilt; a freshly inflated
		// one replaces it below.
		containerView.removeView(contentView);

		((ViewGroup) mBaseParentView).removeAllViews();
		inflateModuleLayout(mBaseParentView);
		initializeMiscControls(mBaseParentView);

		mGet.findViewById(ViewIds.module_base_root).requestLayout();

		// Example: if contents_base is child 2, the new controls go in at 3, just above it; if it
		// is not found, the index becomes 0 and the controls go in at 1.
		contentView = mGet.layoutInflate(LayoutIds.camera_controls, null);
		View baseView = findViewById(ViewIds.contents_base);
		int baseViewIndex = containerView.indexOfChild(baseView);
		if (baseViewIndex < 0) {
			baseViewIndex = 0;
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		containerView.addView(contentView, baseViewIndex + 1, params);

		// Preview layout and display orientation are refreshed only when a camera device is open.
		if (mCameraDevice != null) {
			setPreviewLayoutParam(false);
			setDisplayOrientation(false);
		}

		initializeControls(true);

		for (BaseManualControl control : mManagerList) {
			control.onConfigurationChanged(config);
		}
		// Dialogs are not re-laid out while the activity's orientation is locked.
		if (mDialogManager != null && !mGet.isOrientationLocked()) {
			mDialogManager.onConfigurationChanged(config);
		}

		mConfigChanging = false;
		CameraLog.log("OscCameraApp", "onConfigurationChanged - end");
	}

	/**
	 * Releases the parameter updater, destroys each control, then empties the list and drops the
	 * view references; mInitModule false makes onTextureAvailable set state -1 until init runs
	 * again.
	 */
	public void onDestroy() {
		CameraLog.log("OscCameraApp", "onDestroy");
		releaseParamUpdater();
		for (BaseManualControl control : mManagerList) {
			control.onDestroy();
		}
		clearManagerList();
		mCoverView = null;
		mBaseParentView = null;
		mPreviewFrameLayout = null;
		mInitModule = false;
	}

	/**
	 * While the countdown timer runs, volume keys are consumed; otherwise the KeyManager decides.
	 * The same rule holds for onKeyUp.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return ((mTimerManager.isRunning() && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) || (mKeyManager != null && mKeyManager
				.handleKeyDown(keyCode, event)));
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return ((mTimerManager.isRunning() && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) || (mKeyManager != null && mKeyManager
				.handleKeyUp(keyCode, event)));
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	/**
	 * Unknown orientation is ignored; every control gets the angle plus the negated lock flag,
	 * then dialogs and the display orientation follow.
	 */
	public void onOrientationChanged(int orientation, boolean mIsLocked) {
		if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
			return;
		}
		for (BaseManualControl control : mManagerList) {
			control.setOrientation(orientation, !mIsLocked);
		}
		if (mDialogManager != null) {
			mDialogManager.onOrientationChanged(orientation);
		}
		setDisplayOrientation(true);
	}

	/**
	 * Stops every control and pauses dialogs, dismisses the error dialog, resets the screen-on
	 * state and hides the touch cover.
	 */
	public void onPauseAfter() {
		CameraLog.log("OscCameraApp", "onPauseAfter - start");
		for (BaseManualControl control : mManagerList) {
			control.onStop();
		}
		if (mDialogManager != null) {
			mDialogManager.onPause();
		}
		CameraHelper.dismissErrorDialog();
		resetScreenOn();
	
		showTouchCover(false);
		CameraLog.log("OscCameraApp", "onPauseAfter - end");
	}

	/**
	 * Waits for the start-up thread first, so controls pause only after camera start-up has ended;
	 * the pending scene indicator task is then removed.
	 */
	public void onPauseBefore() {
		CameraLog.log("OscCameraApp", "onPauseBefore");
		waitCameraStartUpThread();
		for (BaseManualControl control : mManagerList) {
			control.onPause();
		}
		showSceneIndicator(false);
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	protected void onProgressDialogThreadWaitDone() {
		super.onProgressDialogThreadWaitDone();
		// The indicator reset runs on the UI thread once the base class finishes waiting on the
		// progress dialog.
		runOnUiThread(new IndicatorResetTask(this,this));
	}

	/**
	 * Resumes every control and starts the camera if no start-up thread has yet done so.
	 */
	public void onResumeAfter() {
		CameraLog.log("OscCameraApp", "onResumeAfter");
		for (BaseManualControl control : mManagerList) {
			control.onResume();
		}
		CameraLog.log("OscCameraApp","camState=" + mCameraState
				+ " textureState=" + mGet.getTextureState() 
				+ " startupThread=" +mCameraStartUpThread);
		// Starts the camera only when it is not yet previewing (state below 1), the texture is
		// ready and no start-up thread is running, so a thread started earlier by
		// onTextureAvailable is not duplicated.
		if(mCameraState<1 && mGet.getTextureState()>=1 && mCameraStartUpThread == null)
		{
			mCameraStartUpThread = new CameraStartUpThread(this);
			mCameraStartUpThread.start();
		}
		
		if (mKeyManager != null) {
			mKeyManager.setListener(this);
			CameraStateFlag.setWindowFlags(mGet.getActivity().getWindow(), false);
		}
		keepScreenOnAwhile();
		showSceneIndicator(true);
		mGet.postOnUiThread(new ClearBackgroundTask(this,this));
	}

	/**
	 * Sets window flags and the hybrid view before resume, then resets the controls' orientation,
	 * clears the capture count and picks the cover fade time.
	 */
	public void onResumeBefore() {
		CameraLog.log("OscCameraApp", "onResumeBefore");
		Window w = getActivity().getWindow();
		if (!mGet.isModuleChanging()) {
			// A launch with the "quicktray" extra shows over the lock screen and turns the screen
			// on; other launches reset these window flags. Both are skipped while the module is
			// changing.
			if (getActivity().getIntent().getBooleanExtra("quicktray", false)) {
				if (w != null)
					w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			} else
				CameraStateFlag.setWindowFlags(w, false, false, false, false);
		}
		// A hybrid view not yet acquired gets its previous type again, or one chosen from this
		// module's class when it has none.
		if(mGet.getHybridView() != null && !mGet.getHybridView().isAcquired()){
			CameraLog.log("OscCameraApp", "-acq- acquireHybridView");
			if(mGet.getHybridView().getViewType() != null){
				mGet.getHybridView().setViewType(mGet.getHybridView().getViewType(), isFullCamera());
			}else{
				mGet.getHybridView().setViewType(getClass(), isFullCamera());
			}
		}
		initializeControls(false);
		for (BaseManualControl control : mManagerList) {
			control.refreshOrientation();
		}
		mInCaptureProgress = 0;
		mCoverAniTime = mGet.isCameraChanging() ? 300 : 0;
	}

	protected boolean onReviewThumbnailClicked(int requestCode) {
		return false;
	}

	/**
	 * Lets each control save its state.
	 */
	public void onStop() {
		CameraLog.log("OscCameraApp", "onStop");
		for (BaseManualControl control : mManagerList) {
			control.onSaveState();
		}
	}

	protected void onSurfaceChanged(SurfaceHolder holder, int width, int height) {
		CameraLog.log("OscCameraApp", "onSurfaceChanged");
		if (mCameraDevice != null) {
			// The preview display is bound only when the surface is being created or the state is
			// 5 or 8; other size changes leave it as is.
			if (holder.isCreating() || mCameraState == 5 
					|| mCameraState == 8) {
				mCameraDevice.setPreviewDisplay(holder);
			}
		} else
			CameraLog.log("OscCameraApp", "-hybrid- mCameraDevice is null");
	}

	protected boolean onSurfaceDestroyed(SurfaceHolder holder) {
		CameraLog.log("OscCameraApp", "onSurfaceDestroyed. mCameraDevice is null ? "
				+ (mCameraDevice == null));
		// The preview is stopped and detached only when the module is not changing. State -2 is set
		// either way.
		if (mCameraDevice != null && !isModuleChanging()) {
			mCameraDevice.stopPreview();
			mCameraDevice.setPreviewDisplay((SurfaceHolder) null);
		}
		// State -2 marks the surface as gone; onTextureAvailable later moves the state back to 0
		// or -1.
		setCameraState(-2);
		return true;
	}

	/**
	 * Before init, state -1 is recorded so init opens the prerequisite. After init, the
	 * prerequisite opens, and unless state is 1 or the feature is restricted the state becomes 0
	 * and a start-up thread starts if none exists.
	 */
	protected void onTextureAvailable(SurfaceTexture t, int width, int height) {
		Log.i("OscCameraApp", "[Time Info][4-1] TextureView End : available w,h = "+width+", "+height);
		if(mInitModule)	{
			mStartPreviewPrerequisiteReady.open();
			if(getCameraState() != 1 && !FeatureFlags.isRestricted())	{
				setCameraState(0);
				Log.i("OscCameraApp", "[Time Info] block open on onTextureAvailable.");
			
				if(checkModuleValidate(5) &&
						mCameraStartUpThread == null)
				{
					mCameraStartUpThread = new CameraStartUpThread(this);
					mCameraStartUpThread.start();	
				}
			}
		} else {
			setCameraState(-1);
		}
	}

	/**
	 * Unlike onSurfaceDestroyed, the texture is detached without stopping the preview and
	 * regardless of module change; state becomes -2 either way.
	 */
	protected boolean onTextureDestroyed(SurfaceTexture texture) {
		CameraLog.log("OscCameraApp", "onTextureDestroyed. mCameraDevice is null ? "
				+ (mCameraDevice == null));
		if (mCameraDevice != null) {
			mCameraDevice.setPreviewTexture(null);
		}
		setCameraState(-2);
		return true;
	}

	protected void onTextureSizeChanged(SurfaceTexture texture, int width,
			int height) {
		CameraLog.log("OscCameraApp", "onTextureSizeChanged[module] : width = " + width
				+ ", height = " + height);
	}

	/**
	 * The cover is removed only after the camera has left its startup states (state above 0) and
	 * outside a configuration change.
	 */
	protected void onTextureUpdated(SurfaceTexture texture) {
		if (checkModuleValidate(101) && 
				mCameraState > 0 && !mConfigChanging) {
			removeCoverOnTextureUpdated();
		}
	}

	/**
	 * Consumes every touch while the setting, scene mode or sphere mode menu is open, in that
	 * order of checks, and closes that menu on ACTION_UP. checkTouchCoordinate runs first for
	 * every event, consumed or not.
	 */
	public boolean onTouchEvent(MotionEvent e) {
		boolean handled = false;
		checkTouchCoordinate(e);
		if (mGet.isSettingChildMenuVisible()
				|| mGet.isSettingMenuVisible()) {
			if (e.getAction() == MotionEvent.ACTION_UP) {
				mGet.removeSettingMenu(true);
			}
			handled = true;
		} else if (mGet.isSceneModeMenuVisible()) {
			if (e.getAction() == MotionEvent.ACTION_UP) {
				hideSceneModeMenu(false);
			}
			handled = true;
		} else if (mGet.isSphereModeMenuVisible()) {
			if (e.getAction() == MotionEvent.ACTION_UP) {
				hideSphereModeMenu(false);
			}
			handled = true;
		}
		return handled;
	}

	public void onUserInteraction() {
		if (checkModuleValidate(65))
			keepScreenOnAwhile();
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	/**
	 * The review thumbnail is shown and the device told the one-shot is done before the base class
	 * handles it.
	 */
	@Override
	protected void oneShotPreviewCallbackDone() {
		CameraLog.log("OscCameraApp", "oneShotPreviewCallbackDone. curMode = "
				+ getShotMode());
		mReviewThumbnailManager.setVisible(true);
		if (mCameraDevice != null)
			mCameraDevice.onOneShotDone();
		super.oneShotPreviewCallbackDone();
	}

	protected void refreshCameraSetting() {
	}

	/**
	 * Nothing happens when the cover is already hidden, so repeated texture updates cause no
	 * repeated fades.
	 */
	public void removeCoverOnTextureUpdated() {
		if (mCoverView != null && mCoverView.getVisibility() == View.VISIBLE) {
			if (mCoverAniTime == 0) {
				mGet.setPreviewCoverVisibility(View.GONE);
			} else {
				ViewAnimator.fadeView(mCoverView, false, 300,
						new PreviewCoverAnimationListener(this));
			}
		}
	}

	/**
	 * Releases the old parameter updater, registers the module's requester again, then sets up the
	 * preview with empty new parameters.
	 */
	protected void restartPreview() {
		CameraParameters newParams = new CameraParameters();
		releaseParamUpdater();
		addModuleRequester();
		setupPreview(newParams);
	}

	/**
	 * Uses video-size when state is 5, otherwise picture-size, and parses its entry at index 2;
	 * the preview is laid out only when bit 2 of flag is set, which is true for the 3 passed by
	 * setPreviewLayoutParam.
	 */
	public void setAnimationLayout(int flag) {
		ListPreference2 lp;
		if (mCameraState == 5) {
			lp = mGet.getListPreference("video-size");
		} else {
			lp = mGet.getListPreference("picture-size");
		}
		if (lp == null || mAnimationManager == null) {
			return;
		}
		int[] mSize = LayoutUtil.parseSize(lp.getValueAt(2));
		if ((flag & 2) != 0) {
			mAnimationManager.layoutPreview(mSize[0], mSize[1], -1);
		}
	}

	public void setBatteryIndicatorVisible(boolean visible) {
		if (mIndicatorManager != null)
			mIndicatorManager.setBatteryVisible(visible);
	}

	protected void setContentFrameLayoutParam(RelativeLayout.LayoutParams lp) {
		if (mPreviewFrameLayout != null)
			mPreviewFrameLayout.setLayoutParams(lp);
	}

	/**
	 * Only the back, scene mode, location and review thumbnail controls get listeners here; each
	 * one is null-checked.
	 */
	protected void setManagersListener() {
		if (mBackButtonManager != null)
			mBackButtonManager.setBackKeyListener(this);
		if (mSceneModeButtonManager != null)
			mSceneModeButtonManager.setMenuListener(this);
		if (mLocationServiceManager != null)
			mLocationServiceManager.setListener(this);
		if (mReviewThumbnailManager != null) {
			ModeMenuListener listener = getReviewThumbnailClickListener();
			if (listener != null) {
				mReviewThumbnailManager.setClickListener(listener);
			}
		}
	}

	/**
	 * Sizes the texture and the frame's aspect ratio from picture-size entry 2. Example: a parsed
	 * size of {1920, 1080} gives 1920.0/1080, about 1.78; the double cast avoids integer division,
	 * which would give 1.
	 */
	@Override
	protected void setPreviewLayoutParam(boolean minimize) {
		CameraLog.log("OscCameraApp", "-picsize- setPreviewLayoutParam");
		ListPreference2 lp = mGet.getListPreference("picture-size");
		int[] mSize;
		if (lp == null) {
			return;
		}
		mSize = LayoutUtil.parseSize(lp.getValueAt(2));
		if (mSize == null) {
			return;
		}

		// The texture keeps its layout in video capture mode; only the frame ratio and animation
		// layout are updated.
		if (!mGet.isVideoCaptureMode()) {
			mGet.setTextureLayoutParams(mSize[0], mSize[1], -1);
		}
		if (mPreviewFrameLayout != null) {
			mPreviewFrameLayout.setAspectRatio((double) mSize[0] / mSize[1]);
		}
		setAnimationLayout(3);

	}

	/**
	 * Hiding removes any pending show; showing is skipped while camera or module is changing and
	 * posts with a 100 ms delay.
	 */
	protected void showSceneIndicator(boolean visible) {
		if (!visible) { 
			mGet.removePostRunnable(mShowIndicatorOnResumeRunnable);
		} else if (!mGet.isCameraChanging()	&& !mGet.isModuleChanging()	&& checkModuleValidate(1)) {
			mGet.postOnUiThread(mShowIndicatorOnResumeRunnable, 100);
		}
	}

	/**
	 * Closes the setting menu, hides indicators and closes the sphere menu first, so only one of
	 * these menus is open at a time; showSphereModeMenu mirrors this.
	 */
	@Override
	public void showSceneModeMenu() {
		CameraLog.log("OscCameraApp", "showSceneModeMenu");
		if (mGet.isSettingMenuVisible()) {
			mGet.removeSettingMenu(true);
		}
		if (mIndicatorManager != null) {
			mIndicatorManager.hide();
		}
		hideSphereModeMenu(false);
		mGet.showSceneModeMenu();
	}

	public void showSphereModeMenu() {
		CameraLog.log("OscCameraApp", "showSphereModeMenu");
		if (mGet.isSettingMenuVisible()) {
			mGet.removeSettingMenu(true);
		}
		if (mIndicatorManager != null) {
			mIndicatorManager.hide();
		}
		hideSceneModeMenu(false);
		mGet.showSphereModeMenu();
	}

	/**
	 * Starts a new start-up thread with no state check and replaces any previous reference.
	 */
	public void startCameraDeviceOnCreate() {
		CameraLog.log("OscCameraApp", "startCameraDeviceOnCreate mCameraId = " + mGet.getCameraId());
		mCameraStartUpThread = new CameraStartUpThread(this);
		mCameraStartUpThread.start();
	}
	
	/**
	 * Clearing the thread lets a later resume or texture event start a new one; the state becomes
	 * 1 only if the flag 64 check passes and the state is not 5.
	 */
	@Override
	protected void startPreviewDone() {
		CameraLog.log("OscCameraApp", "startPreviewDone : start");
		if(checkModuleValidate(1)) 
		{
			mGet.setPreviewVisibility(View.VISIBLE);
			mCameraStartUpThread = null;
			if(checkModuleValidate(64) && 
					mCameraState != 5) {
				setCameraState(1);
			}
			
			CameraLog.log("OscCameraApp", "startPreviewDone : end");
		}
	}
	
	@Override
	public void updateIndicator(int id, int flag, boolean checkSetting) {
        if(mIndicatorManager != null)
        	mIndicatorManager.handleEvent(id,flag,checkSetting);
	}

	/**
	 * The metadata value is not applied here; a task carrying key and value is posted to the UI
	 * thread.
	 */
	@Override
	protected void updateIndicatorFromMetadataCallback(int key, int value,
			boolean fromFacing) {
		mGet.postOnUiThread(new IndicatorVisibilityTask(this,this, key,value));
	}

	// ---- the activity's services as the module's own (mGet delegates)

	public Activity getActivity() {
		return mGet.getActivity();
	}

	public Context getAppContext() {
		return mGet.getAppContext();
	}

	public View findViewById(int id) {
		return mGet.findViewById(id);
	}

	public View inflateView(int layoutId) {
		return mGet.layoutInflate(layoutId, null);
	}

	public int getOrientationDegree() {
		return mGet.getOrientationDegree();
	}

	public boolean isPaused() {
		return mGet.isPaused();
	}

	public Handler getHandler() {
		return mHandler;
	}

	public int getCameraState() {
		return mCameraState;
	}

	public String getSettingValue(String key) {
		return mGet.getCurSettingValue(key);
	}

	public void setSetting(String key, String value, boolean save) {
		mGet.setSetting(key, value, save);
	}

	public ListPreference2 getListPreference(String key) {
		return mGet.getListPreference(key);
	}

	/** Enables or disables one entry of the setting menu. */
	public void setSettingMenuEnable(String key, boolean enable) {
		ListPreference2 pref = mGet.getListPreference(key);
		if (pref != null) {
			pref.setEnabled(enable);
		}
	}

	public boolean isSettingMenuVisible() {
		return mGet.isSettingMenuVisible();
	}

	public boolean isSceneModeMenuVisible() {
		return mGet.isSceneModeMenuVisible();
	}

	public boolean isSphereModeMenuVisible() {
		return mGet.isSphereModeMenuVisible();
	}

	/**
	 * 1 maps to "simple", 2 to "manual", and any other value to "normal".
	 */
	public String getCurrentViewModeToString() {
		switch (mGet.getCurrentViewMode()) {
			case 1:
				return "simple";
			case 2:
				return "manual";
			default:
				return "normal";
		}
	}

	public boolean isTimerShotCountdown() {
		return mTimerManager != null && mTimerManager.isRunning();
	}

	public void postOnUiThread(Object task) {
		mGet.postOnUiThread(task);
	}

	public void postOnUiThread(Object task, long delay) {
		mGet.postOnUiThread(task, delay);
	}

	public void runOnUiThread(Object task) {
		mGet.runOnUiThread(task);
	}

	public void removePostRunnable(Object task) {
		mGet.removePostRunnable(task);
	}

	public boolean isRecordingNoPreviewMode() {
		return mRecordingNoPreviewMode;
	}

	public void setRecordingNoPreviewMode(boolean noPreview) {
		mRecordingNoPreviewMode = noPreview;
	}

	/**
	 * Does nothing when no dialog manager exists.
	 */
	public void showDialog(int dialogId) {
		if (mDialogManager != null) {
			mDialogManager.enterMode(dialogId, null, true);
		}
	}

	public boolean isRotateDialogVisible() {
		return mDialogManager != null && mDialogManager.hasDialog();
	}

	public void removeRotateDialog() {
		if (mDialogManager != null) {
			mDialogManager.dismissCurrent();
		}
	}

	/** The saving (6) or processing dialog while the camera stores a shot. */
	public void showSavingDialog(boolean show, int msgId) {
		if (mDialogManager == null) {
			return;
		}
		if (show) {
			mDialogManager.enterMode(6, null, true);
		} else if (mDialogManager.isProgressShowing()) {
			mDialogManager.dismissCurrent();
		}
	}

	public void showToast(String message, long duration) {
		if (mToastManager != null) {
			mToastManager.showNoticeFor(message, duration);
		}
	}

	public void playSound(int soundId, boolean loop, int streamType) {
		mGet.playSound(soundId, loop, streamType);
	}

	/** 1 when shots go to the camera's external storage (the key_storage setting), else 0. */
	public int getCurStorage() {
		return "external_storage".equals(getSettingValue("key_storage")) ? 1 : 0;
	}

	public Bitmap getReviewThumbBmp() {
		return mGet.getReviewThumbBmp();
	}

	public void setReviewThumbBmp(Bitmap bitmap) {
		mGet.setReviewThumbBmp(bitmap);
	}

	public View getPreviewFrameLayout() {
		return mPreviewFrameLayout;
	}

	public boolean getSettingMenuEnable(String key) {
		ListPreference2 pref = mGet.getListPreference(key);
		return pref != null && pref.isEnabled();
	}

	public int getSettingIndex(String key) {
		return mGet.getSettingIndex(key);
	}

	public boolean isSettingChildMenuVisible() {
		return mGet.isSettingChildMenuVisible();
	}

	public void removeSettingMenu(boolean animation) {
		mGet.removeSettingMenu(animation);
	}

	/** A shutter key (camera or volume) is held down. */
	public boolean isCenterKeyPressed() {
		return mKeyManager != null && mKeyManager.isBusy();
	}

	public boolean isModuleChanging() {
		return mGet.isModuleChanging();
	}

	public boolean isVideoCameraMode() {
		return mGet.isVideoCameraMode();
	}

	public boolean isVideoCaptureMode() {
		return mGet.isVideoCaptureMode();
	}

	public boolean isProgressDialogVisible() {
		return mDialogManager != null && mDialogManager.isProgressShowing();
	}

	/**
	 * -1 stands for no dialog manager.
	 */
	public int getDialogID() {
		return mDialogManager == null ? -1 : mDialogManager.getMode();
	}

	public void showDialog(int dialogId, String message, boolean isHoldingTime) {
		showDialog(dialogId);
	}

	/** The processing wait (dialog 4) while the camera works on a shot. */
	public void showProcessingDialog(boolean show, int msgId) {
		// Showing enters dialog mode 4; hiding closes it only while a progress dialog is showing,
		// using dismissDialog rather than dismissCurrent.
		if (mDialogManager == null) {
			return;
		}
		if (show) {
			mDialogManager.enterMode(4, null, true);
		} else if (mDialogManager.isProgressShowing()) {
			mDialogManager.dismissDialog();
		}
	}

	/** Keeps the screen in its current orientation while locked. */
	public void setOrientationLock(boolean lock) {
		// LOCKED keeps the current orientation; UNSPECIFIED gives the choice back to the system.
		getActivity().setRequestedOrientation(lock ? ActivityInfo.SCREEN_ORIENTATION_LOCKED
				: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}

	/** Follows (or stops following) the system bars' visibility, to hide the navigation bar again. */
	public void setSystemUiVisibilityListener(boolean add) {
		// Only a BaseCameraActivity2 gets the listener; passing false sets null, which removes it.
		Activity activity = getActivity();
		if (activity instanceof BaseCameraActivity2) {
			activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
					add ? new SystemUiVisibilityListener((BaseCameraActivity2) activity) : null);
		}
	}

	public void setupOptionMenu(int moduleIndex) {
		getActivity().invalidateOptionsMenu();
	}

	/**
	 * Only the exact value "on" counts; null or any other value means off.
	 */
	public boolean isOnGpsSetting() {
		return "on".equals(getSettingValue("key_geotagging"));
	}

	/** The GPS icon shows while geo-tagging is on and a location is known. */
	public void updateGpsIndicator() {
		if (mIndicatorManager != null) {
			mIndicatorManager.setGpsVisible(isOnGpsSetting() && mLocationServiceManager != null
					&& mLocationServiceManager.getLocation() != null);
		}
	}

	/**
	 * Shows the GPS icon only when state is exactly "on", without checking the setting or a known
	 * location.
	 */
	public void updateGpsIndicator(String state) {
		if (mIndicatorManager != null) {
			mIndicatorManager.setGpsVisible("on".equals(state));
		}
	}

	/** The preview frame got a new size: the preview texture is laid out again. */
	public void onSizeChanged(int width, int height) {
		CameraLog.debug("OscCameraApp", "preview frame size " + width + "x" + height);
	}

	/** A parameter change that the setting menu shows: its value and whether it can be chosen. */
	public void updateUi(MenuSetting setting) {
		// A null setting is ignored. The value is stored without saving, then the menu entry's
		// enabled state follows the setting.
		if (setting == null) {
			return;
		}
		mGet.setSetting(setting.getKey(), setting.getValue(), false);
		setSettingMenuEnable(setting.getKey(), setting.isEnabled());
	}
}

