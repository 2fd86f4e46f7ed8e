/*
 * Holds camera settings as an insertion-ordered map of string keys to string values, with typed
 * getters and setters for each setting and a flat "key=value;key=value" text form via flatten and
 * unflatten. Setters go through setParameter, which rejects keys or values containing '=', ';' or
 * '\0' so the flat form stays parseable, and then through replaceEntry. List-valued settings are
 * joined into one string by ParamParser.join on write and parsed back by ParamParser on read.
 * Picture and video sizes are chosen by the "sphere-mode" value returned from getValue.
 */
package com.lge.camera.params;

import android.text.TextUtils;
import android.util.Size;

import com.lge.camera.log.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class CameraParameters extends com.lge.camera.CameraParameters {
    /**
     * Keys under which settings live in values; the same strings appear as keys in the flattened
     * text.
     */
    private static final String KEY_AUTO_EXPOSURE_LOCK = "auto-exposure-lock";
    private static final String KEY_AUTO_EXPOSURE_LOCK_SUPPORTED = "auto-exposure-lock-supported";
    private static final String KEY_AUTO_WHITEBALANCE_LOCK = "auto-whitebalance-lock";
    private static final String KEY_AUTO_WHITEBALANCE_LOCK_SUPPORTED = "auto-whitebalance-lock-supported";
    private static final String KEY_CAMERA_ORIENTATION = "_cameraOrientation";
    private static final String KEY_HDR_MODE = "hdr-mode";
    private static final String KEY_HDR_MODE_SUPPORTED = "hdr-mode-supported";
    private static final String KEY_MEMORY_STORAGE_INFO = "remainingSpace";
    private static final String KEY_SPHERE_MODE = "sphere-mode";
    private static final String KEY_STEADY_VIDEO = "steady_video";
    private static final String KEY_STORAGE = "_storage";
    private static final String KEY_STORAGE_VALUES = "_storage-values";
    private static final String KEY_SUPPORTED_FULL_PICTURE_SIZE = "supported-full-picture-size";
    private static final String KEY_SUPPORTED_FULL_VIDEO_SIZE = "supported-full-video-size";
    private static final String KEY_SUPPORTED_HALF_PICTURE_SIZE = "supported-half-picture-size";
    private static final String KEY_SUPPORTED_HALF_VIDEO_SIZE = "supported-half-video-size";
    private static final String KEY_WB_CTRL = "lg-wb";
    private static final String KEY_ZOOM = "zoom";
    /**
     * The only store of settings: every getter reads it and flatten walks it in insertion order,
     * so the order of writes decides the order of the flattened text. 64 is the initial capacity,
     * not a limit.
     */
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>(64);

    // Removing first moves an existing key to the end of the insertion order.
    private void replaceEntry(String key, String value) {
        this.values.remove(key);
        this.values.put(key, value);
    }

    public String getAntibanding() {
        return getParameter("antibanding");
    }

    public void setAntibanding(String antibanding) {
        setParameter("antibanding", antibanding);
    }

    /**
     * The antibanding, scene mode, flash mode, white balance and effect lists are kept as one
     * string and split by ParamParser.splitList on each read; no method here writes those keys by
     * name, so they arrive through unflatten, set or copyFrom.
     */
    public List<String> getAntibandingValues() {
        return ParamParser.splitList(getParameter("antibanding-values"));
    }

    public String getSceneMode() {
        return getParameter("scene-mode");
    }

    public void setSceneMode(String value) {
        setParameter("scene-mode", value);
    }

    public List<String> getSceneModeValues() {
        return ParamParser.splitList(getParameter("scene-mode-values"));
    }

    public String getFlashMode() {
        return getParameter("flash-mode");
    }

    public void setFlashMode(String flashMode) {
        setParameter("flash-mode", flashMode);
    }

    public List<String> getFlashModeValues() {
        return ParamParser.splitList(getParameter("flash-mode-values"));
    }

    /**
     * A flag reads true only when its stored text is exactly "true"; a missing key or "TRUE" reads
     * false, unlike getBoolean, which ignores case.
     */
    public boolean isAutoExposureLockSupported() {
        return "true".equals(getParameter(KEY_AUTO_EXPOSURE_LOCK_SUPPORTED));
    }

    public boolean isAutoExposureLock() {
        return "true".equals(getParameter(KEY_AUTO_EXPOSURE_LOCK));
    }

    /**
     * Returns the raw text, or null when the key is absent; ExposureCompensationSupport parses it
     * as a float.
     */
    public String getExposureCompensation() {
        return this.values.get("exposure-compensation");
    }

    public void setExposureCompensation(String value) {
        setParameter("exposure-compensation", value);
    }

    /**
     * The range ends are parsed with ParamParser.parseIntOr and 0 as the fallback value.
     */
    public int getMinExposureCompensation() {
        return ParamParser.parseIntOr(this.values.get("min-exposure-compensation"), 0);
    }

    public int getMaxExposureCompensation() {
        return ParamParser.parseIntOr(this.values.get("max-exposure-compensation"), 0);
    }

    public String getWhitebalance() {
        return getParameter(KEY_WB_CTRL);
    }

    /**
     * A new value also writes "false" to the auto white balance lock, so changing the mode drops
     * any lock; writing the value already stored changes neither key.
     */
    public void setWhitebalance(String value) {
        if (!ParamParser.equalsSafe(value, getParameter(KEY_WB_CTRL))) {
            setParameter(KEY_WB_CTRL, value);
            setParameter(KEY_AUTO_WHITEBALANCE_LOCK, "false");
        }
    }

    public boolean isAutoWhitebalanceLock() {
        return "true".equals(getParameter(KEY_AUTO_WHITEBALANCE_LOCK));
    }

    public boolean isAutoWhitebalanceLockSupported() {
        return "true".equals(getParameter(KEY_AUTO_WHITEBALANCE_LOCK_SUPPORTED));
    }

    public List<String> getWhitebalanceValues() {
        return ParamParser.splitList(getParameter("whitebalance-values"));
    }

    /**
     * Parsed with parseIntOr and 0 as the fallback; setZoom writes it through setInt.
     */
    public int getZoom() {
        return ParamParser.parseIntOr(this.values.get(KEY_ZOOM), 0);
    }

    public List<Integer> getZoomRatios() {
        return ParamParser.parseIntList(getParameter("zoom-ratios"));
    }

    /**
     * The Boolean is unboxed, so a null argument throws NullPointerException; setGpsSupported and
     * setGpsStatus behave the same way.
     */
    public void setSteadyVideo(Boolean steady) {
        setParameter(KEY_STEADY_VIDEO, steady.booleanValue() ? "true" : "false");
    }

    public boolean isSteadyVideo() {
        return "true".equals(getParameter(KEY_STEADY_VIDEO));
    }

    public void setAngle(String angle) {
        setParameter("angle", angle);
    }

    public String getAngle() {
        return getParameter("angle");
    }

    /**
     * This and the other ArrayList setters join the list with ParamParser.join and write only when
     * join returns non-null; otherwise the string stored earlier stays.
     */
    public void setAngleSupport(ArrayList<String> subscene) {
        String arr = ParamParser.join(subscene);
        if (arr != null) {
            setParameter("_angleSupport", arr);
        }
    }

    /**
     * Parsed by ParamParser.parseStringList from the joined text that setAngleSupport writes.
     */
    public List<String> getAngleSupport() {
        return ParamParser.parseStringList(getParameter("_angleSupport"));
    }

    public String getHdrMode() {
        return getParameter(KEY_HDR_MODE);
    }

    public void setHdrModeSupported(ArrayList<String> scene) {
        String arr = ParamParser.join(scene);
        if (arr != null) {
            setParameter(KEY_HDR_MODE_SUPPORTED, arr);
        }
    }

    public List<String> getHdrModeSupported() {
        return ParamParser.parseStringList(getParameter(KEY_HDR_MODE_SUPPORTED));
    }

    public void setHdrMode(String hdrMode) {
        setParameter(KEY_HDR_MODE, hdrMode);
    }

    public void setCaptureMode(String mode) {
        setParameter("capture-mode", mode);
    }

    public String getCaptureMode() {
        return getParameter("capture-mode");
    }

    /**
     * A null orientation is skipped, keeping the previous value.
     */
    public void setCameraOrientation(String orien) {
        if (orien != null) {
            setParameter(KEY_CAMERA_ORIENTATION, orien);
        }
    }

    /**
     * Read through getInt: a missing key gives 0 and non-numeric text throws
     * NumberFormatException.
     */
    public int getCameraOrientation() {
        return getInt(KEY_CAMERA_ORIENTATION);
    }

    public void setStorage(String storage) {
        setParameter(KEY_STORAGE, storage);
    }

    public String getStorage() {
        return getParameter(KEY_STORAGE);
    }

    public void setStorageValues(ArrayList<String> scene) {
        String arr = ParamParser.join(scene);
        if (arr != null) {
            setParameter(KEY_STORAGE_VALUES, arr);
        }
    }

    public List<String> getStorageValues() {
        return ParamParser.parseStringList(getParameter(KEY_STORAGE_VALUES));
    }

    public void setAutoExposureLock(boolean toggle) {
        setParameter(KEY_AUTO_EXPOSURE_LOCK, toggle ? "true" : "false");
    }

    public void setAutoWhitebalanceLock(boolean toggle) {
        setParameter(KEY_AUTO_WHITEBALANCE_LOCK, toggle ? "true" : "false");
    }

    /**
     * Returns the "sphere-mode" text, as getSizeMode and getCameraId also do; getVideoSize and
     * getPictureSize use it to choose between full and half sizes, and CameraIdSupport reports it
     * as "_cameraId".
     */
    @Override
    public String getValue() {
        return getParameter(KEY_SPHERE_MODE);
    }

    public void setWbValues(ArrayList<Integer> wbValues) {
        String arr = ParamParser.join(wbValues);
        if (arr != null) {
            setParameter("lg-wb-values", arr);
        }
    }

    public List<Integer> getWbValues() {
        return ParamParser.parseIntList(getParameter("lg-wb-values"));
    }

    /**
     * Accepts any Number subtype on write, but getEvCtrlValues reads the stored text back as
     * Floats.
     */
    public void setEvCtrlValues(ArrayList<? extends Number> evCtrlValues) {
        String arr = ParamParser.join(evCtrlValues);
        if (arr != null) {
            setParameter("lg-ev-ctrl-values", arr);
        }
    }

    public List<Float> getEvCtrlValues() {
        return ParamParser.parseFloatList(getParameter("lg-ev-ctrl-values"));
    }

    public void setIsoValues(ArrayList<Integer> isoValues) {
        String arr = ParamParser.join(isoValues);
        if (arr != null) {
            setParameter("lg-iso-values", arr);
        }
    }

    public List<Integer> getIsoValues() {
        return ParamParser.parseIntList(getParameter("lg-iso-values"));
    }

    public void setShutterSpeedValues(ArrayList<String> evCtrlValues) {
        String arr = ParamParser.join(evCtrlValues);
        if (arr != null) {
            setParameter("shutter-speed-values", arr);
        }
    }

    public List<String> getShutterSpeedValues() {
        return ParamParser.parseStringList(getParameter("shutter-speed-values"));
    }

    public void setCameraIdSupport(ArrayList<String> subscene) {
        String arr = ParamParser.join(subscene);
        if (arr != null) {
            setParameter("_cameraIdSupport", arr);
        }
    }

    public List<String> getCameraIdSupport() {
        return ParamParser.parseStringList(getParameter("_cameraIdSupport"));
    }

    public void setAudioChannelSupport(ArrayList<String> subscene) {
        String arr = ParamParser.join(subscene);
        if (arr != null) {
            setParameter("_audioChannelSupport", arr);
        }
    }

    public List<String> getAudioChannelSupport() {
        return ParamParser.parseStringList(getParameter("_audioChannelSupport"));
    }

    public void setGpsSupported(Boolean gps) {
        setParameter("gps-spported", gps.booleanValue() ? "true" : "false");
    }

    public boolean isGpsSupported() {
        return "true".equals(getParameter("gps-spported"));
    }

    public void setGpsLatitude(double latitude) {
        setParameter("gps-latitude", Double.toString(latitude));
    }

    public String getGpsLatitude() {
        return getParameter("gps-latitude");
    }

    public void setGpsLongitude(double longitude) {
        setParameter("gps-longitude", Double.toString(longitude));
    }

    public String getGpsLongitude() {
        return getParameter("gps-longitude");
    }

    public void setGpsAltitude(double altitude) {
        setParameter("gps-altitude", Double.toString(altitude));
    }

    public String getGpsAltitude() {
        return getParameter("gps-altitude");
    }

    /**
     * Removes only the three coordinates; the GPS status and the supported flag stay as they are.
     */
    public void clearGps() {
        remove("gps-latitude");
        remove("gps-longitude");
        remove("gps-altitude");
    }

    public void setGpsStatus(Boolean status) {
        setParameter("gps-status", status.booleanValue() ? "on" : "off");
    }

    /**
     * Three outcomes: null when the key is absent, TRUE only for "on", and FALSE for any other
     * text, including "off".
     */
    public Boolean getGpsStatus() {
        return getParameter("gps-status") == null ? null : Boolean.valueOf("on".equals(getParameter("gps-status")));
    }

    /**
     * Stored as decimal text, e.g. 2 becomes "2".
     */
    public void setRecordingPreviewMode(int recordingPreviewMode) {
        setParameter("recording-preview-mode", "" + recordingPreviewMode);
    }

    /**
     * A missing key reads as -1, which RecordingPreviewModeSupport treats as no mode; non-numeric
     * text throws NumberFormatException.
     */
    public int getRecordingPreviewMode() {
        String videoSnapShotModeStr = getParameter("recording-preview-mode");
        return videoSnapShotModeStr == null ? -1 : Integer.parseInt(videoSnapShotModeStr);
    }

    /**
     * getLong boxes the value and it is unboxed here; a missing key gives 0.
     */
    public long getRemainingSpace() {
        return getLong(KEY_MEMORY_STORAGE_INFO);
    }

    /**
     * Stores the text as given; TimerSupport passes only "0", "3" or "10".
     */
    public void setTimer(String timer) {
        setParameter("timer", timer);
    }

    public void setZoom(int zoom) {
        setInt(KEY_ZOOM, zoom);
    }

    /**
     * With no sphere mode, the "video-size" text is parsed. Otherwise a mode starting with "full"
     * picks the inherited getFullVideoSize and any other mode getHalfVideoSize, and "video-size"
     * is used only if that returns null. For example, mode "half" with no half size but
     * "video-size" = "1920x1080" parses "1920x1080"; a mode-specific size, when present, takes
     * precedence over whatever setVideoSize wrote.
     */
    public Size getVideoSize() {
        Size ret;
        String scene = getValue();
        if (scene == null) {
            ret = ParamParser.parseSize(getParameter("video-size"));
        } else {
            String unswapSize;
            if (scene.startsWith("full")) {
                unswapSize = getFullVideoSize();
            } else {
                unswapSize = getHalfVideoSize();
            }
            if (unswapSize == null) {
                unswapSize = getParameter("video-size");
            }
            DebugLog.debug("getVideoSize" + unswapSize);
            ret = ParamParser.parseSize(unswapSize);
        }
        return ret;
    }

    /**
     * Stores "WxH" text, e.g. "1920" and "1080" become "1920x1080"; the strings are not checked to
     * be numbers.
     */
    public void setVideoSize(String videoSizeWidth, String videoSizeHeight) {
        setParameter("video-size", videoSizeWidth + "x" + videoSizeHeight);
    }

    public List<Size> getSupportedFullVideoSize() {
        return ParamParser.parseSizes(getParameter(KEY_SUPPORTED_FULL_VIDEO_SIZE));
    }

    public List<Size> getSupportedHalfVideoSize() {
        return ParamParser.parseSizes(getParameter(KEY_SUPPORTED_HALF_VIDEO_SIZE));
    }

    /**
     * Same selection as getVideoSize, using the full or half picture size and "picture-size" as
     * the fallback.
     */
    public Size getPictureSize() {
        Size ret;
        String sphere = getValue();
        if (sphere == null) {
            ret = ParamParser.parseSize(getParameter("picture-size"));
        } else {
            String pictureSize;
            if (sphere.startsWith("full")) {
                pictureSize = getFullPictureSize();
            } else {
                pictureSize = getHalfPictureSize();
            }
            if (pictureSize == null) {
                pictureSize = getParameter("picture-size");
            }
            DebugLog.debug("getPictureSize" + pictureSize);
            ret = ParamParser.parseSize(pictureSize);
        }
        return ret;
    }

    public void setPictureSize(String pictureSizeWidth, String pictureSizeHeight) {
        setParameter("picture-size", pictureSizeWidth + "x" + pictureSizeHeight);
    }

    public List<Size> getSupportedFullPictureSize() {
        return ParamParser.parseSizes(getParameter(KEY_SUPPORTED_FULL_PICTURE_SIZE));
    }

    public List<Size> getSupportedHalfPictureSize() {
        return ParamParser.parseSizes(getParameter(KEY_SUPPORTED_HALF_PICTURE_SIZE));
    }

    public void setSupportedFullVideoSize(String supportedFullVideoSize) {
        setParameter(KEY_SUPPORTED_FULL_VIDEO_SIZE, supportedFullVideoSize);
    }

    public void setSupportedHalfVideoSize(String supportedHalfVideoSize) {
        setParameter(KEY_SUPPORTED_HALF_VIDEO_SIZE, supportedHalfVideoSize);
    }

    public void setSupportedHalfPictureSize(String supportedHalfPictureSize) {
        setParameter(KEY_SUPPORTED_HALF_PICTURE_SIZE, supportedHalfPictureSize);
    }

    public void setKeyInterval(String keyInterval) {
        setParameter("key_interval", keyInterval);
    }

    public String getKeyInterval() {
        return getParameter("key_interval");
    }

    public void setPreviewPlanet(String previewPlanet) {
        setParameter("preview-planet", previewPlanet);
    }

    public String getPreviewPlanet() {
        return getParameter("preview-planet");
    }

    public void setKeyTimelapseSpeed(String keyTimelapseSpeed) {
        setParameter("key_timelapse_speed", keyTimelapseSpeed);
    }

    public String getKeyTimelapseSpeed() {
        return getParameter("key_timelapse_speed");
    }

    /**
     * Writing this key changes what getVideoSize and getPictureSize return, since both branch on
     * it.
     */
    public void setSphereMode(String value) {
        setParameter(KEY_SPHERE_MODE, value);
    }

    /** The lens set ("full" or "half"), which the camera reports as its camera id. */
    public String getSizeMode() {
        return getParameter(KEY_SPHERE_MODE);
    }

    public String getCameraId() {
        return getParameter(KEY_SPHERE_MODE);
    }

    public String getString(String key) {
        return getParameter(key);
    }

    /**
     * Generic write by raw key; unlike setInt and setBoolean it still passes through
     * setParameter's character check.
     */
    public void set(String key, String value) {
        setParameter(key, value);
    }

    /**
     * Merges rather than replaces: keys only in this object remain, shared keys take other's value
     * but keep their place in the order, and new keys are appended.
     */
    public void copyFrom(CameraParameters other) {
        if (other == null) {
            throw new NullPointerException("other must not be null");
        }
        this.values.putAll(other.values);
    }

    /**
     * Compares entries only; map equality ignores insertion order, so the same settings written in
     * different orders are equal.
     */
    public boolean equalsParams(CameraParameters other) {
        return this == other || (other != null && this.values.equals(other.values));
    }

    /**
     * Writes through replaceEntry directly, skipping setParameter's character check; decimal text
     * such as "-3" cannot contain those characters.
     */
    public void setInt(String key, int value) {
        replaceEntry(key, Integer.toString(value));
    }

    // Keys and values must not contain '=', ';' or '\0', which would break the flattened form.
    @Override
    public void setParameter(String key, String value) {
        // 61, 59 and 0 are the char codes of '=', ';' and '\0'. A rejected key or value is logged
        // and dropped, so the previous value stays; a null key or value throws
        // NullPointerException at indexOf.
        if (key.indexOf(61) == -1 && key.indexOf(59) == -1 && key.indexOf(0) == -1) {
            if (value.indexOf(61) == -1 && value.indexOf(59) == -1 && value.indexOf(0) == -1) {
                replaceEntry(key, value);
                return;
            }
            DebugLog.error("Value \"" + value + "\" contains invalid character (= or ; or \\0)");
            return;
        }
        DebugLog.error("Key \"" + key + "\" contains invalid character (= or ; or \\0)");
    }

    public void setBoolean(String key, boolean value) {
        replaceEntry(key, Boolean.toString(value));
    }

    public int size() {
        return this.values.size();
    }

    /**
     * Logs the entry count and then every entry, one line each, at error level.
     */
    @Deprecated
    public void dump() {
        DebugLog.error("dump: size=" + this.values.size());
        for (String k : this.values.keySet()) {
            DebugLog.error("dump: " + k + "=" + this.values.get(k));
        }
    }

    /**
     * Replaces all contents: the map is cleared, each ';'-separated piece is split at its first
     * '=', and pieces without '=' are skipped. Example: "zoom=2;x;a=b=c;zoom=3" yields zoom=3 and
     * a="b=c", with zoom keeping its first position.
     */
    public void unflatten(String flattened) {
        this.values.clear();
        TextUtils.StringSplitter splitter = new TextUtils.SimpleStringSplitter(';');
        splitter.setString(flattened);
        Iterator<String> it = splitter.iterator();
        while (it.hasNext()) {
            String kv = it.next();
            int pos = kv.indexOf(61);
            if (pos != -1) {
                this.values.put(kv.substring(0, pos), kv.substring(pos + 1));
            }
        }
    }

    /**
     * Writes "k=v;" for each entry in insertion order and then drops the final ';', so {zoom=2,
     * timer=3} gives "zoom=2;timer=3".
     */
    public String flatten() {
        StringBuilder flattened = new StringBuilder(128);
        for (String k : this.values.keySet()) {
            flattened.append(k);
            flattened.append("=");
            flattened.append(this.values.get(k));
            flattened.append(";");
        }
        if (flattened.length() > 0) {
            flattened.deleteCharAt(flattened.length() - 1);
        }
        return flattened.toString();
    }

    public void remove(String key) {
        this.values.remove(key);
    }

    @Override
    public String getParameter(String key) {
        return this.values.get(key);
    }

    /**
     * A missing key gives 0; non-numeric text throws NumberFormatException.
     */
    public int getInt(String key) {
        return this.values == null ? 0 : this.values.get(key) == null ? 0 : Integer.parseInt(this.values.get(key));
    }

    /**
     * Same rules as getInt, returned as a boxed Long.
     */
    public Long getLong(String key) {
        return this.values == null ? Long.valueOf(0) : this.values.get(key) == null ? Long.valueOf(0) : Long.valueOf(Long.parseLong(this.values.get(key)));
    }

    /**
     * A missing key gives false; Boolean.parseBoolean accepts "true" in any case, so "TRUE" reads
     * true here.
     */
    public boolean getBoolean(String key) {
        return this.values == null ? false : this.values.get(key) == null ? false : Boolean.parseBoolean(this.values.get(key));
    }

    /**
     * Stores "WxH" text, e.g. 1280 and 720 become "1280x720".
     */
    public void setPreviewSize(int width, int height) {
        setParameter("preview-size", Integer.toString(width) + "x" + Integer.toString(height));
    }

    public Size getPreviewSize() {
        return ParamParser.parseSize(getParameter("preview-size"));
    }

    public List<Size> getPreviewSizeValues() {
        return ParamParser.parseSizes(getParameter("preview-size-values"));
    }

    public Size getPreferredPreviewSizeForVideo() {
        return ParamParser.parseSize(getParameter("preferred-preview-size-for-video"));
    }

    /**
     * Written through setInt; getAvailablePictures falls back to 0 through parseIntOr.
     */
    public void setAvailablePictures(int availablePictures) {
        setInt("available-pictures", availablePictures);
    }

    public int getAvailablePictures() {
        return ParamParser.parseIntOr(this.values.get("available-pictures"), 0);
    }

    public void setAvailableRecordingMins(int availableRecordingMins) {
        setInt("available-recording-mins", availableRecordingMins);
    }

    public int getAvailableRecordingMins() {
        return ParamParser.parseIntOr(this.values.get("available-recording-mins"), 0);
    }

    /**
     * Uses -1 as the parseIntOr fallback, which the 0 to 10 range in TimerSupport rejects;
     * available pictures and recording minutes use 0 instead.
     */
    public int getTimer() {
        return ParamParser.parseIntOr(this.values.get("timer"), -1);
    }

    public void setEffect(String effect) {
        setParameter("effect", effect);
    }

    public String getEffect() {
        return getParameter("effect");
    }

    public List<String> getEffectValues() {
        return ParamParser.splitList(getParameter("effect-values"));
    }
}
