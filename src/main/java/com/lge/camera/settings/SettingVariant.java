/*
 * Fills a camera PreferenceGroup with list preferences, each built by a maker class and added only
 * when the group has no preference under that key yet. makePreferenceVariant is the entry point
 * and runs the add methods in a fixed sequence. Most add methods act only when the group's shared
 * preference name is "full" or "half", and the picture and video size methods use that name to
 * pick a full or half maker. Because each method checks its key first, a key that is already
 * present is left as it is. Any exception stops the rest of the sequence and is logged.
 */
package com.lge.camera.settings;

import android.content.Context;

import com.lge.camera.constants.FunctionProperties;
import com.lge.camera.util.CamLog;

import java.util.List;

public class SettingVariant {
    /**
     * Does nothing, with no log, when context or group is null. The three manual exposure menus
     * are added only when isSupportedManual is true. The sphere flag and the two lists are passed
     * through to the menus that take them.
     */
    public void makePreferenceVariant(Context context, PreferenceGroup group, boolean isSupportedManual, boolean isSupportedSphere, List<String> list, List<String> list_audioch) {
        if (context != null && group != null) {
            // A single try covers every add, so an exception from one maker skips every later add.
            // Preferences added before the failure stay in the group.
            try {
                addPictureSizePreference(context, group);
                addVideoSizePreference(context, group);
                addTimerKeyMenu(context, group);
                addLgWbMenu(context, group);
                addTagLocationMenu(context, group);
                addStorageMenu(context, group);
                addSceneModeMenu(context, group);
                addEisMenu(context, group);
                addHdrMenu(context, group);
                addSwapMenu(context, group);
                // Shutter speed, EV control and ISO are added together or not at all, and each
                // still applies its own group-name check.
                if (isSupportedManual) {
                    addShutterSpeedMenu(context, group);
                    addLGEVCtrlMenu(context, group);
                    addLGISOMenu(context, group);
                }
                // The list goes unchanged to the angle maker, which builds the key_angle entries
                // from it.
                addAngleMenu(context, group, list);
                addGeoTaggingMenu(context, group);
                addSphereMenu(context, group, isSupportedSphere);
                addPreviewMenu(context, group, isSupportedSphere);
                addAudioChannelMenu(context, group, list_audioch);
            } catch (Exception e) {
                CamLog.e("OscCameraApp", "Preference add exception : ", e);
            }
        }
    }

    /**
     * The check is for "full" only, so "half", any other name, or a null name (since
     * "full".equals(null) is false) all use the half picture size maker.
     */
    public void addPictureSizePreference(Context context, PreferenceGroup group) {
        ListPreference picList = group.findPreference("picture-size");
        if (picList == null) {
            if ("full".equals(group.getSharedPreferenceName())) {
                picList = SizePrefMaker.makeFullPictureSizePreference(context, group);
            } else {
                picList = SizePrefMaker.makeHalfPictureSizePreference(context, group);
            }
            // A null result from the maker is not added, so the group simply has no picture-size
            // entry.
            if (picList != null) {
                group.addChild(picList);
            }
        }
    }

    public void addVideoSizePreference(Context context, PreferenceGroup group) {
        ListPreference videoList = group.findPreference("video-size");
        if (videoList == null) {
            // This uses the same full/half choice as picture size, but the maker's result is
            // passed to addChild as returned.
            if ("full".equals(group.getSharedPreferenceName())) {
                videoList = SizePrefMaker.makeFullVideoSizePreference(context, group);
            } else {
                videoList = SizePrefMaker.makeHalfVideoSizePreference(context, group);
            }
            group.addChild(videoList);
        }
    }

    public void addLgWbMenu(Context context, PreferenceGroup group) {
        // A null shared preference name fails both equals tests, so nothing is added for it.
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference lgwbList = group.findPreference("lg-wb");
            if (lgwbList == null) {
                lgwbList = PrefMaker.makeLgWbPreference(context, group);
                group.addChild(lgwbList);
            }
        }
    }

    public void addTagLocationMenu(Context context, PreferenceGroup group) {
        // The FunctionProperties flag is checked before the group name, so when tag location is
        // unsupported the name is never read.
        if (FunctionProperties.isSupportedTagLocation() && ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName()))) {
            ListPreference tagLocationList = group.findPreference("key_tag_location");
            if (tagLocationList == null) {
                tagLocationList = PrefMaker.makeTagLocationPreference(context, group);
                group.addChild(tagLocationList);
            }
        }
    }

    public void addStorageMenu(Context context, PreferenceGroup group) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference storageList = group.findPreference("key_storage");
            if (storageList == null) {
                storageList = PrefMaker.makeStoragePreference(context, group);
                group.addChild(storageList);
            }
        }
    }

    /**
     * Unlike most of the menus, key_mode is added whatever the group's shared preference name is.
     */
    public void addModeMenu(Context context, PreferenceGroup group) {
        ListPreference modeList = group.findPreference("key_mode");
        if (modeList == null) {
            modeList = ModePrefMaker.makeModePreference(context, group);
            group.addChild(modeList);
        }
    }

    /**
     * There is no group-name check here either. The key_mode_scene preference is built by
     * SceneModePrefMaker rather than PrefMaker.
     */
    public void addSceneModeMenu(Context context, PreferenceGroup group) {
        ListPreference scenemodeList = group.findPreference("key_mode_scene");
        if (scenemodeList == null) {
            scenemodeList = SceneModePrefMaker.makeModePreference(context, group);
            group.addChild(scenemodeList);
        }
    }

    /**
     * key_swap is added for every group name, so it appears even in groups that are neither "full"
     * nor "half".
     */
    public void addSwapMenu(Context context, PreferenceGroup group) {
        ListPreference swapList = group.findPreference("key_swap");
        if (swapList == null) {
            swapList = PrefMaker.makeSwapPreference(context, group);
            group.addChild(swapList);
        }
    }

    /**
     * The timer menu is the third add in the entry point's sequence and is limited to "full" and
     * "half" groups.
     */
    public void addTimerKeyMenu(Context context, PreferenceGroup group) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference timerList = group.findPreference("key_camera_timer");
            if (timerList == null) {
                timerList = PrefMaker.makeTimerPreference(context, group);
                group.addChild(timerList);
            }
        }
    }

    /**
     * From makePreferenceVariant this runs only when manual control is supported. A direct call
     * skips that check and tests only the group name.
     */
    public void addShutterSpeedMenu(Context context, PreferenceGroup group) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference shutterSpeedList = group.findPreference("shutter-speed");
            if (shutterSpeedList == null) {
                shutterSpeedList = PrefMaker.makeShutterSpeedPreference(context, group);
                group.addChild(shutterSpeedList);
            }
        }
    }

    /**
     * Adds the lg_ev_ctrl preference under the same name and key rules as shutter speed.
     */
    public void addLGEVCtrlMenu(Context context, PreferenceGroup group) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference evCtrlList = group.findPreference("lg_ev_ctrl");
            if (evCtrlList == null) {
                evCtrlList = PrefMaker.makeEVCtrlPreference(context, group);
                group.addChild(evCtrlList);
            }
        }
    }

    /**
     * The ISO preference is stored under key_lg_manual_iso. It is the last of the three manual
     * menus.
     */
    public void addLGISOMenu(Context context, PreferenceGroup group) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference isoList = group.findPreference("key_lg_manual_iso");
            if (isoList == null) {
                isoList = PrefMaker.makeLGISOPreference(context, group);
                group.addChild(isoList);
            }
        }
    }

    public void addAngleMenu(Context context, PreferenceGroup group, List<String> list) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference angleList = group.findPreference("key_angle");
            if (angleList == null) {
                angleList = PrefMaker.makeAnglePreference(context, group, list);
                group.addChild(angleList);
            }
        }
    }

    /**
     * Adds the key_geotagging preference. This is separate from key_tag_location, which also needs
     * the FunctionProperties flag.
     */
    public void addGeoTaggingMenu(Context context, PreferenceGroup group) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference geotagList = group.findPreference("key_geotagging");
            if (geotagList == null) {
                geotagList = PrefMaker.makeGeoTaggingPreference(context, group);
                group.addChild(geotagList);
            }
        }
    }

    /**
     * isSupportedSphere only goes to the maker. When it is false, key_sphere is still added for
     * "full" and "half" groups.
     */
    public void addSphereMenu(Context context, PreferenceGroup group, boolean isSupportedSphere) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference sphereList = group.findPreference("key_sphere");
            if (sphereList == null) {
                sphereList = PrefMaker.makeSpherePreference(context, group, isSupportedSphere);
                group.addChild(sphereList);
            }
        }
    }

    /**
     * The audio channel list passes straight to the maker, so what key_audio offers depends on the
     * list the caller gives.
     */
    public void addAudioChannelMenu(Context context, PreferenceGroup group, List<String> list_audioch) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference audioList = group.findPreference("key_audio");
            if (audioList == null) {
                audioList = PrefMaker.makeAudioChannelPreference(context, group, list_audioch);
                group.addChild(audioList);
            }
        }
    }

    /**
     * As with the sphere menu, the support flag is passed to the maker and does not decide whether
     * key_preview is added.
     */
    public void addPreviewMenu(Context context, PreferenceGroup group, boolean isSupportedSphere) {
        if ("full".equals(group.getSharedPreferenceName()) || "half".equals(group.getSharedPreferenceName())) {
            ListPreference previewList = group.findPreference("key_preview");
            if (previewList == null) {
                previewList = PrefMaker.makePreviewPreference(context, group, isSupportedSphere);
                group.addChild(previewList);
            }
        }
    }

    /**
     * The steady video preference is added for every group name, with no group-name check.
     */
    public void addEisMenu(Context context, PreferenceGroup group) {
        ListPreference eisList = group.findPreference("key_steady_video");
        if (eisList == null) {
            eisList = PrefMaker.makeEisPreference(context, group);
            group.addChild(eisList);
        }
    }

    /**
     * hdr-mode is also added for every group name. It comes right after key_steady_video in the
     * entry point's sequence.
     */
    public void addHdrMenu(Context context, PreferenceGroup group) {
        ListPreference hdrList = group.findPreference("hdr-mode");
        if (hdrList == null) {
            hdrList = PrefMaker.makeHdrPreference(context, group);
            group.addChild(hdrList);
        }
    }
}
