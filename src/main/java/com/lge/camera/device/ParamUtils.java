package com.lge.camera.device;

/**
 * the class for helping to get parameters of camera
 */
public final class ParamUtils {
    /**
     * get flash mode from oscParameters to Dynamic command
     * @param param String of Camera Parameter
     * @return Integer value of flash mode
     * @see #getFlashMode(int)
     */
    public static int getFlashMode(String param) {
        // Null, "off" and any unknown string all map to 50. The constant-first equals() makes a
        // null param safe.
        int flashMode = 50;
        if ("auto".equals(param)) {
            flashMode = 52;
        } else if ("on".equals(param)) {
            flashMode = 51;
        } else if ("flash-rear-on".equals(param)) {
            flashMode = 53;
        }
        return flashMode;
    }

    /**
     * get flash mode from dynamic command to oscParameters
     * @param oscFlashMode integer flash mode value
     * @return String of FlashMode
     * @see #getFlashMode(String)
     */
    public static String getFlashMode(int oscFlashMode) {
        // Round trip is exact for "auto" (52), "on" (51) and "flash-rear-on" (53). Anything else,
        // 50 included, comes back as "off". For example, "torch" gives 50, which gives "off".
        String flashMode;
        switch (oscFlashMode) {
            case 52:
                flashMode = "auto";
                break;
            case 51:
                flashMode = "on";
                break;
            case 53:
                flashMode = "flash-rear-on";
                break;
            default:
                flashMode = "off";
                break;
        }
        return flashMode;
    }

    /**
     * Converts a view mode value to its parameter string.
     * @param oscViewMode integer view mode value
     * @return String of ViewMode
     */
    public static String getViewModeParam(int oscViewMode) {
        String paramMode;
        switch (oscViewMode) {
            case 1:
                paramMode = "normal";
                break;
            case 2:
                paramMode = "manual";
                break;
            case 3:
                paramMode = "manual_video";
                break;
            // Any value other than 1 to 3, including 0 and negatives, gives "clean".
            default:
                paramMode = "clean";
                break;
        }
        return paramMode;
    }

}
