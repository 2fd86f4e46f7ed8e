/*
 * Base for the camera modules. It wires the shutter and extra buttons. It owns the capture-button
 * and quick-button managers, which are created in the constructor and registered in
 * addModuleManager. Taps on child setting menus are routed through a map from preference key to
 * ChildSettingRunnable; each runnable turns the chosen value into OscParameters pushed to the
 * camera, or into UI changes. Much of the follow-up work is posted as numbered messages to
 * mHandler and handled in mainHandlerHandleMessage, which passes codes it doesn't handle to the
 * superclass. Clean-view state lives in AppControlUtil; doCleanView either toggles that flag or
 * reapplies it.
 */
package com.lge.camera.app;

import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.ImageButton;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.components.ShutterButton;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.managers.CaptureButtonInterface;
import com.lge.camera.managers.CaptureButtonManager;
import com.lge.camera.managers.QuickButtonManager;
import com.lge.camera.settings.ListPreference;
import com.lge.camera.util.AppControlUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.ChildSettingRunnable;
import com.lge.camera.util.HandlerRunnable;
import com.lge.camera.util.IntentBroadcastUtil;
import com.lge.camera.util.TimeIntervalChecker;
import com.lge.camera.util.Utils;
import com.lge.osc.options.OscParameters;

import java.util.HashMap;

public abstract class BaseModule extends ModuleInterfaceImpl implements CaptureButtonInterface {
    /**
     * Created in the constructor and added to mManagerList by addModuleManager. doCleanView does
     * nothing while this is null.
     */
    protected CaptureButtonManager mCaptureButtonManager;
    /**
     * Built on the first childSettingMenuClicked, not in the constructor. onDestroy clears it and
     * sets it to null, so a later click would build it again.
     */
    protected HashMap<String, ChildSettingRunnable> mChildSettingMap = null;
    /**
     * Reset by initializeControls, which registers checker ids 1 and 2 with intervals 1000 and
     * 500. onDestroy clears it.
     */
    protected TimeIntervalChecker mIntervalChecker = null;
    protected QuickButtonManager mQuickButtonManager;

    /**
     * Applies a new picture size. Unless the key is video-size, it also applies the matching
     * preview size. It then restarts the preview or only sets parameters, and posts message 61 so
     * the handler calls onChangePictureSize and setOneShotPreviewCallback.
     */
    protected ChildSettingRunnable mChildSettingUpdater_pictureSize = new ChildSettingRunnable() {
        public void runChildSettingMenu(Object obj, String key, String value) {
            CamLog.d("OscCameraApp", "-picsize- mChildSettingUpdater_pictureSize");
            ListPreference listPref = null;
            if (obj instanceof ListPreference) {
                listPref = (ListPreference) obj;
            }
            // Needs a ListPreference, an open camera device and checkModuleValidate(104). If any
            // is missing, nothing is applied and message 61 is not sent.
            if (listPref != null && BaseModule.this.mCameraDevice != null && BaseModule.this.checkModuleValidate(104)) {
                // The current size is read before the new parameters are built, so the old and new
                // aspect ratios can be compared below.
                Size prevSize = BaseModule.this.mCameraDevice.getParameters().getPictureSize();
                OscParameters parameters = new OscParameters();
                // The frame count is reset and all preview callbacks are turned off before the
                // sizes change. Case 61 of the handler later sets a one-shot preview callback
                // again.
                BaseModule.this.mFrameCount = 0;
                BaseModule.this.setPreviewCallbackAll(false);
                BaseModule.this.setParamUpdater(parameters, "picture-size", listPref.getValue());
                // When this runs with the key video-size, no preview-size is set, the preview is
                // never restarted, and the parameters only go through setParameters.
                if (!"video-size".equals(key)) {
                    // The preference's extra info at index 1 is used as the preview-size value
                    // paired with the chosen picture size.
                    BaseModule.this.setParamUpdater(parameters, "preview-size", listPref.getExtraInfo(1));
                }
                parameters.setCaptureMode("image");
                // Read back from the freshly built parameters, so it reflects the picture-size
                // value set just above.
                Size newSize = parameters.getPictureSize();
                // A change of aspect ratio needs the preview to be set up again
                if (!"video-size".equals(key) && !Utils.isSameRatio(prevSize, newSize)) {
                    CamLog.i("OscCameraApp", "Restart Preview");
                    BaseModule.this.setupPreview(parameters);
                } else {
                    BaseModule.this.setParameters(parameters);
                }
                // Posted on both paths, restart or plain set, once the parameters have been sent.
                BaseModule.this.mHandler.sendEmptyMessage(61);
            }
        }

        // Every updater in this class answers availability with isSettingMenuItemAvailable, which
        // is checkModuleValidate(15).
        public boolean checkChildAvailable() {
            return BaseModule.this.isSettingMenuItemAvailable();
        }
    };
    /**
     * Applies the chosen video size in video capture mode. When steady cam is supported, it then
     * ties key_steady_video to the resolution: forced off and disabled at 3840x2160, otherwise
     * restored from its saved value and re-enabled.
     */
    protected ChildSettingRunnable mChildSettingUpdater_videoSize = new ChildSettingRunnable() {
        public void runChildSettingMenu(Object obj, String key, String value) {
            CamLog.d("OscCameraApp", "-video-size- mChildSettingUpdater_videoSize");
            ListPreference listPref = null;
            if (obj instanceof ListPreference) {
                listPref = (ListPreference) obj;
            }
            if (listPref != null && BaseModule.this.mCameraDevice != null) {
                OscParameters parameters = new OscParameters();
                BaseModule.this.setParamUpdater(parameters, "video-size", listPref.getValue());
                parameters.setCaptureMode("video");
                BaseModule.this.setParameters(parameters);
                boolean isUHDResolution = false;
                if (BaseModule.this.mCameraCapabilities.isSteadyCamSupported()) {
                    // The setting value may carry an "@" suffix, and only the part before it is
                    // compared, ignoring case. For example, "3840x2160@30" becomes "3840x2160" and
                    // matches, while "1920x1080@30" does not.
                    if ("3840x2160".equalsIgnoreCase(BaseModule.this.getSettingValue("video-size").split("@")[0])) {
                        // Passes save=false through to setSetting. The non-UHD branch restores the
                        // value returned by loadSavedValue.
                        BaseModule.this.setSpecificSettingValueAndDisable("key_steady_video", "off", false);
                        isUHDResolution = true;
                    }
                    if (!isUHDResolution) {
                        // listPref is reused here for the steady-video preference. The video-size
                        // preference is no longer needed at this point.
                        listPref = BaseModule.this.getListPreference("key_steady_video");
                        if (listPref != null) {
                            String steadyVideo = listPref.loadSavedValue();
                            BaseModule.this.setSetting("key_steady_video", steadyVideo, true);
                            BaseModule.this.setSettingMenuEnable("key_steady_video", true);
                        }
                    }
                }
            }
        }

        public boolean checkChildAvailable() {
            return BaseModule.this.isSettingMenuItemAvailable();
        }
    };
    /**
     * Closes the setting menu and refreshes the quick buttons. It makes the setting-expand, swap,
     * focusable-swap and flash buttons visible (0). It then asks the handler to switch cameras.
     */
    protected ChildSettingRunnable mChildSettingUpdater_swapCamera = new ChildSettingRunnable() {
        public void runChildSettingMenu(Object obj, String key, String value) {
            BaseModule.this.mGet.removeSettingMenu(true);
            if (BaseModule.this.mQuickButtonManager != null) {
                BaseModule.this.mQuickButtonManager.updateButton(100);
                BaseModule.this.mQuickButtonManager.setVisibility(R.id.quick_button_setting_expand, 0, false);
                BaseModule.this.mQuickButtonManager.setVisibility(R.id.quick_button_swap_camera, 0, false);
                BaseModule.this.mQuickButtonManager.setVisibility(R.id.quick_button_swap_camera_focusable, 0, false);
                BaseModule.this.mQuickButtonManager.setVisibility(R.id.quick_button_flash, 0, false);
            }
            if (BaseModule.this.mHandler != null) {
                CamLog.i("OscCameraApp", "-swap- mChildSettingUpdater_swapCamera");
                // While an animation is already showing, no switch is requested. The menu removal
                // and quick-button updates above still take effect.
                if (!BaseModule.this.mGet.isAnimationShowing()) {
                    // Removing pending copies first keeps at most one message 6 queued, even when
                    // swap is tapped repeatedly.
                    BaseModule.this.mHandler.removeMessages(6);
                    BaseModule.this.mHandler.sendEmptyMessage(6);
                    BaseModule.this.mGet.startCameraSwitchingAnimation(1);
                }
            }
        }

        public boolean checkChildAvailable() {
            return BaseModule.this.isSettingMenuItemAvailable();
        }
    };
    /**
     * Stores and applies the timer value through updateTimer, then refreshes indicator 3.
     */
    protected ChildSettingRunnable mChildSettingUpdater_timer = new ChildSettingRunnable() {
        public void runChildSettingMenu(Object obj, String key, String value) {
            BaseModule.this.updateTimer(value);
            BaseModule.this.updateIndicator(3, 0, false);
        }

        public boolean checkChildAvailable() {
            return BaseModule.this.isSettingMenuItemAvailable();
        }
    };
    protected ChildSettingRunnable mChildSettingUpdater_tagLocation = new ChildSettingRunnable() {
        public void runChildSettingMenu(Object obj, String key, String value) {
        }

        public boolean checkChildAvailable() {
            return BaseModule.this.isSettingMenuItemAvailable();
        }
    };
    protected ChildSettingRunnable mChildSettingUpdater_storage = new ChildSettingRunnable() {
        public void runChildSettingMenu(Object obj, String key, String value) {
        }

        public boolean checkChildAvailable() {
            return BaseModule.this.isSettingMenuItemAvailable();
        }
    };

    public abstract void setSceneMode(String str);

    protected abstract void takePicture();

    /**
     * The managers are only constructed here. They become part of the module's manager list when
     * addModuleManager runs.
     */
    public BaseModule(ActivityBridge bridge) {
        super(bridge);
        this.mCaptureButtonManager = new CaptureButtonManager(this);
        this.mQuickButtonManager = new QuickButtonManager(this);
        this.mIntervalChecker = new TimeIntervalChecker();
    }

    public void init(View parent) {
        super.init(parent);
    }

    /**
     * Nothing is registered if mManagerList is null. Otherwise the capture manager is added before
     * the quick-button manager.
     */
    protected void addModuleManager() {
        if (this.mManagerList != null) {
            this.mManagerList.add(this.mCaptureButtonManager);
            this.mManagerList.add(this.mQuickButtonManager);
        }
    }

    /**
     * The parameter is passed straight to enableControls as the enable flag. The interval checkers
     * are reset after the listeners are attached and the controls enabled.
     */
    protected void initializeControls(boolean recordingStart) {
        CamLog.d("OscCameraApp", "initializeControls: enable = " + recordingStart);
        setShutterButtonListener();
        setExtraButtonListener();
        enableControls(recordingStart);
        if (this.mIntervalChecker != null) {
            this.mIntervalChecker.clearChecker();
            this.mIntervalChecker.addChecker(1, 1000);
            this.mIntervalChecker.addChecker(2, 500);
        }
    }

    protected void enableControls(boolean enable) {
        setCaptureButtonEnable(enable, 3);
    }

    /**
     * Any request to enable is overridden while mCameraState is below 1. For example, state 0 with
     * enable=true still disables the shutter.
     */
    public void setCaptureButtonEnable(boolean enable, int buttonType) {
        if (this.mCameraState < 1) {
            CamLog.d("OscCameraApp", "mCameraState = " + this.mCameraState + " enable : " + enable + ", However, preview is not available, so cannot enable capture button");
            enable = false;
        }
        if (this.mCaptureButtonManager != null) {
            this.mCaptureButtonManager.setShutterButtonEnable(enable, buttonType);
        }
    }

    /**
     * Quick buttons are refreshed with index 100 after the superclass resume step.
     */
    public void onResumeBefore() {
        CamLog.d("OscCameraApp", "baseModule onResumeBefore-start");
        super.onResumeBefore();
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.updateButton(100);
        }
    }

    /**
     * Passing false for fromShutterButton reapplies the stored clean-view state without toggling
     * it.
     */
    public void onResumeAfter() {
        super.onResumeAfter();
        doCleanView(false, false, false);
    }

    /**
     * Dismisses the saving dialog, then stops the preview before closing the camera. The cached
     * zoom parameters are also dropped.
     */
    public void onPauseAfter() {
        super.onPauseAfter();
        showSavingDialog(false, 0);
        stopPreview();
        closeCamera();
        this.mLocalParamForZoom = null;
        CamLog.d("OscCameraApp", "onPauseAfter - end");
    }

    /**
     * Local resources are released before the superclass teardown runs.
     */
    public void onDestroy() {
        if (this.mIntervalChecker != null) {
            this.mIntervalChecker.clearChecker();
        }
        if (this.mChildSettingMap != null) {
            this.mChildSettingMap.clear();
            this.mChildSettingMap = null;
        }
        super.onDestroy();
    }

    public boolean isSettingMenuItemAvailable() {
        return checkModuleValidate(15);
    }

    /**
     * Registers five keys. Subclasses can add or replace entries through addModuleChildSettingMap.
     */
    protected void createChildSettingMap() {
        this.mChildSettingMap = new HashMap();
        this.mChildSettingMap.put("picture-size", this.mChildSettingUpdater_pictureSize);
        this.mChildSettingMap.put("video-size", this.mChildSettingUpdater_videoSize);
        this.mChildSettingMap.put("key_camera_timer", this.mChildSettingUpdater_timer);
        this.mChildSettingMap.put("key_storage", this.mChildSettingUpdater_storage);
        this.mChildSettingMap.put("key_swap", this.mChildSettingUpdater_swapCamera);
    }

    /**
     * Nothing happens for keys without a ListPreference or without a runnable in the map.
     * addModuleChildSettingMap runs on every click, and a put on an existing key replaces the
     * earlier entry in the HashMap.
     */
    public void childSettingMenuClicked(String key, String value) {
        ListPreference listPref = getListPreference(key);
        if (listPref != null) {
            if (this.mChildSettingMap == null) {
                createChildSettingMap();
            }
            addModuleChildSettingMap(this.mChildSettingMap);
            ChildSettingRunnable childSetingRunnable = (ChildSettingRunnable) this.mChildSettingMap.get(key);
            if (childSetingRunnable != null) {
                childSetingRunnable.runChild(listPref, key, value);
            }
        }
    }

    /**
     * Hook for subclasses to add their own key-to-runnable entries. The default adds none.
     */
    protected void addModuleChildSettingMap(HashMap<String, ChildSettingRunnable> childSettingMap) {
    }

    /**
     * Scans the preference's entry values for an exact match with value. On a match, the menu item
     * is disabled and the matched value is set with the given save flag. For entries {"on","off"}
     * and value "off", the loop stops at "off". A null value, a missing preference or no match
     * leaves the setting unchanged.
     */
    public void setSpecificSettingValueAndDisable(String key, String value, boolean save) {
        ListPreference listPref = getListPreference(key);
        if (listPref != null && value != null) {
            boolean isSearched = false;
            CharSequence[] entryValues = listPref.getEntryValues();
            String defaultValue = listPref.getDefaultValue();
            for (CharSequence entry : entryValues) {
                defaultValue = String.valueOf(entry);
                if (value.equals(defaultValue)) {
                    isSearched = true;
                    break;
                }
            }
            if (isSearched) {
                setSettingMenuEnable(key, false);
                setSetting(key, defaultValue, save);
                CamLog.d("OscCameraApp", "listPref-Value : " + value + ", found value = " + defaultValue);
                CamLog.d("OscCameraApp", "listPref-Pref Saved Value : " + listPref.loadSavedValue());
                return;
            }
            CamLog.d("OscCameraApp", "Value is invalid.");
        }
    }

    public void notifyNewMedia(Uri uri, boolean thumbnail) {
        CamLog.d("OscCameraApp", "notifyNewMedia : URI = " + uri);
    }

    protected void launchGallery(Uri uri) {
    }

    /**
     * Writes the timer value to the setting (not saved) and to an OscParameters object and the
     * param updater, then sends it to the camera. Handler messages 82, 83 and 84 call this with
     * "0", "3" and "10".
     */
    protected void updateTimer(String value) {
        setSetting("key_camera_timer", value, false);
        OscParameters parameters = new OscParameters();
        parameters.setTimerTime(value);
        this.mParamUpdater.setParamValue("timer", value, false);
        setParameters(parameters);
    }

    /**
     * Unlike updateTimer, this saves the setting and pushes no camera parameters.
     */
    protected void updateStorage(String value) {
        setSetting("key_storage", value, true);
    }

    /**
     * Message 33 is handled in mainHandlerHandleMessage, which shows the indicators again when no
     * menu is open.
     */
    public void onRemoveSettingEnd() {
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessage(33);
        }
    }

    /**
     * This class has no case for message 31, so the default branch passes it to the superclass
     * handler.
     */
    public void onShowSettingEnd() {
        if (this.mHandler != null) {
            this.mHandler.sendEmptyMessage(31);
        }
    }

    protected void doPhoneStateListenerAction(int state) {
    }

    /**
     * The top and bottom shutters send focus and click to separate callbacks, but share the
     * release handling and mHandler. Their long clicks do nothing.
     */
    public void setShutterButtonListener() {
        ((ShutterButton) this.mGet.findViewById(R.id.shutter_top_comp)).setOnShutterButtonListener(new ShutterButton.OnShutterButtonListener() {
            public void onShutterButtonLongClick() {
            }

            public void onShutterButtonFocus(boolean pressed) {
                BaseModule.this.onShutterTopButtonFocus(pressed);
            }

            public void onShutterButtonClick() {
                BaseModule.this.onShutterTopButtonClickListener();
            }

            public Handler getHandler() {
                return BaseModule.this.mHandler;
            }

            public void releaseShutterButton() {
                BaseModule.this.doReleaseShutterButton();
            }
        });
        ((ShutterButton) this.mGet.findViewById(R.id.shutter_bottom_comp)).setOnShutterButtonListener(new ShutterButton.OnShutterButtonListener() {
            public void onShutterButtonLongClick() {
            }

            public void onShutterButtonFocus(boolean pressed) {
                BaseModule.this.onShutterBottomButtonFocus(pressed);
            }

            public void onShutterButtonClick() {
                BaseModule.this.onShutterBottomButtonClickListener();
            }

            public Handler getHandler() {
                return BaseModule.this.mHandler;
            }

            public void releaseShutterButton() {
                BaseModule.this.doReleaseShutterButton();
            }
        });
        ImageButton shutterLarge = (ImageButton) this.mGet.findViewById(R.id.shutter_large_comp);
        shutterLarge.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseModule.this.onShutterLargeButtonClicked();
            }
        });
        // Returning true consumes the long press, so Android does not also deliver a click to the
        // large shutter.
        shutterLarge.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                BaseModule.this.onShutterLargeButtonLongClicked();
                return true;
            }
        });
    }

    /**
     * The top and bottom extra buttons call the same handler with 1 and 2 to tell them apart.
     */
    protected void setExtraButtonListener() {
        ((ImageButton) this.mGet.findViewById(R.id.extra_button_top_comp)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseModule.this.onExtraButtonClicked(1);
            }
        });
        ((ImageButton) this.mGet.findViewById(R.id.extra_button_bottom_comp)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseModule.this.onExtraButtonClicked(2);
            }
        });
    }

    /**
     * Quick buttons are refreshed only when the camera state is exactly 1.
     */
    protected void doReleaseShutterButton() {
        if (getCameraState() == 1 && this.mQuickButtonManager != null) {
            this.mQuickButtonManager.updateButton(100);
        }
    }

    /**
     * type starts at 4 and is ORed with 5 when manual control is unsupported: 4|5 = 5 (binary
     * 100|101 = 101). Otherwise it stays 4.
     */
    public void setQuickButtonByPreset(boolean toast, boolean isModeChange) {
        if (this.mQuickButtonManager != null) {
            int mode = getPresetType();
            int type = 0 | 4;
            if (!this.mCameraCapabilities.isManualSupported()) {
                type |= 5;
            }
            this.mQuickButtonManager.setQuickButtons(mode, type, toast, isModeChange);
        }
    }

    /**
     * Quick buttons are set from the preset only while their list is empty, so a later reopen
     * keeps the existing buttons.
     */
    protected void initializeAfterCameraOpen() {
        super.initializeAfterCameraOpen();
        if (this.mQuickButtonManager != null && this.mQuickButtonManager.isButtonListEmpty()) {
            setQuickButtonByPreset(true, true);
        }
    }

    /**
     * The camera state is checked first: states 5, 6 and 7 (the same set as isRecordingState) give
     * 2 even in manual shot mode. Otherwise manual mode gives 8, and anything else gives 1.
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

    /**
     * Enabling index 100 calls updateButton. Any other index, or disabling 100, goes to setEnable.
     */
    public void setQuickButtonEnable(int buttonIndex, boolean enable) {
        if (this.mQuickButtonManager == null) {
            return;
        }
        if (buttonIndex == 100 && enable) {
            this.mQuickButtonManager.updateButton(buttonIndex);
        } else {
            this.mQuickButtonManager.setEnable(buttonIndex, enable);
        }
    }

    public void setQuickButtonIndex(int buttonIndex, int buttonId) {
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setButtonIndex(buttonIndex, buttonId);
        }
    }

    /**
     * The arrow background is updated before the selected state.
     */
    public void setQuickButtonSelected(int id, boolean select) {
        if (this.mQuickButtonManager != null) {
            this.mQuickButtonManager.setArrowBackground(id, select);
            this.mQuickButtonManager.setSelected(id, select);
        }
    }

    public void hideAllToast() {
        if (this.mToastManager != null) {
            this.mToastManager.hideAllToast();
        }
    }

    /**
     * calculateSignalLevel maps the RSSI into 0 to max-1 levels. For example, with a maximum of 5
     * the level is 0 to 4. The raw RSSI goes to the indicator only when the Wi-Fi debug UI is on.
     */
    public void onRssiChanged(int newRssi) {
        if (this.mIndicatorManager != null) {
            int level = WifiManager.calculateSignalLevel(newRssi, this.mIndicatorManager.getWifiLevelMax());
            CamLog.d("OscCameraApp", "signal rssi = " + newRssi + ", level = " + level);
            if (FunctionProperties.isUseWifiDebugUi()) {
                this.mIndicatorManager.setWifiRssi(newRssi);
            }
            this.mIndicatorManager.setWifiLevel(level);
        }
    }

    /**
     * Runs on the UI thread. It shows the preview cover (0 is VISIBLE), shows the unavailable
     * notice and sends a Camera_PreviewOff broadcast.
     */
    public void onRssiLowStarted() {
        runOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                CamLog.d("OscCameraApp", "rssi low start");
                BaseModule.this.mGet.setPreviewCoverVisibility(0, true);
                BaseModule.this.setVisiblePreviewUnavailableUi(true);
                IntentBroadcastUtil.sendLDBIntent(BaseModule.this.mGet.getAppContext(), "Camera_PreviewOff", -1, null);
            }
        });
    }

    /**
     * Undoes onRssiLowStarted in reverse order. The cover is set to 8, which is GONE.
     */
    public void onRssiLowEnd() {
        runOnUiThread(new HandlerRunnable(this) {
            public void handleRun() {
                CamLog.d("OscCameraApp", "rssi low end");
                BaseModule.this.setVisiblePreviewUnavailableUi(false);
                BaseModule.this.mGet.setPreviewCoverVisibility(8, true);
            }
        });
    }

    /**
     * Uses the Android visibility values 0 (VISIBLE) and 8 (GONE). If the view is not found,
     * nothing happens.
     */
    public void setVisiblePreviewUnavailableUi(boolean visible) {
        RotateLayout previewUnavailableView = (RotateLayout) this.mGet.findViewById(R.id.preview_cover_view_unavailable);
        if (previewUnavailableView != null) {
            previewUnavailableView.setVisibility(visible ? 0 : 8);
        }
    }

    /**
     * Keeps the preview-unavailable notice rotated with the device after the superclass handles
     * the orientation.
     */
    public void onOrientationChanged(int orientation, boolean immediate) {
        super.onOrientationChanged(orientation, immediate);
        RotateLayout previewUnavailableView = (RotateLayout) this.mGet.findViewById(R.id.preview_cover_view_unavailable);
        if (previewUnavailableView != null) {
            previewUnavailableView.rotateLayout(orientation);
        }
    }

    public String getStorageDir(int storage) {
        return null;
    }

    public boolean isRequestedSingleImage() {
        return false;
    }

    /**
     * The same state set that getPresetType maps to preset 2.
     */
    protected boolean isRecordingState() {
        return this.mCameraState == 6 || this.mCameraState == 7 || this.mCameraState == 5;
    }

    protected void onCameraSwitchingStart() {
        CamLog.i("OscCameraApp", "-swap- ##[onCameraSwitchingStart]");
        Log.d("OscCameraApp", "TIME CHECK : switchCamera [START]");
    }

    protected void onCameraSwitchingEnd() {
    }

    public void removeUIBeforeModeChange() {
    }

    public void onCameraShutterButtonClicked() {
    }

    public boolean onRecordStartButtonClicked() {
        return false;
    }

    protected void onChangePictureSize() {
    }

    protected void checkLocationSetting() {
    }

    /**
     * Turns on gallery launching from the review thumbnail before a capture.
     */
    protected void onTakePictureBefore() {
        CamLog.d("OscCameraApp", "##[onTakePictureBefore]");
        this.mReviewThumbnailManager.setLaunchGalleryAvailable(true);
    }

    protected void onTakePictureAfter() {
        CamLog.d("OscCameraApp", "##[onTakePictureAfter]");
    }

    protected void doTakePicture() {
        CamLog.d("OscCameraApp", "##[doTakePicture]");
    }

    protected void sendLdbIntentAfterTakePicture() {
    }

    protected void sendLdbIntentStartRecorder() {
    }

    /**
     * Toggles between view modes: mode 2 switches to auto (mode 1), and mode 1 switches to manual
     * (mode 2). Any other mode only closes the setting menu.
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

    /**
     * Matches the button type 3 that enableControls passes to setCaptureButtonEnable.
     */
    protected int getShutterButtonType() {
        return 3;
    }

    /**
     * Does nothing while any required manager is null or lcdOFF is true. From the shutter button,
     * it toggles the stored clean-view flag and shows or hides the controls to match. Otherwise it
     * applies the stored flag unchanged. The thumbnail stays visible (0) on every path.
     */
    public void doCleanView(boolean fromShutterButton, boolean animation, boolean lcdOFF) {
        if (this.mIndicatorManager == null || this.mQuickButtonManager == null || this.mSceneModeButtonManager == null || this.mBackButtonManager == null || this.mCaptureButtonManager == null || this.mReviewThumbnailManager == null || lcdOFF) {
            return;
        }
        Log.d("OscCameraApp", "[Time Info] doCleanView : doByAction = " + fromShutterButton + ", useAnimation = " + animation + ", saveState = " + lcdOFF);
        if (fromShutterButton) {
            if (AppControlUtil.isCleanViewState()) {
                this.mQuickButtonManager.show(false, animation, true);
                this.mCaptureButtonManager.setShutterButtonVisibility(0, getShutterButtonType(), animation);
                this.mReviewThumbnailManager.setThumbnailVisibility(0, animation);
                this.mSceneModeButtonManager.show(animation);
                this.mIndicatorManager.show();
                AppControlUtil.setCleanViewState(false);
            } else {
                // The setting menu is closed before the controls are hidden, so it does not stay
                // open over a clean view.
                if (this.mGet.isSettingMenuVisible()) {
                    this.mGet.removeSettingMenu(false);
                }
                this.mQuickButtonManager.hide(false, animation, false);
                this.mCaptureButtonManager.setShutterButtonVisibility(8, getShutterButtonType(), animation);
                this.mReviewThumbnailManager.setThumbnailVisibility(0, false);
                this.mSceneModeButtonManager.hide(animation);
                this.mIndicatorManager.hide();
                AppControlUtil.setCleanViewState(true);
            }
            this.mBackButtonManager.setBackButton(AppControlUtil.isCleanViewState());
            return;
        }
        boolean isCleanViewSetting = AppControlUtil.isCleanViewState();
        if (isCleanViewSetting) {
            this.mQuickButtonManager.hide(false, animation, false);
            this.mCaptureButtonManager.setShutterButtonVisibility(8, getShutterButtonType(), animation);
            this.mReviewThumbnailManager.setThumbnailVisibility(0, false);
            this.mSceneModeButtonManager.hide(animation);
            this.mIndicatorManager.hide();
        } else {
            // On this path, quick buttons reappear only if checkModuleValidate(4) passes and no
            // setting menu is visible. The toggle path above shows them unconditionally.
            if (checkModuleValidate(4) && !this.mGet.isSettingMenuVisible()) {
                this.mQuickButtonManager.show(false, animation, true);
            }
            this.mCaptureButtonManager.setShutterButtonVisibility(0, getShutterButtonType(), animation);
            this.mReviewThumbnailManager.setThumbnailVisibility(0, animation);
            this.mSceneModeButtonManager.show(animation);
            this.mIndicatorManager.show();
        }
        this.mBackButtonManager.setBackButton(isCleanViewSetting);
    }

    /**
     * Writes the current view-mode string into the device's current parameters. They are sent back
     * only when updateToDevice is true.
     */
    private void updateCurrentViewModeParam(boolean updateToDevice) {
        if (this.mCameraDevice != null) {
            OscParameters params = this.mCameraDevice.getParameters();
            if (params != null) {
                setParamUpdater(params, "view_mode", getCurrentViewModeToString());
                if (updateToDevice) {
                    setParameters(params);
                }
            }
        }
    }

    public boolean checkCurrentViewMode(int viewMode) {
        if (this.mGet.getCurrentViewMode() == viewMode) {
            return true;
        }
        return false;
    }

    /**
     * The old mode is checked before switching to 1. The view_mode parameter reaches the device
     * only when leaving mode 0. For example, coming from mode 2 gives isSetParam=false, so nothing
     * is pushed.
     */
    protected void changeToAutoView() {
        boolean isSetParam = checkCurrentViewMode(0);
        this.mGet.setCurrentViewMode(1, true);
        updateCurrentViewModeParam(isSetParam);
    }

    /**
     * Sets view mode 2, then hands mode_manual_camera to the activity's view-mode menu handler.
     */
    protected void changeToManualCamera() {
        this.mGet.setCurrentViewMode(2, false);
        this.mGet.viewModeMenuClicked("mode_manual_camera");
    }

    /**
     * After the superclass step, the param updater also records the current view mode.
     */
    protected void changeRequester() {
        super.changeRequester();
        if (this.mParamUpdater != null) {
            this.mParamUpdater.setParamValue("view_mode", getCurrentViewModeToString());
        }
    }

    public int getSettingMargin() {
        return this.mGet.getSettingMargin();
    }

    /**
     * Returns true by default. It returns false only for 33, 37 and 48 when the module check fails
     * or a timer shot is counting down. The default branch, and 15 explicitly, return whatever the
     * superclass returns.
     */
    protected boolean mainHandlerHandleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case 15:
                handled = super.mainHandlerHandleMessage(msg);
                break;
            case 30:
                if (checkModuleValidate(7)) {
                    checkLocationSetting();
                    hideSceneModeMenu(false);
                    boolean expandMoreSetting = false;
                    // arg1 == 1 opens the setting menu with the extra settings expanded.
                    if (msg.arg1 == 1) {
                        expandMoreSetting = true;
                    }
                    this.mGet.showSettingMenu(expandMoreSetting);
                    this.mIndicatorManager.hide();
                }
                break;
            case 32:
                boolean direct = false;
                // arg1 == 1 removes the setting menu directly.
                if (msg.arg1 == 1) {
                    direct = true;
                }
                this.mGet.removeSettingMenu(direct);
                break;
            case 33:
            case 37:
            case 48:
                // Codes 33, 37 and 48 share this path: indicators reappear only when neither the
                // scene-mode menu nor the setting menu is open.
                if (!checkModuleValidate(111)) {
                    handled = false;
                    break;
                }
                if (this.mTimerManager != null && this.mTimerManager.isTimerShotCountdown()) {
                    handled = false;
                    break;
                }
                if (this.mIndicatorManager != null && !isSceneModeMenuVisible() && !isSettingMenuVisible()) {
                    this.mIndicatorManager.show();
                }
                break;
            case 38:
                // After toggling the view mode, any pending 17 and 18 messages are replaced by a
                // single 17, delayed 700 ms.
                if (checkModuleValidate(103) && !this.mGet.isModuleChanging()) {
                    onViewModeButtonClicked();
                    if (this.mHandler != null) {
                        this.mHandler.removeMessages(17);
                        this.mHandler.removeMessages(18);
                        this.mHandler.sendMessageDelayed(this.mHandler.obtainMessage(17), 700);
                    }
                }
                break;
            case 42:
                handleSwitchSphereMode();
                this.mIndicatorManager.show();
                break;
            case 43:
                // Both live-video toasts use a 2000 duration.
                showToast("Turn on the Live Video", 2000);
                break;
            case 44:
                showToast("Turn off the Live Video", 2000);
                break;
            case 45:
                showSceneModeMenu();
                break;
            case 47:
                hideSceneModeMenu(true);
                break;
            case 59:
                this.mGet.getActivity().finish();
                break;
            case 60:
                if (this.mLocationServiceManager != null) {
                    this.mLocationServiceManager.setRecordLocation(true);
                    this.mLocationServiceManager.startReceivingLocationUpdates();
                }
                break;
            case 61:
                onChangePictureSize();
                setOneShotPreviewCallback();
                break;
            case 82:
                updateTimer("0");
                break;
            case 83:
                updateTimer("3");
                break;
            case 84:
                updateTimer("10");
                break;
            // A camera that supports GPS gets gps-status=on as a parameter. Otherwise the phone's
            // location updates start, but only when the gps or network provider is enabled and a
            // location service manager exists.
            case 88:
                if (getCameraCapabilities().isGpsSupported()) {
                    OscParameters param = new OscParameters();
                    setParamUpdater(param, "gps-status", "on");
                    setParameters(param);
                    break;
                }
                // "location" is the LOCATION_SERVICE name passed to getSystemService.
                LocationManager locationManager = (LocationManager) this.mGet.getAppContext().getSystemService("location");
                if ((locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network")) && this.mLocationServiceManager != null) {
                    this.mLocationServiceManager.setRecordLocation(true);
                    this.mLocationServiceManager.startReceivingLocationUpdates();
                }
                break;
            default:
                handled = super.mainHandlerHandleMessage(msg);
                break;
        }
        return handled;
    }

    /**
     * Mode 1 switches to auto view and mode 2 to the manual camera. Any other value is only
     * logged.
     */
    protected void changeMode(int mode) {
        switch (mode) {
            case 1:
                changeToAutoView();
                return;
            case 2:
                changeToManualCamera();
                return;
            default:
                CamLog.d("OscCameraApp", "wrong mode");
                return;
        }
    }

    public boolean isManualMode() {
        return false;
    }

    /**
     * Records the current shot mode as the previous mode and raises the module-changing flag.
     * Handler message 38 checks this flag to ignore view-mode taps during a change.
     */
    protected void onChangeModuleBefore() {
        CamLog.d("OscCameraApp", "##[onChangeModuleBefore]");
        this.mGet.setBeforeMode(getShotMode());
        this.mGet.setModuleChanging(true);
    }

    /**
     * Clears the flag set in onChangeModuleBefore, so view-mode taps through message 38 are
     * handled again.
     */
    protected void onChangeModuleAfter() {
        CamLog.d("OscCameraApp", "##[onChangeModuleAfter]");
        this.mGet.setModuleChanging(false);
    }
}
