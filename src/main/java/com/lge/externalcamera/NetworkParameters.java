package com.lge.externalcamera;

import com.lge.externalcamera.util.ExtCamLog;

/**
 * Key/value parameter store; subclasses supply get and set, and the size accessors below only map
 * to fixed keys built as base + "-full"/"-half" + "-default"/"-current".
 */
public abstract class NetworkParameters {

    public abstract String get(String key);
    public abstract void set(String key, String value);
    public abstract String getSphereMode();


    //------------------------------------------------------

    /**
     * Set default full picture size
     * @param value
     */
    public void setDefaultFullPictureSize(String value) {
        set("picture-size-full-default", value);
    }

    /**
     * Get default full picture size
     * @return
     */
    public String getDefaultFullPictureSize() {
        // This literal equals KEY_PICTURE_SIZE + FULL_VALUES_SUFFIX + DEFAULT_VALUES_SUFFIX; if
        // either side changes, the other must follow or the two will address different entries.
        return get("picture-size-full-default");
    }

    /**
     * Set default half picture size
     * @param value
     */
    public void setDefaultHalfPictureSize(String value) {
        set("picture-size-half-default", value);
    }

    /**
     * Get default half picture size
     * @return
     */
    public String getDefaultHalfPictureSize() {
        return get("picture-size-half-default");
    }

    /**
     * Set default full video size
     * @param value
     */
    public void setDefaultFullVideoSize(String value) {
        set("video-size-full-default", value);
    }

    /**
     * Get default full video size
     * @return
     */
    public String getDefaultFullVideoSize() {
        return get("video-size-full-default");
    }

    /**
     * Set default half video size
     * @param value
     */
    public void setDefaultHalfVideoSize(String value) {
        set("video-size-half-default", value);
    }

    /**
     * Get default half video size
     * @return
     */
    public String getDefaultHalfVideoSize() {
        return get("video-size-half-default");
    }

    /**
     * Set current full picture size
     * @param value
     */
    public void setCurrentFullPictureSize(String value) {
        // A null value is dropped, leaving the stored size unchanged; the default setters above
        // pass null straight to set.
        if(value != null) {
            // Logged only when a non-null value is stored.
            ExtCamLog.d("Set full picture size : " + value);
            set("picture-size-full-current", value);
        }
    }

    /**
     * Get current full picture size
     * @return
     */
    public String getCurrentFullPictureSize() {
        // Returns whatever get returns for a key never set; the current-size setters never store
        // null.
        return get("picture-size-full-current");
    }

    /**
     * Set current half picture size
     * @param value
     */
    public void setCurrentHalfPictureSize(String value) {
        if(value != null) {
            ExtCamLog.d("Set half picture size : " + value);
            set("picture-size-half-current", value);
        }
    }

    /**
     * Get current half picture size
     * @return
     */
    public String getCurrentHalfPictureSize() {
        return get("picture-size-half-current");
    }

    /**
     * Set current full video size
     * @param value
     */
    public void setCurrentFullVideoSize(String value) {
        if(value != null) {
            ExtCamLog.d("Set full video size : " + value);
            set("video-size-full-current", value);
        }
    }

    /**
     * Get current full video size
     * @return
     */
    public String getCurrentFullVideoSize() {
        return get("video-size-full-current");
    }

    /**
     * Set current half video size
     * @param value
     */
    public void setCurrentHalfVideoSize(String value) {
        if(value != null) {
            ExtCamLog.d("Set half video size : " + value);
            set("video-size-half-current", value);
        }
    }

    /**
     * Get current half video size
     * @return
     */
    public String getCurrentHalfVideoSize() {
        return get("video-size-half-current");
    }

    /**
     * Set supported full picture sizes
     * @param value
     */
    public void setSupportedFullPictureSizes(String value) {
        set(NetworkParameterConstants.KEY_SUPPORTED_FULL_PICTURE_SIZE, value);
    }


}
