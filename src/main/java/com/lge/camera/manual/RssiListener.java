/*
 * Callbacks through which the Wi-Fi receiver and its checker thread report RSSI values, the start
 * and end of low signal, network state changes and Wi-Fi being turned off.
 */
package com.lge.camera.manual;

public interface RssiListener {

	public void onRssiChanged(int rssi);

	public void onStateChanged();

	public void checkOutCameraAppWithToast();

	public void onRssiLowStart();

	public void onRssiLowEnd();
}
