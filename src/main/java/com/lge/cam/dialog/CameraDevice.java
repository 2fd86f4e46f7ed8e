/*
 * Holds one camera's connection details (serial number, display name, SSID, password, a mode value
 * and the callback run on connect), filled in by setters and read by WifiDialog. The serial and
 * name getters return fixed placeholders when no serial number is set.
 */
package com.lge.cam.dialog;

import android.text.TextUtils;

public class CameraDevice {

	private String serialNumber;
	private String displayName;
	private String ssid;
	private String password;
	private int mode;
	private ConnectCallback callback;

	public String getSerialNumber() {
		// An empty or null serial yields a six-asterisk placeholder, so callers such as
		// WifiDialog's substring(2) get a non-null string.
		return TextUtils.isEmpty(serialNumber)?"******":serialNumber;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	public void setCallback(ConnectCallback callback) {
		this.callback = callback;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getDisplayName() {
		return TextUtils.isEmpty(serialNumber)?"360 CAM":displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getSsid() {
		return ssid;
	}
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}
	public int getMode() {
		return mode;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getPassword() {
		return password;
	}
	public ConnectCallback getCallback() {
		return callback;
	}
}
