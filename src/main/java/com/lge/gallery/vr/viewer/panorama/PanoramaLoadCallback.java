package com.lge.gallery.vr.viewer.panorama;

/**
 * Reports the outcome of one panorama load request.
 */
public interface PanoramaLoadCallback {
    /**
     *
     * @param isVrMediaItem
     *            True if the photo has VR metadata.
     * @param loadedSuccessfully
     *            True if the photo is successfully loaded.
     */
    void onLoadFinished(boolean isVrMediaItem, boolean loadedSuccessfully);
}
