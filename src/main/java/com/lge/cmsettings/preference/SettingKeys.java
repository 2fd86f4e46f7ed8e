/*
 * String keys that name the settings entries, such as device information, sound, LED, storage,
 * battery, auto sleep and firmware update. Most of them are plain lowercase names. SOUND_SETTING
 * and FOTA_SUPPORT begin with an underscore, and TOU_AGREEMENT has a setting_ prefix. Nothing in
 * this class enforces that the values are unique.
 */
package com.lge.cmsettings.preference;

public class SettingKeys {

	 public final static String WIFI= "wifi";
     public final static String MODEL_NAME = "model_name";
     public final static String SOFTWARE_VERSION = "software_version";
     public final static String SERIAL_NUMBER = "serial_number";
     public final static String PASSWORD = "password";
     public final static String SOUND= "sound";
     public final static String LED= "led";
     public final static String STORAGE = "storage";
     public final static String TOTAL_SPACE= "total_space";
     public final static String FREE_SPACE= "free_space";
     public final static String ERASE_SD_CARD= "erase_sd_card";
     public final static String BATTERY = "battery";
     public final static String BATTERY_STATUS= "battery_status";
     public final static String PLUG_TYPE = "plug_type";
     public final static String AUTO_SLEEP= "auto_sleep";
     public final static String FIRMWARE_UPDATE= "firmware_update";
     public final static String FINGER_PRINT = "finger_print";

     public final static String SOUND_SETTING = "_soundSetting";
     public final static String FOTA_SUPPORT = "_fotaSupport";

     public final static String CHECK_UPDATE = "check_update";
     public final static String TOU_AGREEMENT = "setting_tou_agreement";

     public final static String MONITOR_CONNECTION = "monitor_connection";
}
