/*
 * Holds the intent actions that start ConnectionService work and the timing values its handler
 * uses, with delays in milliseconds between scheduled steps.
 */
package com.lge.cmsettings.connection;

public class ConnectionConstants {

    public static final String ACTION_PASSWORD_CHANGED = "com.lge.cmsettings.intent.action.PASSWORD_CHANGED";
    public static final String ACTION_SCAN_WIFI = "com.lge.cmsettings.intent.action.SCAN_WIFI";
    public static final String ACTION_CONNECT_WIFI = "com.lge.cmsettings.intent.action.CONNECT_WIFI";
    public static final String ACTION_REMOVE_WIFI = "com.lge.cmsettings.intent.action.REMOVE_WIFI";

    public static final long CONNECT_DELAY_MS = 3000;
    public static final long RETRY_DELAY_MS = 5000;
    public static final long CHECK_DELAY_MS = 2000;
    /**
     * Checks run while the count is 0 through 10, so one connect attempt is polled 11 times.
     */
    public static final int MAX_CHECK_COUNT = 10;
    public static final long UPDATE_FAILED_DELAY_MS = 1000;
}
