/*
 * onCreate restores the saved view mode and builds the orientation manager and the setting menu,
 * and only then lets the subclass set up its modules. Orientation tracking runs between onResume
 * and onPause, and pausing also closes both mode menus; each orientation change is passed on to
 * every menu that exists. The scene and sphere menus and the sound manager are made lazily on
 * first use. For that reason every method that reaches them checks for null, and does nothing
 * before they exist or after onDestroy has released and nulled them. Setting reads and writes go
 * through the setting menu, and backupSettings holds values set aside for a later restore.
 */
package com.lge.camera.app;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.lge.camera.manual.SoundManager;
import com.lge.camera.orientation.OrientationCallback;
import com.lge.camera.orientation.OrientationManager;
import com.lge.camera.settings.ListPreference2;
import com.lge.camera.settings.ModeMenuController;
import com.lge.camera.settings.SceneModeQuickButton;
import com.lge.camera.settings.SettingIntegrateMenu;
import com.lge.camera.settings.SettingMenuManager;
import com.lge.camera.settings.SphereModeQuickButton;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPreferences;
import com.lge.camera.util.CameraPrefs;

/**
 * The activity side that every viewfinder module leans on: lifecycle flags, view mode and camera
 * id, orientation, the setting menu and the two mode menus (scene and sphere), sounds, and
 * inflating the window's stubs. CameraActivity adds the modules and the preview.
 */
public abstract class BaseCameraActivity extends BaseCameraActivity2 implements CameraHost, OrientationCallback {
    protected static int appInstanceCount = 0;

    protected boolean paused = true;
    protected boolean lifecycleBlocked = false;
    protected boolean lifecycleSuspended = false;
    protected boolean previewFocused = false;
    protected boolean animationShowing = false;
    protected boolean cameraChanging = false;
    protected boolean moduleChanging = false;
    /**
     * Once onResumeAfterDone sets it, isResumeAfterProcessingDone reports true; this class never
     * clears it.
     */
    protected boolean resumeAfterDone = false;

    protected SettingIntegrateMenu settingManager = null;
    protected ModeMenuController sceneModeMenu = null;
    protected ModeMenuController sphereModeMenu = null;
    private OrientationManager orientationManager = null;
    private SoundManager soundManager = null;
    private int orientationDegree = 0;
    private int currentViewMode = 0;
    /**
     * Values set aside by backupSetting, keyed by setting key, until restoreBackupSetting takes
     * them out.
     */
    private final java.util.Map<String, String> backupSettings = new java.util.HashMap<>();

    protected abstract void initModuleOnCreate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the mode last saved through setCurrentViewMode with save true; 0 is passed as
        // the fallback.
        currentViewMode = CameraPrefs.getEnterMode(getAppContext(), 0);
        orientationManager = new OrientationManager(this);
        // The settings model exists before the camera start-up thread hands it the camera's sizes.
        setupSetting();
        // Runs last, so module set-up finds the orientation manager and the inflated setting menu
        // already in place.
        initModuleOnCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orientationManager != null) {
            orientationManager.enable();
        }
    }

    @Override
    protected void onPause() {
        if (orientationManager != null) {
            orientationManager.disable();
        }
        // Mode menus close without animation, so none is still open when the activity comes back.
        hideModeMenu(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Each helper is released and nulled before super.onDestroy, so a late call into the
        // null-checked methods below does nothing instead of reaching a released object.
        if (settingManager != null) {
            settingManager.onDestroyView();
            settingManager.release();
            settingManager = null;
        }
        if (sceneModeMenu != null) {
            sceneModeMenu.onDestroy();
            sceneModeMenu = null;
        }
        if (sphereModeMenu != null) {
            sphereModeMenu.onDestroy();
            sphereModeMenu = null;
        }
        if (soundManager != null) {
            soundManager.release();
            soundManager = null;
        }
        super.onDestroy();
    }

    /** The display orientation changed (0, 90, 180, 270); the menus follow it. */
    @Override
    public void onOrientationChanged(int orientation, boolean advance) {
        orientationDegree = orientation;
        if (settingManager != null) {
            // The setting menu takes the new degree through onSelected; the mode menus rotate only
            // once they exist, because they are made on first show.
            settingManager.onSelected(orientation);
        }
        if (sceneModeMenu != null) {
            sceneModeMenu.rotateMenu(orientation);
        }
        if (sphereModeMenu != null) {
            sphereModeMenu.rotateMenu(orientation);
        }
    }

    public void onResumeAfterDone() {
        resumeAfterDone = true;
    }

    @Override
    public boolean isResumeAfterProcessingDone() {
        return resumeAfterDone;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public int getOrientationDegree() {
        return orientationDegree;
    }

    @Override
    public boolean isOrientationLocked() {
        // The system value is 0 when auto-rotate is off; a missing value reads as 1, which counts
        // as unlocked.
        return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1) == 0;
    }

    @Override
    public int getCurrentViewMode() {
        return currentViewMode;
    }

    @Override
    public void setCurrentViewMode(int mode, boolean save) {
        currentViewMode = mode;
        if (save) {
            CameraPreferences.saveEnterMode(getAppContext(), mode);
        }
    }

    @Override
    public int getCameraId() {
        // The id lives only in preferences, not in a field, so each read goes to them and the
        // value outlasts the activity.
        return CameraPrefs.getCameraId(getAppContext());
    }

    @Override
    public void setCameraId(int cameraId) {
        CameraPrefs.setCameraId(getAppContext(), cameraId);
        if (settingManager != null) {
            // The setting menu refreshes its current set so that it follows the new camera.
            settingManager.updateCurrentSet();
        }
    }

    @Override
    public int getSettingMargin() {
        return settingManager != null ? settingManager.getQuickItemWidth() : 0;
    }

    @Override
    public boolean isCallingPackage(String packageName) {
        // getCallingPackage is null unless the activity was started for a result, and the check is
        // then false.
        return packageName != null && packageName.equals(getCallingPackage());
    }

    @Override
    public boolean isVideoCameraMode() {
        return isVideoCaptureMode();
    }

    @Override
    public boolean isVideoCaptureMode() {
        Intent intent = getIntent();
        // True only for a launch with ACTION_VIDEO_CAPTURE, as when another app asks for a clip; a
        // normal launch or a null intent gives false, and isVideoCameraMode shares this answer.
        return intent != null && MediaStore.ACTION_VIDEO_CAPTURE.equals(intent.getAction());
    }

    /** Inflates the ViewStub of that id into the window; null when it is already inflated. */
    @Override
    public View inflateStub(int stubId) {
        View stub = findViewById(stubId);
        // Inflation takes the ViewStub out of the hierarchy, so a second call with the same id
        // finds no stub and gets null; callers must keep the first result.
        if (stub instanceof ViewStub) {
            return ((ViewStub) stub).inflate();
        }
        return null;
    }

    @Override
    public View layoutInflate(int layoutId, ViewGroup root) {
        // The view is attached only when a root is given; with null it comes back unattached.
        return getLayoutInflater().inflate(layoutId, root, root != null);
    }

    // ---- sounds

    @Override
    public void loadSound() {
        // Made on the first call and kept until onDestroy; setup runs on every call.
        if (soundManager == null) {
            soundManager = new SoundManager(getAppContext());
        }
        soundManager.setup();
    }

    @Override
    public void playSound(int soundId, boolean loop, int streamType) {
        // Before loadSound or after onDestroy the manager is null, and sounds are dropped without
        // error.
        if (soundManager != null) {
            soundManager.play(soundId, loop, streamType);
        }
    }

    @Override
    public void stopSound(int soundId) {
        if (soundManager != null) {
            soundManager.stop(soundId);
        }
    }

    // ---- settings

    /** Creates the setting menu and its preferences once; later calls refresh the current set. */
    @Override
    public void setupSetting() {
        if (settingManager == null) {
            settingManager = new SettingIntegrateMenu(this);
        }
        // The first call, from onCreate, inflates the menu and loads the configs; later calls,
        // such as the one from showSettingMenu, only refresh the current set.
        if (!settingManager.isInflated()) {
            settingManager.inflateSetting(true, true, null, null);
            settingManager.initConfigs();
        } else {
            settingManager.updateCurrentSet();
        }
    }

    @Override
    public SettingMenuManager getSettingManager() {
        return settingManager;
    }

    @Override
    public ListPreference2 getListPreference(String key) {
        // null without a menu or without a current config; getSettingIndex returns -1 in the same
        // cases.
        if (settingManager == null || settingManager.getCurrentConfig() == null) {
            return null;
        }
        return settingManager.getCurrentConfig().findPreference(key);
    }

    @Override
    public int getSettingIndex(String key) {
        return settingManager == null || settingManager.getCurrentConfig() == null ? -1 : settingManager.getIndexOf(key);
    }

    @Override
    public String getCurSettingValue(String key) {
        // null while no setting menu exists.
        return settingManager == null ? null : settingManager.getValueString(key);
    }

    @Override
    public void setSetting(String key, String value, boolean save) {
        if (settingManager != null) {
            settingManager.applyValue(key, value, save);
        }
    }

    /** Keeps a value aside (manual mode keeps the scene mode while it forces auto). */
    @Override
    public void backupSetting(String key, String value) {
        // Backing up the same key again replaces the earlier value.
        backupSettings.put(key, value);
    }

    @Override
    public void restoreBackupSetting(String key, boolean save) {
        if (backupSettings.containsKey(key)) {
            // remove both returns and drops the value, so a backup restores only once; a key never
            // backed up is ignored.
            setSetting(key, backupSettings.remove(key), save);
        }
    }

    @Override
    public void setForcedSetting(String key, String value) {
        // When applyValue returns false, the value goes to putPendingValue instead; the first try
        // always saves.
        if (settingManager != null && !settingManager.applyValue(key, value, true)) {
            settingManager.putPendingValue(key, value);
        }
    }

    @Override
    public boolean isSettingMenuVisible() {
        // The menu's listener names: isShowing() tells that no menu view is attached.
        return settingManager != null && !settingManager.isShowing();
    }

    @Override
    public boolean isSettingChildMenuVisible() {
        return settingManager != null && settingManager.isChildLayoutVisible();
    }

    @Override
    public void showSettingMenu(boolean expand) {
        // setupSetting runs first, so the menu exists and is inflated before setTouchEnabled
        // displays it.
        setupSetting();
        // setTouchEnabled displays the menu view (slid in unless expand); show() slides it out.
        settingManager.setTouchEnabled(expand);
    }

    @Override
    public void removeSettingMenu(boolean direct) {
        // Acts only while a menu view is attached, that is while isShowing is false; direct takes
        // show(), which slides the menu out, and otherwise hide() is used.
        if (settingManager != null && !settingManager.isShowing()) {
            if (direct) {
                settingManager.show();
            } else {
                settingManager.hide();
            }
        }
    }

    @Override
    public void setAllSettingMenuEnable(boolean enable) {
        if (settingManager != null) {
            settingManager.setMenuEnabled(enable);
        }
    }

    // ---- mode menus

    @Override
    public boolean isSceneModeMenuVisible() {
        // False until a first showSceneModeMenu has made the menu.
        return sceneModeMenu != null && sceneModeMenu.isShowing();
    }

    @Override
    public void showSceneModeMenu() {
        if (sceneModeMenu == null) {
            // Made on first show and reused until onDestroy.
            sceneModeMenu = new SceneModeQuickButton(this);
        }
        sceneModeMenu.show();
    }

    @Override
    public void hideSceneModeMenu(boolean animate) {
        if (sceneModeMenu != null && sceneModeMenu.isShowing()) {
            sceneModeMenu.hideMenuView(animate, true);
        }
    }

    @Override
    public boolean isSphereModeMenuVisible() {
        return sphereModeMenu != null && sphereModeMenu.isShowing();
    }

    @Override
    public void showSphereModeMenu() {
        if (sphereModeMenu == null) {
            sphereModeMenu = new SphereModeQuickButton(this);
        }
        sphereModeMenu.show();
    }

    @Override
    public void hideSphereModeMenu(boolean animate) {
        if (sphereModeMenu != null && sphereModeMenu.isShowing()) {
            sphereModeMenu.hideMenuView(animate, true);
        }
    }

    @Override
    public void hideModeMenu(boolean animate) {
        // Each half does nothing for a menu that was never made or is already hidden.
        hideSceneModeMenu(animate);
        hideSphereModeMenu(animate);
    }

    /** Asks for the location permission that geo-tagging needs (answered in onRequestPermissionsResult, code 100). */
    @Override
    public void showLocationPermissionRequestDialog() {
        CameraLog.d("OscCameraApp", "request location permission");
        requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 100);
    }
}
