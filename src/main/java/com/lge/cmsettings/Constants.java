/*
 * Holds the shared log tag, timing values, intent actions, extra keys, request and result codes,
 * and input length limits that the activities, receivers and handlers use to talk to each other.
 * Several request codes share a number, so a check against one of them also matches the others
 * with the same value.
 */
package com.lge.cmsettings;

public class Constants {
    public static final String TAG = "CMSettings";

    public static final int POLL_INTERVAL = 100;
    public static final int RETRY_INTERVAL = 2000;
    /**
     * MainActivity uses this as the delay in milliseconds for its queued connection check, ten
     * seconds after each resume when no check is already pending.
     */
    public static final int TIMEOUT_LONG = 10000;
    public static final int RECONNECT_TIMEOUT = 1000;
    public static final int CHECK_DELAY = 5000;

    public static final String EXTRA_SSID = "ssid";
    public static final String EXTRA_PASSWORD = "password";

    // request, result code
    public static final int REQUEST_RECONNECT = 1000;
    /**
     * MainActivity uses this as the request code when it asks the other package to connect. It has
     * the same value as REQUEST_CONNECT_BY_OTHERS.
     */
    public static final int REQUEST_CONNECT = 10;
    public static final int REQUEST_CONNECT_RESULT = 1001;
    /**
     * REQUEST_RECONNECT, REQUEST_DISCONNECTED and REQUEST_CHECK_CONNECTION are all 1000.
     * MainActivity uses this one as an activity request code and REQUEST_CHECK_CONNECTION as a
     * Handler message code, which travel through separate channels.
     */
    public static final int REQUEST_DISCONNECTED = 1000;
    public static final int REQUEST_CHECK_CONNECTION = 1000;
    /**
     * Same value as REQUEST_CONNECT_RESULT.
     */
    public static final int REQUEST_PASSWORD = 1001;

    /**
     * Custom result codes that SettingPasswordActivity returns for a failed change and a failed
     * update, so its starter can tell them apart from RESULT_OK.
     */
    public static final int RESULT_CHANGE_FAILED = 30;
    public static final int RESULT_UPDATE_FAILED = 31;

    /**
     * MainActivity starts this action, restricted to PACKAGE_SC and tagged with
     * EXTRA_MANAGER_CALLER set to CALLER_MY_SETTINGS, when it opens with no Wi-Fi connection.
     */
    public static final String ACTION_CONNECT_BY_OTHERS = "com.lge.sc.CONNECT_BY_OTHERS";
    public static final String ACTION_CHECK_FOR_SW_UPDATE = "com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE";
    public static final String ACTION_SHOW_CHANGE_PROGRESS = "com.lge.cmsettings.intent.action.SHOW_CHANGE_PROGRESS";
    public static final String ACTION_SHOW_DISCONNECTED_UI = "com.lge.cmsettings.intent.action.SHOW_DISCONNECTED_UI";
    public static final String ACTION_REQUEST_CONNECTING = "com.lge.cmsettings.intent.action.REQUEST_CONNECTING";
    public static final String EXTRA_MANAGER_CALLER = "manager.caller";
    public static final String CALLER_MY_SETTINGS = "caller.my.settings";
    public static final String PACKAGE_SC = "com.lge.sc";
    public static final int REQUEST_CONNECT_BY_OTHERS = 10;

    /**
     * Compared with the result code of the connect request; MainActivity only logs the match.
     */
    public static final int REASON_INCORRECT_PASSPHRASE = 4;

    public static final String ACTION_REQUEST_ACCOUNT_PERMISSION = "com.lge.cmsettings.intent.action.request_get_account_permission";
    public static final String ACTION_ACCOUNT_PERMISSION_CHECKED = "com.lge.cmsettings.intent.action.get_account_permission_checked";
    /**
     * Request code for the runtime permission request. The result is rebroadcast as
     * ACTION_ACCOUNT_PERMISSION_CHECKED whether the permission was granted or not.
     */
    public static final int REQUEST_CODE_PERMISSION = 20;

    // intent extra string
    public static final String EXTRA_DIRECT_SETTINGS_ACTION = "direct_settings_action";
    /**
     * When the launch intent carries this value under EXTRA_DIRECT_SETTINGS_ACTION, MainActivity
     * posts a message whose code is DIRECT_SETTINGS_TIMEOUT, delayed by DIRECT_SETTINGS_DELAY,
     * which is 300 ms.
     */
    public static final String DIRECT_ACTION_WIFI_PASSWORD = "wifi_password";
    public static final String ACTION_SHOW_WIFI_PASSWORD = "com.lge.cmsettings.intent.action.SHOW_WIFI_PASSWORD";
    public static final int DIRECT_SETTINGS_TIMEOUT = 5000;
    public static final int DIRECT_SETTINGS_DELAY = 300;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_PENDING = 2;
    public static final int STATUS_DONE = 3;

    // broadcast actions
    public static final String ACTION_INFO_UPDATED = "com.lge.cmsettings.intent.action.info_updated";
    public static final String ACTION_STORAGE_INFO_UPDATED = "com.lge.cmsettings.intent.action.storage_info_updated";
    public static final String ACTION_FINISH = "com.lge.cmsettings.intent.action.finish";
    public static final String ACTION_CHECK_CONNECTION = "com.lge.cmsettings.intent.action.check_connection";
    public static final String ACTION_DISCONNECTED = "com.lge.cmsettings.intent.action.disconnected";
    /**
     * MainActivity sends this when a resume finds the network still connected. ConnectedReceiver
     * and PasswordResultReceiver both treat it as success.
     */
    public static final String ACTION_CONNECTED = "com.lge.cmsettings.intent.action.connected";
    public static final String ACTION_WIFI_PASSWORD_CHANGED = "com.lge.cmsettings.wifi_password.changed";
    public static final String ACTION_WIFI_PASSWORD_CHANGE_START = "com.lge.cmsettings.wifi_password.change_start";
    public static final String ACTION_WIFI_PASSWORD_CHANGE_FAILED = "com.lge.cmsettings.wifi_password.change_failed";
    public static final String ACTION_WIFI_PASSWORD_UPDATE_FAILED = "com.lge.cmsettings.wifi_password.update_failed";
    /**
     * MainActivity broadcasts this when a resume finds the network gone. SettingPasswordActivity
     * then finishes without setting a result.
     */
    public static final String ACTION_HIDE_CHANGE_PROGRESS = "com.lge.cmsettings.wifi_password.hide_change_progress";
    public static final String PASSWORD_KEY = "password";
    public static final String ACTION_FINGERPRINT_CHANGED = "com.lge.cmsettings.fingerprint.changed";
    public static final String ACTION_FINGERPRINT_NOT_CHANGED = "com.lge.cmsettings.fingerprint.not_changed";
    public static final String ACTION_FINGERPRINT_ERROR = "com.lge.cmsettings.fingerprint.error";
    public static final String EXTRA_FINGERPRINT = "fingerprint";
    public static final String EXTRA_ERROR = "error";
    public static final String ACTION_SHOW_TOU_FRAGMENT = "com.lge.cmsettings.show.tou_fragment";

    /**
     * Lower and upper length bounds for password, passphrase and SSID input.
     */
    public static final int PASSWORD_MIN_LENGTH = 8;
    public static final int SSID_MAX_LENGTH = 32;
    public static final int PASSPHRASE_MIN_LENGTH = 8;

    /**
     * Stored as a String, so it has to be parsed before any numeric use.
     */
    public static final String TIMEOUT_SECONDS = "120";
    public static final boolean CONNECTION_MONITOR_ENABLED = true;
    public static final boolean SHOW_PROGRESS_ENABLED = true;

    public static final String MODEL_CODE_D = "R10510d";
    public static final String MODEL_CODE_E = "R10510e";
    public static final String MODEL_CODE_F = "R10510f";
    public static final String MODEL_CODE_G = "R10510g";
    public static final String MODEL_CODE_H = "R10510h";
    public static final String MODEL_CODE_I = "R10510i";
    public static final String VENDOR_LGE = "LGE";

    public static final String SETTING_WIFI_DATA_CONTINUITY = "wifi_data_continuity_enabled";
}
