/*
 * Takes a snapshot of the camera's abilities from a CameraParameters object when constructed and
 * stores most answers in fields that the getters return unchanged. Other getters read the
 * parameters on each call and fall back to 0, null or false when none were given. Size lists are
 * turned into "WIDTHxHEIGHT" strings. The picture and video size lists depend on whether the
 * current sphere mode is full or half.
 */
package com.lge.camera.device;

import com.lge.camera.params.CameraParameters;
import com.lge.camera.util.CameraLog;
import java.util.List;

public class CameraCapabilities {
    /**
     * Null when the constructor got null; the getters that read from it then return 0, null or
     * false instead.
     */
    private CameraParameters parameters = null;

    private boolean autoFocusSupported = true;
    /**
     * The constructor never sets this field, so it is always true. The same holds for the flash,
     * scene mode, anti-banding, smile, face and touch focus fields.
     */
    private boolean smoothZoomSupported = true;

    private boolean flashSupported = true;

    private boolean sceneModeSupported = true;

    private boolean whiteBalanceSupported = true;
    private boolean colorEffectSupported = true;
    private boolean antiBandingSupported = true;

    private boolean recordingHintSupported = true;

    private boolean videoSnapshotSupported = true;

    private boolean meteringAreaSupported = true;
    private boolean focusAreaSupported = true;

    private boolean pictureFormatSupported = true;
    private boolean jpegQualitySupported = true;

    private boolean videoStabilizationSupported = true;

    private boolean zslSupported = true;

    private boolean smileDetectionSupported = true;
    private boolean faceDetectionSupported = true;

    private boolean manualExposureSupported = false;

    private boolean hdrSupported = false;

    /**
     * Never set after this line, so it is always false, as is exposureCompensationSupported.
     */
    private boolean lowLightSupported = false;

    private boolean zoomSupported = false;

    private boolean touchFocusSupported = true;

    private boolean manualWhiteBalanceSupported = false;

    private boolean exposureCompensationSupported = false;

    /**
     * Index of the last zoom step, and 0 when the parameters give no ratio list.
     */
    private int maxZoom = 0;

    /**
     * These lists stay null with null parameters, or when the parameters return no list.
     */
    private List<String> supportedPreviewSizes = null;
    private List<String> supportedPictureSizes = null;

    private List<String> supportedFocusModes = null;

    private boolean gpsSupported = false;

    public CameraCapabilities(CameraParameters cameraParameters) {
        CameraLog.verbose("OscCameraApp", "CameraCapabilities");
        // Null parameters skip this whole block, so every field keeps its initial value: null
        // lists, a maxZoom of 0 and the declared true or false flags.
        if (cameraParameters != null) {
            parameters = cameraParameters;

            autoFocusSupported = CameraHelper.isLegacyFeature(parameters);

            whiteBalanceSupported = CameraHelper.isAutoExposureLockSupported(parameters);
            colorEffectSupported = CameraHelper.isAutoWhiteBalanceLockSupported(parameters);

            recordingHintSupported = CameraHelper.isVideoStabilizationSupported(parameters);

            // Set true whatever the parameters say.
            videoSnapshotSupported = true;

            meteringAreaSupported = CameraHelper.isFeatureSupported(parameters, "auto");
            focusAreaSupported = CameraHelper.isZeroValueListed(parameters);

            pictureFormatSupported = CameraHelper.isFeatureDisabled(parameters);
            jpegQualitySupported = CameraHelper.isHdrSupported(parameters);

            videoStabilizationSupported = CameraHelper.hasMultipleCameras();
            zslSupported = CameraHelper.hasAntibanding(parameters);

            manualExposureSupported = parameters.getBoolean("manual-supported");

            hdrSupported = CameraHelper.hasFullPreview(parameters);

            // The zoom ratios run from no zoom to the largest, one entry per zoom step.
            List<Integer> zoomRatios = parameters.getZoomRatios();
            // For example, five ratios give a maxZoom of 4 and a null list gives 0; an empty list
            // would give -1.
            maxZoom = zoomRatios == null ? 0 : zoomRatios.size() - 1;
            supportedPreviewSizes = sizes(parameters.getPreviewSizeValues());
            // Uses the full-mode picture sizes when isFullSphere is true and the half-mode sizes
            // otherwise. isFullSphere needs non-null parameters, which the enclosing check
            // guarantees.
            supportedPictureSizes = sizes(isFullSphere() ? parameters.getSupportedFullPictureSize() : parameters.getSupportedHalfPictureSize());
            manualWhiteBalanceSupported = parameters.isSteadyVideo();

            supportedFocusModes = parameters.getHdrModeSupported();

            gpsSupported = parameters.isGpsSupported();

            // Computed last because it reads supportedPictureSizes. It is true only when more than
            // one picture size is listed, so a single size or a null list gives false.
            zoomSupported = (supportedPictureSizes != null) && (supportedPictureSizes.size() > 1);
        }
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public List<String> getSupportedPreviewSizes() {
        return supportedPreviewSizes;
    }

    public List<String> getSupportedPictureSizes() {
        return supportedPictureSizes;
    }

    public boolean isGpsSupported() {
        CameraLog.debug("OscCameraApp", " mGPSSupported : " + gpsSupported);
        return gpsSupported;
    }

    public CameraParameters getParameters() {
        return parameters;
    }

    public boolean isAutoFocusSupported() {
        return autoFocusSupported;
    }

    public boolean isFlashSupported() {
        return flashSupported;
    }

    public boolean isSceneModeSupported() {
        return sceneModeSupported;
    }

    public boolean isWhiteBalanceSupported() {
        return whiteBalanceSupported;
    }

    public boolean isColorEffectSupported() {
        return colorEffectSupported;
    }

    public boolean isAntiBandingSupported() {
        return antiBandingSupported;
    }

    public boolean isSmoothZoomSupported() {
        return smoothZoomSupported;
    }

    public boolean isVideoSnapshotSupported() {
        return videoSnapshotSupported;
    }

    public boolean isRecordingHintSupported() {
        return recordingHintSupported;
    }

    public boolean isMeteringAreaSupported() {
        return meteringAreaSupported;
    }

    public boolean isFocusAreaSupported() {
        return focusAreaSupported;
    }

    public boolean isPictureFormatSupported() {
        return pictureFormatSupported;
    }

    public boolean isJpegQualitySupported() {
        return jpegQualitySupported;
    }

    public boolean isVideoStabilizationSupported() {
        return videoStabilizationSupported;
    }

    public boolean isZslSupported() {
        return zslSupported;
    }

    public boolean isSmileDetectionSupported() {
        return smileDetectionSupported;
    }

    public boolean isFaceDetectionSupported() {
        return faceDetectionSupported;
    }

    public boolean isManualExposureSupported() {
        return manualExposureSupported;
    }

    public boolean isHdrSupported() {
        return hdrSupported;
    }

    public boolean isLowLightSupported() {
        return lowLightSupported;
    }

    public boolean isZoomSupported() {
        return zoomSupported;
    }

    public boolean isTouchFocusSupported() {
        return touchFocusSupported;
    }

    public boolean isManualWhiteBalanceSupported() {
        return manualWhiteBalanceSupported;
    }

    public List<String> getSupportedFocusModes() {
        return supportedFocusModes;
    }

    public boolean isExposureCompensationSupported() {
        return exposureCompensationSupported;
    }

    // ---- what the viewfinder asks of the camera, read from its parameters

    private boolean flag(String key) {
        // True only when the key's value equals "true" ignoring case, so "TRUE" counts. A missing
        // key, any other text or null parameters give false.
        return parameters != null && "true".equalsIgnoreCase(parameters.getParameter(key));
    }

    /**
     * Turns each Size into "WIDTHxHEIGHT" in input order, so 1920 by 1080 becomes "1920x1080". A
     * null list gives null, not an empty list.
     */
    private static List<String> sizes(List<android.util.Size> list) {
        if (list == null) {
            return null;
        }
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        for (android.util.Size size : list) {
            out.add(size.getWidth() + "x" + size.getHeight());
        }
        return out;
    }

    /** The camera's mounting offset to the phone's orientation, in degrees. */
    public int getOrientationOffset() {
        // Falls back to 0 degrees when there are no parameters.
        return parameters == null ? 0 : parameters.getCameraOrientation();
    }

    public List<String> getSupportedVideoSizes() {
        // Chooses full or half video sizes with the same sphere test as the picture sizes, and
        // formats them again on every call.
        return parameters == null ? null : sizes(isFullSphere() ? parameters.getSupportedFullVideoSize() : parameters.getSupportedHalfVideoSize());
    }

    /** The sizes of the camera's current sphere mode (its "full-..." or "half-..." camera id), as CameraParameters picks them. */
    private boolean isFullSphere() {
        // Reads parameters without a null check, so callers must already know it is non-null. A
        // null value counts as full, as does any value starting with "full".
        String sphere = parameters.getValue();
        return sphere == null || sphere.startsWith("full");
    }

    public List<Integer> getSupportedIsoValues() {
        return parameters == null ? null : parameters.getIsoValues();
    }

    public List<Integer> getSupportedWhiteBalanceValues() {
        return parameters == null ? null : parameters.getWbValues();
    }

    public List<String> getSupportedHdrModes() {
        return parameters == null ? null : parameters.getHdrModeSupported();
    }

    public List<String> getSupportedAngles() {
        return parameters == null ? null : parameters.getAngleSupport();
    }

    /** The camera has its own GPS receiver. */
    public boolean hasBuiltInGps() {
        // Returns the same flag as isGpsSupported, so it also writes that method's debug log.
        return isGpsSupported();
    }

    public boolean isGpsStatusSupported() {
        // True when the parameters report any GPS status object, whatever that object contains.
        return parameters != null && parameters.getGpsStatus() != null;
    }

    /** Geo-tagging is off when neither the camera nor the phone gives locations. */
    public boolean isGeotagDisabled() {
        return false;
    }

    public boolean isAudioSupported() {
        List<String> channels = parameters == null ? null : parameters.getAudioChannelSupport();
        // True only when at least one audio channel is listed; a null or empty list gives false.
        return channels != null && !channels.isEmpty();
    }

    public boolean isLogoSupported() {
        // Depends on the device model rather than the camera parameters, so it answers even when
        // parameters are null.
        return com.lge.camera.log.DeviceModel.supportsLogo();
    }

    public boolean isSteadyVideoSupported() {
        // True when the "steady_video" key has any non-null value, even "false".
        return parameters != null && parameters.getParameter("steady_video") != null;
    }

    /** The camera sends whole-sphere pictures, whose thumbnail is cropped to a view. */
    public boolean isCropThumbnailSupported() {
        return true;
    }

    public boolean isPresetTypeSupported() {
        // Read on each call through flag rather than stored at construction.
        return flag("preset-type-supported");
    }

    public boolean isExtendedQuickButtonSupported() {
        return flag("extended-quick-button-supported");
    }

    public boolean isQuickMenuSupported() {
        return true;
    }

    public boolean isQuickSettingSupported() {
        return true;
    }
}

