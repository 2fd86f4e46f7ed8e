/*
 * Holds the camera host address and port, read once from CameraHost when the class loads, plus the
 * JSON keys and result strings used in HTTP exchanges.
 */
package com.lge.cam.policy;

public class HttpConfig {

    public static final String IP = com.lge.octopus.CameraHost.host();
    /**
     * The port is stored as text so it can be joined into URLs.
     */
    public static final String PORT = String.valueOf(com.lge.octopus.CameraHost.port());

    public class KEY {
        public static final String TIME_SYNC = "dateTimeZone";
        public static final String BATTERY_LEVEL = "_batteryLevel";
        public static final String BATTERY_STATE = "_batteryState";
    }

    public class RESULT {
        public static final String DONE = "done";
        public static final String ERROR = "error";
    }
}
