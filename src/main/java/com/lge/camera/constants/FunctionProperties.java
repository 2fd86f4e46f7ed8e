package com.lge.camera.constants;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * This class has an information which functions are enable or disable, and what
 * types of function the project has.
 * 
 */
final public class FunctionProperties {

    // Both the accelerometer and the gravity sensor must be present
    public static boolean checkSensorStatus(Context context) {
        // Stays false when the sensor service is missing or either sensor is absent.
        boolean status = false;
        // context is dereferenced, so it must not be null.
        SensorManager sm = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        if (sm != null
                && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && sm.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
            // Only ever set to true here and never reset, so once one check succeeds the field
            // stays true even if a later call returns false.
            sSensorStatus = true;
            status = true;
        }
        return status;
    }

    public static boolean isUseSetParamProgress() {
        return false;
    }

    public static boolean isUseFullPreviewCover() {
        return true;
    }
    
    public static boolean isSimpleIndicator() {
        return true;
    }

    public static boolean isPPlusEmulateMode() {
        return false;
    }

    /**
     * @ingroup APP-FEATURE
     * @~korean
     * @brief 테스트 메뉴 노출 여부
     * @details 테스트 메뉴 노출 여부
     * @return true : 사용함, false : 사용 안함
     * 
     */
    public static boolean isVisibleTestMenu() {
        return false;
    }

    public static boolean isSupportedTagLocation() {
        return true;
    }

    /**
     * @ingroup APP-FEATURE
     * @~korean
     * @brief 카메라 전환 애니메이션 사용 여부
     * @details 카메라 전환 애니메이션 사용 여부
     * @return true : 사용함, false : 사용 안함
     * 
     */
    public static boolean isSupportedSwitchingAnimation() {
        return false;
    }

    /**
     * @ingroup APP-FEATURE
     * @~korean
     * @brief WIFI 디버그 화면 표시
     * @details WIFI 디버그 화면 표시
     * @return true : 사용함, false : 사용 안함
     * 
     */
    public static boolean isUseWifiDebugUi() {
        return false;
    }

    /**
     * The phone's own dual camera: not this remote camera's case.
     */
    public static boolean isDualCameraModel() {
        return false;
    }

    public static boolean isSupportedRecordingPreviewMode() {
        return false;
    }

    /**
     * Thresholds of the weak Wi-Fi signal from the preferences instead of the receiver's own.
     */
    public static boolean isUseCustomRssiThreshold() {
        return false;
    }

    /** The planet preview can be reset to its first view (the preview reset button). */
    public static boolean isSupportedPreviewReset() {
        return true;
    }

    public static boolean isHiddenIndicator() {
        return false;
    }

    /**
     * False until checkSensorStatus finds both sensors.
     */
    public static boolean sSensorStatus = false;

}
