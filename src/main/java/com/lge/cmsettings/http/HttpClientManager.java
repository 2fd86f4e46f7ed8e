/*
 * Keeps one shared manager that turns each camera settings request into a new background task
 * thread, starts it at once and returns without waiting. Results never come back through this
 * class: the tasks write them to preferences and send broadcasts. The first Context passed to
 * getInstance is kept and handed to every task. The update-check thread is the only task the
 * manager holds on to, so checkForUpdate can skip starting a second one. Changing the Wi-Fi
 * password and resetting Wi-Fi both stop that check first.
 */
package com.lge.cmsettings.http;

import android.content.Context;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.SettingUtils;
import com.lge.cmsettings.http.HttpConfig.COMMANDS;
import com.lge.cmsettings.http.HttpConfig.KEY;
import com.lge.cmsettings.http.HttpConfig.TARGET;
import com.lge.cmsettings.preference.PreferenceUtils;

public class HttpClientManager {
	private final String TAG = "CMSettings";

	private Context mContext = null;
	/**
	 * Created on the first getInstance call, and later calls ignore their context argument.
	 */
	private static HttpClientManager sManager = null;

	private PreferenceUtils mPrefUtils = null;
	/**
	 * Set by checkForUpdate and cleared only by cleanCheckForUpdate or stopCheckForUpdate. It is
	 * not cleared when the thread ends on its own.
	 */
	private HttpOscCheckForUpdatesTask mCheckUpdate = null;

	private HttpClientManager(Context context) {
		DebugLog.debug(TAG, "create HttpClientManager");
		mContext = context;
		mPrefUtils = new PreferenceUtils(mContext);
	}

	public static HttpClientManager getInstance(Context context) {
		if (sManager == null) {
			sManager = new HttpClientManager(context);
		}

		return sManager;
	}

	public void updateAllInformation() {
		DebugLog.info(TAG, "updateAllInformation");

		// All eight keys go into one /settings/get request, so a single failed or incomplete reply
		// stops every one of them from being stored.
		new HttpSettingsGetTask(mContext, KEY.WIFI_SSID, KEY.SOUND, KEY.TOTAL_SPACE, KEY.FREE_SPACE,
				KEY.BATTERY_LEVEL, KEY.BATTERY_STATE, KEY.PLUG_TYPE, KEY.AUTO_SLEEP).start();
	}

	public void updateSsid() {
		DebugLog.info(TAG, "updateSsid");

		new HttpSettingsGetTask(mContext, KEY.WIFI_SSID).start();
	}

	public void changeWifiPassword(String newPassword) {
		DebugLog.info(TAG, "changeWifiPassword, byte(UTF-8) : "
				+ SettingUtils.getUtf8ByteLength(newPassword));

		// The check is stopped and the monitor-connection preference is cleared before the set
		// task is started, so both are done before the request goes out on the other thread.
		stopCheckForUpdate();

		mPrefUtils.setMonitorConnection(false);

		new HttpSettingsSetTask(mContext, KEY.WIFI_PASSWORD, newPassword).start();
	}

	public void resetWifi() {
		DebugLog.info(TAG, "resetWifi");

		stopCheckForUpdate();
		new HttpSettingsCommandTask(mContext, COMMANDS.WIFI_RESET, null).start();
	}

	public void updateSound() {
		DebugLog.info(TAG, "updateSound");

		new HttpSettingsGetTask(mContext, KEY.SOUND).start();
	}

	public void setSound(boolean isOn) {
		DebugLog.info(TAG, "setSound, isOn : " + isOn);

		// The camera's sound setting is sent as the number 1 or 0, not as a boolean.
		new HttpSettingsSetTask(mContext, KEY.SOUND, (isOn ? 1 : 0)).start();
	}

	public void udpateStorage() {
		DebugLog.info(TAG, "udpateStorage");

		new HttpSettingsGetTask(mContext, KEY.TOTAL_SPACE, KEY.FREE_SPACE).start();
	}

	public void eraseStorage() {
		DebugLog.info(TAG, "eraseStorage");

		// Always erases the External target, so the command body carries a parameters object.
		new HttpSettingsCommandTask(mContext, COMMANDS.ERASE_STORAGE, TARGET.EXTERNAL).start();
	}

	public void udpateBattery() {
		DebugLog.info(TAG, "udpateBattery");

		new HttpSettingsGetTask(mContext, KEY.BATTERY_LEVEL, KEY.BATTERY_STATE, KEY.PLUG_TYPE).start();
	}

	public void udpateAutoSleep() {
		DebugLog.info(TAG, "udpateAutoSleep");

		new HttpSettingsGetTask(mContext, KEY.AUTO_SLEEP).start();
	}

	public void setAutoSleep(int second) {
		DebugLog.info(TAG, "setAutoSleep, second : " + second);

		// The value is sent unchanged as the _sleepTime setting.
		new HttpSettingsSetTask(mContext, KEY.AUTO_SLEEP, second).start();
	}

	public void udpateOscInfo() {
		DebugLog.info(TAG, "udpateOscInfo");

		new HttpOscInfoGetTask(mContext).start();
	}

	public void udpateOscState() {
		DebugLog.info(TAG, "udpateOscState");

		new HttpOscStateGetTask(mContext).start();
	}

	public void checkForUpdate() {
		DebugLog.info(TAG, "checkForUpdate");

		// A finished check still leaves mCheckUpdate set, so later calls only log until one of the
		// two stop methods clears it.
		if (mCheckUpdate == null) {
			// The baseline fingerprint is the one HttpOscStateGetTask stored. If it is null, the
			// task broadcasts the error action.
			String fingerPrint = mPrefUtils.getFingerPrint();

			mCheckUpdate = new HttpOscCheckForUpdatesTask(mContext, fingerPrint);
			mCheckUpdate.start();
		} else {
			DebugLog.debug(TAG, "checkForUpdate already running.");
		}
	}

	/**
	 * Same stop-and-clear as stopCheckForUpdate. Only the log level differs when nothing is
	 * running.
	 */
	public void cleanCheckForUpdate() {
		DebugLog.info(TAG, "cleanCheckForUpdate");

		if (mCheckUpdate != null) {
			mCheckUpdate.stopTask();
			mCheckUpdate = null;
		} else {
			DebugLog.debug(TAG, "checkForUpdate already null.");
		}
	}

	public void stopCheckForUpdate() {
		DebugLog.info(TAG, "stopCheckForUpdate");

		if (mCheckUpdate != null) {
			mCheckUpdate.stopTask();
			mCheckUpdate = null;
		} else {
			DebugLog.error(TAG, "mCheckUpdate is null.");
		}
	}
}
