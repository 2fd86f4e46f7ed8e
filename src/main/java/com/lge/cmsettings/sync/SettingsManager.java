/*
 * Single entry point the UI calls to read or change camera settings. Each call starts a new worker
 * thread (SettingsGetTask, InfoFetchTask, StateFetchTask, CommandTask or SettingsSyncThread) and
 * returns at once; results come back through preferences and broadcasts. Across calls it keeps
 * only the context, the preferences wrapper and the one fingerprint-check task it tracks, so
 * checkForUpdate starts at most one check until stopCheckForUpdate or cleanCheckForUpdate clears
 * it.
 */
package com.lge.cmsettings.sync;

import android.content.Context;
import android.util.Base64;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.preference.CmSettingsPreferences;

public class SettingsManager {

	private final String TAG = "CMSettings";

	private static SettingsManager instance = null;

	private Context context = null;
	private CmSettingsPreferences preferences = null;
	private CheckForUpdateTask mCheckUpdate = null;

	private SettingsManager(Context context) {
		DebugLog.debug(TAG, "create HttpClientManager");
		this.context = context;
		preferences = new CmSettingsPreferences(this.context);
	}

	/**
	 * The first context passed is kept for the life of the singleton, and later ones are ignored.
	 * CommandTask casts that context to Activity after a reset or erase completes.
	 */
	public static SettingsManager getInstance(Context context) {
		if(instance == null) {
			instance = new SettingsManager(context);
		}
		return instance;
	}

	public void updateAllInformation() {
		DebugLog.info(TAG, "updateAllInformation");
		// Requests ten keys in one call; _wifiPW and _soundSetting are not among them.
		new SettingsGetTask(context, SettingKeys.KEY_WIFI_SSID, SettingKeys.KEY_SOUND, SettingKeys.KEY_TOTAL_CAPACITY, SettingKeys.KEY_FREE_CAPACITY, SettingKeys.KEY_BATTERY_LEVEL, SettingKeys.KEY_BATTERY_STATE, SettingKeys.KEY_PLUG_TYPE, SettingKeys.KEY_SLEEP_TIME, SettingKeys.KEY_FOTA_SUPPORT, SettingKeys.KEY_LED_STATE).start();
	}

	public void setAutoSleep(int second) {
		DebugLog.info(TAG, "setAutoSleep, second : " + second);
		new SettingsSyncThread(context, SettingKeys.KEY_SLEEP_TIME, second).start();
	}

	public void changeWifiPassword(String password) {
		DebugLog.info(TAG, "changeWifiPassword");
		// The fingerprint check is cancelled and connection monitoring switched off before the
		// password is sent.
		stopCheckForUpdate();

		preferences.setMonitorConnection(false);

		// Base64.DEFAULT appends a line break, so "abc" is sent as "YWJj\n". getBytes uses the
		// platform default charset.
		if(preferences.isPasswordDecodingSupported()) {
			new SettingsSyncThread(context, SettingKeys.KEY_WIFI_PASSWORD, Base64.encodeToString(password.getBytes(), Base64.DEFAULT)).start();
		} else {
			new SettingsSyncThread(context, SettingKeys.KEY_WIFI_PASSWORD, password).start();
		}
	}

	public void setSound(boolean isOn) {
		DebugLog.info(TAG, "setSound, isOn : " + isOn);
		// Sound is sent as 1 or 0, while setLed passes the boolean itself.
		new SettingsSyncThread(context, SettingKeys.KEY_SOUND, isOn ? 1 : 0).start();
	}

	public void updateSsid() {
		DebugLog.info(TAG, "updateSsid");
		new SettingsGetTask(context, SettingKeys.KEY_WIFI_SSID).start();
	}

	public void setLed(boolean isOn) {
		DebugLog.info(TAG, "setLed, isOn : " + isOn);
		new SettingsSyncThread(context, SettingKeys.KEY_LED_STATE, isOn).start();
	}

	public void resetWifi() {

		DebugLog.info(TAG, "resetWifi");

		// Cancelling first means a check still in flight returns without broadcasting any result.
		stopCheckForUpdate();

		new CommandTask(context, CommandNames.ACTION_WIFI_RESET, null).start();
	}

	public void updateSound() {
		DebugLog.info(TAG, "updateSound");
		new SettingsGetTask(context, SettingKeys.KEY_SOUND).start();
	}

	public void updateLed() {
		DebugLog.info(TAG, "updateLed");
		new SettingsGetTask(context, SettingKeys.KEY_LED_STATE).start();
	}

	public void updateStorage() {
		DebugLog.info(TAG, "udpateStorage");
		new SettingsGetTask(context, SettingKeys.KEY_TOTAL_CAPACITY, SettingKeys.KEY_FREE_CAPACITY).start();
	}

	public void eraseStorage() {
		DebugLog.info(TAG, "eraseStorage");
		new CommandTask(context, CommandNames.ACTION_ERASE_STORAGE, StorageTypes.EXTERNAL).start();
	}

	public void updateBattery() {
		DebugLog.info(TAG, "udpateBattery");
		new SettingsGetTask(context, SettingKeys.KEY_BATTERY_LEVEL, SettingKeys.KEY_BATTERY_STATE, SettingKeys.KEY_PLUG_TYPE).start();
	}

	public void updateAutoSleep() {
		DebugLog.info(TAG, "udpateAutoSleep");
		new SettingsGetTask(context, SettingKeys.KEY_SLEEP_TIME).start();
	}

	public void updateOscInfo() {
		DebugLog.info(TAG, "udpateOscInfo");
		new InfoFetchTask(context).start();
	}


	public void updateOscState() {
		DebugLog.info(TAG, "udpateOscState");
		new StateFetchTask(context).start();
	}

	/**
	 * Reads everything again after the camera's state changed: settings, OSC info and state.
	 */
	public void reconnect() {
		// The three tasks run concurrently and finish in any order. Only the settings and info
		// tasks broadcast info_updated; the state task only stores the fingerprint.
		DebugLog.info(TAG, "reconnect");
		updateAllInformation();
		updateOscInfo();
		updateOscState();
	}

	public void checkForUpdate() {
		DebugLog.info(TAG, "checkForUpdate");
		// The field is cleared only by cleanCheckForUpdate or stopCheckForUpdate, not when the
		// task finishes. A finished check therefore still blocks a new one until one of those is
		// called.
		if(mCheckUpdate == null) {
			// The fingerprint saved earlier by StateFetchTask is what gets sent as
			// stateFingerprint.
			String fpt = preferences.getFingerPrint();
			mCheckUpdate = new CheckForUpdateTask(context, fpt);
			mCheckUpdate.start();
		} else {
			DebugLog.debug(TAG, "checkForUpdate already running.");
		}

	}

	public void cleanCheckForUpdate() {
		DebugLog.info(TAG, "cleanCheckForUpdate");
		if(mCheckUpdate != null) {
			mCheckUpdate.cancel();
			mCheckUpdate = null;
		} else {
			DebugLog.debug(TAG, "checkForUpdate already null.");
		}
	}

	/**
	 * Behaves like cleanCheckForUpdate, except that a missing task is logged as an error instead
	 * of a debug message.
	 */
	public void stopCheckForUpdate() {
		DebugLog.info(TAG, "stopCheckForUpdate");
		if(mCheckUpdate != null) {
			mCheckUpdate.cancel();
			mCheckUpdate = null;
		} else {
			DebugLog.error(TAG, "mCheckUpdate is null.");
		}
	}

}
