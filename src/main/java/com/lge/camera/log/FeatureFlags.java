package com.lge.camera.log;

/**
 * Feature flags.
 */
public class FeatureFlags {

    public static boolean enabled = false;

    public static boolean connected = false;

    public static boolean restricted = false;

    public static void setEnabled(boolean val) {
        enabled = val;
    }

    /**
     * Returns false whenever restricted is set, even if enabled is true.
     */
    public static boolean isEnabled() {
        return enabled && !restricted;
    }

    public static void setConnected(boolean val) {
        connected = val;
    }

    /**
     * Unlike isEnabled, this still reports true while restricted is set.
     */
    public static boolean isEnabledIgnoringRestriction() {
        return enabled;
    }

    public static void setRestricted(boolean val) {
        restricted = val;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static boolean isRestricted() {
        return restricted;
    }

    /**
     * The preview-planet feature is on (the camera reported it and nothing restricts it).
     */
    public static boolean isActive() {
        return isEnabled();
    }

    /**
     * The camera's options have been read, so the preview-planet flag is known.
     */
    public static boolean isPreviewPlanetChecked() {
        return connected;
    }

    /**
     * The planet preview is drawn on a GL surface, so a GL surface is wanted while it is on.
     */
    public static boolean isGlSurfaceSupported() {
        return isEnabled();
    }

    public static boolean isFullPreviewEnabled() {
        return isEnabled();
    }

    /**
     * A restricted camera keeps its preset and its preview as they are.
     */
    public static boolean isFixedPresetType() {
        return restricted;
    }

    public static boolean isPreviewResetDisabled() {
        return restricted;
    }

    /**
     * Reset all feature flags
     */
    public static void reset() {
        enabled = false;
        connected = false;
        restricted = false;
    }
}
