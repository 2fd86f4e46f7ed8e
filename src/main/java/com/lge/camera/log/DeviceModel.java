/*
 * Holds a settable device model name and answers capability questions from it and from
 * FeatureFlags. The camera, audio, sensor and network checks all return the enabled flag, ignoring
 * restriction. A model counts as unlisted when its name contains AOSP or is missing from the fixed
 * set filled at class load, and logo support is the negation of that.
 */
package com.lge.camera.log;

import java.util.HashSet;

/**
 * Device model information.
 */
public class DeviceModel {
    /**
     * Starts empty, and an empty name is not in the set, so isUnlistedModel returns true until
     * setModelName supplies a listed name.
     */
    private static String modelName = "";

    // Models that isUnlistedModel() treats as listed
    private static HashSet<String> supportedModels = new HashSet<>();

    static {
        supportedModels.add("R10510d");
        supportedModels.add("R10510e");
        supportedModels.add("R10510f");
    }

    public static String getModelName() {
        return modelName;
    }

    public static void setModelName(String name) {
        modelName = name;
    }

    public static boolean isCameraReady() {
        return FeatureFlags.isEnabledIgnoringRestriction();
    }

    public static boolean isAudioReady() {
        return FeatureFlags.isEnabledIgnoringRestriction();
    }

    public static boolean isSensorReady() {
        return FeatureFlags.isEnabledIgnoringRestriction();
    }

    public static boolean isNetworkReady() {
        return FeatureFlags.isEnabledIgnoringRestriction();
    }

    /**
     * A null name returns false here, so supportsLogo is true for it.
     */
    public static boolean isUnlistedModel() {
        return getModelName() != null
                && (getModelName().contains("AOSP")
                    || !supportedModels.contains(getModelName()));
    }

    /**
     * Listed models carry the logo sticker.
     */
    public static boolean supportsLogo() {
        return !isUnlistedModel();
    }
}
