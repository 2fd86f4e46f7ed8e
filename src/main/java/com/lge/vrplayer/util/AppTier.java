/*
 * Maps tier labels to levels 0 (LOW) through 4 (HIGH). parseTier matches labels
 * case-insensitively, so "mid_high" gives 3. It returns -1 for null, empty or unknown text and for
 * "NOT_DEF".
 */
package com.lge.vrplayer.util;

public enum AppTier {
    LOW("LOW", 0),
    MID_LOW("MID_LOW", 1),
    MID("MID", 2),
    MID_HIGH("MID_HIGH", 3),
    HIGH("HIGH", 4),
    NOT_DEFINED("NOT_DEF", -1);

    final String label;
    final int value;

    AppTier(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static int parseTier(String tier) {
        Logger.info("UTIL", "App Tier : " + tier);
        if (tier == null || tier.isEmpty()) {
            return -1;
        }
        for (AppTier appTier : values()) {
            if (appTier.label.equalsIgnoreCase(tier)) {
                return appTier.value;
            }
        }
        return -1;
    }
}
