/*
 * Applies a chosen video size. It sends a fresh CameraParameters with only the video size and
 * video capture mode. Then, where steady video is reported as supported, it sets the steady video
 * setting to suit the new size.
 */
package com.lge.camera.app;

import com.lge.camera.settings.ListPreference2;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ChildSettingUpdater;
import com.lge.camera.params.CameraParameters;

class VideoSizeUpdater extends ChildSettingUpdater {
    final OscCameraModule3 owner;

    VideoSizeUpdater(OscCameraModule3 owner) {
        this.owner = owner;
    }

    @Override
    public void update(Object settingView, String key, String value) {
        CameraLog.d("OscCameraApp", "-video-size- mChildSettingUpdater_videoSize");
        ListPreference2 listPref = settingView instanceof ListPreference2 ? (ListPreference2) settingView : null;
        if (listPref != null && this.owner.mCameraDevice != null) {
            CameraParameters cp = new CameraParameters();
            this.owner.setParamUpdater(cp, "video-size", listPref.getValue());
            cp.setCaptureMode("video");
            this.owner.setParameters(cp);
            // The check reads the stored video-size setting, not listPref's value, and drops
            // everything from the first '@' onward: "3840x2160@30" compares as "3840x2160", so
            // steady video is forced off and disabled. Any other size restores its default and
            // re-enables it, but only if that preference exists.
            if (this.owner.mCameraCapabilities.isSteadyVideoSupported()) {
                // Steady video is not available at UHD resolution
                if ("3840x2160".equalsIgnoreCase(this.owner.getSettingValue("video-size").split("@")[0])) {
                    this.owner.setSpecificSettingValueAndDisable("key_steady_video", "off", false);
                } else {
                    ListPreference2 listPreference2 = this.owner.getListPreference("key_steady_video");
                    if (listPreference2 != null) {
                        this.owner.setSetting("key_steady_video", listPreference2.getDefaultValue(), true);
                        this.owner.setSettingMenuEnable("key_steady_video", true);
                    }
                }
            }
        }
    }

    @Override
    public boolean isAvailable() {
        return this.owner.isSettingMenuItemAvailable();
    }
}
