/*
 * Names the JSON keys read from the camera state response and the option key written when setting
 * the camera clock.
 */
package com.lge.cam.status;

public class StateKeys {
    public static final String BATTERY_LEVEL = "batteryLevel";
    public static final String BATTERY_STATE = "_batteryState";
    public static final String SD_CARD_STATE = "_sdCardState";
    public static final String DATE_TIME_ZONE = "dateTimeZone";
    final CameraAddress address;

    public StateKeys(CameraAddress address) {
        this.address = address;
    }
}
