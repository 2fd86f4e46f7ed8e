/*
 * UI task that makes the preview view type match the camera. After waiting for the planet preview
 * check and the texture, it picks "glsurface" for a full camera on devices that support GL
 * surfaces and "texture" otherwise. Only when the type actually changes does it post the
 * change-acquire-view runnable to rebuild the preview. If the type already matches, it stops
 * there.
 */
package com.lge.camera.app;

import com.lge.camera.util.CameraLog;
import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;
import com.lge.camera.log.FeatureFlags;

class CheckPreviewTypeTask extends UiTask {
    final CameraActivity activity;

    CheckPreviewTypeTask(CameraActivity activity, UiTaskHost host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void execute() {
        CameraLog.debug("OscCameraApp", "mCheckPreviewTypeRunnable isFull = " + activity.isFullCamera() + ", isPreviewPlanetChecked = " + FeatureFlags.isPreviewPlanetChecked());
        // Retry until the planet preview check is done and the texture is available.
        if (!FeatureFlags.isPreviewPlanetChecked() || activity.textureState == 0) {
            activity.postOnUiThread(this, 20L);
            return;
        }
        String previewType = activity.hybridView.getPreviewType();
        if (!activity.isFullCamera() || !FeatureFlags.isGlSurfaceSupported()) {
            if (!"texture".equals(previewType)) {
                activity.hybridView.changePreviewType("texture", activity.isFullCamera());
            } else {
                return;
            }
        } else if (!"glsurface".equals(previewType)) {
            activity.hybridView.changePreviewType("glsurface", activity.isFullCamera());
        } else {
            return;
        }
        // Reached only after a type change, because both branches where the type already matches
        // return first.
        activity.postOnUiThread(activity.mChangeAcquireViewRunnable, 0L);
    }
}
