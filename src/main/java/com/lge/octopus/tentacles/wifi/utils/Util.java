/*
 * Gives the Wi-Fi code static fields holding the preference, common and configuration helpers,
 * each taken once from getInstance when Util loads.
 */
package com.lge.octopus.tentacles.wifi.utils;

/**
 * Shared holders of the Wi-Fi utilities.
 */
public class Util {
    public static final PreferenceUtils PREF = PreferenceUtils.getInstance();

    public static final CommonUtils COMMON = CommonUtils.getInstance();

    public static final WifiConfigHelper CONFIG = WifiConfigHelper.getInstance();

    private Util() {
    }
}
