/*
 * Adds controls to CameraDevice for release, capture, parameters, preview and recording, plus
 * setters for the device's callbacks. CameraHolder uses two of them: release3 when it releases
 * with stop set, and the inherited release otherwise. StateListener and ValueListener, defined
 * alongside, are the listener types passed to setParametersUpdateCallback and
 * setPreviewInfoCallback.
 */
package com.lge.camera.device;

import com.lge.c.camera.MetaDataListener;
import com.lge.camera.device.ShotCallback;
import com.lge.camera.params.CameraParameters;

/** Public API of camera device */
public interface CameraDevice2 extends CameraDevice {
    /**
     * Called by CameraHolder.release(true), in place of the plain release() that a non-stop
     * release uses.
     */
    void release3();

    void close();

    void cancelOpen();

    void cancelPicture();

    void takePicture();

    void setMetaDataListener(MetaDataListener listener);

    void setLayoutSize(int width, int height);

    void setPictureSize(int width, int height);

    void applyParameters(CameraParameters params);

    void applyPendingParameters();

    void refreshParameters();

    void refreshInfo();

    void notifyStorageInfo();

    void pausePreview();

    void resumePreview();

    void onOneShotDone();

    void pauseRecording();

    void resumeRecording();

    void startIntervalShot();

    void stopIntervalShot();

    void resetRecorder();

    void requestRecordingState();

    void requestStatusUpdate();

    void requestThumbnail();

    void setRecordingCallback(ShotCallback callback);

    void setStateUpdateCallback(MetadataCallback callback);

    /**
     * The StateListener registered here receives onParametersUpdated and onSetOptionResult.
     */
    void setParametersUpdateCallback(StateListener listener);

    void setThumbnailUpdateCallback(ImageDataCallback callback);

    void setPreviewInfoCallback(ValueListener listener);
}
