package com.lge.camera.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Surface;

import com.lge.camera.res.StringIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.params.CameraParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class.
 */
public class CameraHelper {
    /**
     * Not read by any method in this class.
     */
    public static final int MAX_COUNT = 5;
    public static final String RECORDING_HINT = "recording-hint";

    /**
     * Public mutable statics that no method in this class reads or writes.
     */
    public static String currentValue;
    public static String pendingValue;

    /**
     * Normalize rotation degree.
     *
     * @param degrees
     *            - input rotation degree
     * @return normalized rotation degree
     */
    public static int normalizeDegrees(int degrees) {
        return ((degrees % 360) + 360) % 360;
    }

    /**
     * Returns device default orientation, which is always 0.
     *
     * @param cameraId
     *            - camera id
     * @param activityOrientation
     *            - current value, which activity returns.
     * @return device default orientation.
     */
    public static int getDefaultOrientation(int cameraId, int activityOrientation) {
        return 0;
    }

    /**
     * Returns the display rotation in degrees.
     *
     * The value returned can be 0, 90, 180, or 270.
     *
     * @param activity
     *            - shows rotation of this activity.
     * @return rotation of the given activity.
     */
    public static int getDisplayRotation(Activity activity) {
        int rotation = 0;

        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
        case Surface.ROTATION_0:
            rotation = 0;
            break;
        case Surface.ROTATION_90:
            rotation = 90;
            break;
        case Surface.ROTATION_180:
            rotation = 180;
            break;
        case Surface.ROTATION_270:
            rotation = 270;
            break;
        default:
            break;
        }
        return rotation;
    }

    /**
     * Display size.
     *
     * @param activity
     *            - activity whose display is measured.
     * @param point
     *            - Point contains display size.
     * @return Point with display size.
     */
    private static Point getDisplaySize(Activity activity, Point point) {
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * A simple argument parsing method.
     */
    public static ArrayList<String> splitToList(String value) {
        ArrayList<String> list = null;

        if (value != null) {
            list = new ArrayList<String>();
            TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(',');
            splitter.setString(value);
            for (String s : splitter) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Show an error dialog which finishes the activity when confirmed.
     *
     * @param activity
     *            - dialog and finish this activity.
     * @param title
     *            - dialog title string id.
     * @param error
     *            - dialog body string id.
     */
    public static void showErrorDialog(Activity activity, int title, int error) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DialogInterface.OnClickListener onClick = new FinishOnClickListener(activity);

        TypedValue alertIcon = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.alertDialogIcon, alertIcon, true);

        // Dismiss before reassigning, or the previous dialog would stay on screen with no
        // reference left to close it.
        dismissErrorDialog();
        errorDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle(activity.getString(title))
                .setMessage(activity.getString(error)).setPositiveButton(StringIds.sp_ok_NORMAL, onClick)
                .setIcon(alertIcon.resourceId).show();
    }

    /**
     * Returns true if there are multiple cameras.
     */
    public static boolean hasMultipleCameras() {
        int numberOfCamera = Camera.getNumberOfCameras();
        CameraLog.info("OscCameraApp", "numberOfCamera : " + numberOfCamera);
        return (numberOfCamera > 1);
    }

    /**
     * Returns whether auto exposure lock is supported.
     */
    public static boolean isAutoExposureLockSupported(CameraParameters parameter) {
        return "true".equals(parameter.getString("auto-exposure-lock-supported"));
    }

    /**
     * Returns supported feature.
     */
    public static boolean isFeatureSupported(CameraParameters p, String feature){
        return false;
    }

    /**
     * Returns whether there is value in list.
     */
    public static boolean listContains(String value, List<String> list) {
        boolean contains = false;

        if (list != null) {
            contains = (list.indexOf(value) >= 0);
        }
        return contains;
    }

    /**
     * Returns supported picture size strings.
     */
    public static String[] getSupportedSizes(Context context, CameraParameters p, boolean isPortrait) {
        if (p == null) {
            return null;
        }
        List<Size> supportSizes = isPortrait ? p.getSupportedFullPictureSize() : p.getSupportedHalfPictureSize();
        return sizesToStrings(supportSizes);
    }

    /**
     * Converts size list to string list.
     */
    private static String[] sizesToStrings(List<Size> sizes) {
        String[] strings;
        if (sizes == null) {
            CameraLog.info("OscCameraApp", "supported is null");
            strings = null;
        } else {
            int count = sizes.size();
            strings = new String[count];
            for (int i = 0; i < count; i++) {
                Size size = sizes.get(i);
                if (size != null) {
                    strings[i] = String.valueOf(size.getWidth()) + "x" + String.valueOf(size.getHeight());
                }
            }
        }
        return strings;
    }

    /**
     * Returns camera orientation.
     */
    public static int getCameraOrientation(int cameraId) {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        return info.orientation;
    }

    /**
     * Returns adjusted rotation.
     */
    public static int getAdjustedRotation(int orientation, int currentRotation) {
        boolean shouldAdjust = true;
        if (currentRotation != -1) {
            int diff = Math.abs(orientation - currentRotation);
            // Takes the shorter way round the circle, so 10 and 350 are 20 apart, not 340.
            int minimumRange = Math.min(diff, 360 - diff);
            shouldAdjust = minimumRange >= 50;
        }
        if (shouldAdjust) {
            currentRotation = ((orientation + 45) / 90 * 90) % 360;
        }
        return currentRotation;
    }

    private static AlertDialog errorDialog = null;

    /**
     * Dismisses error dialog.
     */
    public static void dismissErrorDialog() {
        try {
            if (errorDialog != null) {
                errorDialog.dismiss();
                errorDialog = null;
            }
        } catch (Exception e) {
            Log.w("OscCameraApp", "dismissErrorAndFinish error");
        }
    }

    /**
     * Returns whether auto whitebalance is supported.
     */
    public static boolean isAutoWhiteBalanceLockSupported(CameraParameters parameter) {
        return "true".equals(parameter.getString("auto-whitebalance-lock-supported"));
    }

    /**
     * Returns size by mode.
     */
    public static String[] getSupportedSizesByMode(Context context, CameraParameters parameter, boolean isReadyPhotoSize) {
        if (parameter == null) {
            return null;
        }
        List<Size> supportSizes = isReadyPhotoSize ? parameter.getSupportedFullVideoSize() : parameter.getSupportedHalfVideoSize();
        return sizesToStrings(supportSizes);
    }

    /**
     * Returns whether error dialog is showing.
     */
    public static boolean isErrorDialogShowing() {
        return (errorDialog != null && errorDialog.isShowing());
    }

    /**
     * Returns whether snapshot is supported.
     */
    public static boolean isVideoSnapshotSupported(CameraParameters parameter) {
        return "true".equals(parameter.getString("video-snapshot-supported"));
    }

    /**
     * Returns whether stabilization is supported.
     */
    public static boolean isVideoStabilizationSupported(CameraParameters parameter) {
        return "true".equals(parameter.getString("video-stabilization-supported"));
    }

    /**
     * Returns whether HDR is supported.
     */
    public static boolean isHdrSupported(CameraParameters p) {
        List<String> sceneModes = p.getSceneModeValues();
        return sceneModes != null && sceneModes.contains("hdr");
    }

    /**
     * Returns whether zero value is listed.
     */
    public static boolean isZeroValueListed(CameraParameters p) {
        List<String> whiteBalanceModes = p.getWhitebalanceValues();
        if (whiteBalanceModes != null && whiteBalanceModes.size() > 0) {
            return whiteBalanceModes.contains("0");
        }
        return false;
    }

    /**
     * Returns whether feature disabled.
     */
    public static boolean isFeatureDisabled(CameraParameters p){
        return false;
    }

    /**
     * Returns whether anti banding is supported.
     */
    public static boolean hasAntibanding(CameraParameters p) {
        List<String> modes = p.getAntibandingValues();
        return (modes != null && modes.size() > 0) && (modes.contains("50hz") || modes.contains("60hz")) && !modes.contains("auto");
    }

    /**
     * Returns whether legacy feature.
     */
    public static boolean isLegacyFeature(CameraParameters p) {
        return false;
    }

    /**
     * Returns whether shutter speed values exist.
     */
    public static boolean hasShutterSpeedValues(CameraParameters p) {
        String shutterSpeedValues = p.getString("shutter-speed-values");
        if (shutterSpeedValues != null) {
            String[] shutterSpeedValueList = shutterSpeedValues.split(",");
            return shutterSpeedValueList != null && shutterSpeedValueList.length > 1;
        }
        return false;
    }

    /**
     * Returns whether any supported camera id entry contains "full".
     */
    public static boolean hasFullPreview(CameraParameters p) {
        List<String> listCameraIdSupport = p.getCameraIdSupport();

        if (listCameraIdSupport != null) {
            for (String cameraIdSupport : listCameraIdSupport) {
                if (cameraIdSupport.contains("full")) {
                    return true;
                }
            }
        }
        return false;
    }
}
