/*
 * Applies a picture size chosen in a ListPreference2 to the open camera. It builds a fresh
 * CameraParameters with the new picture size, a preview size and image capture mode. It then
 * either pushes those parameters or restarts the preview with them, and finally posts message 61
 * on the owner's handler.
 */
package com.lge.camera.app;

import android.util.Size;

import com.lge.camera.settings.ListPreference2;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ChildSettingUpdater;
import com.lge.camera.util.LayoutUtil;
import com.lge.camera.params.CameraParameters;

class PictureSizeUpdater extends ChildSettingUpdater {
    final OscCameraModule3 owner;

    PictureSizeUpdater(OscCameraModule3 owner) {
        this.owner = owner;
    }

    @Override
    public void update(Object settingView, String key, String value) {
        CameraLog.d("OscCameraApp", "-picsize- mChildSettingUpdater_pictureSize");
        ListPreference2 pref = settingView instanceof ListPreference2 ? (ListPreference2) settingView : null;
        if (pref != null && this.owner.mCameraDevice != null && this.owner.checkModuleValidate(104)) {
            Size currentPictureSize = this.owner.mCameraDevice.getParameters().getPictureSize();
            CameraParameters parameters = new CameraParameters();
            // The frame count is zeroed and preview callbacks are switched off before either path
            // is taken, and nothing in this method turns them back on.
            this.owner.mFrameCount = 0;
            this.owner.setPreviewCallbackAll(false);
            this.owner.setParamUpdater(parameters, "picture-size", pref.getValue());
            if (!"video-size".equals(key)) {
                // The preview size comes from the preference's extra value 1; for the video-size
                // key it is left out, so only picture size and capture mode are sent.
                this.owner.setParamUpdater(parameters, "preview-size", pref.getExtraValue(1));
            }
            parameters.setCaptureMode("image");
            Size newPictureSize = parameters.getPictureSize();
            // The preview only has to be restarted when the picture size actually changed
            if ("video-size".equals(key) || LayoutUtil.isSameSize(currentPictureSize, newPictureSize)) {
                this.owner.setParameters(parameters);
            } else {
                // Example: a current 4000x3000 and a new 4000x2250 differ, so unless the key is
                // video-size this branch restarts the preview; choosing 4000x3000 again would only
                // set parameters.
                CameraLog.i("OscCameraApp", "Restart Preview");
                this.owner.setupPreview(parameters);
            }
            this.owner.mHandler.sendEmptyMessage(61);
        }
    }

    @Override
    public boolean isAvailable() {
        return this.owner.isSettingMenuItemAvailable();
    }
}
