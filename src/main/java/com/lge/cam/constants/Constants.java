/*
 * Groups shared constants: launch extras and caller tags, request codes used when starting
 * activities for results, and connection result codes with their printable names. Every member is
 * static; the class is abstract and its nested Result class has a private constructor, so neither
 * is meant to be instantiated.
 */
package com.lge.cam.constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class Constants
{
    public static final String SC_CALLER_EXTRA_CALLER = "manager.caller";

    public static final String SC_CALLER_CAMERA = "caller.camera";

    public static final String SC_CALLER_DETECTED_ADV_COUNT = "caller.detected.adv.count";
    public static final String SC_CALLER_BUNDLE_COUNT = "caller.detected.adv.bundle_";
    public static final String SC_CALLER_FRIENDS_MANAGER = "caller.friends.manager";
    public static final String SC_CALLER_ACTION = "com.lge.sc.LAUNCH_BY_OTHERS";
    /**
     * Backing array for CM_CALLER_LIST; it is private so callers reach these tags only through the
     * read-only list.
     */
    private static final String[] sCmCaller = {
            "caller.my.settings",
            "caller.my.gallery",
            "caller.my.camera"
    };
    /**
     * Collections.unmodifiableList makes add or remove on this list throw
     * UnsupportedOperationException; the field itself is not final and can be reassigned.
     */
    public static List<String> CM_CALLER_LIST = Collections.unmodifiableList(Arrays.asList(sCmCaller));

    /**
     * Request codes are distinct values so a result callback can tell which request it belongs to.
     */
    public static final int REQUEST_ENABLE_BT_BY_ME = 1;
    public static final int REQUEST_ENABLE_BT_BY_MAIN_FRAGMENT = 2;
    public static final int REQUEST_CONNECT_BY_MAIN_FRAGMENT = 3;
    public static final int REQUEST_CONNECT_BY_PHONE_CAMERA = 4;
    public static final int REQUEST_SCAN_DEVICE_BY_MAIN_FRAGMENT = 5;

    public static final int REQUEST_DISPLAY_WELCOME_PAGE = 9;
    public static final int REQUEST_CONNECT_BY_BUILTIN_SETTINGS = 10;
    public static final int REQUEST_CONNECT_BY_BUILTIN_GALLERY = 11;
    public static final int REQUEST_CONNECT_BY_BUILTIN_CAMERA = 12;

    public static class Result
    {
        public static final int NONE = 0;
        public static final int SUCCESS = 1;
        public static final int FAIL_GATT_CONNECTION = 2;
        public static final int FAIL_WIFI_CONNECTION = 3;
        public static final int INCORRECT_PASSPHRASE = 4;
        public static final int HOTSPOT_ON = 5;
        public static final int LOCATION_SERVICE_OFF = 6;
        /**
         * Indexed by the codes above, so the order must match their values: strings[HOTSPOT_ON] is
         * strings[5], "HOTSPOT_ON". Adding a code means appending its name at the same index, or
         * the lookup returns the wrong text or goes out of bounds.
         */
        public static final String[] strings = {
                "NONE",
                "SUCCESS",
                "FAIL_GATT_CONNECTION",
                "FAIL_WIFI_CONNECTION",
                "INCORRECT_PASSPHRASE",
                "HOTSPOT_ON",
                "LOCATION_SERVICE_OFF"
        };
        private Result()
        {
        }
    }
}
