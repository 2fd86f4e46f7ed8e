/*
 * Attaches the handlers to the manual-control views. Panel taps go to click listeners that post
 * panel runnables; drum selections go to drum listeners that write settings and camera parameters;
 * the wheel layout gets a touch listener. Each handler holds this binder and reads or writes its
 * shared fields, such as the current values and the reset marks. Every bind method skips a null
 * view, so binding before the view fields are assigned attaches nothing.
 */
package com.lge.camera.manual;

import android.view.View;

import com.lge.camera.res.ViewIds;

abstract public class ManualControlBinder extends RatioList {

	public ManualControlBinder(CameraModuleHost host) {
		super(host);
	}

	protected void bindWbButton(){
		if(wbPanel != null)
			wbPanel.setOnClickListener(new WbClickListener(this));

	}
	protected void bindFocusButton(){
		if(focusPanel != null)
			focusPanel.setOnClickListener(new FocusPanelClickListener(this));
	}
	protected void bindEvButton(){
		if(evPanel != null)
			evPanel.setOnClickListener(new EvPanelClickListener(this));
	}
	protected void bindIsoButton(){
		if(isoPanel != null)
        isoPanel.setOnClickListener(new IsoPanelClickListener(this));
	}
	protected void bindShutterButton(){
		if(shutterPanel != null)
        shutterPanel.setOnClickListener(new ShutterPanelClickListener(this));
	}
	protected void bindResetButton(){
		if(resetPanel != null)
        resetPanel.setOnClickListener(new ResetClickListener(this));
	}
	protected void bindAwbAfButtons(){
		if(awbButton != null)
			awbButton.setOnClickListener(new AwbClickListener(this));
		if(afButton != null)
			afButton.setOnClickListener(new AfClickListener(this));
	}
	protected void bindWheelTouch(){
		// The wheel is looked up through the host on each call rather than kept in a field.
		View wheel = host.findViewById(ViewIds.manual_wheel_layout);

		if(wheel != null){
			wheel.setOnTouchListener(new WheelTouchListener(this));
		}
	}
	protected void bindWbDrum(){
		if(wbDrum != null)
		wbDrum.setDrumControllerListener(new WbDrumListener(this));
	}
	protected void bindFocusDrum(){
		if(focusDrum != null)
		focusDrum.setDrumControllerListener(new FocusStepDrumListener(this));
	}

	protected void bindEvDrum(){
		if(evDrum != null)
		evDrum.setDrumControllerListener(new EvDrumListener(this));
	}
	protected void bindIsoDrum(){
		if(isoDrum != null)
		isoDrum.setDrumControllerListener(new IsoDrumListener(this));
	}
	protected void bindShutterDrum(){
		if(shutterDrum != null)
		shutterDrum.setDrumControllerListener(new ShutterDrumListener(this));
	}
}
