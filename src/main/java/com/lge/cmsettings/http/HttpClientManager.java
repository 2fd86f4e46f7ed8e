package com.lge.cmsettings.http;

import android.content.Context;

import com.lge.cmsettings.ELog;
import com.lge.cmsettings.SettingUtils;
import com.lge.cmsettings.http.HttpConfig.COMMANDS;
import com.lge.cmsettings.http.HttpConfig.KEY;
import com.lge.cmsettings.http.HttpConfig.TARGET;
import com.lge.cmsettings.preference.PreferenceUtils;

public class HttpClientManager {
	private final String TAG = "CMSettings";

	private Context mContext = null;
	private static HttpClientManager sManager = null;

	private PreferenceUtils mPrefUtils = null;
	private HttpOscCheckForUpdatesTask mCheckUpdate = null;

	private HttpClientManager(Context context) {
		ELog.d(TAG, "create HttpClientManager");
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
		ELog.i(TAG, "updateAllInformation");

		new HttpSettingsGetTask(mContext, KEY.WIFI_SSID, KEY.SOUND, KEY.TOTAL_SPACE, KEY.FREE_SPACE,
				KEY.BATTERY_LEVEL, KEY.BATTERY_STATE, KEY.PLUG_TYPE, KEY.AUTO_SLEEP).start();
	}

	public void updateSsid() {
		ELog.i(TAG, "updateSsid");

		new HttpSettingsGetTask(mContext, KEY.WIFI_SSID).start();
	}

	public void changeWifiPassword(String newPassword) {
		ELog.i(TAG, "changeWifiPassword, byte(UTF-8) : "
				+ SettingUtils.getUtf8ByteLength(newPassword));

		stopCheckForUpdate();

		mPrefUtils.setMonitorConnection(false);

		new HttpSettingsSetTask(mContext, KEY.WIFI_PASSWORD, newPassword).start();
	}

	public void resetWifi() {
		ELog.i(TAG, "resetWifi");

		stopCheckForUpdate();
		new HttpSettingsCommandTask(mContext, COMMANDS.WIFI_RESET, null).start();
	}

	public void updateSound() {
		ELog.i(TAG, "updateSound");

		new HttpSettingsGetTask(mContext, KEY.SOUND).start();
	}

	public void setSound(boolean isOn) {
		ELog.i(TAG, "setSound, isOn : " + isOn);

		new HttpSettingsSetTask(mContext, KEY.SOUND, (isOn ? 1 : 0)).start();
	}

	public void udpateStorage() {
		ELog.i(TAG, "udpateStorage");

		new HttpSettingsGetTask(mContext, KEY.TOTAL_SPACE, KEY.FREE_SPACE).start();
	}

	public void eraseStorage() {
		ELog.i(TAG, "eraseStorage");

		new HttpSettingsCommandTask(mContext, COMMANDS.ERASE_STORAGE, TARGET.EXTERNAL).start();
	}

	public void udpateBattery() {
		ELog.i(TAG, "udpateBattery");

		new HttpSettingsGetTask(mContext, KEY.BATTERY_LEVEL, KEY.BATTERY_STATE, KEY.PLUG_TYPE).start();
	}

	public void udpateAutoSleep() {
		ELog.i(TAG, "udpateAutoSleep");

		new HttpSettingsGetTask(mContext, KEY.AUTO_SLEEP).start();
	}

	public void setAutoSleep(int second) {
		ELog.i(TAG, "setAutoSleep, second : " + second);

		new HttpSettingsSetTask(mContext, KEY.AUTO_SLEEP, second).start();
	}

	public void udpateOscInfo() {
		ELog.i(TAG, "udpateOscInfo");

		new HttpOscInfoGetTask(mContext).start();
	}

	public void udpateOscState() {
		ELog.i(TAG, "udpateOscState");

		new HttpOscStateGetTask(mContext).start();
	}

	public void checkForUpdate() {
		ELog.i(TAG, "checkForUpdate");

		if (mCheckUpdate == null) {
			String fingerPrint = mPrefUtils.getFingerPrint();

			mCheckUpdate = new HttpOscCheckForUpdatesTask(mContext, fingerPrint);
			mCheckUpdate.start();
		} else {
			ELog.d(TAG, "checkForUpdate already running.");
		}
	}

	public void cleanCheckForUpdate() {
		ELog.i(TAG, "cleanCheckForUpdate");

		if (mCheckUpdate != null) {
			mCheckUpdate.stopTask();
			mCheckUpdate = null;
		} else {
			ELog.d(TAG, "checkForUpdate already null.");
		}
	}

	public void stopCheckForUpdate() {
		ELog.i(TAG, "stopCheckForUpdate");

		if (mCheckUpdate != null) {
			mCheckUpdate.stopTask();
			mCheckUpdate = null;
		} else {
			ELog.e(TAG, "mCheckUpdate is null.");
		}
	}
}
