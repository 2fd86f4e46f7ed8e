/*
 * Fills a preference group with camera setting entries. Each add method looks the entry up by key
 * and adds a factory-built child only when no preference with that key exists, so calling them
 * again adds no duplicates. Most methods also require the group's shared preference name to be
 * "full" or "half". Mode, scene mode, sphere mode, swap, steady video, HDR, interval shot and
 * timelapse skip that check, and picture and video size instead pick a full or half factory by the
 * name. addAllPreferences runs every adder in a fixed sequence and adds the manual-control entries
 * only on request.
 */
package com.lge.camera.settings;

import android.content.Context;

import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.util.CameraLog;

import java.util.List;

public class SettingsPreferenceBuilder {
    /**
     * Does nothing when context or group is null; the try block covers every adder, so one failure
     * stops all the adders after it.
     */
    public void addAllPreferences(Context context, PreferenceGroup group, boolean isManualCtrl, boolean isAutoRotateSupported, List<String> supportedRotationList, List<String> allAudioList) {
        if (context != null && group != null) {
            try {
                // The alias refers to the same object as group, so the interval shot and timelapse
                // calls that pass group still fill the same group.
                PreferenceGroup preferenceGroup = group;
                addPictureSizePreference(context, preferenceGroup);
                addVideoSizePreference(context, preferenceGroup);
                addCameraTimerPreference(context, preferenceGroup);
                addWhiteBalancePreference(context, preferenceGroup);
                addTagLocationPreference(context, preferenceGroup);
                addStoragePreference(context, preferenceGroup);
                addModePreference(context, preferenceGroup);
                addSceneModePreference(context, preferenceGroup);
                addSphereModePreference(context, preferenceGroup);
                addSteadyVideoPreference(context, preferenceGroup);
                addHdrModePreference(context, preferenceGroup);
                addSwapPreference(context, preferenceGroup);
                // Shutter speed, EV and manual ISO are added only when isManualCtrl is true; when
                // false, those keys stay absent unless an earlier call added them.
                if (isManualCtrl) {
                    addShutterSpeedPreference(context, preferenceGroup);
                    addEvControlPreference(context, preferenceGroup);
                    addManualIsoPreference(context, preferenceGroup);
                }
                addAnglePreference(context, preferenceGroup, supportedRotationList);
                addGeotaggingPreference(context, preferenceGroup);
                addLogoPreference(context, preferenceGroup);
                addSpherePreference(context, preferenceGroup, isAutoRotateSupported);
                addPreviewPreference(context, preferenceGroup, isAutoRotateSupported);
                addAudioPreferences(context, preferenceGroup, allAudioList);
                addIntervalShotPreference(context, group);
                addTimelapsePreference(context, group);
            } catch (Exception ex) {
                // Children added before the failing adder stay in the group; the error is only
                // logged under the "OscCameraApp" tag, and the caller gets no signal.
                CameraLog.error("OscCameraApp", "Preference add exception : ", ex);
            }
        }
    }

    /**
     * A group named "full" gets the full-size factory, and any other name, null included, gets the
     * half-size one; the factory returns null when its inputs or resources are missing, so the
     * result is checked before it is added.
     */
    public void addPictureSizePreference(Context context, PreferenceGroup group) {
        if (group.findPreference("picture-size") == null) {
            ListPreference2 pictureSize = "full".equals(group.getSharedPreferenceName()) ? SizePreferenceFactory.createFullPictureSizePreference(context, group) : SizePreferenceFactory.createHalfPictureSizePreference(context, group);
            if (pictureSize != null) {
                group.addChild(pictureSize);
            }
        }
    }

    public void addVideoSizePreference(Context context, PreferenceGroup group) {
        if (group.findPreference("video-size") == null) {
            // Unlike picture size, the factory result goes straight to addChild without a null
            // check.
            group.addChild("full".equals(group.getSharedPreferenceName()) ? SizePreferenceFactory.createFullVideoSizePreference(context, group) : SizePreferenceFactory.createHalfVideoSizePreference(context, group));
        }
    }

    /**
     * The three audio keys are checked separately and all get the same allAudioList, so a group
     * holding only one of them receives the other two; a group not named "full" or "half" gets
     * none.
     */
    public void addAudioPreferences(Context context, PreferenceGroup group, List<String> allAudioList) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            if (group.findPreference("key_audio") == null) {
                group.addChild(SettingMenuFactory.createAudio(context, group, allAudioList));
            }
            if (group.findPreference("key_audio_360") == null) {
                group.addChild(SettingMenuFactory.createAudio360(context, group, allAudioList));
            }
            if (group.findPreference("key_audio_180") == null) {
                group.addChild(SettingMenuFactory.createAudio180(context, group, allAudioList));
            }
        }
    }

    public void addAnglePreference(Context context, PreferenceGroup group, List<String> supportedRotationList) {
        // "full".equals(...) and "half".equals(...) are false on a null name, so a group without a
        // shared preference name gets no angle entry.
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("key_angle") == null) {
            group.addChild(SettingMenuFactory.createAngle(context, group, supportedRotationList));
        }
    }

    public void addSpherePreference(Context context, PreferenceGroup group, boolean isAutoRotateSupported) {
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("key_sphere") == null) {
            group.addChild(SettingMenuFactory.createSphere(context, group, isAutoRotateSupported));
        }
    }

    public void addPreviewPreference(Context context, PreferenceGroup group, boolean isAutoRotateSupported) {
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("key_preview") == null) {
            group.addChild(SettingMenuFactory.createPreview(context, group, isAutoRotateSupported));
        }
    }

    public void addWhiteBalancePreference(Context context, PreferenceGroup group) {
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("lg-wb") == null) {
            group.addChild(SettingMenuFactory.createWhiteBalance(context, group));
        }
    }

    public void addTagLocationPreference(Context context, PreferenceGroup group) {
        // Tag location is gated first by the device feature flag, then by the same name and
        // duplicate checks as the other entries.
        if (!FunctionProperties.isSupportedTagLocation()) {
            return;
        }
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("key_tag_location") == null) {
            group.addChild(SettingMenuFactory.createTagLocation(context, group));
        }
    }

    public void addStoragePreference(Context context, PreferenceGroup group) {
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("key_storage") == null) {
            group.addChild(SettingMenuFactory.createStorage(context, group));
        }
    }

    public void addModePreference(Context context, PreferenceGroup group) {
        // No group-name gate here: the mode entry is added to any group that lacks "key_mode".
        if (group.findPreference("key_mode") == null) {
            group.addChild(ModeMenuPreferenceFactory.createModePreference(context, group));
        }
    }

    public void addSceneModePreference(Context context, PreferenceGroup group) {
        if (group.findPreference("key_mode_scene") == null) {
            group.addChild(SceneModeSettings.createSceneModePreference(context, group));
        }
    }

    public void addSphereModePreference(Context context, PreferenceGroup group) {
        // Sphere mode is added to any group regardless of its name; its factory builds the
        // three-valued "key_mode_sphere" list.
        if (group.findPreference("key_mode_sphere") == null) {
            group.addChild(SphereModePreferenceFactory.createSphereModePreference(context, group));
        }
    }

    public void addSwapPreference(Context context, PreferenceGroup group) {
        if (group.findPreference("key_swap") == null) {
            group.addChild(SettingMenuFactory.createSwap(context, group));
        }
    }

    public void addCameraTimerPreference(Context context, PreferenceGroup group) {
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("key_camera_timer") == null) {
            group.addChild(SettingMenuFactory.createTimer(context, group));
        }
    }

    public void addShutterSpeedPreference(Context context, PreferenceGroup group) {
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("shutter-speed") == null) {
            group.addChild(SettingMenuFactory.createShutterSpeed(context, group));
        }
    }

    public void addEvControlPreference(Context context, PreferenceGroup group) {
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("lg_ev_ctrl") == null) {
            group.addChild(SettingMenuFactory.createEvControl(context, group));
        }
    }

    public void addManualIsoPreference(Context context, PreferenceGroup group) {
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("key_lg_manual_iso") == null) {
            group.addChild(SettingMenuFactory.createManualIso(context, group));
        }
    }

    public void addGeotaggingPreference(Context context, PreferenceGroup group) {
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("key_geotagging") == null) {
            group.addChild(SettingMenuFactory.createGeotagging(context, group));
        }
    }

    public void addLogoPreference(Context context, PreferenceGroup group) {
        if (("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) && group.findPreference("key-logo") == null) {
            group.addChild(SettingMenuFactory.createLogo(context, group));
        }
    }

    public void addSteadyVideoPreference(Context context, PreferenceGroup group) {
        // Like HDR, interval shot and timelapse, this entry has no group-name gate, only the
        // duplicate-key check.
        if (group.findPreference("key_steady_video") == null) {
            group.addChild(SettingMenuFactory.createEis(context, group));
        }
    }

    public void addHdrModePreference(Context context, PreferenceGroup group) {
        if (group.findPreference("hdr-mode") == null) {
            group.addChild(SettingMenuFactory.createHdrMode(context, group));
        }
    }

    public void addIntervalShotPreference(Context context, PreferenceGroup group) {
        // In addAllPreferences this and the timelapse entry run last, after the audio entries.
        if (group.findPreference("key_interval_shot") == null) {
            group.addChild(SettingMenuFactory.createIntervalShot(context, group));
        }
    }

    public void addTimelapsePreference(Context context, PreferenceGroup group) {
        if (group.findPreference("key_timelapse") == null) {
            group.addChild(SettingMenuFactory.createTimelapse(context, group));
        }
    }
}
