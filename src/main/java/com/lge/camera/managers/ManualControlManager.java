/*
 * Drives the manual camera controls. On a configuration change it inflates the manual layout and
 * builds white balance, exposure, ISO and shutter speed items from the camera parameters, then
 * creates the drum wheels, wires their listeners and lays everything out for the current
 * orientation. Most methods take a feature bit mask: 4 white balance, 2 exposure, 8 ISO, 1 shutter
 * speed and 16 manual focus, so 31 selects all five; showManualUI instead reads 2 as panel, 4 as
 * wheel and 1 as info area. resetParameters pushes default values to the camera and
 * restoreParameters reapplies the stored setting values; pauses and camera switches call them in
 * pairs. Rotation goes through setDegree into separate panel, info and drum passes that set
 * gravity, margins and drum view angles.
 */
package com.lge.camera.managers;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.DrumBarController;
import com.lge.camera.components.DrumController;
import com.lge.camera.components.ManualPanelEVButton;
import com.lge.camera.components.RotateImageButton;
import com.lge.camera.components.RotateLayout;
import com.lge.camera.device.CameraManager;
import com.lge.camera.settings.ListPreference;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.SystemBarUtil;
import com.lge.camera.util.Utils;
import com.lge.camera.util.ViewUtil;
import com.lge.osc.options.OscParameters;

import java.util.ArrayList;

public abstract class ManualControlManager extends ManualComponentsManager {
    /**
     * Counts manual callbacks so that only every 30th one is logged; it goes back to zero after
     * each log line.
     */
    private int mShowingLogCount = 0;

    /**
     * Called by doConfigurationChange right after the manual layout is inflated and before
     * setupViews.
     */
    protected abstract void addComponents();

    /**
     * Runs after addComponents and after mModeItemList is guaranteed to exist, so subclasses can
     * add items to it here.
     */
    protected abstract void setupViews();

    public ManualControlManager(ManualModeInterface manualModeInterface) {
        super(manualModeInterface);
    }

    @Override
    public void onResumeAfter() {
        super.onResumeAfter();
        sendUpdatePanelMessage(isManualPanelShowing());
        updateInfoTextColor(31, -1);
        setLayoutParamForAccessibility();
        setDegree(this.mGet.getOrientationDegree(), false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        CamLog.d("OscCameraApp", "onConfigurationChanged!");
        this.mIsConfigurationChangingDone = false;
        CameraManager.CameraProxy cameraDevice = this.mGet.getCameraDevice();
        if (cameraDevice != null) {
            OscParameters parameter = cameraDevice.getParameters();
            if (parameter != null) {
                doConfigurationChange(parameter);
                super.onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public boolean isConfigurationChangingDone() {
        return this.mIsConfigurationChangingDone;
    }

    @Override
    public void doConfigurationChange(OscParameters parameters) {
        this.mManualLayout = (ViewGroup) this.mGet.inflateView(R.layout.manual_control, (FrameLayout) this.mGet.findViewById(R.id.contents_base));
        addComponents();
        // The list is kept across onDestroy (it is cleared there, not nulled), so it is only
        // allocated on first use.
        if (this.mModeItemList == null) {
            this.mModeItemList = new ArrayList<>();
        }
        setupViews();
        buildManualItem(parameters, 31);
        createManualDrums();
        setListeners();
        updateInfoOnInitialization();
        sendUpdatePanelMessage(this.mGet.checkCurrentViewMode(2));
        showManualPanel(this.mGet.checkCurrentViewMode(2), false, false, false);
        updateLockStatus(true);
        setDegree(this.mGet.getOrientationDegree(), false);
        this.mIsConfigurationChangingDone = true;
    }

    @Override
    public void onPauseBefore() {
        if ((this.mGet.isPaused() || this.mGet.isModuleChanging()) && this.mGet.checkModuleValidate(96)) {
            resetParameters(31);
        }
        this.mIsOptimzingValues = false;
        super.onPauseBefore();
        // Drops pending update messages 6, 1, 2 and 7 so that none of them runs against views
        // after the pause.
        if (this.mManualModeUpdateHandler != null) {
            this.mManualModeUpdateHandler.removeMessages(6);
            this.mManualModeUpdateHandler.removeMessages(1);
            this.mManualModeUpdateHandler.removeMessages(2);
            this.mManualModeUpdateHandler.removeMessages(7);
        }
        doSpinEffect(false);
        // Bit mask 31 checks all five drums, so the wheels are removed if any one of them is
        // visible.
        if (isWheelShowing(31)) {
            removeAllWheeController(true, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mManualLayout != null) {
            this.mManualLayout.removeAllViews();
            ViewGroup vg = (ViewGroup) this.mGet.findViewById(R.id.contents_base);
            if (vg != null) {
                vg.removeView(this.mManualLayout);
            }
        }
        this.mPanelView = null;
        this.mInfoView = null;
        this.mPanelBtnWB = null;
        this.mPanelBtnFocus = null;
        this.mPanelBtnEV = null;
        this.mPanelBtnISO = null;
        this.mPanelBtnSS = null;
        this.mPanelBtnReset = null;
        // The EV info view is unbound here before its reference is nulled a few lines below; after
        // that it could no longer be reached.
        if (this.mInfoEV != null) {
            ((ManualPanelEVButton) this.mInfoEV).unbind();
        }
        this.mDrumBtnAWB = null;
        this.mDrumBtnAF = null;
        this.mInfoWBTitle = null;
        this.mInfoWB = null;
        this.mInfoEV = null;
        this.mInfoISO = null;
        this.mInfoTitleISO = null;
        this.mInfoSS = null;
        releaseWheel();
        this.mManualLayout = null;
        this.mISOValuesArr = null;
        this.mISOValueIntegerArr = null;
        this.mSSValueArray = null;
        this.mSSKeyArray = null;
        this.mSpinItemIndex = null;
        if (this.mModeItemList != null) {
            this.mModeItemList.clear();
        }
        this.mInit = false;
    }

    /**
     * Unbinds each of the five drums that exists and nulls it, so isWheelShowing, isWheelMoving
     * and setWheelEnable later skip it.
     */
    protected void releaseWheel() {
        if (this.mWhiteBalance != null) {
            this.mWhiteBalance.unbind();
            this.mWhiteBalance = null;
        }
        if (this.mManualFocus != null) {
            this.mManualFocus.unbind();
            this.mManualFocus = null;
        }
        if (this.mExposureValue != null) {
            this.mExposureValue.unbind();
            this.mExposureValue = null;
        }
        if (this.mISO != null) {
            this.mISO.unbind();
            this.mISO = null;
        }
        if (this.mShutterSpeed != null) {
            this.mShutterSpeed.unbind();
            this.mShutterSpeed = null;
        }
    }

    /**
     * Builds one item per selected bit and enables the matching panel button only if that build
     * succeeded. The result is kept in mIsSuccessBuild* so that setPanelButtonEnable can refuse to
     * enable it later. Manual focus (16) is not built here, so with type 31 only four items are
     * built. Null parameters leave everything unchanged.
     */
    protected void buildManualItem(OscParameters parameters, int type) {
        if (parameters == null) {
            return;
        }
        if ((type & 4) != 0) {
            this.mIsSuccessBuildWb = buildLgWbItem(parameters);
            setPanelButtonEnable(4, this.mIsSuccessBuildWb);
        }
        if ((type & 2) != 0) {
            this.mIsSuccessBuildEv = buildExposureValueItem(parameters);
            setPanelButtonEnable(2, this.mIsSuccessBuildEv);
        }
        if ((type & 8) != 0) {
            this.mIsSuccessBuildIso = buildIsoItem(parameters);
            setPanelButtonEnable(8, this.mIsSuccessBuildIso);
        }
        if ((type & 1) != 0) {
            this.mIsSuccessBuildSs = buildShutterSpeedItem(parameters);
            setPanelButtonEnable(1, this.mIsSuccessBuildSs);
        }
    }

    /**
     * Looks up each drum in the inflated layout and initialises it with its feature bit and
     * matching item before attaching its listener. A drum missing from the layout stays null and
     * is skipped.
     */
    protected void createManualDrums() {
        this.mWhiteBalance = (DrumController) this.mGet.findViewById(R.id.drum_white_balance);
        if (this.mWhiteBalance != null) {
            this.mWhiteBalance.initResources(4, getManualModeItem(4));
            setWhiteBalanceListener();
        }
        this.mManualFocus = (DrumBarController) this.mGet.findViewById(R.id.drum_manual_focus);
        if (this.mManualFocus != null) {
            this.mManualFocus.initResources(16, getManualModeItem(16));
            setManualFocusListener();
        }
        this.mExposureValue = (DrumController) this.mGet.findViewById(R.id.drum_exposure_value);
        if (this.mExposureValue != null) {
            this.mExposureValue.initResources(2, getManualModeItem(2));
            setExposureValueListener();
        }
        this.mISO = (DrumController) this.mGet.findViewById(R.id.drum_iso);
        if (this.mISO != null) {
            this.mISO.initResources(8, getManualModeItem(8));
            setISOListener();
        }
        this.mShutterSpeed = (DrumController) this.mGet.findViewById(R.id.drum_shutter_speed);
        if (this.mShutterSpeed != null) {
            this.mShutterSpeed.initResources(1, getManualModeItem(1));
            setShutterSpeedListener();
        }
    }

    protected void setListeners() {
        setWBBtnListener();
        setManualFocusBtnListener();
        setEVBtnListener();
        setISOBtnListener();
        setSSBtnListener();
        setResetBtnListener();
        setAutoButtonsListener();
        setBackgroundTouchListener();
    }

    @Override
    public void setManualControllerEnabled(boolean enabled) {
        setWheelEnable(enabled);
        setManualPanelEnable(enabled, true);
    }

    @Override
    public void setManualCallbackData(float wb, float ev, float iso, float shutterSpeed, float mfStep, int isOptimized) {
        this.mCurWB = wb;
        this.mCurEV = ev;
        this.mCurISO = iso;
        this.mCurSS = shutterSpeed;
        this.mCurMFStep = mfStep;
        this.mShowingLogCount++;
        if (this.mShowingLogCount == 30) {
            CamLog.d("OscCameraApp", "Cur WB : " + this.mCurWB + " EV : " + this.mCurEV + " SS : " + this.mCurSS + " ISO : " + this.mCurISO + " MF : " + this.mCurMFStep);
            this.mShowingLogCount = 0;
        }
    }

    @Override
    public void showManualControllers(int showingType, boolean enabled, boolean animation, boolean btnEnable) {
        showManualUI(showingType, enabled, animation, btnEnable);
        if (!enabled) {
            resetParameters(31);
        }
        sendUpdatePanelMessage(enabled);
    }

    @Override
    public void showManualUI(int showingType, boolean enabled, boolean animation, boolean btnEnable) {
        // The panel bit only toggles when the requested state differs from the current visibility.
        // For example, enabled=true while the panel is already visible does nothing.
        if ((showingType & 2) != 0 && ((enabled && !isManualPanelShowing()) || (!enabled && isManualPanelShowing()))) {
            showManualPanel(enabled, true, animation, true);
        }
        // The wheel bit can only hide: it acts when enabled is false and a wheel is showing. The
        // listener is then told the panel was hidden.
        if (!((showingType & 4) == 0 || enabled || !isWheelShowing(31))) {
            showWheel(31, false, animation, false);
            if (this.mListener != null) {
                this.mListener.onManualPanelHidden();
            }
        }
        if ((showingType & 1) != 0 && this.mInfoView != null) {
            showInfoArea(enabled, animation);
        }
    }

    @Override
    public void showManualPanels(boolean enabled, int showingType) {
        showManualUI(showingType, enabled, false, false);
    }

    @Override
    public boolean isManualPanelShowing() {
        // A visibility of 0 is View.VISIBLE. A panel that was never inflated or has been destroyed
        // counts as not showing.
        return this.mPanelView != null && this.mPanelView.getVisibility() == 0;
    }

    @Override
    public void resetParameters(int resetValueType) {
        CamLog.d("OscCameraApp", "resetParameters");
        OscParameters parameters = new OscParameters();
        ListPreference wbItem = (ListPreference) this.mGet.getListPreference("lg-wb");
        ListPreference exposureItem = (ListPreference) this.mGet.getListPreference("lg_ev_ctrl");
        ListPreference iSOItem = (ListPreference) this.mGet.getListPreference("key_lg_manual_iso");
        ListPreference shutterSpeedItem = (ListPreference) this.mGet.getListPreference("shutter-speed");
        if (wbItem == null || exposureItem == null || shutterSpeedItem == null || iSOItem == null) {
            CamLog.d("OscCameraApp", "return wbitem null");
            return;
        }
        this.mGet.setSetting("lg-wb", this.mWBValue, true);
        if ((resetValueType & 4) != 0) {
            parameters.setLgWhiteBalance(wbItem.getDefaultValue());
        }
        if ((resetValueType & 2) != 0) {
            this.mGet.setSetting("lg_ev_ctrl", this.mEVValue, true);
            parameters.setExposureCompensation(exposureItem.getDefaultValue());
        }
        if ((resetValueType & 8) != 0) {
            this.mGet.setSetting("key_lg_manual_iso", this.mISOValue, true);
            parameters.set("lg-iso", iSOItem.getDefaultValue());
        }
        if ((resetValueType & 1) != 0) {
            this.mGet.setSetting("shutter-speed", this.mShutterSpeedValue, true);
            parameters.set("shutter-speed", shutterSpeedItem.getDefaultValue());
        }
        this.mGet.setParameters(parameters);
    }

    @Override
    public void restoreParameters(int resetValueType) {
        OscParameters params = new OscParameters();
        if ((resetValueType & 4) != 0) {
            this.mWBValue = this.mGet.getSettingValue("lg-wb");
            params.set("lg-wb", this.mWBValue);
            CamLog.d("OscCameraApp", "mWBValue : " + this.mWBValue);
        }
        if ((resetValueType & 2) != 0) {
            this.mEVValue = this.mGet.getSettingValue("lg_ev_ctrl");
            params.setExposureCompensation(this.mEVValue);
            CamLog.d("OscCameraApp", "mEVValue : " + this.mEVValue);
        }
        if ((resetValueType & 8) != 0) {
            this.mISOValue = this.mGet.getSettingValue("key_lg_manual_iso");
            params.set("lg-iso", this.mISOValue);
            CamLog.d("OscCameraApp", "mISOValue : " + this.mISOValue);
        }
        if ((resetValueType & 1) != 0) {
            this.mShutterSpeedValue = this.mGet.getSettingValue("shutter-speed");
            params.set("shutter-speed", this.mShutterSpeedValue);
            CamLog.d("OscCameraApp", "mShutterSpeedValue : " + this.mShutterSpeedValue);
        }
        this.mGet.setParameters(params);
    }

    @Override
    public void setPanelButtonEnable(int type, boolean enable) {
        super.setPanelButtonEnable(type, enable);
        if (this.mPanelBtnWB != null && (type & 4) != 0) {
            boolean z = enable && this.mIsSuccessBuildWb;
            this.mPanelBtnWB.setEnabled(z);
            this.mIsWBBtnEnabled = z;
        }
        if (this.mPanelBtnFocus != null && (type & 16) != 0) {
            boolean z = enable && this.mIsSuccessBuildMf;
            this.mPanelBtnFocus.setEnabled(z);
            this.mIsMFBtnEnabled = z;
        }
        if (this.mPanelBtnEV != null && (type & 2) != 0) {
            boolean z = enable && this.mIsSuccessBuildEv;
            this.mPanelBtnEV.setEnabled(z);
            this.mIsEVBtnEnabled = z;
        }
        if (this.mPanelBtnISO != null && (type & 8) != 0) {
            boolean z = enable && this.mIsSuccessBuildIso;
            this.mPanelBtnISO.setEnabled(z);
            this.mIsISOBtnEnabled = z;
        }
        if (this.mPanelBtnSS != null && (type & 1) != 0) {
            boolean z = enable && this.mIsSuccessBuildSs;
            this.mPanelBtnSS.setEnabled(z);
            this.mIsSSBtnEnabled = z;
        }
    }

    @Override
    public boolean isWheelShowing(int checkType) {
        View view = this.mGet.findViewById(R.id.manual_wheel_layout);
        if (view != null && view.getVisibility() != 0) {
            return false;
        }
        boolean showing = false;
        if ((checkType & 4) != 0 && this.mWhiteBalance != null) {
            showing |= this.mWhiteBalance.getVisibility() == 0;
        }
        if ((checkType & 16) != 0 && this.mManualFocus != null) {
            showing |= this.mManualFocus.getVisibility() == 0;
        }
        if ((checkType & 2) != 0 && this.mExposureValue != null) {
            showing |= this.mExposureValue.getVisibility() == 0;
        }
        if ((checkType & 8) != 0 && this.mISO != null) {
            showing |= this.mISO.getVisibility() == 0;
        }
        if ((checkType & 1) != 0 && this.mShutterSpeed != null) {
            showing |= this.mShutterSpeed.getVisibility() == 0;
        }
        return showing;
    }

    @Override
    public boolean isWheelMoving(int checkType) {
        boolean moving = false;
        if ((checkType & 4) != 0 && this.mWhiteBalance != null) {
            moving |= this.mWhiteBalance.isDrumMoving();
        }
        if ((checkType & 16) != 0 && this.mManualFocus != null) {
            moving |= this.mManualFocus.isDrumMoving();
        }
        if ((checkType & 2) != 0 && this.mExposureValue != null) {
            moving |= this.mExposureValue.isDrumMoving();
        }
        if ((checkType & 8) != 0 && this.mISO != null) {
            moving |= this.mISO.isDrumMoving();
        }
        if ((checkType & 1) == 0 || this.mShutterSpeed == null) {
            return moving;
        }
        return moving | this.mShutterSpeed.isDrumMoving();
    }

    @Override
    public void setDegree(int degree, boolean animation) {
        super.setDegree(degree, animation);
        rotatePanelLayout(degree);
        rotateInfoLayout(degree);
        rotateDrumLayout(degree);
    }

    /**
     * Gravity is START|BOTTOM by default. Each of 0, 90, 180 and 270 picks its own gravity and
     * margins, and any other degree keeps the current margins. The panel margin constant pads the
     * end side at 90 and the start side at 270.
     */
    protected void rotatePanelLayout(int degree) {
        int gravity = 8388691;
        RotateLayout manualControlPanelRotate = (RotateLayout) this.mGet.findViewById(R.id.manual_panel_layout_rotate);
        if (manualControlPanelRotate != null) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) manualControlPanelRotate.getLayoutParams();
            int margin = Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_panel_marginBottom);
            if (flp != null) {
                switch (degree) {
                    case 0:
                        gravity = 81;
                        flp.setMarginStart(0);
                        flp.topMargin = 0;
                        flp.setMarginEnd(0);
                        flp.bottomMargin = getPanelAreaMarginTop();
                        break;
                    case 90:
                        gravity = 8388693;
                        flp.setMarginStart(0);
                        flp.topMargin = 0;
                        flp.setMarginEnd(margin);
                        flp.bottomMargin = getPanelAreaMarginTop();
                        break;
                    case 180:
                        gravity = 49;
                        flp.setMarginStart(0);
                        flp.topMargin = getPanelAreaMarginTop();
                        flp.setMarginEnd(0);
                        flp.bottomMargin = 0;
                        break;
                    case 270:
                        gravity = 8388691;
                        flp.setMarginStart(margin);
                        flp.topMargin = 0;
                        flp.setMarginEnd(0);
                        flp.bottomMargin = getPanelAreaMarginTop();
                        break;
                }
                flp.gravity = gravity;
                manualControlPanelRotate.setLayoutParams(flp);
            }
            // The rotation is applied even when the layout params are null. Item spacing is
            // updated even when the rotate layout is missing.
            manualControlPanelRotate.rotateLayout(degree);
        }
        setPanelItemMarginStart(degree);
    }

    /**
     * Adds start margin to every RotateImageButton child except the first, so the buttons are
     * spaced between each other and not from the panel edge.
     */
    private void setPanelItemMarginStart(int degree) {
        if (this.mPanelView != null) {
            int count = this.mPanelView.getChildCount();
            for (int i = 0; i < count; i++) {
                if (!(this.mPanelView.getChildAt(i) == null || !(this.mPanelView.getChildAt(i) instanceof RotateImageButton))) {
                    RotateImageButton rib = (RotateImageButton) this.mPanelView.getChildAt(i);
                    int itemMarginStart = getPanelAreaItemMarginStart();
                    LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rib.getLayoutParams();
                    if (!(ll == null || i == 0)) {
                        ll.setMarginStart(itemMarginStart);
                        rib.setLayoutParams(ll);
                    }
                }
            }
        }
    }

    protected void rotateInfoLayout(int degree) {
        // Gravity is END|BOTTOM by default. At 0 the info area sits top-end, at 90 top-start, at
        // 180 bottom-start and at 270 bottom-end. The top and end margin helpers supply the
        // offsets for each case.
        int gravity = 8388693;
        RotateLayout manualControlInfoRotate = (RotateLayout) this.mGet.findViewById(R.id.manual_control_info_layout_rotate);
        if (manualControlInfoRotate != null) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) manualControlInfoRotate.getLayoutParams();
            if (flp != null) {
                switch (degree) {
                    case 0:
                        gravity = 8388661;
                        flp.setMarginStart(0);
                        flp.topMargin = getInfoAreaMarginTop();
                        flp.setMarginEnd(getInfoAreaMarginEnd());
                        flp.bottomMargin = 0;
                        break;
                    case 90:
                        gravity = 8388659;
                        flp.setMarginStart(0);
                        flp.topMargin = getInfoAreaMarginEnd();
                        flp.setMarginEnd(0);
                        flp.bottomMargin = 0;
                        break;
                    case 180:
                        gravity = 8388691;
                        flp.setMarginStart(getInfoAreaMarginEnd());
                        flp.topMargin = 0;
                        flp.setMarginEnd(0);
                        flp.bottomMargin = getInfoAreaMarginTop();
                        break;
                    case 270:
                        gravity = 8388693;
                        flp.setMarginStart(0);
                        flp.topMargin = 0;
                        flp.setMarginEnd(0);
                        flp.bottomMargin = getInfoAreaMarginEnd();
                        break;
                }
                flp.gravity = gravity;
                manualControlInfoRotate.setLayoutParams(flp);
                manualControlInfoRotate.rotateLayout(degree);
                refreshInfoLayout(degree, false);
                // Degrees 0 and 180 count as portrait for both the EV info view mode and the item
                // spacing.
                setInfoItemMarginStart(degree, degree == 0 || degree == 180);
            }
        }
    }

    private void refreshInfoLayout(int degree, boolean isPortrait) {
        if (this.mInfoEV != null) {
            ((ManualPanelEVButton) this.mInfoEV).setPortraitMode(isPortrait);
        }
    }

    /**
     * Picks the portrait or landscape spacing dimension and applies it as start margin to every
     * child after the first.
     */
    private void setInfoItemMarginStart(int degree, boolean isPortrait) {
        LinearLayout manualControlInfo = (LinearLayout) this.mGet.findViewById(R.id.manual_control_info_layout);
        if (manualControlInfo != null) {
            int itemMarginStart;
            if (isPortrait) {
                itemMarginStart = Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_control_info_marginStart_portrait);
            } else {
                itemMarginStart = Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_control_info_marginStart);
            }
            for (int i = 0; i < manualControlInfo.getChildCount(); i++) {
                if (i != 0) {
                    View child = manualControlInfo.getChildAt(i);
                    if (child != null) {
                        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) child.getLayoutParams();
                        if (ll != null) {
                            ll.setMarginStart(itemMarginStart);
                            child.setLayoutParams(ll);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gravity is END|TOP by default. At 0 and 180 the wheel margin is negated and applied as end
     * or start margin. At 90 and 270 the drums are centred horizontally at the top or bottom with
     * no side margins.
     */
    protected void rotateDrumLayout(int degree) {
        int gravity = 8388661;
        int margin = Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_wheel_marginEnd);
        RotateLayout manualDrumRotate = (RotateLayout) this.mGet.findViewById(R.id.manual_drum_layout_rotate);
        if (manualDrumRotate != null) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) manualDrumRotate.getLayoutParams();
            if (flp != null) {
                switch (degree) {
                    case 0:
                        gravity = 8388629;
                        margin *= -1;
                        flp.setMarginStart(0);
                        flp.setMarginEnd(margin);
                        break;
                    case 90:
                        gravity = 49;
                        flp.setMarginStart(0);
                        flp.setMarginEnd(0);
                        break;
                    case 180:
                        gravity = 8388627;
                        margin *= -1;
                        flp.setMarginStart(margin);
                        flp.setMarginEnd(0);
                        break;
                    case 270:
                        gravity = 81;
                        flp.setMarginStart(0);
                        flp.setMarginEnd(0);
                        break;
                }
                flp.gravity = gravity;
                manualDrumRotate.setLayoutParams(flp);
            }
            manualDrumRotate.rotateLayout(degree);
        }
        // The possibly negated margin is passed on. For 0 and 180 the auto buttons subtract it,
        // which moves them by the same amount as the drum layout.
        relocateDrumAutoButton(degree, margin);
        rotateDrumComponents(degree);
    }

    /**
     * Both auto buttons are given the same LayoutParams instance, so they always share margins.
     * For 0 and 180 the end margin becomes rightMargin - margin; for example 30 px and a drum
     * margin negated to -20 gives 50 px.
     */
    private void relocateDrumAutoButton(int degree, int margin) {
        if (this.mDrumBtnAWB != null && this.mDrumBtnAF != null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) this.mDrumBtnAWB.getLayoutParams();
            if (rl != null) {
                boolean portrait;
                int topMargin;
                int rightMargin;
                if (degree == 0 || degree == 180) {
                    portrait = true;
                } else {
                    portrait = false;
                }
                if (portrait) {
                    topMargin = Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_auto_button_layout_marginTop_portrait);
                } else {
                    topMargin = Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_auto_button_layout_marginTop);
                }
                if (portrait) {
                    rightMargin = Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_auto_button_layout_marginEnd_portrait);
                } else {
                    rightMargin = Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_auto_button_layout_marginEnd);
                }
                switch (degree) {
                    case 0:
                    case 180:
                        rightMargin -= margin;
                        rl.setMarginStart(0);
                        rl.topMargin = topMargin;
                        rl.setMarginEnd(rightMargin);
                        rl.bottomMargin = 0;
                        break;
                    case 90:
                    case 270:
                        rl.setMarginStart(0);
                        rl.topMargin = topMargin;
                        rl.setMarginEnd(rightMargin);
                        rl.bottomMargin = 0;
                        break;
                }
                this.mDrumBtnAWB.setLayoutParams(rl);
                this.mDrumBtnAF.setLayoutParams(rl);
            }
        }
    }

    /**
     * Turns the screen degree into the angle the drums draw at: plus 180 in a landscape
     * configuration, plus 90 otherwise, modulo 360. For example, 270 becomes 90 in landscape and 0
     * in portrait.
     */
    private void rotateDrumComponents(int rotateDegree) {
        int degreeLand;
        if (Utils.isConfigureLandscape(this.mGet.getAppContext().getResources())) {
            degreeLand = (rotateDegree + 180) % 360;
        } else {
            degreeLand = (rotateDegree + 90) % 360;
        }
        if (this.mWhiteBalance != null) {
            this.mWhiteBalance.setViewDegree(degreeLand);
        }
        if (this.mManualFocus != null) {
            this.mManualFocus.setViewDegree(degreeLand);
        }
        if (this.mExposureValue != null) {
            this.mExposureValue.setViewDegree(degreeLand);
        }
        if (this.mISO != null) {
            this.mISO.setViewDegree(degreeLand);
        }
        if (this.mShutterSpeed != null) {
            this.mShutterSpeed.setViewDegree(degreeLand);
        }
    }

    /**
     * Uses the portrait spacing dimension at 0 and 180 and the landscape one at any other
     * orientation.
     */
    protected int getPanelAreaItemMarginStart() {
        int degree = this.mGet.getOrientationDegree();
        if (degree == 0 || degree == 180) {
            return Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_panel_btn_marginBetween_portrait);
        }
        return Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_panel_btn_marginBetween);
    }

    /**
     * Degrees 0 and 180 take the portrait dimension.
     */
    protected int getInfoAreaMarginTop() {
        int degree = this.mGet.getOrientationDegree();
        if (degree == 0 || degree == 180) {
            return Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_upper_panel_marginEnd_portrait);
        }
        return Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_upper_panel_marginEnd);
    }

    /**
     * Degrees 0 and 180 take the portrait end margin; other degrees take the landscape one.
     */
    protected int getInfoAreaMarginEnd() {
        int degree = this.mGet.getOrientationDegree();
        if (degree == 0 || degree == 180) {
            return Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_info_margin_end);
        }
        return Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_info_margin_end_land);
    }

    /**
     * In landscape the quick button width is added to the lower panel margin, so the panel stays
     * clear of the quick button row.
     */
    protected int getPanelAreaMarginTop() {
        int degree = this.mGet.getOrientationDegree();
        if (degree == 0 || degree == 180) {
            return Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_lower_panel_marginEnd_portrait);
        }
        return Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_lower_panel_marginEnd) + Utils.getPx(this.mGet.getAppContext(), R.dimen.quick_button_item_width);
    }

    @Override
    protected void onPanelButtonClicked() {
    }

    /**
     * When an accessibility service is on, the info and panel bottom margins are lowered by half
     * the navigation bar height. The panel lookup is nested, so it happens only if the info layout
     * exists.
     */
    protected void setLayoutParamForAccessibility() {
        int navibarHeight = SystemBarUtil.getNavibarHeight(this.mGet.getAppContext());
        setPanelLayoutParamForAccessibility(navibarHeight);
        View view = this.mGet.findViewById(R.id.manual_control_info_layout_rotate);
        if (view != null) {
            FrameLayout.LayoutParams infoLP = (FrameLayout.LayoutParams) view.getLayoutParams();
            int position = getInfoAreaMarginTop();
            if (ViewUtil.isAccessibilityServiceEnabled(this.mGet.getAppContext())) {
                position -= navibarHeight / 2;
            }
            if (infoLP != null) {
                infoLP.bottomMargin = position;
                view.setLayoutParams(infoLP);
            }
            view = this.mGet.findViewById(R.id.manual_panel_layout_rotate);
            if (view != null) {
                infoLP = (FrameLayout.LayoutParams) view.getLayoutParams();
                position = getPanelAreaMarginTop();
                if (ViewUtil.isAccessibilityServiceEnabled(this.mGet.getAppContext())) {
                    position -= navibarHeight / 2;
                }
                if (infoLP != null) {
                    infoLP.bottomMargin = position;
                    view.setLayoutParams(infoLP);
                }
            }
        }
    }

    /**
     * The panel's end margin is the lower panel margin plus the quick button width, reduced by the
     * full navigation bar height while an accessibility service is enabled.
     */
    private void setPanelLayoutParamForAccessibility(int navibarHeight) {
        if (this.mPanelView != null) {
            int marginEnd = Utils.getPx(this.mGet.getAppContext(), R.dimen.manual_lower_panel_marginEnd) + Utils.getPx(this.mGet.getAppContext(), R.dimen.quick_button_item_width);
            if (ViewUtil.isAccessibilityServiceEnabled(this.mGet.getAppContext())) {
                marginEnd -= navibarHeight;
            }
            RelativeLayout.LayoutParams panelLP = (RelativeLayout.LayoutParams) this.mPanelView.getLayoutParams();
            if (panelLP != null) {
                panelLP.setMarginEnd(marginEnd);
                this.mPanelView.setLayoutParams(panelLP);
            }
        }
    }

    /**
     * Drums that are null are skipped, so this is harmless before createManualDrums or after
     * releaseWheel.
     */
    protected void setWheelEnable(boolean enabled) {
        if (this.mWhiteBalance != null) {
            this.mWhiteBalance.setEnabled(enabled);
        }
        if (this.mManualFocus != null) {
            this.mManualFocus.setEnabled(enabled);
        }
        if (this.mExposureValue != null) {
            this.mExposureValue.setEnabled(enabled);
        }
        if (this.mISO != null) {
            this.mISO.setEnabled(enabled);
        }
        if (this.mShutterSpeed != null) {
            this.mShutterSpeed.setEnabled(enabled);
        }
    }

    @Override
    public void onCameraSwitchingStart() {
        super.onCameraSwitchingStart();
        setWheelEnable(false);
        setManualPanelEnable(false, false);
        resetParameters(31);
    }

    @Override
    public void onCameraSwitchingEnd() {
        super.onCameraSwitchingEnd();
        // Mask 15 shows the info area and shows the panel if it is hidden. The wheel bit does
        // nothing here because enabled is true. The stored settings are then reapplied to the new
        // camera.
        showManualUI(15, true, false, false);
        restoreParameters(31);
    }
}
