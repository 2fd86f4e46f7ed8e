/*
 * Abstract base for a camera module: it owns a fixed set of UI managers and passes Activity
 * lifecycle, configuration, orientation, key, touch and preview texture/surface callbacks on to
 * them, walking mManagerList in its build order. init must run first: it builds the manager list,
 * inflates the layout and then calls each manager's init. Camera start-up runs on a
 * CameraStartUpThread that is started from startCameraDeviceOnCreate, or from onResumeAfter or
 * onTextureAvailable when no thread is recorded; startPreviewDone clears that field and sets
 * mCameraState to 1. mCameraState is shared by every callback: -1 when the texture arrives before
 * init, 0 once the start-preview block is opened, 1 after preview starts, -2 after the texture or
 * surface is destroyed. Camera and sphere switches rewrite settings and then either push new
 * parameters or restart the preview.
 */
package com.lge.camera.app;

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
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.PreviewFrameLayout;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.device.CameraDeviceUtils;
import com.lge.camera.dialog.CamDialogInterface;
import com.lge.camera.managers.AnimationManager;
import com.lge.camera.managers.BackButtonManager;
import com.lge.camera.managers.IndicatorManager;
import com.lge.camera.managers.KeyManager;
import com.lge.camera.managers.LocationServiceManager;
import com.lge.camera.managers.ManagerInterfaceImpl;
import com.lge.camera.managers.ModuleInterface;
import com.lge.camera.managers.RecordingPreviewModeManager;
import com.lge.camera.managers.ReviewThumbnailManager;
import com.lge.camera.managers.ReviewThumbnailManagerBase;
import com.lge.camera.managers.SceneModeButtonManager;
import com.lge.camera.managers.TimerManager;
import com.lge.camera.managers.ToastManager;
import com.lge.camera.settings.ListPreference;
import com.lge.camera.util.AnimationUtil;
import com.lge.camera.util.AppControlUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.SharedPreferenceUtil;
import com.lge.camera.util.TalkBackUtil;
import com.lge.camera.util.Utils;
import com.lge.osc.options.OscParameters;

import java.util.ArrayList;

public abstract class Module extends ModuleDeviceHandler implements ModuleInterface,
		PreviewFrameLayout.OnSizeChangedListener, LocationServiceManager.OnLocationListener,
		KeyManager.KeyInterface, CamDialogInterface,
		SceneModeButtonManager.ModeButtonListener,
		BackButtonManager.BackButtonListener {

	/**
	 * module에서 활용하는 manager interface 객체를 저장하고있는 리스트 객체
	 */
	protected ArrayList<ManagerInterfaceImpl> mManagerList = new ArrayList<ManagerInterfaceImpl>();
	/**
	 * Parent view given to init; the module layout is inflated into it, rebuilt in
	 * onConfigurationChanged and released in onDestroy.
	 */
	protected View mBaseParentView = null;
	protected PreviewFrameLayout mPreviewFrameLayout = null;
	/**
	 * True only while onConfigurationChanged runs, so onTextureUpdated leaves the preview cover in
	 * place during the rebuild.
	 */
	protected boolean mConfigChanging = false;

	protected ImageView mCoverView = null;
	/**
	 * Set in onResumeBefore to 300 while the camera is changing and 0 otherwise;
	 * removeCoverOnTextureUpdated hides the cover at once on 0 and fades it out otherwise.
	 */
	protected int mCoverAniTime = 0;

	/**
	 * Every manager receives this module; which of them get lifecycle calls depends on
	 * addDefaultManager and addModuleManager.
	 */
	protected RecordingPreviewModeManager mRecordingPreviewModeManager = new RecordingPreviewModeManager(this);
	protected BackButtonManager mBackButtonManager = new BackButtonManager(this);
	protected SceneModeButtonManager mSceneModeButtonManager = new SceneModeButtonManager(this);
	protected LocationServiceManager mLocationServiceManager = new LocationServiceManager(this);
	protected ToastManager mToastManager = new ToastManager(this);
	protected IndicatorManager mIndicatorManager = new IndicatorManager(this);
	protected AnimationManager mAnimationManager = new AnimationManager(this);
	protected TimerManager mTimerManager = new TimerManager(this);
	protected ReviewThumbnailManager mReviewThumbnailManager = new ReviewThumbnailManager(this);
	protected KeyManager mKeyManager = new KeyManager(this);

	/**
	 * Touch-down position used by checkTouchCoordinate to measure drag distance; mIsScreenCaptured
	 * limits captures to one per gesture and mPrevButtonClickedTime keeps them at least 500 ms
	 * apart.
	 */
	private int mStartX = 0;
	private int mStartY = 0;
	private boolean mIsScreenCaptured = false;
	private long mPrevButtonClickedTime = 0;

	public int mFrameCount = 0;

	/**
	 * Loops every 100 ms while the module passes check 1 and the camera state is not yet 1; the
	 * loop stops once either condition fails, and showSceneIndicator(false) removes a pending
	 * post.
	 */
	protected HandlerRunnable mShowIndicatorOnResumeRunnable = new HandlerRunnable(this) {
		@Override
		public void handleRun() {
			// Re-post until the camera state becomes 1
			if (checkModuleValidate(1)
					&& mCameraState != 1) {
				mGet.postOnUiThread(mShowIndicatorOnResumeRunnable, 100L);
			}
		}
	};

	/**
	 * Field initializers, including all the managers, run only after super returns, so they are
	 * still null during the ModuleDeviceHandler constructor.
	 */
	public Module(ActivityBridge activityBridge) {
		super(activityBridge);
	}

	/**
	 * Starts the camera start-up thread.
	 */
	public void startCameraDeviceOnCreate() {
		CamLog.d("OscCameraApp", "startCameraDeviceOnCreate mCameraId = " + mGet.getCameraId());

		// Creates a thread without checking for an existing one, unlike onResumeAfter and
		// onTextureAvailable; the field stays set until startPreviewDone clears it.
		mCameraStartUpThread = new CameraStartUpThread();
		mCameraStartUpThread.start();
	}

	/**
	 * Builds the manager list, inflates the module layout under baseParent and
	 * initializes the managers.
	 */
	public void init(View baseParent) {
		mBaseParentView = baseParent;
		// The list must be built before listeners are set and before the init loop below,
		// otherwise no manager would be initialized.
		makeManagerList();
		setManagersListener();
		mCoverView = (ImageView) mGet.findViewById(R.id.preview_cover_view);
		// Inflation must precede initializeMiscControls, which looks up R.id.frame inside
		// baseParent.
		inflateModuleLayout(baseParent);
		initializeMiscControls(baseParent);

		for (ManagerInterfaceImpl manager : mManagerList) {
			manager.init();
		}

		mInitModule = true;
		// State -1 means onTextureAvailable arrived before init and did not open the start-preview
		// block, so init opens it here and moves the state to 0.
		if (getCameraState() == -1) {
			mStartPreviewPrerequisiteReady.open();
			setCameraState(0);
			CamLog.d("OscCameraApp", "block open on init.");
		}
	}

	public void onResumeBefore() {
		CamLog.d("OscCameraApp", "onResumeBefore");

		Window window = getActivity().getWindow();
		// Window flags change only when not switching modules; a launch with the "quicktray" extra
		// adds a raw flag mask, and any other launch calls configureWindowFlag with every option
		// false.
		if (!mGet.isModuleChanging()) {
			boolean isQuickTray = getActivity().getIntent().getBooleanExtra(
					"quicktray", false);
			if (isQuickTray) {
				if (window != null) {
					window.addFlags(0x280000);
				}
			} else {
				AppControlUtil.configureWindowFlag(window, false, false, false, false);
			}
		}
		// The hybrid view is acquired only when it exists and has no acquired listener yet.
		if (mGet.getHybridView() != null
				&& !mGet.getHybridView().isAcquiredListener()) {
			CamLog.d("OscCameraApp", "-acq- acquireHybridView");
			mGet.getHybridView().acquireHybridView(getClass() ,isFullCamera());
		}

		initializeControls(false);

		for (ManagerInterfaceImpl manager : mManagerList) {
			manager.onResumeBefore();
		}
		mInCaptureProgress = 0;
		// Example: resuming during a camera switch gives 300, so the cover fades rather than
		// vanishing.
		mCoverAniTime = (int) (mGet.isCameraChanging() ? 300L : 0L);
	}

	public void onResumeAfter() {
		CamLog.d("OscCameraApp", "onResumeAfter");

		for (ManagerInterfaceImpl manager : mManagerList) {
			manager.onResumeAfter();
		}

		// Starts camera start-up when preview is not yet running, the texture state is at least 1
		// and no start-up thread is recorded, covering a texture that became ready before resume.
		if(mCameraState < 1
				&& mGet.getTextureState() >= 1
				&& mCameraStartUpThread == null){
			mCameraStartUpThread = new CameraStartUpThread();
			mCameraStartUpThread.start();
		}

		if (mKeyManager != null) {
			mKeyManager.setKeyInterface(this);
			AppControlUtil.setBypassAttribute(mGet.getActivity().getWindow(), false);
		}

		keepScreenOnAwhile();

		showSceneIndicator(true);

		// The window background is cleared on a later pass of the UI thread rather than during
		// resume.
		mGet.postOnUiThread(new HandlerRunnable(this) {
			@Override
			public void handleRun() {
				mGet.getActivity().getWindow().setBackgroundDrawable(null);
			}
		});
	}

	public void onPauseBefore() {
		CamLog.d("OscCameraApp", "onPauseBefore");

		// Called ahead of every manager's onPauseBefore and the cancellation of the indicator
		// runnable.
		waitCameraStartUpThread();

		for (ManagerInterfaceImpl manager : mManagerList) {
			manager.onPauseBefore();
		}
		showSceneIndicator(false);
	}

	public void onPauseAfter() {
		CamLog.d("OscCameraApp", "onPauseAfter - start");
		for (ManagerInterfaceImpl manager : mManagerList) {
			manager.onPauseAfter();
		}

		// Dialogs are paused after all managers have finished onPauseAfter.
		if(mDialogManager != null) mDialogManager.onPause();

		CameraDeviceUtils.dismissErrorAndFinish();
		resetScreenOn();

		showTouchCover(false);
		CamLog.d("OscCameraApp", "onPauseAfter - end");
	}

	public void onStop() {
		CamLog.d("OscCameraApp", "onStop");
		for (ManagerInterfaceImpl manager : mManagerList) {
			manager.onStop();
		}
	}

	public void onDestroy() {
		CamLog.d("OscCameraApp", "onDestroy");

		// The parameter updater is released before managers are destroyed.
		releaseParamUpdater();

		for (ManagerInterfaceImpl manager : mManagerList) {
			manager.onDestroy();
		}

		// After clearing, later lifecycle loops over mManagerList do nothing until init rebuilds
		// the list.
		clearManagerList();

		mCoverView = null;
		mBaseParentView = null;
		mPreviewFrameLayout = null;
		// With mInitModule false, a later onTextureAvailable sets state -1 instead of opening the
		// block.
		mInitModule = false;
	}

	public void onConfigurationChanged(Configuration config) {
		CamLog.d("OscCameraApp", "onConfigurationChanged - start");
		// Set before any view is torn down so texture updates during the rebuild keep the cover.
		mConfigChanging = true;
		if(mToastManager != null) mToastManager.beforeConfigChanged();

		ViewGroup appRoot = (ViewGroup) mGet.findViewById(R.id.camera_base);
		View controlsView = mGet.findViewById(R.id.camera_controls);
		// The camera_controls view is detached from camera_base here and a freshly inflated copy
		// is added back below.
		appRoot.removeView(controlsView);

		((ViewGroup) mBaseParentView).removeAllViews();

		// Re-inflating into the emptied parent also re-resolves mPreviewFrameLayout through
		// initializeMiscControls.
		inflateModuleLayout(mBaseParentView);
		initializeMiscControls(mBaseParentView);
		View baseRootView = mGet.findViewById(R.id.module_base_root);
		baseRootView.requestLayout();

		View controls = mGet.layoutInflate(R.layout.camera_controls, null);
		// Controls go right after contents_base: at index 2 they land at 3; if contents_base is
		// missing, -1 becomes 0 and the increment puts them at 1.
		int index = appRoot.indexOfChild(findViewById(R.id.contents_base));
		if(index < 0) index = 0;
		appRoot.addView(controls, ++index, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// Preview layout and display orientation are re-applied only while a camera device exists.
		if (mCameraDevice != null) {
			setPreviewLayoutParam(false);
			setDisplayOrientation(false);
		}

		initializeControls(true);

		for (ManagerInterfaceImpl manager : mManagerList) {
			manager.onConfigurationChanged(config);
		}

		// Dialogs are re-laid out only when the orientation is not locked.
		if(mDialogManager != null && !(mGet.isOrientationLocked())){
			mDialogManager.onConfigurationChanged(config);
		}

		mConfigChanging = false;
		CamLog.d("OscCameraApp", "onConfigurationChanged - end");
	}

	public void onOrientationChanged(int degree, boolean isFirst) {
		// ORIENTATION_UNKNOWN readings are ignored; managers get !isFirst as their second
		// argument, so it is false for the first reading.
		if (degree != OrientationEventListener.ORIENTATION_UNKNOWN) {
			for (ManagerInterfaceImpl manager : mManagerList) {
				manager.setDegree(degree, !isFirst);
			}
			if(mDialogManager != null){
				mDialogManager.setOrientationDegree(degree);
			}

			setDisplayOrientation(true);
		}
	}

	/**
	 * The default adds no menu; subclasses override both menu hooks.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		return false;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	public void onUserInteraction() {
		// Any user interaction extends the keep-screen-on period while the module passes check 65.
		if (checkModuleValidate(65)) {
			keepScreenOnAwhile();
		}
	}

	@Override
	public boolean isShutterKeyOptionTimerActivated(){
		// Only the timer values "3" and "10" count; any other value, including null, gives false.
		String timerOption = mGet.getCurSettingValue("key_camera_timer");
		return "3".equals(timerOption) || "10".equals(timerOption);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Touches are consumed while a settings or scene-mode menu is shown, and that menu is
		// dismissed on ACTION_UP; otherwise false lets the caller handle the event.
		boolean consumed = true;

		// Runs for every event, before the menu checks.
		checkTouchCoordinate(event);

		if (mGet.isSettingChildMenuVisible()
				|| mGet.isSettingMenuVisible()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				mGet.removeSettingMenu(true);
			}
		} else if (mGet.isSceneModeMenuVisible()) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				hideSceneModeMenu(false);
			}
		} else {
			consumed = false;
		}
		return consumed;
	}

	/**
	 * check debugging touch action
	 * @param event
	 */
	private void checkTouchCoordinate(MotionEvent event){
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			mStartX = (int)event.getX();
			mStartY = (int)event.getY();
			mIsScreenCaptured = false;
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			mStartX = 0;
			mStartY = 0;
			mIsScreenCaptured = false;
		}else if(event.getAction() == MotionEvent.ACTION_MOVE) {
			// Example: down at (100,100), move to (160,110) gives dx 60 > 50, so one blurred
			// preview bitmap is grabbed if the last one was over 500 ms ago and there is one
			// pointer, no animation and camera state 1.
			if(!mIsScreenCaptured) {
				if(!mGet.isAnimationShowing()
						&& event.getPointerCount() == 1
						&& mCameraState == 1
						&& (Math.abs(event.getX() - mStartX) > 50 || Math.abs(event.getY() - mStartY) > 50)) {
					long curTime = System.currentTimeMillis();
					if(Math.abs(mPrevButtonClickedTime - curTime) > 500) {
						getCurPreviewBlurredBitmap(136, 240, 25, false);
						mPrevButtonClickedTime = curTime;
						mIsScreenCaptured = true;
					}
				}

			}
		}
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys are swallowed during a timer countdown; other keys go to mKeyManager, and
		// the result is false when it is null.
		return (mTimerManager.isTimerShotCountdown()
				&& (keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN))
				|| (mKeyManager != null && mKeyManager.onKeyDown(keyCode, event));
	}


	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Mirrors onKeyDown so volume key-up events are also swallowed during a countdown.
		return (mTimerManager.isTimerShotCountdown()
				&& (keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_DOWN))
				|| (mKeyManager != null && mKeyManager.onKeyUp(keyCode, event));
	}

	/**
	 * Clears the manager list and fills it with the default and module managers.
	 */
	protected void makeManagerList() {
		if (checkManagerList()) {
			addDefaultManager();
			// Subclass managers are appended after the defaults, so they receive lifecycle calls
			// last.
			addModuleManager();
		}
	}

	protected boolean checkManagerList() {
		// Clears an existing list and returns true; a null list returns false, so makeManagerList
		// adds nothing.
		if (mManagerList != null) {
			clearManagerList();
			return true;
		}
		return false;
	}

	protected void addDefaultManager() {
		// The order here is the order every lifecycle loop reaches the managers;
		// mSceneModeButtonManager is always the last default and the recording preview manager
		// joins only when the test menu is visible.
		mManagerList.add(mReviewThumbnailManager);
		mManagerList.add(mIndicatorManager);
		mManagerList.add(mLocationServiceManager);
		mManagerList.add(mToastManager);
		mManagerList.add(mAnimationManager);
		mManagerList.add(mTimerManager);
		mManagerList.add(mKeyManager);
		mManagerList.add(mBackButtonManager);
		if (FunctionProperties.isVisibleTestMenu()) {
			mManagerList.add(mRecordingPreviewModeManager);
		}

		mManagerList.add(mSceneModeButtonManager);
	}

	protected void setManagersListener() {
		// Registers this module as listener; the review-thumbnail listener is set only when
		// getReviewThumbnailClickListener returns non-null, so an override can return null to
		// leave it unset.
		if (mBackButtonManager != null) {
			mBackButtonManager.setBackButtonListener(this);
		}
		if (mSceneModeButtonManager != null) {
			mSceneModeButtonManager.setModeButtonListener(this);
		}
		if (mLocationServiceManager != null) {
			mLocationServiceManager.setLocationListener(this);
		}
		if (mReviewThumbnailManager != null) {
			ReviewThumbnailManagerBase.OnReviewThumbnailClickListener reviewThumbnailLis = getReviewThumbnailClickListener();
			if (reviewThumbnailLis != null)
				mReviewThumbnailManager.setReviewThumbnailClickListener(reviewThumbnailLis);
		}
	}

	protected ReviewThumbnailManagerBase.OnReviewThumbnailClickListener getReviewThumbnailClickListener() {
		// The default listener reports every click as unhandled (false) and ignores deletion and
		// update events.
		ReviewThumbnailManagerBase.OnReviewThumbnailClickListener listener = new ReviewThumbnailManagerBase.OnReviewThumbnailClickListener() {
			@Override
			public boolean onReviewThumbnailClick() {
				return false;
			}

			@Override
			public void onImageDeleted() {}

			@Override
			public void onReviewThumbnailUpdated(boolean showBubblePopup) {}
		};
		return listener;
	}

	protected boolean onReviewThumbnailClicked(int waitType) {
		return false;
	}

	protected void clearManagerList() {
		// Clearing is skipped for a null or empty list.
		if (mManagerList != null && mManagerList.size() > 0) {
			mManagerList.clear();
		}
	}

	protected void initializeMiscControls(View baseParent) {
		// A null baseParent leaves mPreviewFrameLayout unchanged; otherwise it is re-read and
		// registered for size changes.
		if (baseParent != null) {
			mPreviewFrameLayout = (PreviewFrameLayout) baseParent.findViewById(R.id.frame);
			if (mPreviewFrameLayout != null) {
				mPreviewFrameLayout.setOnSizeChangedListener(this);
			}
		}
	}

	protected void onTextureAvailable(SurfaceTexture surface, int width, int height) {
		Log.i("OscCameraApp", "[Time Info][4-1] TextureView End : available w,h = " + width + ", " + height);
		// After init, opens the start-preview block and, unless preview is already running (state
		// 1), sets state 0 and starts a start-up thread if check 5 passes and none is recorded.
		if (mInitModule) {
			mStartPreviewPrerequisiteReady.open();
			if (getCameraState() != 1) {
				setCameraState(0);
				Log.i("OscCameraApp", "[Time Info] block open on onTextureAvailable.");
				if (checkModuleValidate(5)
						&& mCameraStartUpThread == null) {
					mCameraStartUpThread = new CameraStartUpThread();
					mCameraStartUpThread.start();
				}
			}
		} else {
			// Before init the state becomes -1 so init opens the block later.
			setCameraState(-1);
		}
	}

	protected void onTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		CamLog.d("OscCameraApp", "onTextureSizeChanged[module] : width = " + width + ", height = " + height);
	}

	protected boolean onTextureDestroyed(SurfaceTexture surface) {
		CamLog.d("OscCameraApp", "onTextureDestroyed. mCameraDevice is null ? " + (mCameraDevice == null));
		// The preview texture is detached, state becomes -2 and true is returned.
		if (mCameraDevice != null) {
			mCameraDevice.setPreviewTexture(null);
		}

		setCameraState(-2);
		return true;
	}

	protected void onTextureUpdated(SurfaceTexture surface) {
		// The cover is removed only once preview is past state 0, the module passes check 101 and
		// no configuration rebuild is running.
		if (checkModuleValidate(101)
				&& mCameraState > 0
				&& !mConfigChanging) {
			removeCoverOnTextureUpdated();
		}
	}

	protected void onSurfaceChanged(SurfaceHolder holder, int width, int height) {
		CamLog.d("OscCameraApp", "onSurfaceChanged");
		if (mCameraDevice == null) {
			CamLog.d("OscCameraApp", "-hybrid- mCameraDevice is null");
			return;
		}
		// The preview display is re-bound only when the holder is being created or the camera
		// state is 5 or 8.
		if (holder.isCreating() || mCameraState == 5
				|| mCameraState == 8) {
			mCameraDevice.setPreviewDisplay(holder);
		}
	}

	protected boolean onSurfaceDestroyed(SurfaceHolder holder) {
		CamLog.d("OscCameraApp", "onSurfaceDestroyed. mCameraDevice is null ? " + (mCameraDevice == null));
		// Preview is stopped and detached only when the module is not changing; the state becomes
		// -2 either way.
		if (mCameraDevice != null && !(isModuleChanging())) {
			mCameraDevice.stopPreview();
			mCameraDevice.setPreviewDisplay(null);
		}

		setCameraState(-2);
		return true;
	}

	protected void inflateModuleLayout(View baseParent) {
		// Default layout is module_base inflated into baseParent; subclasses may override.
		mGet.layoutInflate(R.layout.module_base, (ViewGroup) baseParent);
	}

	@Override
	protected void initializeAfterCameraOpen() {
		CamLog.d("OscCameraApp", "initializeAfterCameraOpen ");

		initializeSettingMenus();

		setPreviewLayoutParam(false);
		refreshCameraSetting();

		for (ManagerInterfaceImpl manager : mManagerList) {
			manager.initializeAfterCameraOpen();
		}
	}

	protected void refreshCameraSetting() {
	}

	@Override
	protected void setPreviewLayoutParam(boolean useCover) {
		CamLog.d("OscCameraApp", "-picsize- setPreviewLayoutParam");

		String pictureSize;
		int[] size;

		ListPreference pref = mGet.getListPreference("picture-size");
		if (pref == null)
			return;
		pictureSize = pref.getExtraInfo(2);
		size = Utils.sizeStringToArray(pictureSize);

		int startMargin = -1;
		if (size == null)
			return;

		if (!mGet.isVideoCaptureMode()) {
			mGet.setTextureLayoutParams(size[0], size[1], startMargin);
		}
		double previewRatio = (double) size[0] / size[1];
		if (mPreviewFrameLayout != null) {
			mPreviewFrameLayout.setAspectRatio(previewRatio);
		}
		// 3 has bit 2 set, so setAnimationLayout updates the switch-animation layout.
		setAnimationLayout(3);
	}

	protected void setContentFrameLayoutParam(RelativeLayout.LayoutParams params) {
		if (mPreviewFrameLayout != null)
			mPreviewFrameLayout.setLayoutParams(params);
	}

	/**
	 * battery indicator를 보여줄지 말지 설정한다.
	 *
	 * @param visible
	 *        visible or hide(true, false)
	 */
	public void setBatteryIndicatorVisible(boolean visible) {
		if (mIndicatorManager != null) {
			mIndicatorManager.setBatteryVisible(visible);
		}
	}

	/**
	 * 해당 indicator의 상태를 강제업데이트 시킨다.
	 *
	 * @param type
	 *        indicator type
	 * @param value
	 *        indicator value
	 * @param boolParam
	 *        true:show, false : hide
	 */
	@Override
	public void updateIndicator(int type, int value, boolean boolParam) {
		if (mIndicatorManager != null) {
			mIndicatorManager.updateIndicator(type, value, boolParam);
		}
	}

	public void removeCoverOnTextureUpdated() {
		// Acts only on a visible cover: with mCoverAniTime 0 it hides at once, otherwise it fades
		// over a fixed 300 ms and hides in onAnimationEnd.
		if (mCoverView != null && mCoverView.getVisibility() == View.VISIBLE) {
			if (mCoverAniTime == 0) {
				mGet.setPreviewCoverVisibility(View.GONE);
			} else {
				AnimationUtil.startShowingAnimation(mCoverView, false,
						300L, new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {}

							@Override
							public void onAnimationRepeat(Animation animation) {}

							@Override
							public void onAnimationEnd(Animation animation) {
								mGet.setPreviewCoverVisibility(View.GONE);
							}
						});
			}
		}
	}

	public void changeCoverState(boolean closed) {

	}

	public void setAnimationLayout(int what) {
		ListPreference pref;
		// State 5 reads video-size, any other state reads picture-size; returns if the preference
		// or mAnimationManager is null.
		if(mCameraState == 5) {
			pref = mGet.getListPreference("video-size");
		}else{
			pref = mGet.getListPreference("picture-size");
		}

		if (pref == null || mAnimationManager == null)
			return;
		String pictureSize = pref.getExtraInfo(2);
		int[] size = Utils.sizeStringToArray(pictureSize);

		// Only bit 2 acts: what 3 gives 3 & 2 = 2 and updates the layout, while what 1 does
		// nothing.
		if ((what & 2) != 0) {
			mAnimationManager.setSwitchAniLayout(size[0], size[1], -1);
		}
	}

	@Override
	protected void startPreviewDone() {
		CamLog.d("OscCameraApp", "startPreviewDone : start");
		// Does nothing unless check 1 passes; clearing mCameraStartUpThread lets a later
		// onResumeAfter or onTextureAvailable start a new thread.
		if(checkModuleValidate(1)) {
			mGet.setPreviewVisibility(View.VISIBLE);

			mCameraStartUpThread = null;
			if (checkModuleValidate(64)
					&& mCameraState != 5) {
				setCameraState(1);
			}
			CamLog.d("OscCameraApp", "startPreviewDone : end");
		}
	}

	@Override
	protected void oneShotPreviewCallbackDone() {
		String curMode = getShotMode();
		CamLog.d("OscCameraApp", "oneShotPreviewCallbackDone. curMode = " + curMode);
		// Gallery launch is enabled, a pending camera switch is ended and remaining storage is
		// reported before the superclass handler runs.
		mReviewThumbnailManager.setLaunchGalleryAvailable(true);
		if (mGet.isCameraChanging()) {
			mGet.onCameraSwitchingEnd();
		}
		if (mCameraDevice != null) {
			mCameraDevice.notifyRemainStorage();
		}
		super.oneShotPreviewCallbackDone();
	}


	@Override
	protected void handleSwitchCamera() {
		CamLog.d("OscCameraApp", "handleSwitchCamera START");
		if (!checkModuleValidate(111)) {
			CamLog.d("OscCameraApp", "handleSwitchCamera EXIT");
			return;
		}
		mGet.onCameraSwitchingStart();
		String sphereModePref = mGet.getCurSettingValue("key_sphere");
		String camId = mGet.getCurSettingValue("key_swap");
		String sceneMode = mGet.getCurSettingValue("key_mode_scene");
		if("rear".equals(camId)) {
			camId = "front";
		} else {
			camId = "rear";
		}
		setSetting("key_swap", camId, false);
		setSetting("key_mode_scene", sceneMode, false);
		mGet.setupSetting();
		OscParameters params = new OscParameters();
		setParamUpdater(params, "sphere-mode", makeSphereModeParam(sphereModePref, camId));
		setParamUpdater(params, "scene-mode", sceneMode);
		setParameters(params);
		mGet.onCameraSwitchingEnd();

		// Announces the new camera through TalkBack.
		int res = "rear".equals(camId)? R.string.rear_camera : R.string.front_camera;
		TalkBackUtil.sendAccessibilityEvent(getAppContext(), getClass().getName(), getAppContext().getString(res));
		CamLog.d("OscCameraApp", "handleSwitchCamera END");
	}

	@Override
	protected void handleSwitchSphereMode() {
		CamLog.d("OscCameraApp", "handleSwitchSphereMode START");
		if (!checkModuleValidate(111)) {
			CamLog.d("OscCameraApp", "handleSwitchSphereMode EXIT");
			return;
		}
		mGet.onCameraSwitchingStart();
		String sphereModePref = mGet.getCurSettingValue("key_sphere");
		String sceneMode = mGet.getCurSettingValue("key_mode_scene");

		if ("full".equals(sphereModePref)) {
			sphereModePref = "half";
		} else {
			sphereModePref = "full";
		}

		setSetting("key_sphere", sphereModePref, false);
		mGet.setCameraId("full".equals(sphereModePref) ? 2 : 3);
		SharedPreferenceUtil.setCameraId(mGet.getAppContext(), mGet.getCameraId());

		setSetting("key_mode_scene", sceneMode, false);
		mGet.setupSetting();
		mParamUpdater.setParamValue("key_mode_scene", sceneMode);
		restartPreview();
		mGet.onCameraSwitchingEnd();

		int res = isFullCamera()? R.string.sphere_full : R.string.sphere_half;
		TalkBackUtil.sendAccessibilityEvent(getAppContext(), getClass().getName(), getAppContext().getString(res));
		CamLog.d("OscCameraApp", "handleSwitchSphereMode END");
	}

	protected void restartPreview() {
		// The updater is released and the module requester re-added before setupPreview receives
		// fresh empty parameters.
		OscParameters params = new OscParameters();
		releaseParamUpdater();
		addModuleRequester();
		setupPreview(params);
	}

	@Override
	protected String makeSphereModeParam(String sphereModePref, String camId) {
		boolean isFull = "full".equals(sphereModePref);
		boolean isRear = "rear".equals(camId);
		return isFull && !isRear ? "full-front-camera" :
				!isFull && isRear ? "half-rear-camera" :
				!isFull && !isRear ? "half-front-camera":
							"full-rear-camera";
	}

	protected boolean isHandlerSwitchingModule() {
		return false;
	}

	protected void showSceneIndicator(boolean show) {
		// false removes any pending indicator runnable; true posts it after 100 ms only when
		// neither camera nor module is changing and check 1 passes.
		if (!show) {
			mGet.removePostRunnable(mShowIndicatorOnResumeRunnable);
		} else if (!(mGet.isCameraChanging() || mGet.isModuleChanging())
				&& checkModuleValidate(1)) {
			mGet.postOnUiThread(mShowIndicatorOnResumeRunnable, 100L);
		}
	}

	@Override
	protected void updateIndicatorFromMetadataCallback(final int type, final int visible, final boolean useAnim) {
		mGet.postOnUiThread(new HandlerRunnable(this) {
			@Override
			public void handleRun() {
				if(mIndicatorManager != null)
					mIndicatorManager.updateIndicator(type, 0, visible == 0);
			}
		});
	}

	@Override
	public void showSceneModeMenu() {
		CamLog.d("OscCameraApp", "showSceneModeMenu");
		// The settings menu is closed and indicators hidden before the scene-mode menu opens.
		if (mGet.isSettingMenuVisible()) {
			mGet.removeSettingMenu(true);
		}
		if(mIndicatorManager != null) {
			mIndicatorManager.hide();
		}
		mGet.showSceneModeMenu();
	}

	@Override
	public void hideSceneModeMenu(boolean withAnimation) {
		CamLog.d("OscCameraApp", "hideSceneModeMenu");
		mGet.hideSceneModeMenu(withAnimation);
	}

	protected void initializeSettingMenus() {}


	/**
	 * Default returns null; subclasses may supply a changed size.
	 */
	protected int[] changeLightFramePreviewSize(int[] previewSize) {
		return null;
	}

	public void onWindowFocusChanged(boolean hasFocus) {

	}

	@Override
	protected void onProgressDialogThreadWaitDone(){
		// After the superclass handler, shows the indicator progress bar and removes the touch
		// cover on the UI thread.
		super.onProgressDialogThreadWaitDone();
		runOnUiThread(new HandlerRunnable(this) {
			@Override
			public void handleRun() {
				mIndicatorManager.setVisibleProgressBar(true);
				showTouchCover(false);
			}
		});
	}

	@Override
	protected void cancelProgress(){
		// Does nothing, not even the superclass call, unless isUseSetParamProgress is true.
		if(FunctionProperties.isUseSetParamProgress()) {
			super.cancelProgress();
			mIndicatorManager.setVisibleProgressBar(false);
		}
	}
}
