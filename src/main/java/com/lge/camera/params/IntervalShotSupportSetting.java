/*
 * Decides interval-shot support from the camera's maximum interval. The answer is kept in one
 * static flag that all instances share.
 */
package com.lge.camera.params;

import com.lge.camera.log.DebugLog;

public class IntervalShotSupportSetting extends ParamHandler {

    private static final int MAX_INTERVAL_SECONDS = 60;
    /**
     * The flag is true until apply has seen a maxInterval.
     */
    private static boolean intervalShotSupported = true;

    public static void setIntervalShotSupported(boolean supported) {
        intervalShotSupported = supported;
    }

    public static boolean isIntervalShotSupported() {
        return intervalShotSupported;
    }

    @Override
    public ParamBundle create(CameraParameters parameters) {
        // The entry carries only the key captureIntervalSupport, with a null value.
        return new ParamBundle("captureIntervalSupport", null);
    }

    @Override
    public void apply(Object data, CameraParameters params) {

        if (data == null || !(data instanceof ParamBundle)) {
            return;
        }

        ParamBundle result = (ParamBundle) data;
        // maxInterval must be present as an Integer; a missing entry throws on unboxing.
        int max = (Integer) result.get("maxInterval");
        DebugLog.debug("IntervalShotSupport " + max);
        // The test is strictly greater than 60: a maxInterval of 120 gives true, and 60 gives
        // false.
        setIntervalShotSupported(max > MAX_INTERVAL_SECONDS ? true : false);
    }

}
