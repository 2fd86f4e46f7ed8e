/*
 * Holds camera parameters in an insertion-ordered map where setting null removes the key, so no
 * null value is ever stored. flatten writes the entries in order and unflatten replaces the whole
 * map from such text. The typed getters parse the stored text on demand and return null or a
 * default when a key is missing or malformed. getPictureSize and getVideoSize pick a sphere-mode
 * size first and fall back to the plain size key.
 */
package com.lge.osc.options;

import android.text.TextUtils;
import android.util.Size;

import com.lge.externalcamera.NetworkParameterConstants;
import com.lge.externalcamera.NetworkParameters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Camera parameters as an ordered String map that round-trips through a flattened "k=v;k=v"
 * string; lists are stored comma-separated and sizes as "WIDTHxHEIGHT". The options of OptionMap
 * fill it from the camera's answers and read it back to build setOptions.
 */
public class OscParameters extends NetworkParameters {
    private static final String KEY_EV_VALUES = "lg-ev-ctrl-values";
    private static final String KEY_WB_VALUES = "lg-wb-values";
    private static final String KEY_STEADY_CAM_SUPPORTED = "steady-cam-supported";
    private static final String KEY_STORAGE_VALUES = NetworkParameterConstants.KEY_STORAGE
            + NetworkParameterConstants.SUPPORTED_VALUES_SUFFIX;

    /**
     * Insertion order makes flatten emit keys in the order they were first set. Replacing a value
     * keeps its place. 64 is only the starting capacity.
     */
    private final LinkedHashMap<String, String> mMap = new LinkedHashMap<>(64);

    @Override
    public String get(String key) {
        return mMap.get(key);
    }

    @Override
    public void set(String key, String value) {
        // Removing the key on null means get returns null both for a key never set and for a
        // cleared one.
        if (value == null) {
            mMap.remove(key);
        } else {
            mMap.put(key, value);
        }
    }

    public void set(String key, boolean value) {
        set(key, value ? NetworkParameterConstants.TRUE : NetworkParameterConstants.FALSE);
    }

    /**
     * A null list removes the key. An empty list stores an empty string, which getList reads back
     * as an empty list.
     */
    private void setList(String key, List<?> list) {
        set(key, (list == null) ? null : TextUtils.join(",", list));
    }

    private List<String> getList(String key) {
        String value = get(key);
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            // Items are trimmed, so "-1.0, 0, 1.0" gives "-1.0", "0" and "1.0".
            for (String item : value.split(",")) {
                list.add(item.trim());
            }
        }
        return list;
    }

    private static Size parseSize(String value) {
        // The value is split at the first 'x', so "1920x1080" gives 1920 by 1080. Text without
        // 'x', or with a part that is not a number, gives null.
        int pos = (value == null) ? -1 : value.indexOf('x');
        if (pos < 0) {
            return null;
        }
        try {
            return new Size(Integer.parseInt(value.substring(0, pos)), Integer.parseInt(value.substring(pos + 1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int parseInt(String value, int defaults) {
        try {
            // Null or unparseable text yields the caller's default instead of an exception.
            return (value == null) ? defaults : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaults;
        }
    }

    public String flatten() {
        StringBuilder flattened = new StringBuilder(128);
        for (String key : mMap.keySet()) {
            // ';' goes only between entries, so {a=1, b=2} becomes "a=1;b=2" and an empty map
            // becomes "".
            if (flattened.length() > 0) {
                flattened.append(';');
            }
            // Keys and values are written as they are, so an entry round-trips through unflatten
            // only when neither contains ';' and the key has no '='.
            flattened.append(key).append('=').append(mMap.get(key));
        }
        return flattened.toString();
    }

    public void unflatten(String flattened) {
        // The old content is dropped first, so null input leaves an empty map, not the previous
        // one.
        mMap.clear();
        if (flattened == null) {
            return;
        }
        for (String kv : flattened.split(";")) {
            // Each piece is split at the first '=', so "k=a=b" stores k as "a=b". Pieces without
            // '=', such as an empty string, are skipped.
            int pos = kv.indexOf('=');
            if (pos != -1) {
                mMap.put(kv.substring(0, pos), kv.substring(pos + 1));
            }
        }
    }

    /**
     * Keys of other overwrite ours; keys only present here stay.
     */
    public void copyFrom(OscParameters other) {
        mMap.putAll(other.mMap);
    }

    @Override
    public String getSphereMode() {
        return get(NetworkParameterConstants.KEY_SPHERE_MODE);
    }

    public void setSphereMode(String value) {
        set(NetworkParameterConstants.KEY_SPHERE_MODE, value);
    }

    public String getAngle() {
        return get(NetworkParameterConstants.KEY_ANGLE);
    }

    public void setAngle(String angle) {
        set(NetworkParameterConstants.KEY_ANGLE, angle);
    }

    public void setAngleList(ArrayList<String> list) {
        setList(NetworkParameterConstants.KEY_ANGLE_SUPPORT, list);
    }

    public String getCaptureMode() {
        return get(NetworkParameterConstants.KEY_CAPTURE_MODE);
    }

    public void setCaptureMode(String mode) {
        set(NetworkParameterConstants.KEY_CAPTURE_MODE, mode);
    }

    public void setAudioChannelList(ArrayList<String> list) {
        setList(NetworkParameterConstants.KEY_AUDIO_CHANNEL_SUPPORT, list);
    }

    public void setCameraIdList(ArrayList<String> list) {
        setList(NetworkParameterConstants.KEY_CAMERA_ID_SUPPORTED, list);
    }

    public void setCameraOrientation(String orientation) {
        set(NetworkParameterConstants.KEY_CAMERA_ORIENTATION, orientation);
    }

    public int getAvailablePictures() {
        // This is 0 when the count is absent or not a number.
        return parseInt(get(NetworkParameterConstants.KEY_AVAILABLE_PICTURES), 0);
    }

    public void setAvailablePictures(int count) {
        set(NetworkParameterConstants.KEY_AVAILABLE_PICTURES, Integer.toString(count));
    }

    public String getExposureCompensation() {
        return get(NetworkParameterConstants.KEY_LG_EXPOSURE_COMPENSATION);
    }

    public void setExposureCompensation(String value) {
        set(NetworkParameterConstants.KEY_LG_EXPOSURE_COMPENSATION, value);
    }

    public String getGpsLatitude() {
        return get(NetworkParameterConstants.KEY_GPS_LATITUDE);
    }

    public void setGpsLatitude(double latitude) {
        set(NetworkParameterConstants.KEY_GPS_LATITUDE, Double.toString(latitude));
    }

    public String getGpsLongitude() {
        return get(NetworkParameterConstants.KEY_GPS_LONGITUDE);
    }

    public void setGpsLongitude(double longitude) {
        set(NetworkParameterConstants.KEY_GPS_LONGITUDE, Double.toString(longitude));
    }

    public String getGpsAltitude() {
        return get(NetworkParameterConstants.KEY_GPS_ALTITUDE);
    }

    public void setGpsAltitude(double altitude) {
        set(NetworkParameterConstants.KEY_GPS_ALTITUDE, Double.toString(altitude));
    }

    /**
     * null while never set.
     */
    public Boolean getGpsStatus() {
        String status = get(NetworkParameterConstants.KEY_GPS_STATUS);
        // Any stored text other than PARAMETER_VALUE_ON reads as false.
        return (status == null) ? null : NetworkParameterConstants.PARAMETER_VALUE_ON.equals(status);
    }

    /**
     * status is unboxed, so null throws NullPointerException; this setter cannot clear the key.
     */
    public void setGpsStatus(Boolean status) {
        set(NetworkParameterConstants.KEY_GPS_STATUS, status ? NetworkParameterConstants.PARAMETER_VALUE_ON
                : NetworkParameterConstants.PARAMETER_VALUE_OFF);
    }

    /**
     * supported is unboxed as well, and set(String, boolean) stores it as the TRUE or FALSE
     * constant.
     */
    public void setGpsSupported(Boolean supported) {
        set(NetworkParameterConstants.KEY_GPS_SUPPORTED, supported.booleanValue());
    }

    public String getHdr() {
        return get(NetworkParameterConstants.KEY_HDR);
    }

    public void setHdr(String hdr) {
        set(NetworkParameterConstants.KEY_HDR, hdr);
    }

    public void setHdrList(ArrayList<String> list) {
        setList(NetworkParameterConstants.KEY_HDR_SUPPORTED, list);
    }

    public void setLgEVList(ArrayList<String> list) {
        setList(KEY_EV_VALUES, list);
    }

    /**
     * null while the camera has sent no list.
     */
    public List<Float> getLgEVList() {
        // A stored empty string passes this check and yields an empty list, which keeps "no list"
        // apart from "empty list".
        if (get(KEY_EV_VALUES) == null) {
            return null;
        }
        List<Float> list = new ArrayList<>();
        for (String value : getList(KEY_EV_VALUES)) {
            // A non-numeric item makes Float.valueOf throw NumberFormatException; no default
            // applies here.
            list.add(Float.valueOf(value));
        }
        return list;
    }

    public void setLgIsoList(ArrayList<String> list) {
        setList(NetworkParameterConstants.KEY_MANUAL_ISO_VALUES, list);
    }

    public void setLgSSList(ArrayList<String> list) {
        setList(NetworkParameterConstants.KEY_SHUTTER_SPEED_SUPPORTED_VALUES, list);
    }

    public void setLgWbList(ArrayList<String> list) {
        setList(KEY_WB_VALUES, list);
    }

    /**
     * null while the camera has sent no list.
     */
    public List<Integer> getLgWBList() {
        if (get(KEY_WB_VALUES) == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (String value : getList(KEY_WB_VALUES)) {
            // Integer.valueOf likewise throws on an item that is not a whole number, such as
            // "5.5".
            list.add(Integer.valueOf(value));
        }
        return list;
    }

    public String getLgWhiteBalance() {
        return get(NetworkParameterConstants.KEY_LG_WHITE_BALANCE);
    }

    public void setLgWhiteBalance(String value) {
        set(NetworkParameterConstants.KEY_LG_WHITE_BALANCE, value);
    }

    /**
     * The current size of the sphere mode ("full..." or else half), or the plain picture size.
     */
    public Size getPictureSize() {
        String sphere = getSphereMode();
        // A sphere mode starting with KEY_SPHERE_MODE_FULL selects the inherited current full
        // picture size, and any other mode the half size. No mode at all, or no size returned for
        // it, falls back to the plain KEY_PICTURE_SIZE value.
        String size = (sphere == null) ? null
                : sphere.startsWith(NetworkParameterConstants.KEY_SPHERE_MODE_FULL) ? getCurrentFullPictureSize()
                : getCurrentHalfPictureSize();
        // A missing or malformed size gives null rather than throwing.
        return parseSize((size != null) ? size : get(NetworkParameterConstants.KEY_PICTURE_SIZE));
    }

    /**
     * ("1920", "1080") is stored as "1920x1080". getPictureSize reads it only when no sphere-mode
     * size is found.
     */
    public void setPictureSize(String width, String height) {
        set(NetworkParameterConstants.KEY_PICTURE_SIZE, width + "x" + height);
    }

    /**
     * Chosen as getPictureSize chooses.
     */
    public Size getVideoSize() {
        String sphere = getSphereMode();
        String size = (sphere == null) ? null
                : sphere.startsWith(NetworkParameterConstants.KEY_SPHERE_MODE_FULL) ? getCurrentFullVideoSize()
                : getCurrentHalfVideoSize();
        return parseSize((size != null) ? size : get(NetworkParameterConstants.KEY_VIDEO_SIZE));
    }

    public void setVideoSize(String width, String height) {
        set(NetworkParameterConstants.KEY_VIDEO_SIZE, width + "x" + height);
    }

    public void setSupportedHalfPictureSizes(String value) {
        set(NetworkParameterConstants.KEY_SUPPORTED_HALF_PICTURE_SIZE, value);
    }

    public void setSupportedFullVideoSizes(String value) {
        set(NetworkParameterConstants.KEY_SUPPORTED_FULL_VIDEO_SIZE, value);
    }

    public void setSupportedHalfVideoSizes(String value) {
        set(NetworkParameterConstants.KEY_SUPPORTED_HALF_VIDEO_SIZE, value);
    }

    /**
     * -1 while no mode is set.
     */
    public int getRecordingPreviewMode() {
        // Text that is not a number also gives -1.
        return parseInt(get(NetworkParameterConstants.KEY_RECORDING_PREVIEW_MODE), -1);
    }

    public String getSceneMode() {
        return get(NetworkParameterConstants.KEY_SCENE_MODE);
    }

    public void setSceneMode(String value) {
        set(NetworkParameterConstants.KEY_SCENE_MODE, value);
    }

    public void setSteadyCamSupported(boolean supported) {
        set(KEY_STEADY_CAM_SUPPORTED, supported);
    }

    public String getStorageInfo() {
        return get(NetworkParameterConstants.KEY_STORAGE);
    }

    public void setStorageInfo(String storage) {
        set(NetworkParameterConstants.KEY_STORAGE, storage);
    }

    public void setSupportedStorage(ArrayList<String> list) {
        setList(KEY_STORAGE_VALUES, list);
    }

    /**
     * -1 while no timer is set.
     */
    public int getTimerTime() {
        // Text that is not a number also gives -1.
        return parseInt(get(NetworkParameterConstants.KEY_TIMER), -1);
    }

    public void setTimerTime(String time) {
        set(NetworkParameterConstants.KEY_TIMER, time);
    }
}
