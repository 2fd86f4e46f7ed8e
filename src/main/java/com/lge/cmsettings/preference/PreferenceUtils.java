/*
 * Wraps the app's default SharedPreferences with typed getters and setters for the device data
 * named in PrefKey, and turns stored numbers into display text from app resources. Each setter
 * opens a fresh editor and commits it at once, so the value is written before the setter returns.
 * Getters fall back to fixed defaults when nothing is stored. The text methods build on the raw
 * getters: storage strings go through makeSizeText, battery text combines level, status and plug
 * type, and auto-sleep maps stored seconds to an entry of a resource array.
 */
package com.lge.cmsettings.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.R;

public class PreferenceUtils {

	private final String TAG = "CMSettings";
	private Context mContext = null;
	private SharedPreferences mSp = null;
	/**
	 * Each setter replaces this with a new editor from edit(), so it carries no state between
	 * calls.
	 */
	private SharedPreferences.Editor mEditor = null;
	/**
	 * Factor between successive size units in makeSizeText.
	 */
	private final double SIZE_DIVIDER = 1024.0;
	private final int INDEX_INTERPOLATER = 1;

	public PreferenceUtils(Context context) {
		mContext = context;
		mSp = PreferenceManager.getDefaultSharedPreferences(mContext);
	}

	public String getSsid() {
		// With no stored SSID, the default joins the model name and the trimmed serial; for
		// example, model "X1" and serial "0123456789" give "X1_23456789".
		String ssid = mSp.getString(PrefKey.SSID, getModelName() + "_"
				+ getSerialNumber());
		DebugLog.debug(TAG, "ssid : " + ssid);
		return ssid;
	}

	public void setSsid(String ssid) {
		DebugLog.debug(TAG, "ssid : " + ssid);
		mEditor = mSp.edit();
		mEditor.putString(PrefKey.SSID, ssid);
		mEditor.commit();
	}

	public String getModelName() {
		String modelName = mSp.getString(PrefKey.MODEL_NAME, "");
		DebugLog.debug(TAG, "modelName : " + modelName);
		return modelName;
	}

	public void setModelName(String modelName) {
		DebugLog.debug(TAG, "modelName : " + modelName);
		mEditor = mSp.edit();
		mEditor.putString(PrefKey.MODEL_NAME, modelName);
		mEditor.commit();
	}

	public String getSoftwareVersion() {
		String version = mSp.getString(PrefKey.SOFTWARE_VERSION, ""); 
		DebugLog.debug(TAG, "version : " + version);
		return version;
	}
	
	public void setSoftwareVersion(String version) {
		DebugLog.debug(TAG, "version : " + version);
		mEditor = mSp.edit();
		mEditor.putString(PrefKey.SOFTWARE_VERSION, version);
		mEditor.commit();
	}

	public String getSerialNumber() {
		String serialNumber = mSp.getString(PrefKey.SERIAL_NUMBER, "");
		// only the last 8 characters are used
		if(serialNumber.length() >= 8) {
			// For example, "ABCDEFGHIJ" becomes "CDEFGHIJ", and a serial shorter than 8 characters
			// is returned whole.
			serialNumber = serialNumber.substring(serialNumber.length() - 8);
		}
		DebugLog.debug(TAG, "serialNumber : " + serialNumber);
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		DebugLog.debug(TAG, "serialNumber : " + serialNumber);
		mEditor = mSp.edit();
		mEditor.putString(PrefKey.SERIAL_NUMBER, serialNumber);
		mEditor.commit();
	}

	public String getWifiPassword() {
		String wifiPassword = mSp.getString(PrefKey.WIFI_PASSWORD, "");
		DebugLog.debug(TAG, "wifiPassword : ****");
		return wifiPassword;
	}

	public void setWifiPassword(String wifiPassword) {
		DebugLog.debug(TAG, "wifiPassword : ****");
		mEditor = mSp.edit();
		mEditor.putString(PrefKey.WIFI_PASSWORD, wifiPassword);
		mEditor.commit();
	}

	public boolean getSound() {
		// Defaults to on when nothing is stored.
		boolean isOn = mSp.getBoolean(PrefKey.SOUND, true);

		DebugLog.debug(TAG, "isOn : " + isOn);
		return isOn;
	}

	public void setSound(int value) {
		boolean isOn;
		// Only SOUND_VALUE.ON gives true, and 0 or any other value stores off.
		if (value == PrefKey.SOUND_VALUE.ON) {
			isOn = true;
		} else {
			isOn = false;
		}
		DebugLog.debug(TAG, "isOn : " + isOn);
		mEditor = mSp.edit();
		mEditor.putBoolean(PrefKey.SOUND, isOn);
		mEditor.commit();
	}

	public long getTotalSpace() {
		return mSp.getLong(PrefKey.TOTAL_SPACE, 0);
	}

	public void setTotalSpace(long size) {
		DebugLog.debug(TAG, "size : " + size);
		mEditor = mSp.edit();
		mEditor.putLong(PrefKey.TOTAL_SPACE, size);
		mEditor.commit();
	}

	public long getFreeSpace() {
		return mSp.getLong(PrefKey.FREE_SPACE, 0);
	}

	public void setFreeSpace(long size) {
		DebugLog.debug(TAG, "usage : " + size);
		mEditor = mSp.edit();
		mEditor.putLong(PrefKey.FREE_SPACE, size);
		mEditor.commit();
	}

	public int getBattery() {
		return mSp.getInt(PrefKey.BATTERY, 0);
	}

	public void setBattery(int battery) {
		DebugLog.debug(TAG, "battery : " + battery);
		mEditor = mSp.edit();
		mEditor.putInt(PrefKey.BATTERY, battery);
		mEditor.commit();
	}

	public void setBatteryStatus(String batteryStatus) {
		DebugLog.debug(TAG, "batteryStatus : " + batteryStatus);
		mEditor = mSp.edit();
		mEditor.putString(PrefKey.BATTERY_STATUS, batteryStatus);
		mEditor.commit();
	}

	public String getBatteryStatus() {
		return mSp.getString(PrefKey.BATTERY_STATUS,
				PrefKey.BATTERY_STATUS_STRING.UNKNOWN);
	}

	public void setPlugType(String plugType) {
		DebugLog.debug(TAG, "plugType : " + plugType);
		mEditor = mSp.edit();
		mEditor.putString(PrefKey.PLUG_TYPE, plugType);
		mEditor.commit();
	}

	public String getPlugType() {
		return mSp.getString(PrefKey.PLUG_TYPE, PrefKey.PLUG_TYPE_STRING.UNPLUGED);
	}
	
	public String getAutoSleep() {
		// Stored as seconds in text form, with "120" as the default when unset.
		String autoSleep = mSp.getString(PrefKey.AUTO_SLEEP, PrefKey.AUTO_SLEEP_VALUE.TWO_MIN);
		DebugLog.debug(TAG, "autoSleep : " +autoSleep+ " second");
		return autoSleep;
	}
	
	public String getAutoSleepString() {
		String auto_sleep = getAutoSleep();
		
		// Maps "60", "120" and "300" to entries 0, 1 and 2 of entries_auto_sleep. Any other stored
		// value, "0" included, falls through to entry 3, so that array needs at least four
		// entries.
		if (PrefKey.AUTO_SLEEP_VALUE.ONE_MIN.equals(auto_sleep)) {
			return mContext.getResources().getStringArray(R.array.entries_auto_sleep)[0];
		} else if (PrefKey.AUTO_SLEEP_VALUE.TWO_MIN.equals(auto_sleep)) {
			return mContext.getResources().getStringArray(R.array.entries_auto_sleep)[1];
		} else if (PrefKey.AUTO_SLEEP_VALUE.FIVE_MIN.equals(auto_sleep)) {
			return mContext.getResources().getStringArray(R.array.entries_auto_sleep)[2];
		}

		return mContext.getResources().getStringArray(R.array.entries_auto_sleep)[3];
	}
	
	public void setAutoSleep(int autoSleep) {
		DebugLog.debug(TAG, "autoSleep : " + autoSleep);
		mEditor = mSp.edit();
		// Stored as text, so 300 becomes "300"; values other than 60, 120 or 300 later show as
		// entry 3 in getAutoSleepString.
		mEditor.putString(PrefKey.AUTO_SLEEP, String.valueOf(autoSleep));
		mEditor.commit();
	}
	
	public String getStorageInfoString() {
		long totalSize = getTotalSpace();
		
		// A total of zero counts as no storage inserted, which is also the result when no total
		// was ever stored.
		if (totalSize == 0) {
			return mContext.getString(R.string.not_inserted);
		}
		
		// Gives the free-space text from getFreeSpaceString, a slash, then the text for the total
		// size.
		return String.format("%s/%s", getFreeSpaceString(),
				makeSizeText(mContext, totalSize));
	}

	public String getFreeSpaceSizeString() {
		long totalSize = getTotalSpace();
		long freeSize = getFreeSpace();

		DebugLog.warn(TAG, "totalSize : " + totalSize + ", freeSize : "
				+ freeSize);

		// Same not-inserted rule as getStorageInfoString; otherwise only the free size is
		// formatted.
		if (totalSize == 0) {
			return mContext.getString(R.string.not_inserted);
		}

		return makeSizeText(mContext, freeSize);
	}
	
	public String getFreeSpaceString() {
	
		long freeSize = getFreeSpace();
		DebugLog.warn(TAG, "freeSize : " + freeSize);
		
		return String.format(mContext.getString(R.string.storage_free),
				makeSizeText(mContext, freeSize));
	}
	
	public String getTotalSpaceString() {
		
		long totalSize = getTotalSpace();
		DebugLog.warn(TAG, "totalSize : " + totalSize);
		
		return String.format(mContext.getString(R.string.total_size_format), 
				mContext.getString(R.string.total_space),
				makeSizeText(mContext,totalSize));
	}

	public int getSpaceGage() {
		double gage = 0;
		
		long totalSize = getTotalSpace();
		long freeSize = getFreeSpace();

		DebugLog.debug(TAG,"totalSize : " + totalSize + ", freeSize : " + freeSize);

		// Returns the free share of the total as a whole percent, and stays 0 when the total is 0
		// or free is not below the total.
		if (totalSize != 0 && totalSize>freeSize) {
			// Long integer arithmetic drops the fraction before the double is assigned; for
			// example, total 1000 and free 333 give 33300 / 1000 = 33.
			gage = ((100 * freeSize) / totalSize);
		}

		DebugLog.debug(TAG, "gage : " + gage);

		return (int)gage;
	}
	
	public String getBatteryString() {
		int level = getBattery();
		String status = getBatteryStatus();
		String plugType = getPlugType();
		String batteryString = String.format(
				mContext.getString(R.string.percentage), level);

		// When unplugged, only the level is shown, whatever the status.
		if (PrefKey.PLUG_TYPE_STRING.UNPLUGED.equals(plugType)) {
			DebugLog.debug(TAG, "batteryString : " + batteryString);
			return batteryString;
		}

		// Charging on AC or USB uses its own format with the level, while charging on any other
		// plug type keeps the plain percentage. Charged replaces the text with charged_full, which
		// carries no level.
		if (PrefKey.BATTERY_STATUS_STRING.CHARGING.equals(status)) {
			if (PrefKey.PLUG_TYPE_STRING.AC.equals(plugType)) {
				batteryString = String.format(mContext
						.getString(R.string.charging_ac_with_percent), level);
			} else if (PrefKey.PLUG_TYPE_STRING.USB.equals(plugType)) {
				batteryString = String.format(mContext
						.getString(R.string.charging_ubs_with_percent), level);
			}
		} else if (PrefKey.BATTERY_STATUS_STRING.CHARGED.equals(status)) {
			batteryString = mContext.getString(R.string.charged_full);
		}

		DebugLog.debug(TAG, "batteryString : " + batteryString);
		return batteryString;
	}
	
	public void setFirmwareUpdate(String fingerPrint) {
		DebugLog.debug(TAG, "fingerPrint : " + fingerPrint);
		mEditor = mSp.edit();
		mEditor.putString(PrefKey.FIRMWARE_UPDATE, fingerPrint);
		mEditor.commit();
	}
	
	public String getFirmwareUpdate() {
		String fingerPrint = mSp.getString(PrefKey.FIRMWARE_UPDATE, "Unknown");
		DebugLog.debug(TAG, "fingerPrint : " + fingerPrint);
		return fingerPrint;
	}
	
	public void setFingerPrint(String fingerPrint) {
		DebugLog.debug(TAG, "fingerPrint : " + fingerPrint);
		mEditor = mSp.edit();
		mEditor.putString(PrefKey.FINGER_PRINT, fingerPrint);
		mEditor.commit();
	}
	
	public String getFingerPrint() {
		String fingerPrint = mSp.getString(PrefKey.FINGER_PRINT, "000000000000");
		DebugLog.debug(TAG, "fingerPrint : " + fingerPrint);
		return fingerPrint;
	}

	public String makeSizeText(Context context, long size)
	{
		DebugLog.debug(TAG, "size : " + size);

		String[] sizeText = new String[3];
		sizeText[0] = context.getString(R.string.size_with_kb);
		sizeText[1] = context.getString(R.string.size_with_mb);
		sizeText[2] = context.getString(R.string.size_with_gb);

		// pick the largest unit (KB at least) that the size reaches
		int i = sizeText.length;
		// Starts at GB (i = 3) and steps down while size is below 1024^i, stopping at KB (i = 1).
		// For example, 5,000,000 is below 1024^3 but not below 1024^2, so i = 2 and the MB text
		// gets 5,000,000 / 1,048,576 ≈ 4.77. Sizes under 1024 still use KB, as fractions.
		while ((i > 1) && (size < (int) Math.pow(SIZE_DIVIDER, i))) {
			i--;
		}

		double size1024 = size / Math.pow(SIZE_DIVIDER, i);
		// sizeText is zero-based, so unit i uses index i - 1.
		return String.format(sizeText[(i - 1)], size1024);
    }

	public boolean getMonitorConnection() {
		// Defaults to true when unset, and HttpSettingsSetTask sets it to true after a failed
		// request.
		boolean monitorConnection = mSp.getBoolean(
				PrefKey.MONITOR_CONNECTION, true);
		DebugLog.debug(TAG, "monitorConnection : " + monitorConnection);
		return monitorConnection;
	}

	public void setMonitorConnection(boolean monitorConnection) {
		DebugLog.debug(TAG, "monitorConnection : " + monitorConnection);
		mEditor = mSp.edit();
		mEditor.putBoolean(PrefKey.MONITOR_CONNECTION, monitorConnection);
		mEditor.commit();
	}
}
