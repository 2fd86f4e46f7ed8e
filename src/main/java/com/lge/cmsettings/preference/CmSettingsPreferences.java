/*
 * Keeps the camera's reported state (model, serial number, software version, battery, storage
 * sizes, Wi-Fi name and password, sleep time and toggles) in the app's default shared preferences,
 * and turns it into display strings. Each setter opens a fresh editor, puts one key and commits;
 * each getter reads the same key with a fixed default when it is absent. The version-gated checks
 * (auto update, password decoding, LED, FOTA, OSL) read the stored software version each time they
 * are called. Until setSoftwareVersion stores a version, it reads as R10510d and those checks
 * answer false. Display helpers such as getStorageInfo and getBatteryText build on the raw getters
 * and on formatSize.
 */
package com.lge.cmsettings.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.lge.cmsettings.ArrayIds;
import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.StringIds;

import java.util.Locale;

/**
 * Keeps the camera's settings and device state in the default shared preferences.
 */
public class CmSettingsPreferences {
    private final String tag = "CMSettings";

    private Context context = null;
    private SharedPreferences preferences = null; 
    /**
     * Reassigned by every setter to a new editor from preferences.edit(), so no editor stays open
     * between calls.
     */
    private SharedPreferences.Editor editor = null;

    private final int minDigitGroups = 1;

    public CmSettingsPreferences(Context context) {
        this.context = context;
        // Default shared preferences are per application, so separate instances built on the same
        // app read and write the same keys.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public boolean isSoundSettingSupported() {
        // Defaults to true, so sound setting counts as supported until setSoundSetting stores
        // false.
        boolean supportSoundSetting = preferences.getBoolean("_soundSetting", true);
        DebugLog.debug(this.tag, "supportSoundSetting : " + supportSoundSetting);
        return supportSoundSetting;
    }
    
    public boolean isFotaSupported() {
        // Needs both the stored flag (default true) and a version outside R10510d–R10510f; with no
        // version stored, the default R10510d makes this false.
        boolean supportFota = preferences.getBoolean("_fotaSupport", true) && isFotaVersion();
        DebugLog.debug(this.tag, "supportFota : " + supportFota);
        return supportFota;
    }

    public boolean isOslContained() {
        // Reads the same key as isFotaSupported but with default false, so it stays false until
        // setFotaSupport stores true, even when the version passes.
        boolean containOsl = preferences.getBoolean("_fotaSupport", false) && isFotaVersion();
        DebugLog.debug(this.tag, "containOsl : " + containOsl);
        return containOsl;
    }

    public String getAboutSummary() {
        String aboutCamSummary;
        // The auto-check template names the auto-check menu item; the other template names legal
        // information in its place. Both take three strings.
        if (isAutoUpdateCheckSupported()) {
            aboutCamSummary = String.format(context.getString(StringIds.about_360_cam_summary_etc),
                                            context.getString(StringIds.sp_title_sw_update_NORMAL),
                                            context.getString(StringIds.adsu_text_auto_check_menu),
                                            context.getString(StringIds.device_info));
        } else {
            aboutCamSummary = String.format(context.getString(StringIds.about_360_cam_summary),
                                            context.getString(StringIds.sp_title_sw_update_NORMAL),
                                            context.getString(StringIds.device_info),
                                            context.getString(StringIds.legal_information));
        }

        return aboutCamSummary;
    }

    /**
     * Base for formatSize; a double so Math.pow stays in floating point and the division there
     * keeps fractions.
     */
    private final double kilobyte = 1024;

    public static boolean isRtlLanguage(){
        String lang = Locale.getDefault().getLanguage();
        // Only these two language codes count as right-to-left here; every other default language
        // gives false.
        boolean rtlLang = lang.equals("iw") || lang.equals("ku");
        return rtlLang;
    }

    public boolean isAutoUpdateCheckSupported() {
        // Shares the version list with isPasswordDecodingSupported, so both flip together when the
        // stored version changes.
        boolean isSupport = isSupportedVersion();
        DebugLog.debug(this.tag, "CheckUpdateAutomatically isSupport : " + isSupport);
        return isSupport;
    }

    // Software versions R10510d to R10510h do not support these features
    private boolean isSupportedVersion() {
        String version = getSoftwareVersion();
        // Exact string matches: any version not in this list, including unexpected formats, counts
        // as supported.
        if ("R10510d".equals(version)
                || "R10510e".equals(version)
                || "R10510f".equals(version)
                || "R10510g".equals(version)
                || "R10510h".equals(version)) {
            return false;
        }
        return true;
    }

    // Software versions R10510d to R10510i do not support the LED setting
    private boolean isSupportedVersionForLed() {
        String version = getSoftwareVersion();
        // Same list as isSupportedVersion plus R10510i, so on R10510i auto update and password
        // decoding work but the LED setting does not.
        if ("R10510d".equals(version)
                || "R10510e".equals(version)
                || "R10510f".equals(version)
                || "R10510g".equals(version)
                || "R10510h".equals(version)
                || "R10510i".equals(version)) {
            return false;
        }
        return true;
    }

    public boolean isPasswordDecodingSupported() {
        boolean isSupport = isSupportedVersion();
        DebugLog.debug(this.tag, "isSupportPasswordDecoding isSupport : " + isSupport);
        return isSupport;
    }

    public boolean isTouAgreed() {
        boolean isToUAgree = preferences.getBoolean("setting_tou_agreement", true);
        DebugLog.debug(this.tag, "isToUAgree : " + isToUAgree);
        return isToUAgree;
    }

    public boolean isLedOn() {
        boolean isOn = preferences.getBoolean("led", true);
        DebugLog.debug(this.tag, "isOn : " + isOn);
        return isOn;
    }

    public boolean isLedSettingSupported() {
        boolean isSupport = isSupportedVersionForLed();
        DebugLog.debug(this.tag, "isSupportLedSetting isSupport : " + isSupport);
        return isSupport;
    }
    
    public String getSsid() {
        // With no stored name the SSID is built from the model name and the last eight serial
        // characters, e.g. model "CAM" and serial "ABCD12345678" give "CAM_12345678".
        String ssid = preferences.getString("wifi", getModelName() + "_" + getSerialNumber());
        DebugLog.debug(this.tag, "ssid : " + ssid);
        return ssid;
    }

    /**
     * Picks the largest unit among KB, MB and GB whose size in bytes is not above the value, then
     * divides by that power of 1024. Values below 1024 bytes still use KB, so 512 shows as 0.5 of
     * the KB template.
     */
    public String formatSize(Context context, long size) {
        DebugLog.debug(this.tag, "size : " + size);
        String value = "";

        final String[] units = new String[] { context.getString(StringIds.size_with_kb),
                                              context.getString(StringIds.size_with_mb),
                                              context.getString(StringIds.size_with_gb) };
        // Starts at 3 (GB) and steps down.
        int digitGroups = units.length;

        while (digitGroups > 1) {
            // Example: 5,242,880 is below 1024^3, so the count drops to 2; it is not below 1024^2,
            // so the loop stops on MB. The int cast holds, since 1024^3 fits in an int.
            if (size < (int) Math.pow(kilobyte, digitGroups)) {
                digitGroups--;
            } else {
                break;
            }
        }
        
        // Unit index is the group count minus one; for the example above units[1] (MB) gets
        // 5242880 / 1048576 = 5.0.
        value = String.format(units[digitGroups - 1], size / Math.pow(kilobyte, digitGroups));
        if (isRtlLanguage()) {
            // Force left-to-right embedding so the number and unit keep their order
            value = "\u202A" + value + "\u202C";
        }

        return value;
    }

    public void setSoundOn(int isOn) {
        boolean on = false;
        // Only exactly 1 means on; 0, 2 or any other value stores false.
        if (isOn == 1) {
            on = true;
        }
        DebugLog.debug(this.tag, "isOn : " + on);

        this.editor = preferences.edit();
        this.editor.putBoolean("sound", on);

        // commit writes to disk before returning, so a getter called right after sees the new
        // value.
        this.editor.commit();
    }

    public void setTotalSpace(long size) {
        DebugLog.debug(this.tag, "size : " + size);

        this.editor = preferences.edit();
        this.editor.putLong("total_space", size);

        this.editor.commit();
    }

    public void setSsid(String ssid) {
        DebugLog.debug(this.tag, "ssid : " + ssid);

        this.editor = preferences.edit();
        this.editor.putString("wifi", ssid);

        this.editor.commit();
    }

    public void storeVersionForSsid(String ssid, String version) {
        if (ssid != null) {
            // The key is the Base64 text of the SSID bytes and the value is the Base64 text of the
            // version, so getVersionForSsid must decode it. With Base64.DEFAULT both strings end
            // in a newline, and the lookup builds its key the same way.
            String ssidKey = Base64.encodeToString(ssid.getBytes(), Base64.DEFAULT);
            String encodedVersion = Base64.encodeToString(version.getBytes(), Base64.DEFAULT);
            DebugLog.debug(this.tag, "ssid : " + ssid + ", version : " + version);

            this.editor = preferences.edit();
            this.editor.putString(ssidKey, encodedVersion);

            this.editor.commit();
        } else {
            // A null SSID stores nothing and only logs.
            DebugLog.error(this.tag, "ssid is null");
        }
    }

    public void setCheckUpdateAutomatically(boolean isOn) {
        DebugLog.debug(this.tag, "checkUpdateAutomatically : " + isOn);

        this.editor = preferences.edit();
        this.editor.putBoolean("check_update", isOn);

        this.editor.commit();
    }

    public String getModelName() {
        // Falls back to the localized camera name string when the camera has not reported a model.
        String modelName = preferences.getString("model_name", context.getString(StringIds.sp_360_cam));
        DebugLog.debug(this.tag, "modelName : " + modelName);
        return modelName;
    }
    

    public void setBattery(int battery) {
        DebugLog.debug(this.tag, "battery : " + battery);

        this.editor = preferences.edit();
        this.editor.putInt("battery", battery);

        this.editor.commit();
    }

    public void setFreeSpace(long usage) {
        DebugLog.debug(this.tag, "usage : " + usage);

        this.editor = preferences.edit();
        this.editor.putLong("free_space", usage);

        this.editor.commit();
    }

    public void setModelName(String modelName) {
        DebugLog.debug(this.tag, "modelName : " + modelName);

        this.editor = preferences.edit();
        this.editor.putString("model_name", modelName);

        this.editor.commit();
    }

    public void setMonitorConnection(boolean monitorConnection) {
        DebugLog.debug(this.tag, "monitorConnection : " + monitorConnection);

        this.editor = preferences.edit();
        this.editor.putBoolean("monitor_connection", monitorConnection);

        this.editor.commit();
    }
    
    public String getSoftwareVersion() {
        // R10510d is the oldest version named in the support lists, so an unknown version turns
        // off every version-gated feature.
        String version = preferences.getString("software_version", "R10510d");
        DebugLog.debug(this.tag, "version : " + version);
        return version;
    }

    public void setAutoSleep(int autoSleepTime) {
        DebugLog.debug(this.tag, "autoSleep : " + autoSleepTime);

        this.editor = preferences.edit();
        // Stored as text so getAutoSleep and getAutoSleepLabel compare against the strings "60",
        // "120" and "300".
        this.editor.putString("auto_sleep", String.valueOf(autoSleepTime));

        this.editor.commit();
    }

    public void setSoftwareVersion(String softwareVersion) {
        DebugLog.debug(this.tag, "version : " + softwareVersion);

        this.editor = preferences.edit();
        this.editor.putString("software_version", softwareVersion);

        this.editor.commit();
    }

    public void setSoundSetting(boolean soundSetting) {
        DebugLog.debug(this.tag, "supportSoundSetting : " + soundSetting);

        this.editor = preferences.edit();
        this.editor.putBoolean("_soundSetting", soundSetting);

        this.editor.commit();
    }

    public String getSerialNumber() {
        String serialNumber = preferences.getString("serial_number", "");
        // Keeps only the last eight characters, e.g. "ABCD12345678" becomes "12345678"; shorter
        // serials, including the empty default, pass unchanged.
        if (serialNumber.length() >= 8) {
            serialNumber = serialNumber.substring(serialNumber.length() - 8);
        }
        DebugLog.debug(this.tag, "serialNumber : " + serialNumber);
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        DebugLog.debug(this.tag, "serialNumber : " + serialNumber);

        this.editor = preferences.edit();
        this.editor.putString("serial_number", serialNumber);

        this.editor.commit();
    }

    public void setFotaSupport(boolean fotaSupport) {
        DebugLog.debug(this.tag, "supportFota : " + fotaSupport);

        this.editor = preferences.edit();
        this.editor.putBoolean("_fotaSupport", fotaSupport);

        this.editor.commit();
    }

    // For these versions FOTA counts as unsupported whatever the camera stored. The version is read
    // when asked, so the settings read and the camera's info may arrive in either order.
    private boolean isFotaVersion() {
        String version = getSoftwareVersion();
        // A narrower list than isSupportedVersion: R10510g and R10510h allow FOTA but not auto
        // update checks.
        if (version.equals("R10510d") || version.equals("R10510e") || version.equals("R10510f")) {
            DebugLog.debug(this.tag, "supportFota false, cause software version not supported.");
            return false;
        }
        return true;
    }

    public String getWifiPassword() {
        String wifiPassword = preferences.getString("password", "");
        // The password itself is never logged, only whether it is null.
        DebugLog.debug(this.tag, "wifiPassword : " + (wifiPassword == null ? "null" : "****"));
        return wifiPassword;
    }

    public void setWifiPassword(String password) {
        DebugLog.debug(this.tag, "wifiPassword : " + (password == null ? "null" : "****"));

        this.editor = preferences.edit();
        this.editor.putString("password", password);

        this.editor.commit();
    }

    public void setTouAgreed(boolean touAgree) {
        DebugLog.debug(this.tag, "setToUAgree : " + touAgree);

        this.editor = preferences.edit();
        this.editor.putBoolean("setting_tou_agreement", touAgree);

        this.editor.commit();
    }

    public void setBatteryStatus(String batteryStatus) {
        DebugLog.debug(this.tag, "batteryStatus : " + batteryStatus);

        this.editor = preferences.edit();
        this.editor.putString("battery_status", batteryStatus);

        this.editor.commit();
    }

    public void setLedOn(boolean isOn) {
    	DebugLog.debug(this.tag, "isOn : " + isOn);

        this.editor = preferences.edit();
        this.editor.putBoolean("led", isOn);

        this.editor.commit();
    }

    public boolean isSoundOn() {
        boolean isOn = preferences.getBoolean("sound", true);
        DebugLog.debug(this.tag, "isOn : " + isOn);
        return isOn;
    }

    public long getTotalSpace() {
        // Zero when never set; the storage text helpers treat a zero total as no card inserted.
        return preferences.getLong("total_space", 0);
    }

    public void setPlugType(String plugType) {
        DebugLog.debug(this.tag, "plugType : " + plugType);

        this.editor = preferences.edit();
        this.editor.putString("plug_type", plugType);

        this.editor.commit();
    }

    /**
     * The kind of storage in the camera, "USB" for a USB drive. Nothing reports one yet, so it is
     * the SD card ("External") unless stored.
     */
    public String getStorageType() {
        return preferences.getString("storage_type", "External");
    }

    public long getFreeSpace() {
        return preferences.getLong("free_space", 0);
    }

    public void setFirmwareUpdate(String fingerPrint) {
        DebugLog.debug(this.tag, "fingerPrint : " + fingerPrint);

        this.editor = preferences.edit();
        this.editor.putString("firmware_update", fingerPrint);

        this.editor.commit();
    }

    public int getBattery() {
        // Zero when never reported, which getBatteryText shows as 0 percent.
        return preferences.getInt("battery", 0);
    }

    public void setFingerPrint(String fingerPrint) {
        DebugLog.debug(this.tag, "fingerPrint : " + fingerPrint);

        this.editor = preferences.edit();
        this.editor.putString("finger_print", fingerPrint);

        this.editor.commit();
    }

    public String getBatteryStatus() {
        return preferences.getString("battery_status", "unknown");
    }

    public String getVersionForSsid(String ssid) {
        // Starts at the R10510d default so a null SSID returns it as well.
        String version = "R10510d";
        if (ssid != null) {
            String ssidKey = Base64.encodeToString(ssid.getBytes(), Base64.DEFAULT);
            version = preferences.getString(ssidKey, "R10510d");
            // The default comes back as plain text, not Base64, so it is returned as is; only a
            // stored value is decoded back to the version string.
            if (!version.equals("R10510d")) {
                version = new String(Base64.decode(version.getBytes(), Base64.DEFAULT));
            }
        } else {
            DebugLog.error(this.tag, "ssid is null");
        }

        DebugLog.debug(this.tag, "version : " + version);
        return version;
    }

    public String getPlugType() {
        return preferences.getString("plug_type", "Unplugged");
    }

    public String getAutoSleep() {
        // Seconds, as text; 120 is assumed until setAutoSleep stores another value.
        String autoSleep = preferences.getString("auto_sleep", "120");
        DebugLog.debug(this.tag, "autoSleep : " + autoSleep + " second");
        return autoSleep;
    }

    public String getAutoSleepLabel() {
        String autoSleep = getAutoSleep();
        
        // "60", "120" and "300" map to the first three label entries; any other stored value, such
        // as a time the camera sent that is not in this list, maps to the fourth. The array needs
        // at least four entries.
        if ("60".equals(autoSleep)) {
            String[] entries = context.getResources().getStringArray(ArrayIds.entries_auto_sleep);
            return entries[0];
        } else if ("120".equals(autoSleep)) {
            String[] entries = context.getResources().getStringArray(ArrayIds.entries_auto_sleep);
            return entries[1];
        } else if ("300".equals(autoSleep)) {
            String[] entries = context.getResources().getStringArray(ArrayIds.entries_auto_sleep);
            return entries[2];
        } else {
            String[] entries = context.getResources().getStringArray(ArrayIds.entries_auto_sleep);
            return entries[3];
        }
    }

    public String getTotalStorageText() {
        long totalSize = getTotalSpace();
        // A zero total means no card; otherwise the text shows the free space, not the total.
        if (totalSize == 0) {
            return context.getString(StringIds.not_inserted);
        } else {
            return getFreeSpaceText();
        }
    }

    public String getStorageInfo() {
        long totalSpace = getTotalSpace();
        // The total, formatted, fills the used_of_space template, and the free-space text follows
        // it in storage_info_format.
        String usedSize = String.format(context.getString(StringIds.used_of_space), formatSize(context, totalSpace));
        String freeSize = getFreeSpaceText();

        String translation = context.getString(StringIds.storage_info_format);
        String storageInfo = String.format(translation, usedSize, freeSize);

        return storageInfo;
    }

    public String getAvailableSpaceText() {
        long totalSize = getTotalSpace();
        long freeSize = getFreeSpace();
        DebugLog.info(this.tag, "totalSize : " + totalSize + ", freeSize : " + freeSize);
        
        if (totalSize == 0) {
            return context.getString(StringIds.not_inserted);
        } else {
            // Shows the free space alone, with no label template, once a card is present.
            return formatSize(context, freeSize);
        }
    }

    public String getFreeSpaceText() {
        long freeSize = getFreeSpace();
        DebugLog.info(this.tag, "freeSize : " + freeSize);
        // Free space goes through formatSize and then into the storage_free template.
        return String.format(context.getString(StringIds.storage_free), formatSize(context, freeSize));
    }

    public String getTotalSizeText() {
        long totalSize = getTotalSpace();
        DebugLog.info(this.tag, "totalSize : " + totalSize);
        String totalSpace = context.getString(StringIds.total_space);
        String totalSizeString = context.getString(StringIds.total_size_format);
        // The total_space label and the formatted size fill the two slots of total_size_format.
        String formattedTotalSizeString = String.format(totalSizeString,
                                                        totalSpace,
                                                        formatSize(context, totalSize));
        return formattedTotalSizeString;
    }

    public int getUsagePercent() {
        long totalSize = getTotalSpace();
        long freeSize = getFreeSpace();

        DebugLog.debug(this.tag, "totalSize : " + totalSize + ", freeSize : " + freeSize);

        double gage = 0;
        // Zero total or free at least as large as total leaves 0. The formula is in long integers,
        // so it truncates: total 1000 and free 250 give 75000 / 1000 = 75, and total 3 and free 1
        // give 200 / 3 = 66.
        if (totalSize != 0 && totalSize > freeSize) {
            gage = (totalSize - freeSize) * 100 / totalSize;
        }

        DebugLog.debug(this.tag, "gage : " + gage);

        return (int)gage;
    }

    public String getUsedSpaceText() {
        long totalSize = getTotalSpace();
        DebugLog.info(this.tag, "totalSize : " + totalSize);
        long freeSize = getFreeSpace();
        String usedSizeString = context.getString(StringIds.used_space);
        String formattedUsedSizeString = String.format(usedSizeString,
                                                       formatSize(context, totalSize-freeSize));
        return formattedUsedSizeString;
    }

    public String getBatteryText() {
        int batteryPercent = getBattery();
        String batteryFlag = getBatteryStatus();
        String plugType = getPlugType();

        // The plain percentage is the fallback for every case that is not matched below.
        String batteryString = String.format(context.getString(StringIds.percentage), batteryPercent);

        // Without a power cable only the plain percentage is shown
        if ("Unplugged".equals(plugType)) {
            DebugLog.debug(this.tag, "batteryString : " + batteryString);
        } else {
            // Charging on AC or USB adds the plug to the text; charging on any other plug type
            // keeps the plain percentage.
            if ("charging".equals(batteryFlag)) {
                if ("AC".equals(plugType)) {
                    batteryString = String.format(context.getString(StringIds.charging_ac_with_percent), batteryPercent);
                } else if ("USB".equals(plugType)) {
                    batteryString = String.format(context.getString(StringIds.charging_ubs_with_percent), batteryPercent);
                }
            } else if ("charged".equals(batteryFlag)) {
                // Fully charged replaces the percentage with a fixed string that carries no
                // number. A status other than charging or charged keeps the percentage.
                batteryString = context.getString(StringIds.charged_full);
            }
            DebugLog.debug(this.tag, "batteryString : " + batteryString);
        }

        return batteryString;
    }

    public String getFirmwareUpdate() {
        String fingerPrint = preferences.getString("firmware_update", "Unknown");
        DebugLog.debug(this.tag, "fingerPrint : " + fingerPrint);
        return fingerPrint;
    }

    public String getFingerPrint() {
        // A run of zeros is returned until the camera reports a fingerprint.
        String fingerPrint = preferences.getString("finger_print", "000000000000");
        DebugLog.debug(this.tag, "fingerPrint : " + fingerPrint);
        return fingerPrint;
    }

    public boolean isCheckUpdateAutomatically() {
        // Unlike most flags here this defaults to false, so automatic update checks stay off until
        // enabled.
        boolean isOn = preferences.getBoolean("check_update", false);
        DebugLog.debug(this.tag, "checkUpdateAutomatically : " + isOn);
        return isOn;
    }

    public boolean isMonitorConnection() {
        // Defaults to true, so connection monitoring is on until setMonitorConnection stores
        // false.
        boolean monitorConnection = preferences.getBoolean("monitor_connection", true);
        DebugLog.debug(this.tag, "monitorConnection : " + monitorConnection);
        return monitorConnection;
    }

}
