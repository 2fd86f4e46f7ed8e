/*
 * Builds the manual-control interface for a camera module and sets its starting state. initialize
 * inflates the manual_control layout into the contents base and adds the drum, info and panel
 * sub-layouts. It then reads the device parameters, looks up the views, and loads values for all
 * five types. Next it sets up the drums and layouts, binds the wheel and saves the values. Finally
 * it sets the labels, buttons, panel flags, lock icon and rotation, and only then marks the panel
 * active. release disables every control after the base release has run.
 */
package com.lge.camera.manual;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lge.camera.components.ManualPanelEVButton;
import com.lge.camera.device.CameraDevice2;
import com.lge.camera.params.CameraParameters;
import com.lge.camera.res.ViewIds;
import com.lge.camera.res.LayoutIds;
import com.lge.camera.util.CameraLog;

import java.util.ArrayList;

public class ManualPanel extends ManualPanelBase {

	public ManualPanel(CameraModuleHost host) {
		super(host);
	}

	@Override
	public boolean initialize() {
		CameraLog.log("OscCameraApp", "initializeManualControl(), mInit =  " + active);
		// Returning before inflation stops a second call from inflating another copy of the
		// layout.
		if (active != false) {
			return false;
		}
		rootLayout = (ViewGroup)host.inflateView(LayoutIds.manual_control,
				(FrameLayout)host.findViewById(ViewIds.contents_base));
		addSubLayouts();
		CameraDevice2 device = host.getCameraDevice();
		// A missing device or missing parameters return false with active still false, so a later
		// call runs the whole sequence again from inflation.
		if (device == null) {
			return false;
		}
		CameraParameters cameraParameters = device.getParameters();
		if (cameraParameters == null) {
			return false;
		}
		// An existing list is kept here, whereas initParameters always replaces it with a new one.
		if (settingItems == null) {
			settingItems = new ArrayList<>();
		}
		findViews();
		// 31 covers all five manual type flags (1, 2, 4, 8, 16)
		loadSettingValues(cameraParameters, 31);
		initDrumControllers();
		setupLayouts();
		bindWheelTouch();
		saveSettingValues(31);
		initValueLabels();
		setButtonsEnabled(true);
		setInfoVisible(false, true);
		setPanelFlags(true, false, false, false);
		updateLockIcon(false);
		applyDegree(host.getOrientationDegree(), false);
		active = true;
		return true;
	}
	@Override
	protected void initViews() {
		addSubLayouts();
		findViews();
	}
	@Override
	protected void initParameters() {
		settingItems = new ArrayList<>();
	}
	@Override
	protected void addSubLayouts(){
		// Each sub-layout is inflated and added to its rotate container, so every call adds a new
		// copy; a null rootLayout adds nothing.
		if(rootLayout != null){
			((ViewGroup)rootLayout.findViewById(ViewIds.manual_drum_layout_rotate)).addView(
					host.inflateView(LayoutIds.manual_drum_layout));
			((ViewGroup)rootLayout.findViewById(ViewIds.manual_control_info_layout_rotate)).addView(
					host.inflateView(LayoutIds.manual_info_layout));
			((ViewGroup)rootLayout.findViewById(ViewIds.manual_panel_layout_rotate)).addView(
					host.inflateView(LayoutIds.manual_panel_layout));
		}
	}
	@Override
	protected void findViews() {
		panelLayout = (LinearLayout)host.findViewById(ViewIds.manual_control_panel_layout);
		if(panelLayout != null){
			// The weight sum is set to the number of children. Example: with five children the sum
			// is 5, so a child with weight 1 takes a fifth of the row.
			panelLayout.setWeightSum(panelLayout.getChildCount());
		}
		infoLayout = host.findViewById(ViewIds.manual_control_info_layout);
		awbButton = host.findViewById(ViewIds.manual_control_button_awb);
		afButton = host.findViewById(ViewIds.manual_control_button_af);
		wbPanel = host.findViewById(ViewIds.manual_control_panel_wb);
		evPanel = host.findViewById(ViewIds.manual_control_panel_ev);
		isoPanel = host.findViewById(ViewIds.manual_control_panel_iso);
		shutterPanel = host.findViewById(ViewIds.manual_control_panel_ss);
		resetPanel = host.findViewById(ViewIds.manual_control_panel_reset);
		wbInfoTitle = host.findViewById(ViewIds.manual_control_info_wb_title);
		wbInfo = host.findViewById(ViewIds.manual_control_info_wb);
		evInfo = host.findViewById(ViewIds.manual_control_info_ev);
		isoInfo = host.findViewById(ViewIds.manual_control_info_iso);
		isoInfoTitle = host.findViewById(ViewIds.manual_control_info_iso_title);
		shutterInfo = host.findViewById(ViewIds.manual_control_info_shutter_speed);
		shutterInfoTitle = host.findViewById(ViewIds.manual_control_info_shutter_speed_title);
		// The EV info view is cast to ManualPanelEVButton, so the layout must use that type under
		// this id or the cast throws.
		if(evInfo != null){
			((ManualPanelEVButton)evInfo).initialize();
		}
		updateRotateLayoutMargins();
	}
	@Override
	public String getPictureSize() {
		// Returns null when there is no host.
		return host != null ? host.getSettingValue("picture-size") : null;
	}
	@Override
	public void release(){
		// The base release runs first, then every control is disabled.
		super.release();
		setEnabledAll(false);
	}
}
