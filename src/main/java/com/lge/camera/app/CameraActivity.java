/*
 * Hosts the camera screen and routes Android lifecycle, key, touch, permission and preview-surface
 * callbacks to one active OscCameraModule, chosen by view mode: view mode 2 maps to
 * "mode_manual_camera", and every other mode maps to "mode_normal". Modules are built reflectively
 * from class names and cached in moduleInstances. The module not needed at start is only recorded
 * in moduleClassNames and built the first time it is asked for. A module switch closes the current
 * module, reselects one by view mode and opens it, either inline or through a task posted to the
 * UI thread. HybridView preview callbacks drive textureState and are forwarded to the module,
 * while a preview cover ImageView and an optional GL switch animation hide the preview during
 * transitions.
 */
package com.lge.camera.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.components.CameraSwitchAnimationViewGL;
import com.lge.camera.components.CameraViewHost;
import com.lge.camera.components.HybridView;
import com.lge.camera.components.LayoutChangeListener;
import com.lge.camera.components.PreviewCallback;
import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.device.CameraCapabilities;
import com.lge.camera.device.CameraHolder;
import com.lge.camera.manual.RssiListener;
import com.lge.camera.manual.WifiRssiReceiver;
import com.lge.camera.util.BitmapUtil;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.CameraStateFlag;
import com.lge.camera.util.ColorFilterUtils;
import com.lge.camera.util.DebugUtil;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.OrientationUtil;
import com.lge.camera.util.SessionToastUtil;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.ViewCleanupUtil;
import com.lge.camera.log.FeatureFlags;

import java.util.HashMap;

/**
 * Most interface callbacks below forward to currentModule after a null check, so they do nothing
 * before a module is selected or after onDestroy releases the modules.
 */
public class CameraActivity extends BaseCameraActivity implements LayoutChangeListener, PreviewCallback, CameraViewHost, RssiListener {
    private static final int maxRetryCount = 20;
    private static final boolean debugG = false;
    /**
     * Maps a shot-mode key ("mode_normal" or "mode_manual_camera") to its built module.
     * releaseModules sets it to null, so the code that reads it later checks for null first.
     */
    protected HashMap<String, OscCameraModule> moduleInstances = new HashMap<>();
    /**
     * Maps a shot-mode key to the fully qualified class of a module that has not been built yet;
     * ensureModuleLoaded reads it when that mode is first needed.
     */
    protected HashMap<String, String> moduleClassNames = new HashMap<>();
    protected HybridView hybridView = null;
    protected CameraSwitchAnimationViewGL switchAnimationView = null;
    protected FrameLayout contentFrame = null;
    /**
     * The module that receives the forwarded callbacks. It is null until initModuleOnCreate
     * selects one, and it returns to null after releaseModules.
     */
    protected OscCameraModule currentModule = null;
    /**
     * Reset to null in both onStart and onStop; inside this class it is set only through
     * setBeforeMode.
     */
    protected String beforeMode = null;
    /**
     * Preview surface progress: onPreviewCreated sets 1, the first onPreviewUpdated moves 1 to 2,
     * and onPreviewDestroyed resets it to 0 unless the view type is "glsurface".
     */
    protected int textureState = 0;
    protected Bitmap reviewThumbBitmap = null;
    /**
     * Boxed so that null can mean the display density has not been read yet; getDensity fills it
     * on first use.
     */
    private Float density = null;
    /**
     * Created in onStart, started in onResume and stopped in onPause, then released in onDestroy.
     * While it reports low RSSI, requests to hide the preview cover are ignored.
     */
    private WifiRssiReceiver lowStateMonitor = null;
    /**
     * These three tasks are removed in onPause, so a pending check cannot run against a paused
     * activity.
     */
    public UiTask mCheckTextureViewRunnable = new ResumeCheckRunnable(this, this);
    public UiTask mCheckPreviewTypeRunnable = new CheckPreviewTypeTask(this, this);
    public UiTask mChangeAcquireViewRunnable = new ChangeAcquireViewTask(this, this);
    /**
     * Set only by a two-argument setPreviewCoverVisibility call that asks to lock a visible cover.
     * While it is set, the one-argument overload drops every request.
     */
    private boolean previewCoverLocked = false;
    /**
     * The latest screen capture. It is shared by the two capture methods,
     * startCameraSwitchingAnimation and updateCurPreviewBitmap, and each new capture recycles the
     * previous one before replacing it.
     */
    private Bitmap previewBitmap = null;
    private Bitmap cachedBitmap = null;
    /**
     * Guards getCurPreviewBlurredBitmap against re-entry. While a capture is running, a nested
     * call returns the current previewBitmap instead of starting a second capture.
     */
    private boolean blurInProgress = false;
    /**
     * Serializes access to reviewThumbBitmap across getReviewThumbBmp, setReviewThumbBmp and the
     * recycle in onPause.
     */
    private final Object reviewThumbLock = new Object();

    /**
     * Counts live instances in appInstanceCount, which finalize decrements; the count is used only
     * for logging here.
     */
    public CameraActivity() {
        appInstanceCount++;
        CameraLog.info("OscCameraApp", "construct CAMERA app_instance_cnt = " + appInstanceCount);
    }

    /**
     * Forwards the device orientation to the module, then rotates the hybrid view by that
     * orientation plus the camera's orientation offset. The offset stays 0 when there is no module
     * or no capabilities. No wrap-around is applied, so an offset of 270 with orientation 180
     * passes 450 to setOrientation.
     */
    void applyOrientation(int orientation, boolean force) {
        int previewOrientation = 0;
        if (this.currentModule != null) {
            this.currentModule.onOrientationChanged(orientation, force);
            if (this.currentModule.getCameraCapabilities() != null) {
                previewOrientation = this.currentModule.getCameraCapabilities().getOrientationOffset();
            }
        }
        if (this.hybridView != null) {
            this.hybridView.setOrientation(previewOrientation + orientation);
        }
    }

    /**
     * Runs the module's full teardown in lifecycle order: pause-before, pause-after, stop and
     * destroy, then restores its setting menus. The content frame is emptied even when module is
     * null, so the next module's init starts with an empty container.
     */
    private void closeModule(OscCameraModule module) {
        CameraLog.debug("OscCameraApp", "##[closeModule] - start");
        if (module != null) {
            module.onPauseBefore();
            module.onPauseAfter();
            module.onStop();
            module.onDestroy();
            module.restoreSettingMenus();
        }
        if (this.contentFrame != null) {
            this.contentFrame.removeAllViews();
        }
        CameraLog.debug("OscCameraApp", "##[closeModule] - end");
    }

    /**
     * Mirrors closeModule: starts the camera device, initializes the module into contentFrame,
     * then runs resume-before. When isStartingThread is true, onResumeAfter is left for the caller
     * to run; directChangeModule passes false, so it runs here.
     */
    private void openModule(OscCameraModule module, boolean isStartingThread) {
        CameraLog.debug("OscCameraApp", "##[openModule] - start");
        if (module != null) {
            module.startCameraDeviceOnCreate();
            module.init(this.contentFrame);
            module.onResumeBefore();
            if (!isStartingThread) {
                module.onResumeAfter();
            }
        }
        CameraLog.debug("OscCameraApp", "##[openModule] - end");
    }

    /**
     * Builds a module lazily from its registered class name. If the mode has no registered name, a
     * null class name reaches createModule, whose catch logs the failure and leaves the map
     * without an entry.
     */
    private void ensureModuleLoaded(String shotmode) {
        if (!this.moduleInstances.containsKey(shotmode)) {
            createModule(shotmode, this.moduleClassNames.get(shotmode));
        }
    }

    private void createModule(String mode, String className) {
        try {
            // The module class needs a constructor that takes a single CameraHost, and the
            // activity passes itself. Any failure, such as a missing class, no matching
            // constructor or a throwing constructor, is logged and swallowed, so nothing is
            // stored.
            OscCameraModule module = (OscCameraModule) Class.forName(className).getConstructor(new Class[]{CameraHost.class}).newInstance(new Object[]{this});
            if (this.moduleInstances != null) {
                this.moduleInstances.put(mode, module);
                return;
            }
            return;
        } catch (Exception ex) {
            CameraLog.error("OscCameraApp", "registerReceiver error : " + ex);
            return;
        }
    }

    /**
     * Decides whether the loaded module fits the view mode. Mode 0 needs "mode_normal", mode 2
     * needs "mode_manual_camera", and mode 1 needs anything except manual. For example, mode 1
     * with "mode_manual_camera" gives true, and mode 2 with "mode_normal" gives true. Other modes,
     * or a null shot mode, give false.
     */
    private boolean isModuleChangeNeeded(int currentViewMode, String currentShotMode) {
        boolean isChangeNeeded = false;
        if (currentShotMode != null) {
            switch (currentViewMode) {
                case 0:
                    if (!"mode_normal".equals(currentShotMode)) {
                        isChangeNeeded = true;
                        break;
                    }
                    break;
                case 1:
                    isChangeNeeded = "mode_manual_camera".equals(currentShotMode);
                    break;
                case 2:
                    if (!"mode_manual_camera".equals(currentShotMode)) {
                        isChangeNeeded = true;
                        break;
                    }
                    break;
            }
            CameraLog.debug("OscCameraApp", "checkNeedModuleChange " + isChangeNeeded);
        }
        return isChangeNeeded;
    }

    /**
     * Sets currentModule to null if the key is absent; selectCurrentModule checks containsKey
     * before calling this.
     */
    private void selectModule(String shotMode) {
        this.currentModule = this.moduleInstances.get(shotMode);
        CameraLog.debug("OscCameraApp", "###Select Module : " + shotMode);
    }

    /**
     * Clears and drops the module map first, then destroys the current module. After this,
     * selectCurrentModule falls back to constructing a SphereCameraModule that is not stored in
     * any map.
     */
    private void releaseModules() {
        if (this.moduleInstances != null) {
            this.moduleInstances.clear();
            this.moduleInstances = null;
        }
        if (this.currentModule != null) {
            this.currentModule.onDestroy();
            this.currentModule = null;
        }
    }

    // Creates the module for the current view mode and remembers the class of the other one for later loading.
    private void registerModuleClasses() {
        if (getCurrentViewMode() == 2) {
            createModule("mode_manual_camera", "com.lge.camera.app.ManualCameraModule");
            this.moduleClassNames.put("mode_normal", "com.lge.camera.app.SphereCameraModule");
        } else {
            createModule("mode_normal", "com.lge.camera.app.SphereCameraModule");
            this.moduleClassNames.put("mode_manual_camera", "com.lge.camera.app.ManualCameraModule");
        }
        if (getCurrentViewMode() == 2) {
            createModule("mode_manual_camera", "com.lge.camera.app.ManualCameraModule");
            this.moduleClassNames.put("mode_normal", "com.lge.camera.app.SphereCameraModule");
            return;
        }
        createModule("mode_normal", "com.lge.camera.app.SphereCameraModule");
    }

    /**
     * When the map holds neither key, currentModule keeps its previous value, which is null during
     * creation, so initModuleOnCreate skips all view setup. Otherwise the module is picked by the
     * same view-mode rule used everywhere else.
     */
    private void selectModuleOnCreate() {
        if (this.moduleInstances == null || (!this.moduleInstances.containsKey("mode_normal") && !this.moduleInstances.containsKey("mode_manual_camera"))) {
            CameraLog.error("OscCameraApp", "Module Map is empty, create default module;");
            return;
        }
        if (getCurrentViewMode() == 2) {
            this.currentModule = this.moduleInstances.get("mode_manual_camera");
        } else {
            this.currentModule = this.moduleInstances.get("mode_normal");
        }
        CameraLog.debug("OscCameraApp", "Select Module onCreate : " + this.currentModule.getShotMode());
    }

    /**
     * Performs the actual switch. It exits when there is no module or the activity is paused or
     * finishing. Unless a camera switch is in progress, it asks CameraHolder to schedule a delayed
     * release before the old module is closed. The new module is then selected by view mode,
     * opened with onResumeAfter, and told the change is finished.
     */
    final void directChangeModule() {
        CameraLog.debug("OscCameraApp", "-acq- directChangeModule");
        if (this.currentModule == null || isPaused() || isFinishing()) {
            CameraLog.debug("OscCameraApp", "exit directChangeModule");
            return;
        }
        if (!isCameraChanging()) {
            CameraHolder.getInstance().scheduleDelayedRelease();
        }
        closeModule(this.currentModule);
        selectCurrentModule();
        openModule(this.currentModule, false);
        this.currentModule.onChangeModuleAfter();
    }

    /**
     * Acts only while the GL view is VISIBLE (0): it sets the view INVISIBLE (4) and clears
     * animationShowing. The caller checks switchAnimationView for null.
     */
    private void hideCoverAnimation() {
        if (this.switchAnimationView.getVisibility() == 0) {
            this.switchAnimationView.setVisibility(4);
            setAnimationShowing(false);
            CameraLog.debug("OscCameraApp", "-cover- animation end");
        }
    }

    @Override
    protected void initModuleOnCreate() {
        CameraLog.debug("OscCameraApp", "initModuleOnCreate : start");
        registerModuleClasses();
        selectModuleOnCreate();
        if (this.currentModule != null) {
            CameraLog.info("OscCameraApp", "startCameraDeviceOnCreate");
            this.currentModule.startCameraDeviceOnCreate();
            setContentView(LayoutIds.camera_base);
            this.hybridView = new HybridView(this);
            CameraLog.debug("OscCameraApp", "-acq- initModuleOnCreate - mHybridView :: " + this.hybridView);
            inflateStub(ViewIds.stub_preview_overlay);
            inflateStub(ViewIds.stub_app_view);
            inflateStub(ViewIds.stub_controler_view);
            inflateStub(ViewIds.stub_back_button);
            this.contentFrame = (FrameLayout) findViewById(ViewIds.contents_base);
            this.currentModule.init(this.contentFrame);
            if (FunctionProperties.isSupportedSwitchingAnimation()) {
                this.switchAnimationView = (CameraSwitchAnimationViewGL) findViewById(ViewIds.preview_switch_anim_view);
                this.switchAnimationView.setComponentInterface(this);
            }
        }
        CameraLog.debug("OscCameraApp", "initModuleOnCreate : end");
    }

    @Override
    protected void doPhoneStateListenerAction(int state) {
        CameraLog.debug("OscCameraApp", "doPhoneStateListenerAction state = " + state);
        if (this.currentModule != null) {
            this.currentModule.doPhoneStateListenerAction(state);
        }
    }

    @Override
    public void changeModule() {
        CameraLog.debug("OscCameraApp", "##[ChangeModule]");
        if (this.currentModule == null || isPaused() || isFinishing()) {
            CameraLog.debug("OscCameraApp", "exit ChangeModule");
            return;
        }
        this.currentModule.onChangeModuleBefore();
        if (this.currentModule.isHandlerSwitchingModule()) {
            postOnUiThread(new ModuleChangeTask(this, this));
            return;
        }
        directChangeModule();
    }

    @Override
    public void changeModuleByCoverState() {
    }

    @Override
    public void changeSettingVariant(String[] menuArray, String key, boolean flag, boolean isSave) {
        // A null menu array is ignored, so settingManager is never called with one from here.
        if (menuArray != null) {
            this.settingManager.changeSettingVariant(menuArray, key, flag, isSave);
        }
    }

    @Override
    public boolean checkModuleValidate(int check) {
        // Reports false when no module is loaded, so callers that gate on validation do nothing
        // before a module exists.
        return this.currentModule != null ? this.currentModule.checkModuleValidate(check) : false;
    }

    @Override
    public void checkOutCameraAppWithToast() {
        if (this.currentModule != null) {
            this.currentModule.checkOutCameraAppWithToast();
        }
    }

    @Override
    public void childSettingMenuClicked(String key, String value) {
        // The click is handled later on the UI thread through a posted task, not inside this
        // callback.
        postOnUiThread(new ChildSettingMenuTask(this, this, key, value));
    }

    @Override
    public void controlNotificationOnModuleChanged(boolean isBlock) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only DPAD_CENTER (23) and ENTER (66) are routed to the module here: ACTION_DOWN (0) goes
        // to onKeyDown and ACTION_UP (1) goes to onKeyUp. The event then continues through
        // super.dispatchKeyEvent whatever the module returned.
        if (this.currentModule != null && (event.getKeyCode() == 23 || event.getKeyCode() == 66)) {
            if (event.getAction() == 0) {
                this.currentModule.onKeyDown(event.getKeyCode(), event);
            } else if (event.getAction() == 1) {
                this.currentModule.onKeyUp(event.getKeyCode(), event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Returning true reports the accessibility event as fully populated, so the default
        // population of the window's text is skipped.
        return true;
    }

    @Override
    public void doAfterCameraOpen() {
        CameraLog.debug("OscCameraApp", "doAfterCameraOpen");
        updateCameraCapabilities();
        setForcedSetting("key_sphere", isFullCamera() ? "full" : "half");
        postOnUiThread(new AfterCameraOpenTask(this, this));
    }

    @Override
    public void doInitSettingOrder() {
        if (this.settingManager != null) {
            this.settingManager.initSettingOrder();
            this.settingManager.refreshSettingMenus();
        }
    }

    /**
     * Feeds the module's supported picture sizes, video sizes, ISO values and white-balance values
     * into the setting manager, then recomputes and applies the settings. When settingManager
     * exists, currentModule and its capabilities must be non-null.
     */
    protected void updateCameraCapabilities() {
        if (this.settingManager != null) {
            this.settingManager.setCapabilityValues(this.currentModule.getCameraCapabilities().getSupportedPictureSizes(), this.currentModule.getCameraCapabilities().getSupportedVideoSizes(), this.currentModule.getCameraCapabilities().getSupportedIsoValues(), this.currentModule.getCameraCapabilities().getSupportedWhiteBalanceValues());
            this.settingManager.updateSettingValues();
            this.settingManager.applySettings();
        }
    }

    /**
     * A landscape start in view mode 0 is moved to view mode 1, passing true as the second
     * argument.
     */
    protected void applyStartupViewMode() {
        if (OrientationUtil.isLandscape(getApplicationContext()) && getCurrentViewMode() == 0) {
            setCurrentViewMode(1, true);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        appInstanceCount--;
        CameraLog.debug("OscCameraApp", "destroy CAMERA app_instance_cnt = " + appInstanceCount);
        super.finalize();
    }

    /**
     * Used by module switching. It maps the view mode to a shot-mode key, builds the module lazily
     * and selects it. If the map was released or creation failed, it constructs a
     * SphereCameraModule directly, and that instance is not cached in the map.
     */
    protected void selectCurrentModule() {
        if (this.moduleInstances != null) {
            String shotMode;
            if (getCurrentViewMode() == 2) {
                shotMode = "mode_manual_camera";
            } else {
                shotMode = "mode_normal";
            }
            ensureModuleLoaded(shotMode);
            if (this.moduleInstances.containsKey(shotMode)) {
                selectModule(shotMode);
                CameraLog.debug("OscCameraApp", "###Select Module : " + shotMode);
                return;
            }
        }
        CameraLog.error("OscCameraApp", "Module Map is empty, create default module;");
        this.currentModule = new SphereCameraModule(this);
    }

    @Override
    public CameraActivity getActivity() {
        return this;
    }

    @Override
    public String getBeforeMode() {
        return this.beforeMode;
    }

    @Override
    public CameraCapabilities getCameraCapabilities() {
        return this.currentModule == null ? null : this.currentModule.getCameraCapabilities();
    }

    @Override
    public Bitmap getCurPreviewBitmap(int width, int height) {
        long startTime = System.currentTimeMillis();
        if (!(this.previewBitmap == null || this.previewBitmap.isRecycled())) {
            this.previewBitmap.recycle();
        }
        int[] lcdSize = LayoutUtil.getLcdSize(this, true);
        this.previewBitmap = LayoutUtil.captureScreen(lcdSize[1], lcdSize[0], false);
        DebugUtil.logElapsed("screenshot", startTime);
        if (this.previewBitmap == null) {
            return null;
        }
        Bitmap captured = this.previewBitmap;
        this.previewBitmap = Bitmap.createScaledBitmap(captured, width, height, true);
        if (captured != this.previewBitmap) {
            captured.recycle();
        }
        return this.previewBitmap;
    }

    @Override
    public Drawable getCurPreviewBitmapDrawable() {
        CameraLog.info("OscCameraApp", "-cover- getCurPreviewBitmapDrawable start");
        Bitmap bitmap = getCurPreviewBitmap(720, 1280);
        Drawable bitmapDrawable = new BitmapDrawable(bitmap);
        CameraLog.info("OscCameraApp", "-cover- getCurPreviewBitmapDrawable end");
        return bitmapDrawable;
    }

    @Override
    public Bitmap getCurPreviewBlurredBitmap(int width, int height, int radius, boolean isBlur) {
        Bitmap bitmap = null;
        if (FunctionProperties.isSupportedSwitchingAnimation()) {
            if (!this.blurInProgress) {
                this.blurInProgress = true;
                if (!(this.previewBitmap == null || this.previewBitmap.isRecycled())) {
                    this.previewBitmap.recycle();
                }
                int[] lcdSize = LayoutUtil.getLcdSize(this, true);
                CameraLog.debug("OscCameraApp", "lcd size = " + lcdSize[0] + "x" + lcdSize[1]);
                this.previewBitmap = LayoutUtil.captureScreen(lcdSize[1], lcdSize[0], isBlur);
                if (this.previewBitmap == null) {
                    this.blurInProgress = false;
                    CameraLog.debug("OscCameraApp", "-swap- screen capture fail");
                    return bitmap;
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.previewBitmap, width, height, true);
                if (!(this.previewBitmap == null || this.previewBitmap.isRecycled())) {
                    this.previewBitmap.recycle();
                }
                this.previewBitmap = ColorFilterUtils.blur(this, scaledBitmap, radius);
                this.blurInProgress = false;
                if (scaledBitmap != null) {
                    scaledBitmap.recycle();
                }
            }
            // When a capture was already running, this returns whatever previewBitmap holds at the
            // moment, which may be the previous result or null.
            bitmap = this.previewBitmap;
        }
        return bitmap;
    }

    @Override
    public String getCurrentViewType() {
        if (this.hybridView != null) {
            return this.hybridView.getViewType();
        }
        CameraLog.warn("OscCameraApp", "mHybridView has not been generated yet.");
        return null;
    }

    /**
     * Reads the display density once through the "window" system service (WINDOW_SERVICE) and
     * caches it in the boxed field.
     */
    public float getDensity() {
        if (this.density != null) {
            return this.density.floatValue();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        this.density = Float.valueOf(metrics.density);
        return this.density.floatValue();
    }

    @Override
    public HybridView getHybridView() {
        return this.hybridView;
    }

    @Override
    public int getPreviewCoverVisibility() {
        return ((ImageView) findViewById(ViewIds.preview_cover_view)).getVisibility();
    }

    @Override
    public Object getPreviewSurface() {
        // Only the "surface" view type gets a SurfaceHolder; every other type, including a null
        // type, gets a SurfaceTexture.
        return "surface".equals(getCurrentViewType()) ? getSurfaceHolder() : getSurfaceTexture();
    }

    @Override
    public Bitmap getReviewThumbBmp() {
        Bitmap bitmap;
        synchronized (this.reviewThumbLock) {
            if (this.reviewThumbBitmap != null && this.reviewThumbBitmap.isRecycled()) {
                this.reviewThumbBitmap = null;
            }
            bitmap = this.reviewThumbBitmap;
        }
        return bitmap;
    }

    @Override
    public int getSharedPreferenceCameraId() {
        // Reads the camera id stored in preferences, which isFullCamera also uses as its fallback.
        return CameraPrefs.getCameraId(getAppContext());
    }

    @Override
    public String getShotMode() {
        return this.currentModule == null ? null : this.currentModule.getShotMode();
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return this.hybridView.getSurfaceHolder();
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        if (this.hybridView != null) {
            CameraLog.debug("OscCameraApp", "getSurfaceTexture() mPreviewTexture :: " + this.hybridView.getSurfaceTexture());
            return this.hybridView.getSurfaceTexture();
        }
        CameraLog.warn("OscCameraApp", "mHybridView has not been generated yet.");
        return null;
    }

    @Override
    public SurfaceView getSurfaceView() {
        if (this.hybridView != null) {
            return this.hybridView.getSurfaceView();
        }
        CameraLog.warn("OscCameraApp", "mHybridView has not been generated yet.");
        return null;
    }

    @Override
    public int getTextureState() {
        return this.textureState;
    }

    @Override
    public TextureView getTextureView() {
        if (this.hybridView != null) {
            return this.hybridView.getTextureView();
        }
        CameraLog.warn("OscCameraApp", "mHybridView has not been generated yet.");
        return null;
    }

    @Override
    public int getTextureVisibility() {
        if (this.hybridView != null) {
            return this.hybridView.getPreviewVisibility();
        }
        return 8;
    }

    /**
     * onResume clears paused before calling this. That ordering matters, because changeModule
     * returns early while the activity is paused.
     */
    protected void checkModuleChangeOnResume() {
        if (this.currentModule != null && isModuleChangeNeeded(getCurrentViewMode(), this.currentModule.getShotMode())) {
            changeModule();
        }
    }

    @Override
    public void handleTouchModeChanged(boolean forceTouchMode) {
        this.currentModule.handleTouchModeChanged(forceTouchMode);
    }

    @Override
    public boolean isAnimationShowing() {
        return animationShowing;
    }

    @Override
    public boolean isCameraChanging() {
        return cameraChanging;
    }

    @Override
    public boolean isFullCamera() {
        if (getCameraId() != -1) {
            if (getCameraId() == 2) {
                return true;
            }
            return false;
        } else if (CameraPrefs.getCameraId(getAppContext()) == 2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isModuleChanging() {
        return moduleChanging;
    }

    @Override
    public void launchGallery(Uri uri) {
        if (this.currentModule != null) {
            this.currentModule.launchGallery(uri);
        }
    }

    @Override
    public void modeMenuClicked(String key) {
        changeModule();
    }

    @Override
    public boolean needChangeShutterButton() {
        boolean changeNeeded = false;
        if (this.moduleInstances != null) {
            String currentMode;
            if (getCurrentViewMode() == 2) {
                currentMode = "mode_manual_camera";
            } else {
                currentMode = "mode_normal";
            }
            if (isFullCamera() && getCurrentViewMode() == 2) {
                currentMode = "mode_manual_camera";
            }
            ensureModuleLoaded(currentMode);
            OscCameraModule module = this.moduleInstances.get(currentMode);
            if (this.currentModule.getShutterButtonType() != module.getShutterButtonType()) {
                changeNeeded = true;
            } else {
                CameraLog.debug("OscCameraApp", "shutter button type is same, need not change");
            }
        }
        return changeNeeded;
    }

    @Override
    public void onCameraSwitchingEnd() {
        postOnUiThread(new CameraSwitchEndTask(this, this));
    }

    @Override
    public void onCameraSwitchingStart() {
        if (this.currentModule != null) {
            this.currentModule.onCameraSwitchingStart();
        }
        this.cameraChanging = true;
        removeSettingMenu(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!this.paused) {
            if (this.currentModule != null) {
                this.currentModule.onConfigurationChanged(newConfig);
            }
            onResumeAfterDone();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("OscCameraApp", "[Time Info][2] Activity Start : UI Initialization" + DebugUtil.getTimeString(false));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        CameraLog.debug("OscCameraApp", "CameraActivity : onDestroy");
        FeatureFlags.reset();
        if (this.lifecycleBlocked || this.lifecycleSuspended) {
            super.onDestroy();
            return;
        }
        if (this.lowStateMonitor != null) {
            this.lowStateMonitor.release(getAppContext());
            this.lowStateMonitor = null;
        }
        super.onDestroy();
        if (this.moduleClassNames != null) {
            this.moduleClassNames.clear();
            this.moduleClassNames = null;
        }
        releaseModules();
        if (this.hybridView != null) {
            this.hybridView.release();
            this.hybridView = null;
        }
        this.contentFrame = null;
        this.contentFrame = null;
        if (!(this.previewBitmap == null || this.previewBitmap.isRecycled())) {
            this.previewBitmap.recycle();
        }
        this.previewBitmap = null;
        if (this.cachedBitmap != null) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }
        if (this.switchAnimationView != null) {
            this.switchAnimationView.release();
            this.switchAnimationView = null;
        }
        ViewCleanupUtil.cleanup(getWindow().getDecorView());
        System.gc();
        CameraLog.debug("OscCameraApp", "CameraActivity : onDestroy - e");
    }

    @Override
    public void onHideModeMenuEnd(String horizontalMenu) {
        if (this.currentModule != null && this.currentModule.getHandler() != null) {
            if ("key_mode_scene".equals(horizontalMenu)) {
                this.currentModule.getHandler().sendEmptyMessage(48);
            } else {
                this.currentModule.getHandler().sendEmptyMessage(37);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.currentModule != null) {
            return !this.currentModule.onKeyDown(keyCode, event) ? super.onKeyDown(keyCode, event) : true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.currentModule != null) {
            return !this.currentModule.onKeyUp(keyCode, event) ? super.onKeyUp(keyCode, event) : true;
        } else {
            return false;
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        CameraLog.debug("OscCameraApp", "start with new intent");
        changeModule();
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return this.currentModule != null ? this.currentModule.onOptionsItemSelected(item) : false;
    }

    @Override
    public void onOrientationChanged(int orientation, boolean advance) {
        super.onOrientationChanged(orientation, advance);
        if (advance) {
            applyOrientation(orientation, advance);
        } else {
            postOnUiThread(new OrientationChangeTask(this, this, orientation, advance));
        }
    }

    @Override
    public void onPause() {
        if (this.lowStateMonitor != null) {
            this.lowStateMonitor.stopRssiChecker();
        }
        if (this.lifecycleBlocked || this.lifecycleSuspended) {
            super.onPause();
            return;
        }
        CameraLog.debug("OscCameraApp", "CameraActivity : onPause");
        this.paused = true;
        this.resumeAfterDone = false;
        removePostRunnable(this.mCheckTextureViewRunnable);
        removePostRunnable(this.mCheckPreviewTypeRunnable);
        removePostRunnable(this.mChangeAcquireViewRunnable);
        if (this.currentModule != null) {
            this.currentModule.onPauseBefore();
        }
        super.onPause();
        if (this.currentModule != null) {
            this.currentModule.onPauseAfter();
        }
        synchronized (this.reviewThumbLock) {
            if (this.reviewThumbBitmap != null) {
                this.reviewThumbBitmap.recycle();
                this.reviewThumbBitmap = null;
            }
        }
        if (this.hybridView != null) {
            this.hybridView.setActive(false);
            if (!CameraStateFlag.get()) {
                setPreviewVisibility(4);
            }
        }
        if (this.switchAnimationView != null) {
            this.switchAnimationView.onPause();
        }
        this.cameraChanging = false;
        setPreviewCoverVisibility(0);
        CameraLog.debug("OscCameraApp", "CameraActivity : onPause -e");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (this.currentModule != null) {
            this.currentModule.onPrepareOptionsMenu(menu);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPreviewChanged(Object object, int width, int height) {
        CameraLog.debug("OscCameraApp", "-hybrid- onPreviewChanged");
        if (object instanceof SurfaceTexture) {
            if (this.currentModule != null) {
                this.currentModule.onTextureSizeChanged((SurfaceTexture) object, width, height);
            }
        } else if ((object instanceof SurfaceHolder) && this.currentModule != null) {
            this.currentModule.onSurfaceChanged((SurfaceHolder) object, width, height);
        }
    }

    @Override
    public void onPreviewCreated(Object object, int width, int height) {
        CameraLog.debug("OscCameraApp", "-hybrid- onPreviewCreated");
        this.textureState = 1;
        if (this.currentModule != null) {
            this.currentModule.onTextureAvailable(null, width, height);
        }
        postOnUiThread(this.mCheckTextureViewRunnable, 0);
    }

    @Override
    public boolean onPreviewDestroyed(Object object) {
        CameraLog.debug("OscCameraApp", "-hybrid- onPreviewDestroyed");
        if (!"glsurface".equals(this.hybridView.getViewType())) {
            this.textureState = 0;
        }
        if (object instanceof SurfaceTexture) {
            if (this.currentModule != null) {
                return this.currentModule.onTextureDestroyed((SurfaceTexture) object);
            }
            return false;
        } else if (this.currentModule != null) {
            return this.currentModule.onSurfaceDestroyed((SurfaceHolder) object);
        } else {
            return false;
        }
    }

    @Override
    public void onPreviewUpdated(Object object) {
        if (this.textureState == 1) {
            CameraLog.debug("OscCameraApp", "onTextureUpdated");
            this.textureState = 2;
        }
        if ((object instanceof SurfaceTexture) && this.currentModule != null) {
            this.currentModule.onTextureUpdated((SurfaceTexture) object);
        }
    }

    @Override
    public void onRemoveSettingEnd() {
        if (this.currentModule != null) {
            this.currentModule.onRemoveSettingEnd();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                CameraLog.debug("OscCameraApp", "onRequestPermissionsResult");
                if (grantResults == null || grantResults.length <= 0 || grantResults[0] == 0) {
                    if (!((LocationManager) getAppContext().getSystemService("location")).isProviderEnabled("gps") && !this.currentModule.getCameraCapabilities().hasBuiltInGps()) {
                        showDialogPopUp(3);
                        return;
                    }
                    return;
                }
                showModuleToast(getString(StringIds.fail_to_get_location_permission), 3000L);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle oscInstanceState) {
        CameraLog.debug("OscCameraApp", "onRestoreInstanceState");
        super.onRestoreInstanceState(oscInstanceState);
        setSetting("key_camera_timer", oscInstanceState.getString("key_camera_timer"), false);
    }

    @Override
    public void onResume() {
        if (this.lifecycleBlocked || this.lifecycleSuspended) {
            super.onResume();
            return;
        }
        if (this.lowStateMonitor != null) {
            this.lowStateMonitor.setListener(this);
            this.lowStateMonitor.startRssiChecker();
        }
        CameraLog.debug("OscCameraApp", "CameraActivity : onResume-start");
        if (CameraStateFlag.get()) {
            CameraStateFlag.set(false);
        }
        setPreviewCoverVisibility(4);
        this.resumeAfterDone = false;
        this.paused = false;
        checkModuleChangeOnResume();
        if (this.currentModule != null) {
            this.currentModule.onResumeBefore();
        }
        super.onResume();
        postOnUiThread(this.mCheckPreviewTypeRunnable, 0);
        postOnUiThread(this.mCheckTextureViewRunnable, 100);
        applyStartupViewMode();
        if (this.switchAnimationView != null) {
            this.switchAnimationView.onResume();
        }
        CameraLog.debug("OscCameraApp", "CameraActivity : onResume-end");
    }

    @Override
    public void onRssiChanged(int rssi) {
        if (checkModuleValidate(3) && this.currentModule != null) {
            this.currentModule.onRssiChanged(rssi);
        }
    }

    @Override
    public void onRssiLowEnd() {
        if (checkModuleValidate(3) && this.currentModule != null) {
            this.currentModule.onRssiLowEnd();
        }
    }

    @Override
    public void onRssiLowStart() {
        if (checkModuleValidate(3) && this.currentModule != null) {
            this.currentModule.onRssiLowStarted();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle oscOutState) {
        CameraLog.debug("OscCameraApp", "onSaveInstanceState");
        super.onSaveInstanceState(oscOutState);
        oscOutState.putString("key_camera_timer", getCurSettingValue("key_camera_timer"));
    }

    @Override
    public void onShowModeMenuEnd() {
        if (this.currentModule != null && this.currentModule.getHandler() != null) {
            this.currentModule.getHandler().sendEmptyMessage(35);
        }
    }

    @Override
    public void onShowSettingEnd() {
        if (this.currentModule != null) {
            this.currentModule.onShowSettingEnd();
        }
    }

    @Override
    public void onStart() {
        CameraLog.debug("OscCameraApp", "CameraActivity : onStart");
        super.onStart();
        if (this.lifecycleBlocked || this.lifecycleSuspended) {
            return;
        }
        if (this.lowStateMonitor == null) {
            this.lowStateMonitor = new WifiRssiReceiver(getAppContext());
        }
        this.beforeMode = null;
        if (FunctionProperties.isSupportedSwitchingAnimation()) {
            ColorFilterUtils.init(this);
        }
        CameraLog.debug("OscCameraApp", "CameraActivity : onStart -e");
    }

    @Override
    public void onStateChanged() {
        if (this.currentModule != null && !SessionToastUtil.isConnected(getActivity())) {
            this.currentModule.checkOutCameraAppWithToast();
        }
    }

    @Override
    public void onStop() {
        CameraLog.debug("OscCameraApp", "CameraActivity : onStop");
        super.onStop();
        if (this.lifecycleBlocked || this.lifecycleSuspended) {
            return;
        }
        this.beforeMode = null;
        if (this.currentModule != null) {
            this.currentModule.onStop();
        }
        if (FunctionProperties.isSupportedSwitchingAnimation()) {
            ColorFilterUtils.release();
        }
        CameraLog.debug("OscCameraApp", "CameraActivity : onStop - e");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.hybridView != null && this.hybridView.handleTouchEvent(event)) {
            return true;
        }
        if (this.currentModule != null && !this.currentModule.onTouchEvent(event)) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (this.currentModule != null) {
            this.currentModule.onUserInteraction();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.currentModule != null) {
            this.previewFocused = hasFocus && this.currentModule.getCameraState() == 1;
            this.currentModule.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void removeRotateDialog() {
        if (this.currentModule != null) {
            this.currentModule.removeRotateDialog();
        }
    }

    @Override
    public void removeUIBeforeModeChange() {
        if (this.currentModule != null) {
            this.currentModule.removeUIBeforeModeChange();
        }
    }

    @Override
    public void requestNotifyNewMediaOnActivity(Uri uri, boolean data) {
        CameraLog.debug("OscCameraApp", "requestNotifyNewMediaOnActivity : URI = " + uri);
        if (this.currentModule != null) {
            this.currentModule.notifyNewMedia(uri, data);
        }
    }

    @Override
    public void sceneModeMenuClicked(String value) {
        postOnUiThread(new SceneModeMenuTask(this, this, value));
    }

    @Override
    public void setAnimationShowing(boolean set) {
        this.animationShowing = set;
    }

    @Override
    public void setBeforeMode(String beforeMode) {
        this.beforeMode = beforeMode;
    }

    @Override
    public void setCameraChanging(boolean set) {
        this.cameraChanging = set;
    }

    /**
     * Compares the LCD aspect ratio (480x320 when the size is unknown) with the texture's ratio,
     * inverted to height over width in portrait. On a mismatch, the cover is placed at the
     * texture's top and anchored at its start; on a match, its margin is 0. For example, an LCD
     * ratio of 1440/2560 = 0.5625 against a portrait texture of 1440x1920, which gives 1920/1440 =
     * 1.333, is a mismatch. The comparison is exact, so any float difference counts as a mismatch.
     */
    public void setCoverViewTopMargin(ImageView cover, TextureView textureView) {
        int[] lcdSize = LayoutUtil.getLcdSize(getAppContext(), false);
        int lcdWidth = 480;
        int lcdHeight = 320;
        int wantedWidth = textureView.getWidth();
        int wantedHeight = textureView.getHeight();
        if (lcdSize != null) {
            lcdWidth = lcdSize[0];
            lcdHeight = lcdSize[1];
        }
        float lcdRatio = ((float) lcdWidth) / ((float) lcdHeight);
        float textureRatio = ((float) wantedWidth) / ((float) wantedHeight);
        float compareRatio = !LayoutUtil.isLandscape(getResources()) ? ((float) wantedHeight) / ((float) wantedWidth) : textureRatio;
        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) cover.getLayoutParams();
        coverParams.topMargin = 0;
        if (Float.compare(lcdRatio, compareRatio) != 0) {
            coverParams.topMargin = textureView.getTop();
            cover.setScaleType(ImageView.ScaleType.FIT_START);
        }
        cover.setLayoutParams(coverParams);
    }

    @Override
    public void setCurrentViewModeByModeMenu(int viewMode, boolean animate) {
        setCurrentViewMode(viewMode, animate);
    }

    @Override
    public void setDefaultModeMenu() {
        postOnUiThread(new DefaultModeMenuTask(this, this));
    }

    @Override
    public void setModuleChanging(boolean set) {
        this.moduleChanging = set;
    }

    @Override
    public void setPreviewCoverBackground(Drawable drawable) {
        ImageView previewCover = (ImageView) findViewById(ViewIds.preview_cover_view);
        if (previewCover != null) {
            CameraLog.debug("OscCameraApp", "-coverview- setPreviewCoverBackground visibility : visible, BackgroundImage = " + drawable);
            previewCover.setBackgroundDrawable(drawable);
            previewCover.setVisibility(0);
        }
    }

    @Override
    public void setPreviewCoverVisibility(int visible) {
        if (this.previewCoverLocked) {
            CameraLog.debug("OscCameraApp", "-coverview- preview cover locked");
        } else {
            setPreviewCoverVisibility(visible, false);
        }
    }

    @Override
    public void setPreviewCoverVisibility(int visible, boolean lock) {
        if (visible != 0 && this.lowStateMonitor != null && this.lowStateMonitor.isRssiLow()) {
            CameraLog.debug("OscCameraApp", "ignore hide cover because of low state");
        } else {
            this.previewCoverLocked = lock && visible == 0;
            ImageView previewCover = (ImageView) findViewById(ViewIds.preview_cover_view);
            if (previewCover != null) {
                if (!CameraStateFlag.get() || visible != 0) {
                    CameraLog.debug("OscCameraApp", "-coverview- setPreviewCoverVisibility visibility = " + visible);
                    if (!FunctionProperties.isSupportedSwitchingAnimation()) {
                        CameraLog.debug("OscCameraApp", "Not support switching animation");
                    } else if (visible != 0 && this.switchAnimationView != null) {
                        hideCoverAnimation();
                    }
                    // -16777216 is opaque black in ARGB, so the cover is black behind any image.
                    previewCover.setBackgroundColor(-16777216);
                    previewCover.setVisibility(visible);
                    previewCover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Hiding the cover also makes the preview visible again if it had been hidden,
                    // for example by onPause.
                    if (visible != 0 && this.hybridView != null && this.hybridView.getPreviewVisibility() != 0) {
                        setPreviewVisibility(0);
                    }
                    BitmapUtil.clearViewBitmap(previewCover);
                }
            }
        }
    }

    @Override
    public void setPreviewVisibility(int visible) {
        if (this.hybridView != null) {
            this.hybridView.setPreviewVisibility(visible, isFullCamera());
        }
    }

    @Override
    public void setQuickButtonSelected(int quickId, int pressedIndex, boolean isPressed) {
        if (this.currentModule != null) {
            if (quickId != ViewIds.quick_button_sphere) {
                this.currentModule.setQuickButtonIndex(quickId, isPressed ? 1 : 0);
            } else {
                this.currentModule.setQuickButtonIndex(quickId, pressedIndex);
            }
            this.currentModule.setQuickButtonSelected(quickId, isPressed);
        }
    }

    @Override
    public void setQuickButtonSelected(int quickId, boolean isPressed) {
        if (this.currentModule != null) {
            this.currentModule.setQuickButtonIndex(quickId, isPressed ? 1 : 0);
            this.currentModule.setQuickButtonSelected(quickId, isPressed);
        }
    }

    /**
     * Swaps under the same lock as getReviewThumbBmp and recycles the old bitmap, unless it is the
     * one passed (shown again).
     */
    @Override
    public void setReviewThumbBmp(Bitmap bitmap) {
        synchronized (this.reviewThumbLock) {
            Bitmap old = this.reviewThumbBitmap;
            this.reviewThumbBitmap = bitmap;
            if (old != null && old != bitmap) {
                old.recycle();
            }
        }
    }

    @Override
    public void setTextureLayoutParams(int width, int height, int topMargin) {
        if (this.hybridView != null && !this.hybridView.getViewType().equals("glsurface")) {
            RelativeLayout.LayoutParams param = LayoutUtil.getTextureLayoutParams(this, width, height);
            if (param != null) {
                if (topMargin != -1) {
                    if (LayoutUtil.isLandscape(getResources())) {
                        param.setMarginStart(topMargin);
                    } else {
                        param.topMargin = topMargin;
                    }
                } else {
                    param.addRule(13);
                }
                CameraLog.debug("OscCameraApp", "setTextureLayoutParams width = " + width + ", height = " + height);
                CameraLog.debug("OscCameraApp", "-picsize- setTextureLayoutParams params.width = " + param.width + ", params.height = " + param.height);
                if (this.currentModule != null) {
                    this.currentModule.setContentFrameLayoutParam(param);
                }
                postOnUiThread(new TextureLayoutTask(this, this, param));
            }
        }
    }

    @Override
    public void showDialogPopUp(int dialogId) {
        if (this.currentModule != null) {
            this.currentModule.showDialog(dialogId);
        }
    }

    @Override
    public void showModuleToast(String text, long duration) {
        postOnUiThread(new ModuleToastTask(this, this, text, duration));
    }

    @Override
    public void showToast(String text, long duration) {
        this.currentModule.showToast(text, duration);
    }

    @Override
    public void sphereModeMenuClicked(String key, String value) {
        postOnUiThread(new SphereModeMenuTask(this, this, key, value));
    }

    @Override
    public void startCameraSwitchingAnimation(int type) {
        if (checkModuleValidate(96)) {
            if (!FunctionProperties.isSupportedSwitchingAnimation()) {
                CameraLog.debug("OscCameraApp", "Not support switching animation");
            } else {
                CameraLog.debug("OscCameraApp", "-coverview- startCameraSwitchingAnimation bitmap = " + this.previewBitmap);
                if (this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
                    setAnimationShowing(true);
                    if (this.switchAnimationView != null) {
                        this.switchAnimationView.setTextureBitmap(this.previewBitmap);
                        this.switchAnimationView.startSwitchAnimation(type);
                        this.switchAnimationView.setVisibility(0);
                    }
                }
            }
        }
    }

    @Override
    public void stopCapture() {
    }

    public Bitmap updateCurPreviewBitmap() {
        // Returns the last capture without taking a new one. It returns null when there is no
        // module or the activity is paused or finishing.
        return (this.currentModule == null || isPaused() || isFinishing()) ? null : this.previewBitmap;
    }

    @Override
    public void updateModeMenuIndicator() {
        if (this.currentModule != null) {
            this.currentModule.updateIndicator(7, 0, false);
        }
    }

    @Override
    public void viewModeMenuClicked(String key) {
        postOnUiThread(new ViewModeMenuTask(this, this, key));
    }

    @Override
    public void waitDone() {
    }
}
