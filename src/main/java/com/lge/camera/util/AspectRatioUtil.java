package com.lge.camera.util;

/**
 * Screen ratios of picture and video sizes.
 */
public class AspectRatioUtil {
    /** Rounds a ratio to the given number of decimals (1.7777 with 2 gives 1.78). */
    public static float roundRatio(float ratio, int decimals) {
        float scale = (float) Math.pow(10, decimals);
        return Math.round(ratio * scale) / scale;
    }

    /** A size whose ratio is not a whole fraction of a hundredth, such as 1920x1088, needs rounding. */
    public static boolean isRoundingNeeded(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        float ratio = (float) width / height;
        return ratio != roundRatio(ratio, 2);
    }
}
