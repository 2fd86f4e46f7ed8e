/*
 * Abstract camera module that wires the shutter, extra and quick buttons to listeners, and routes
 * UI handler messages for menus, timers, location and preview errors. It also switches a "clean
 * view" that hides or shows the overlay controls. Camera states 5, 6 and 7 count as recording
 * throughout, and a state below 1 keeps capture disabled. Child settings go through a
 * key-to-updater map that is built on the first settings click and dropped in onDestroy.
 * Subclasses supply picture taking and scene and sphere mode changes, and the change hooks raise
 * and lower the host's module-changing flag around a switch.
 */
package com.lge.camera.app;

import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.lge.camera.components.RotateLayout;
import com.lge.camera.components.ShutterButton;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.manual.CaptureButtonManager;
import com.lge.camera.manual.IntervalShotMenu;
import com.lge.camera.manual.QuickButtonManager;
import com.lge.camera.manual.ShutterButtonListener;
import com.lge.camera.manual.TimeLapseOptionManager;
import com.lge.camera.settings.ListPreference2;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraStateFlag;
import com.lge.camera.util.ChildSettingUpdater;
import com.lge.camera.util.IntervalChecker;
import com.lge.camera.log.FeatureFlags;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.res.ViewIds;

import java.util.HashMap;

public abstract class OscCameraModule3 extends CameraModuleBase implements ShutterButtonListener {
    /**
     * These managers are built by field initializers, which run after super(root) and before the
     * constructor body, so they receive this module while the updater fields are still null.
     */
    protected CaptureButtonManager mCaptureButtonManager = new CaptureButtonManager(this);
    protected QuickButtonManager mQuickButtonManager = new QuickButtonManager(this);
    /**
     * Its intervals are reset in initializeControls: id 1 gets 1000 ms and id 2 gets 500 ms.
     */
    protected IntervalChecker mIntervalChecker = new IntervalChecker();
    protected IntervalShotMenu mIntervalShotOptionManager = new IntervalShotMenu(this);
    protected TimeLapseOptionManager mTimeLapseOptionManager = new TimeLapseOptionManager(this);
    /**
     * Stays null until childSettingMenuClicked builds it; onDestroy clears it and sets it back to
     * null, so a later click rebuilds it.
     */
    protected HashMap<String, ChildSettingUpdater> mChildSettingMap = null;
    protected ChildSettingUpdater mChildSettingUpdater_pictureSize;
    protected ChildSettingUpdater mChildSettingUpdater_storage;
    protected ChildSettingUpdater mChildSettingUpdater_swapCamera;
    protected ChildSettingUpdater mChildSettingUpdater_tagLocation;
    protected ChildSettingUpdater mChildSettingUpdater_timer;
    protected ChildSettingUpdater mChildSettingUpdater_videoSize;

    /**
     * Called on every childSettingMenuClicked after the default map exists, so subclasses can add
     * or replace entries; HashMap.put replaces by key, so adding the same entries again on each
     * click is harmless.
     */
    protected void addModuleChildSettingMap(HashMap<String, ChildSettingUpdater> map) {
    }

    @Override
    protected void addModuleManager() {
        // When the list is null these two managers are never registered.
        if (this.mManagerList != null) {
            this.mManagerList.add(this.mCaptureButtonManager);
            this.mManagerList.add(this.mQuickButtonManager);
        }
    }

    /**
     * The six updaters are created here, after super(root) and the field initializers have run.
     */
    public OscCameraModule3(CameraHost root) {
        super(root);
        this.mChildSettingUpdater_pictureSize = new PictureSizeUpdater(this);
        this.mChildSettingUpdater_videoSize = new VideoSizeUpdater(this);
        this.mChildSettingUpdater_timer = new TimerUpdater(this);
        this.mChildSettingUpdater_tagLocation = new StubSettingUpdater(this);
        this.mChildSettingUpdater_storage = new NullSettingUpdater(this);
        this.mChildSettingUpdater_swapCamera = new SwapCameraUpdater(this);
    }

    /**
     * Recording states are checked before shot mode, so manual camera while recording still yields
     * 2; manual camera when not recording gives 8, anything else 1.
     */
    protected int getPresetType() {
        if (this.mCameraState == 6 || this.mCameraState == 7 || this.mCameraState == 5) {
            return 2;
        }
        if ("mode_manual_camera".equals(getShotMode())) {
            return 8;
        }
        return 1;
    }

    protected int getShutterButtonType() {
        // Returns 4 only when not recording and the scene is intervalShot or _timelapse; for
        // example, recording in _timelapse gives 3, and idle in _timelapse gives 4.
        if (isRecordingState() || !("intervalShot".equals(this.mGet.getCurSettingValue("key_mode_scene")) || "_timelapse".equals(this.mGet.getCurSettingValue("key_mode_scene")))) {
            return 3;
        }
        return 4;
    }

    /**
     * Compares against the view mode stored in the host, not a local copy.
     */
    @Override
    public boolean checkCurrentViewMode(int requiredViewMode) {
        return this.mGet.getCurrentViewMode() == requiredViewMode;
    }

    /**
     * Only view modes 1 (auto) and 2 (manual) are acted on; any other value is logged and ignored.
     */
    protected void changeMode(int viewMode) {
        switch (viewMode) {
            case 1:
                changeToAutoView();
                return;
            case 2:
                changeToManualCamera();
                return;
            default:
                CameraLog.debug("OscCameraApp", "wrong mode");
                return;
        }
    }

    /**
     * Sets the view mode first, then reports the manual camera shot mode to the host through its
     * menu click path.
     */
    protected void changeToManualCamera() {
        this.mGet.setCurrentViewMode(2, true);
        this.mGet.viewModeMenuClicked("mode_manual_camera");
    }

    /**
     * Closes the settings menu, then toggles between modes 2 and 1; in any other mode, such as 0,
     * only the menu is closed.
     */
    public void onViewModeButtonClicked() {
        if (this.mGet.isSettingMenuVisible()) {
            this.mGet.removeSettingMenu(false);
        }
        if (checkCurrentViewMode(2)) {
            changeToAutoView();
        } else if (checkCurrentViewMode(1)) {
            changeToManualCamera();
        }
    }

    protected void changeToAutoView() {
        // Whether the old mode was 0 must be read before setCurrentViewMode overwrites it.
        boolean DoNoMeteringForRestore = checkCurrentViewMode(0);
        this.mGet.setCurrentViewMode(1, true);
        updateCurrentViewModeParam(DoNoMeteringForRestore);
    }

    /**
     * Stages the view_mode string through setParamUpdater, and pushes parameters to the device
     * only when leaving view mode 0; a null device or null parameters skip everything.
     */
    private void updateCurrentViewModeParam(boolean DoNoMeteringForRestore) {
        if (this.mCameraDevice != null) {
            CameraParameters param = this.mCameraDevice.getParameters();
            if (param != null) {
                setParamUpdater(param, "view_mode", getCurrentViewModeToString());
                if (DoNoMeteringForRestore) {
                    setParameters(param);
                }
            }
        }
    }

    public boolean isSettingMenuItemAvailable() {
        return checkModuleValidate(15);
    }

    public void removeUIBeforeModeChange() {
    }

    public void notifyNewMedia(Uri uri, boolean scanOnly) {
        CameraLog.debug("OscCameraApp", "notifyNewMedia : URI = " + uri);
    }

    protected boolean isRecordingState() {
        // Same three states that getPresetType treats as recording.
        return this.mCameraState == 6 || this.mCameraState == 7 || this.mCameraState == 5;
    }

    public boolean onRecordStartButtonClicked() {
        return false;
    }

    protected void doTakePicture() {
        CameraLog.debug("OscCameraApp", "##[doTakePicture]");
    }

    public void onCameraShutterButtonClicked() {
    }

    protected void sendLdbIntentAfterTakePicture() {
    }

    protected void sendLdbIntentStartRecorder() {
    }

    @Override
    public void init(View rootView) {
        super.init(rootView);
    }

    /**
     * The views are cast without null checks, so all three shutter views must exist in the layout;
     * the large button gets both a click and a long-click listener.
     */
    public void setShutterButtonListener() {
        ShutterButton capturetopBtn = (ShutterButton) this.mGet.findViewById(ViewIds.shutter_top_comp);
        capturetopBtn.setOnShutterButtonListener(new ShutterTopButtonListener(this));
        ShutterButton captureBottomBtn = (ShutterButton) this.mGet.findViewById(ViewIds.shutter_bottom_comp);
        captureBottomBtn.setOnShutterButtonListener(new ShutterBottomButtonListener(this));
        ImageButton largeCaptureBtn = (ImageButton) this.mGet.findViewById(ViewIds.shutter_large_comp);
        largeCaptureBtn.setOnClickListener(new ShutterLargeClickListener(this));
        largeCaptureBtn.setOnLongClickListener(new ShutterLargeLongClickListener(this));
    }

    public void hideAllToast() {
        if (this.mToastManager != null) {
            this.mToastManager.hideAll();
        }
    }

    protected void launchGallery(Uri uri) {
    }

    public void setCaptureButtonEnable(boolean enabled, int type) {
        // A state below 1 means preview is not running, so a request to enable is turned into a
        // disable; requests to disable always pass through unchanged.
        if (this.mCameraState < 1) {
            CameraLog.debug("OscCameraApp", "mCameraState = " + this.mCameraState + " enable : " + enabled + ", However, preview is not available, so cannot enable capture button");
            enabled = false;
        }
        if (this.mCaptureButtonManager != null) {
            this.mCaptureButtonManager.setCaptureButtonEnable(enabled, type);
        }
    }

    @Override
    public int getSettingMargin() {
        return this.mGet.getSettingMargin();
    }

    @Override
    protected void enableControls(boolean enable) {
        setCaptureButtonEnable(enable, 3);
    }

    /**
     * Returns true for handled messages. Cases 33, 37 and 48 return false when the module check
     * fails or a timer is running. Message 15 and every unlisted message go to the superclass.
     */
    @Override
    protected boolean mainHandlerHandleMessage(Message msg) {
        boolean showState;
        boolean bShow;
        switch (msg.what) {
            case 15:
                return super.mainHandlerHandleMessage(msg);
            case 30:
                // Message 30 opens the settings menu: it closes the scene and sphere menus and
                // both option panels, and hides the indicators; arg1 == 1 selects the true flag.
                if (checkModuleValidate(7)) {
                    checkLocationSetting();
                    hideSceneModeMenu(false);
                    hideSphereModeMenu(false);
                    if (msg.arg1 == 1) {
                        showState = true;
                    } else {
                        showState = false;
                    }
                    this.mGet.showSettingMenu(showState);
                    if (this.mIntervalShotOptionManager != null) {
                        this.mIntervalShotOptionManager.setVisibleWithAnimation(false, false);
                    }
                    if (this.mTimeLapseOptionManager != null) {
                        this.mTimeLapseOptionManager.setVisibleWithAnimation(false, false);
                    }
                    this.mIndicatorManager.hideIndicators();
                    break;
                }
                break;
            case 32:
                // Message 32 removes the settings menu, passing arg1 == 1 as its flag.
                if (msg.arg1 == 1) {
                    bShow = true;
                } else {
                    bShow = false;
                }
                this.mGet.removeSettingMenu(bShow);
                break;
            case 33:
            case 37:
            case 48:
                // Cases 33, 37 and 48 restore the overlay after a menu closes (onRemoveSettingEnd
                // posts 33); indicators and panels stay hidden while any of the scene, settings or
                // sphere menus is visible.
                if (checkModuleValidate(111)) {
                    if (this.mTimerManager == null || !this.mTimerManager.isTimerRunning()) {
                        if (this.mIndicatorManager != null && !isSceneModeMenuVisible() && !isSettingMenuVisible() && !isSphereModeMenuVisible()) {
                            this.mIndicatorManager.showIndicators();
                        }
                        // At most one panel is shown, chosen by the scene value; other scene
                        // values leave both panels as they are.
                        if (this.mIntervalShotOptionManager != null && "intervalShot".equals(this.mGet.getCurSettingValue("key_mode_scene")) && !isSceneModeMenuVisible() && !isSettingMenuVisible() && !isSphereModeMenuVisible()) {
                            this.mIntervalShotOptionManager.setVisibleWithAnimation(true, false);
                            this.mTimeLapseOptionManager.setVisibleWithAnimation(false, false);
                        } else if (this.mTimeLapseOptionManager != null && "_timelapse".equals(this.mGet.getCurSettingValue("key_mode_scene")) && !isSceneModeMenuVisible() && !isSettingMenuVisible() && !isSphereModeMenuVisible()) {
                            this.mIntervalShotOptionManager.setVisibleWithAnimation(false, false);
                            this.mTimeLapseOptionManager.setVisibleWithAnimation(true, false);
                        }
                        break;
                    }
                }
                return false;
            case 38:
                // Message 38 toggles the view mode unless a module change is in progress. It
                // removes pending 17 and 18 and then posts 17 after 700 ms, so only one delayed 17
                // stays queued.
                if (checkModuleValidate(103) && !this.mGet.isModuleChanging()) {
                    onViewModeButtonClicked();
                    if (this.mHandler != null) {
                        this.mHandler.removeMessages(17);
                        this.mHandler.removeMessages(18);
                        this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(17), 700);
                        break;
                    }
                }
                break;
            case 42:
                // Message 42 toggles the sphere mode menu, hiding both option panels before
                // showing it.
                if (!this.mGet.isSphereModeMenuVisible()) {
                    if (this.mIntervalShotOptionManager != null) {
                        this.mIntervalShotOptionManager.setVisibleWithAnimation(false, false);
                    }
                    if (this.mTimeLapseOptionManager != null) {
                        this.mTimeLapseOptionManager.setVisibleWithAnimation(false, false);
                    }
                    showSphereModeMenu();
                    break;
                }
                hideSphereModeMenu(true);
                break;
            case 43:
                // Messages 43 and 44 show fixed two-second toasts.
                showToast("Turn on the Live Video", 2000L);
                break;
            case 44:
                showToast("Turn off the Live Video", 2000L);
                break;
            case 45:
                // Message 45 hides both option panels before opening the scene mode menu; message
                // 47 closes it.
                if (this.mIntervalShotOptionManager != null) {
                    this.mIntervalShotOptionManager.setVisibleWithAnimation(false, false);
                }
                if (this.mTimeLapseOptionManager != null) {
                    this.mTimeLapseOptionManager.setVisibleWithAnimation(false, false);
                }
                showSceneModeMenu();
                break;
            case 47:
                hideSceneModeMenu(true);
                break;
            case 49:
                // Message 49 hides the not-supported overlay, leaves sphere mode and shows the
                // indicators again.
                setVisiblePreviewNotSupport(false);
                handleSwitchSphereMode(false);
                this.mIndicatorManager.showIndicators();
                break;
            case 59:
                this.mGet.getActivity().finish();
                break;
            case 60:
                // Message 60 enables the location service and starts updates, if that manager
                // exists.
                if (this.mLocationServiceManager != null) {
                    this.mLocationServiceManager.setEnabled(true);
                    this.mLocationServiceManager.startLocationUpdates();
                    break;
                }
                break;
            case 61:
                // Message 61 applies the picture size change, then requests a one-shot preview
                // callback.
                onChangePictureSize();
                setOneShotPreviewCallback();
                break;
            case 82:
                // Messages 82, 83 and 84 map to timer values "0", "3" and "10".
                updateTimer("0");
                break;
            case 83:
                updateTimer("3");
                break;
            case 84:
                updateTimer("10");
                break;
            case 88:
                // When the device reports GPS status support, a fresh parameter set with
                // gps-status on is sent. Otherwise location updates start only if the gps or
                // network provider is enabled ("location" is the value of
                // Context.LOCATION_SERVICE).
                if (getCameraCapabilities().isGpsStatusSupported()) {
                    CameraParameters param = new CameraParameters();
                    setParamUpdater(param, "gps-status", "on");
                    setParameters(param);
                    break;
                }
                LocationManager locationManager = (LocationManager) this.mGet.getAppContext().getSystemService("location");
                if ((locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")) && this.mLocationServiceManager != null) {
                    this.mLocationServiceManager.setEnabled(true);
                    this.mLocationServiceManager.startLocationUpdates();
                }
                break;
            default:
                return super.mainHandlerHandleMessage(msg);
        }
        return true;
    }

    protected void checkLocationSetting() {
    }

    protected void setExtraButtonListener() {
        // Like the shutter views, both extra buttons are cast without null checks and must exist
        // in the layout.
        ImageButton topCompButton = (ImageButton) this.mGet.findViewById(ViewIds.extra_button_top_comp);
        topCompButton.setOnClickListener(new ExtraButtonOneClickListener(this));
        ImageButton bottomCompButton = (ImageButton) this.mGet.findViewById(ViewIds.extra_button_bottom_comp);
        bottomCompButton.setOnClickListener(new ExtraButtonTwoClickListener(this));
    }

    /**
     * Dismisses the saving dialog and stops preview before closing the camera, then clears the
     * zoom parameter copy.
     */
    @Override
    public void onPauseAfter() {
        super.onPauseAfter();
        showSavingDialog(false, 0);
        stopPreview();
        closeCamera();
        this.mLocalParamForZoom = null;
        CameraLog.debug("OscCameraApp", "onPauseAfter - end");
    }

    @Override
    protected void initializeControls(boolean enabled) {
        // Listeners are reattached on every call, and intervals are cleared before being set
        // again, so repeated calls leave exactly ids 1 and 2 configured.
        CameraLog.debug("OscCameraApp", "initializeControls: enable = " + enabled);
        setShutterButtonListener();
        setExtraButtonListener();
        enableControls(enabled);
        if (this.mIntervalChecker != null) {
            this.mIntervalChecker.clear();
            this.mIntervalChecker.setInterval(1, 1000L);
            this.mIntervalChecker.setInterval(2, 500L);
        }
    }

    @Override
    public void onResumeBefore() {
        CameraLog.debug("OscCameraApp", "baseModule onResumeBefore-start");
        // Quick button 100 is re-enabled after the superclass resume step.
        super.onResumeBefore();
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.enableButton(100);
        }
    }

    @Override
    public void onResumeAfter() {
        super.onResumeAfter();
        // Passing false for doByAction applies the current clean-view flag again without toggling
        // it.
        doCleanView(false, false, false);
    }

    @Override
    protected void initializeAfterCameraOpen() {
        super.initializeAfterCameraOpen();
        // The preset is applied only when the quick button manager reports that it is initialized.
        if (this.mQuickButtonManager != null && this.mQuickButtonManager.isInitialized()) {
            setQuickButtonByPreset(true, true);
        }
    }

    @Override
    public void setQuickButtonByPreset(boolean clickableIcon, boolean changeVisible) {
        if (this.mQuickButtonManager != null) {
            int presetType = getPresetType();
            // Extended quick button support selects type 4, otherwise 5.
            int quickButtonType = !this.mCameraCapabilities.isExtendedQuickButtonSupported() ? 5 : 4;
            this.mQuickButtonManager.setByPreset(presetType, quickButtonType, clickableIcon, changeVisible);
        }
    }

    public void setQuickButtonIndex(int id, int index) {
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setButtonIndex(id, index);
        }
    }

    public void setQuickButtonSelected(int id, boolean selected) {
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setButtonSelected(id, selected);
            // The stored selection is set first and then refreshed, so the shown state matches it.
            this.mQuickButtonManager.refreshButtonSelected(id, selected);
        }
    }

    public void setQuickButtonEnable(int id, boolean enabled) {
        if (this.mQuickButtonManager != null) {
            // Enabling button 100 goes through enableButton, the same call used on resume and
            // shutter release; disabling it, or changing any other id, uses setButtonEnable.
            if (id == 100 && enabled) {
                this.mQuickButtonManager.enableButton(id);
            } else {
                this.mQuickButtonManager.setButtonEnable(id, enabled);
            }
        }
    }

    @Override
    public String getStorageDir(int storageType) {
        // Returns null for every storage type.
        return null;
    }

    /**
     * Registers five keys: picture-size, video-size, key_camera_timer, key_storage and key_swap.
     */
    protected void createChildSettingMap() {
        this.mChildSettingMap = new HashMap<>();
        this.mChildSettingMap.put("picture-size", this.mChildSettingUpdater_pictureSize);
        this.mChildSettingMap.put("video-size", this.mChildSettingUpdater_videoSize);
        this.mChildSettingMap.put("key_camera_timer", this.mChildSettingUpdater_timer);
        this.mChildSettingMap.put("key_storage", this.mChildSettingUpdater_storage);
        this.mChildSettingMap.put("key_swap", this.mChildSettingUpdater_swapCamera);
    }

    @Override
    public void childSettingMenuClicked(String prefKey, String overriddingValue) {
        ListPreference2 pref = getListPreference(prefKey);
        if (pref != null) {
            if (this.mChildSettingMap == null) {
                createChildSettingMap();
            }
            addModuleChildSettingMap(this.mChildSettingMap);
            ChildSettingUpdater childSettingUpdater = this.mChildSettingMap.get(prefKey);
            if (childSettingUpdater != null) {
                childSettingUpdater.update(pref, prefKey, overriddingValue);
            }
        }
    }

    /**
     * Scans the entry values for an exact match. On a match, value holds that entry, so the menu
     * item is disabled and the setting written; with no match, including an empty list, it logs
     * and returns with the item still enabled. Example: entries "0","3","10" and valueInCamera "3"
     * set "3".
     */
    public void setSpecificSettingValueAndDisable(String key, String valueInCamera, boolean show) {
        ListPreference2 pref = getListPreference(key);
        if (pref != null && valueInCamera != null) {
            CharSequence[] entryValues = pref.getEntryValues();
            String value = pref.getValue();
            boolean found = false;
            for (CharSequence listValue : entryValues) {
                value = String.valueOf(listValue);
                if (valueInCamera.equals(value)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                CameraLog.debug("OscCameraApp", "Value is invalid.");
                return;
            }
            setSettingMenuEnable(key, false);
            setSetting(key, value, show);
            CameraLog.debug("OscCameraApp", "listPref-Value : " + valueInCamera + ", found value = " + value);
            CameraLog.debug("OscCameraApp", "listPref-Pref Saved Value : " + pref.getSavedValue());
        }
    }

    /**
     * Writes the same timer string to the saved setting, a fresh parameter set and the param
     * updater's "timer" value, then pushes the parameters.
     */
    protected void updateTimer(String cameraTimerText) {
        setSetting("key_camera_timer", cameraTimerText, false);
        CameraParameters param = new CameraParameters();
        param.setTimer(cameraTimerText);
        this.mParamUpdater.updateParamValue("timer", cameraTimerText, false);
        setParameters(param);
    }

    protected void updateStorage(String type) {
        // Unlike the timer, storage is written with show set to true.
        setSetting("key_storage", type, true);
    }

    @Override
    public boolean isManualMode() {
        return false;
    }

    @Override
    public boolean isRequestedSingleImage() {
        return false;
    }

    @Override
    public void onOrientationChanged(int orientation, boolean reqFromUI) {
        super.onOrientationChanged(orientation, reqFromUI);
        RotateLayout previewCover = (RotateLayout) this.mGet.findViewById(ViewIds.preview_cover_view_unavailable);
        if (previewCover != null) {
            previewCover.setAngle(orientation);
        }
        RotateLayout previewNotSupport = (RotateLayout) this.mGet.findViewById(ViewIds.preview_not_support_layout);
        if (previewNotSupport != null) {
            previewNotSupport.setAngle(orientation);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so the map is gone before teardown continues.
        if (this.mIntervalChecker != null) {
            this.mIntervalChecker.clear();
        }
        if (this.mChildSettingMap != null) {
            this.mChildSettingMap.clear();
            this.mChildSettingMap = null;
        }
        super.onDestroy();
    }

    public void doCleanView(boolean doByAction, boolean isOverlap, boolean useSystemAnimation) {
        // Does nothing unless all six managers exist and useSystemAnimation is false; doByAction
        // toggles the clean-view flag, while the no-action path only applies it again.
        if (this.mIndicatorManager != null && this.mQuickButtonManager != null && this.mSceneModeButtonManager != null && this.mBackButtonManager != null && this.mCaptureButtonManager != null && this.mReviewThumbnailManager != null && !useSystemAnimation) {
            Log.d("OscCameraApp", "[Time Info] doCleanView : doByAction = " + doByAction + ", useAnimation = " + isOverlap + ", saveState = " + useSystemAnimation);
            if (doByAction) {
                doCleanViewByAction(isOverlap);
            } else {
                doCleanViewByNoAction(isOverlap);
            }
        }
    }

    public void doCleanViewByAction(boolean isOverlap) {
        // If the flag is set, everything is shown and the flag cleared; otherwise the settings
        // menu is closed, controls hidden and the flag set. Visibility 0 is View.VISIBLE and 8 is
        // View.GONE, and the thumbnail gets 0 in both branches.
        if (CameraStateFlag.isCleanView()) {
            this.mQuickButtonManager.show(false, isOverlap, true);
            this.mCaptureButtonManager.setCaptureButtonVisibility(0, getShutterButtonType(), isOverlap);
            this.mReviewThumbnailManager.setThumbnailVisibility(0, isOverlap);
            this.mSceneModeButtonManager.showButton(isOverlap);
            this.mIndicatorManager.showIndicators();
            if ("intervalShot".equals(this.mGet.getCurSettingValue("key_mode_scene"))) {
                this.mIntervalShotOptionManager.setVisibleWithAnimation(true, false);
                this.mTimeLapseOptionManager.setVisibleWithAnimation(false, false);
            } else if ("_timelapse".equals(this.mGet.getCurSettingValue("key_mode_scene"))) {
                this.mIntervalShotOptionManager.setVisibleWithAnimation(false, false);
                this.mTimeLapseOptionManager.setVisibleWithAnimation(true, false);
            }
            CameraStateFlag.setCleanView(false);
        } else {
            if (this.mGet.isSettingMenuVisible()) {
                this.mGet.removeSettingMenu(false);
            }
            this.mQuickButtonManager.hide(false, isOverlap, false);
            this.mCaptureButtonManager.setCaptureButtonVisibility(8, getShutterButtonType(), isOverlap);
            this.mReviewThumbnailManager.setThumbnailVisibility(0, false);
            this.mSceneModeButtonManager.hideButton(isOverlap);
            this.mIndicatorManager.hideIndicators();
            this.mIntervalShotOptionManager.setVisibleWithAnimation(false, false);
            this.mTimeLapseOptionManager.setVisibleWithAnimation(false, false);
            CameraStateFlag.setCleanView(true);
        }
        // Reads the flag after it was flipped, so the back button background matches the new
        // state.
        this.mBackButtonManager.setCleanBackground(CameraStateFlag.isCleanView());
    }

    public void doCleanViewByNoAction(boolean isOverlap) {
        // Leaves the flag unchanged. Quick buttons are shown only when module check 4 passes and
        // the settings menu is closed.
        boolean isHiddenState = CameraStateFlag.isCleanView();
        if (isHiddenState) {
            this.mQuickButtonManager.hide(false, isOverlap, false);
            this.mCaptureButtonManager.setCaptureButtonVisibility(8, getShutterButtonType(), isOverlap);
            this.mReviewThumbnailManager.setThumbnailVisibility(0, false);
            this.mSceneModeButtonManager.hideButton(isOverlap);
            this.mIndicatorManager.hideIndicators();
        } else {
            if (checkModuleValidate(4) && !this.mGet.isSettingMenuVisible()) {
                this.mQuickButtonManager.show(false, isOverlap, true);
            }
            this.mCaptureButtonManager.setCaptureButtonVisibility(0, getShutterButtonType(), isOverlap);
            this.mReviewThumbnailManager.setThumbnailVisibility(0, isOverlap);
            this.mSceneModeButtonManager.showButton(isOverlap);
            this.mIndicatorManager.showIndicators();
        }
        this.mBackButtonManager.setCleanBackground(isHiddenState);
        // This panel step runs after either branch, based only on the scene value.
        if ("intervalShot".equals(this.mGet.getCurSettingValue("key_mode_scene"))) {
            this.mIntervalShotOptionManager.setVisibleWithAnimation(true, false);
            this.mTimeLapseOptionManager.setVisibleWithAnimation(false, false);
        } else if ("_timelapse".equals(this.mGet.getCurSettingValue("key_mode_scene"))) {
            this.mIntervalShotOptionManager.setVisibleWithAnimation(false, false);
            this.mTimeLapseOptionManager.setVisibleWithAnimation(true, false);
        }
    }

    @Override
    protected void restartPreviewDueToFormat(int err) {
        String shotMode = this.mGet.getHybridView().getViewType();
        CameraLog.debug("OscCameraApp", "restartPreviewDueToFormat " + err + " " + shotMode);
        if (err == 200 && "glsurface".equals(shotMode)) {
            FeatureFlags.setRestricted(true);
            this.mGet.getHybridView().changeViewType("texture", isFullCamera());
            restartPreview();
            this.mIndicatorManager.setLiveIndicator(false);
            setQuickButtonByPreset(true, true);
            this.mQuickButtonManager.setButtonEnable(100, false);
        }
    }

    @Override
    protected void restartPreviewDueToMediaError() {
        CameraLog.debug("OscCameraApp", "restartPreviewDueToMediaError ");
        // A media error that arrives after the activity closed has no preview left to restart.
        if (this.mGet.isPaused() || this.mGet.getHybridView() == null) {
            return;
        }
        // Unlike the format case, any media error is handled: a full camera switches to a texture
        // view and restarts, otherwise the not-supported overlay is shown.
        FeatureFlags.setRestricted(true);
        if (isFullCamera()) {
            this.mGet.getHybridView().changeViewType("texture", isFullCamera());
            restartPreview();
        } else {
            setVisiblePreviewNotSupport(true);
        }
        setQuickButtonByPreset(true, true);
        this.mIndicatorManager.setLiveIndicator(false);
    }

    /**
     * true maps to View.VISIBLE (0) and false to View.GONE (8); a missing layout is ignored.
     */
    public void setVisiblePreviewNotSupport(boolean flag) {
        RotateLayout previewNotSupport = (RotateLayout) this.mGet.findViewById(ViewIds.preview_not_support_layout);
        if (previewNotSupport != null) {
            int visibility;
            if (flag) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            previewNotSupport.setVisibility(visibility);
        }
    }

    /**
     * Same mapping as setVisiblePreviewNotSupport, applied to the unavailable-preview cover.
     */
    public void setVisiblePreviewUnavailableUi(boolean flag) {
        RotateLayout previewCover = (RotateLayout) this.mGet.findViewById(ViewIds.preview_cover_view_unavailable);
        if (previewCover != null) {
            int visibility;
            if (flag) {
                visibility = 0;
            } else {
                visibility = 8;
            }
            previewCover.setVisibility(visibility);
        }
    }

    @Override
    protected void changeRequester() {
        // Stages the current view mode string again after the superclass swaps requesters.
        super.changeRequester();
        if (this.mParamUpdater != null) {
            this.mParamUpdater.setParamValue("view_mode", getCurrentViewModeToString());
        }
    }

    public void onShowSettingEnd() {
        // Message 31 has no case in this class's handler, so it goes to the superclass.
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessage(31);
        }
    }

    public void onRemoveSettingEnd() {
        // Message 33 takes the handler path that restores indicators and option panels.
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessage(33);
        }
    }

    public void onRssiChanged(int rssi) {
        if (this.mIndicatorManager != null) {
            // WifiManager.calculateSignalLevel maps the RSSI into levels 0 to count minus 1; with
            // a count of 5, levels run from 0 to 4. The raw RSSI text is shown only when the Wi-Fi
            // debug UI property is set.
            int level = WifiManager.calculateSignalLevel(rssi, this.mIndicatorManager.getSignalLevelCount());
            CameraLog.debug("OscCameraApp", "signal rssi = " + rssi + ", level = " + level);
            if (FunctionProperties.isUseWifiDebugUi()) {
                this.mIndicatorManager.setRssiText(rssi);
            }
            this.mIndicatorManager.setSignalLevel(level);
        }
    }

    public void onRssiLowStarted() {
        // Both low-signal callbacks are posted with runOnUiThread so the UI is changed on that
        // thread.
        runOnUiThread(new RssiLowStartCallback(this, this));
    }

    public void onRssiLowEnd() {
        runOnUiThread(new RssiLowEndCallback(this, this));
    }

    protected void onTakePictureBefore() {
        CameraLog.debug("OscCameraApp", "##[onTakePictureBefore]");
        // Marks the thumbnail manager as capturing before the picture is taken.
        this.mReviewThumbnailManager.setCapturing(true);
    }

    protected void onTakePictureAfter() {
        CameraLog.debug("OscCameraApp", "##[onTakePictureAfter]");
    }

    protected void doPhoneStateListenerAction(int state) {
    }

    protected void doReleaseShutterButton() {
        // Button 100 is re-enabled only when the camera state is 1.
        if (getCameraState() == 1 && this.mQuickButtonManager != null) {
            this.mQuickButtonManager.enableButton(100);
        }
    }

    protected void onChangeModuleAfter() {
        CameraLog.debug("OscCameraApp", "##[onChangeModuleAfter]");
        // Lowering the flag lets message 38 toggle view modes again.
        this.mGet.setModuleChanging(false);
    }

    protected void onChangeModuleBefore() {
        CameraLog.debug("OscCameraApp", "##[onChangeModuleBefore]");
        // The current shot mode is saved as the before mode, then the flag is raised, which blocks
        // message 38 until onChangeModuleAfter.
        this.mGet.setBeforeMode(getShotMode());
        this.mGet.setModuleChanging(true);
    }

    public abstract void setSceneMode(String entryValue);

    public abstract void setSphereMode(String mode, String value);

    @Override
    protected abstract void takePicture();

    protected void onCameraSwitchingStart() {
        CameraLog.info("OscCameraApp", "-swap- ##[onCameraSwitchingStart]");
        Log.d("OscCameraApp", "TIME CHECK : switchCamera [START]");
    }

    protected void onCameraSwitchingEnd() {
    }

    protected void onChangePictureSize() {
    }
}
