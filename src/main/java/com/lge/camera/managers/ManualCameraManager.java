/*
 * Builds the manual camera-control screen (drums, info strip and panel buttons) by filling in the
 * hooks of ManualControlManager. initializeManualControl inflates the manual_control layout into
 * the contents base, and addComponents then nests the drum, info and panel layouts inside it.
 * setupViews looks up views from those nested layouts, so addComponents must run first. Device
 * parameters feed the manual items and their restore, and mInit guards against repeat setup.
 * Pausing turns the manual controller off after the base class's own pause work.
 */
package com.lge.camera.managers;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lge.c1manager.camera.R;
import com.lge.camera.components.ManualPanelEVButton;
import com.lge.camera.device.CameraManager;
import com.lge.camera.util.CamLog;
import com.lge.osc.options.OscParameters;

import java.util.ArrayList;

public class ManualCameraManager extends ManualControlManager {
    public ManualCameraManager(ManualModeInterface get) {
        super(get);
    }

    @Override
    public boolean initializeManualControl() {
        CamLog.d("OscCameraApp", "initializeManualControl(), mInit =  " + mInit);
        // Returns false when already initialized. The layout is inflated and components added
        // once, before the device checks, and mInit stays false on every early return, so a later
        // call runs the rest of the setup again.
        if (!mInit) {
            if (mManualLayout == null) {
                mManualLayout = (ViewGroup) mGet.inflateView(R.layout.manual_control, (FrameLayout) mGet.findViewById(R.id.contents_base));
                addComponents();
            }
            CameraManager.CameraProxy cameraDevice = mGet.getCameraDevice();
            if (cameraDevice == null) {
                return false;
            }
            OscParameters parameters = cameraDevice.getParameters();
            if (parameters == null) {
                return false;
            }
            // The list is created only once and is kept across later initialization calls.
            if (mModeItemList == null) {
                mModeItemList = new ArrayList();
            }
            setupViews();
            // The items are built from the device's current parameters, with the same argument,
            // 31, that restoreParameters receives below.
            buildManualItem(parameters, 31);
            createManualDrums();
            setListeners();
            setBackgroundTouchListener();
            restoreParameters(31);
            updateInfoOnInitialization();
            sendUpdatePanelMessage(true);
            setManualPanelEnable(false, true);
            showManualPanel(true, false, false, false);
            updateLockStatus(false);
            setDegree(mGet.getOrientationDegree(), false);
            // This is set only after every setup step has run, so any earlier return leaves the
            // next call free to retry.
            mInit = true;
            return true;
        }
        return false;
    }

    @Override
    protected void addComponents() {
        // Each inflated sub-layout is added into its matching rotate container in the manual
        // layout, and nothing is added while that layout is still null.
        ViewGroup subViewLayout;
        if (mManualLayout != null) {
            subViewLayout = (ViewGroup) mManualLayout.findViewById(R.id.manual_drum_layout_rotate);
            subViewLayout.addView(mGet.inflateView(R.layout.manual_drum_layout));
            subViewLayout = (ViewGroup) mManualLayout.findViewById(R.id.manual_control_info_layout_rotate);
            subViewLayout.addView(mGet.inflateView(R.layout.manual_info_layout));
            subViewLayout = (ViewGroup) mManualLayout.findViewById(R.id.manual_panel_layout_rotate);
            subViewLayout.addView(mGet.inflateView(R.layout.manual_panel_layout));
        }
    }

    @Override
    protected void setupViews() {
        mPanelView = (LinearLayout) mGet.findViewById(R.id.manual_control_panel_layout);
        if (mPanelView != null) {
            // The weight sum is set to the child count, so five panel children give a weight sum
            // of 5 and each child with weight 1 takes an equal share of the width.
            mPanelView.setWeightSum((float) mPanelView.getChildCount());
        }
        mInfoView = mGet.findViewById(R.id.manual_control_info_layout);
        mDrumBtnAWB = mGet.findViewById(R.id.manual_control_button_awb);
        mDrumBtnAF = mGet.findViewById(R.id.manual_control_button_af);
        mPanelBtnWB = mGet.findViewById(R.id.manual_control_panel_wb);
        mPanelBtnEV = mGet.findViewById(R.id.manual_control_panel_ev);
        mPanelBtnISO = mGet.findViewById(R.id.manual_control_panel_iso);
        mPanelBtnSS = mGet.findViewById(R.id.manual_control_panel_ss);
        mPanelBtnReset = mGet.findViewById(R.id.manual_control_panel_reset);
        mInfoWBTitle = mGet.findViewById(R.id.manual_control_info_wb_title);
        mInfoWB = mGet.findViewById(R.id.manual_control_info_wb);
        mInfoEV = mGet.findViewById(R.id.manual_control_info_ev);
        mInfoISO = mGet.findViewById(R.id.manual_control_info_iso);
        mInfoTitleISO = mGet.findViewById(R.id.manual_control_info_iso_title);
        mInfoSS = mGet.findViewById(R.id.manual_control_info_shutter_speed);
        mInfoSSTitle = mGet.findViewById(R.id.manual_control_info_shutter_speed_title);
        // The EV info view is cast to ManualPanelEVButton so that its own init runs before the
        // accessibility layout parameters are set.
        if (mInfoEV != null) {
            ((ManualPanelEVButton) mInfoEV).init();
        }
        setLayoutParamForAccessibility();
    }

    @Override
    public String getContentSize() {
        // Gives the current picture-size setting as the content size, or null when there is no
        // interface to ask.
        return mGet != null ? mGet.getSettingValue("picture-size") : null;
    }

    @Override
    public void onPauseBefore() {
        super.onPauseBefore();
        // The manual controller is disabled only after the base class has done its pause work.
        setManualControllerEnabled(false);
    }
}
