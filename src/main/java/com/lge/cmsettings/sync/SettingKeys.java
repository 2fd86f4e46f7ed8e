/*
 * Lists the setting names used with the camera's settings endpoints. SettingsGetTask maps each
 * readable key to a typed preference, and SettingsManager passes keys and values to
 * SettingsSyncThread.
 */
package com.lge.cmsettings.sync;

public class SettingKeys {

	/**
	 * SettingsGetTask has no case for this key, so requesting it there only logs the value.
	 */
	public static final String KEY_WIFI_PASSWORD = "_wifiPW";
	public static final String KEY_WIFI_SSID = "_wifiSSID";
	public static final String KEY_TOTAL_CAPACITY = "_totalCapacity";
	public static final String KEY_FREE_CAPACITY = "_freeCapacity";
	public static final String KEY_BATTERY_LEVEL = "_batteryLevel";
	public static final String KEY_BATTERY_STATE = "_batteryState";
	public static final String KEY_PLUG_TYPE = "_plugType";
	public static final String KEY_SOUND = "_sound";
	public static final String KEY_LED_STATE = "_ledState";
	public static final String KEY_SLEEP_TIME = "_sleepTime";
	public static final String KEY_SOUND_SETTING = "_soundSetting";

	public static final String KEY_FOTA_SUPPORT = "_fotaSupport";

	final ApiConstants api;

	public SettingKeys(ApiConstants api) {
		this.api = api;
	}

}
