/*
 * Declares how GPS state is shown on the indicator, pushed to the device and read from the
 * setting.
 */
package com.lge.camera.manual;

public interface GpsControl {
	public void updateGpsIndicator(String state);
	public void updateGpsIndicator();
	public void updateGpsToDevice();
	boolean isOnGpsSetting();
}
