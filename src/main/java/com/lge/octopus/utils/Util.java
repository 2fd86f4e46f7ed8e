package com.lge.octopus.utils;

/**
 * Shared holders of the octopus utilities.
 */
public class Util {
    public static final PreferenceUtils PREF = PreferenceUtils.getInstance();

    public static final CommonUtils COMMON = CommonUtils.getInstance();

    private Util() {
    }
}
