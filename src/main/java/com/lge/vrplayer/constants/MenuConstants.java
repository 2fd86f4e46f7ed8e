/*
 * Integer ids for menu entries, grouped by thousands: each top-level entry is a multiple of 1000
 * and its sub-entries extend that value, so settings is 2000, its after-play entry is 2100, and
 * the two after-play choices are 2101 and 2102.
 */
package com.lge.vrplayer.constants;

/**
 * This class is to store menu constant
 */
@SuppressWarnings("javadoc")
public interface MenuConstants {

    public static final int MENU_SUBTITLE = 1000;

    public static final int MENU_SETTINGS = 2000;

    public static final int MENU_SETTINGS_AFTERPLAY = 2100;

    public static final int MENU_SETTINGS_AFTERPLAY_GOLIST = 2101;

    public static final int MENU_SETTINGS_AFTERPLAY_REPEAT = 2102;

    public static final int MENU_SETTINGS_BRIGHTNESS = 2200;

    public static final int MENU_SETTINGS_PLAYSPEED = 2300;

    public static final int MENU_DETAILS = 3000;

    public static final int MENU_DUALSCREEN = 4000;

    public static final int MENU_SHARE = 5000;

    public static final int MENU_DOWNLOAD = 6000;
}
