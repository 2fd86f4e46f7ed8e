/*
 * Keeps two parallel sets of settings, one for the main camera and one for the secondary camera.
 * Each set is made of a PreferenceGroup, an AppConfig and a ListSettingMenu, and the current
 * fields point at whichever set isMainCamera selects. The expected sequence is inflateSetting to
 * load both groups, then initConfigs to build configs and menus over them, then initSettingOrder,
 * setCapabilityValues and applySettings once the camera is open; release closes the groups. A
 * write goes either to the current config only or to both configs. Values queued before the
 * configs exist wait in pendingValues until applySettings replays them.
 */
package com.lge.camera.settings;

import com.lge.camera.constants.ConfigurationUtil;
import android.content.SharedPreferences;

import com.lge.camera.constants.PreferenceIds;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.CameraPrefs;
import com.lge.camera.util.CameraStateFlag;
import com.lge.camera.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class SettingMenuManager {
    protected PreferenceGroup currentGroup, fullGroup, halfGroup;
    protected AppConfig currentConfig, fullConfig, halfConfig;
    protected ListSettingMenu currentPrefs, fullPrefs, halfPrefs;
    protected SettingHost host = null;

    /**
     * Does nothing when prefs is null. apply updates the in-memory preferences at once and writes
     * them to disk in the background.
     */
    private void savePreference(SharedPreferences prefs, String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    // Maps each "WxH" size to the screen's short side and the height scaled by H/W
    private String[] buildPreviewSizes(String[] sizes, boolean main) {
        if (sizes != null && sizes.length != 0) {
            int[] sides = LayoutUtil.getScreenSize(host.getAppContext(), true);

            // length is the shorter screen side. Example: a 1080x1920 screen and size "4000x3000"
            // give length 1080 and 3000/4000*1080 = 810. That yields "1080x1620" for the main
            // camera (multiplier 2) and "1080x810" otherwise, because the int cast happens before
            // the multiplier.
            int length = sides[0] > sides[1] ? sides[1] : sides[0];
            int multiplier = main ? 2 : 1;

            String[] result = new String[sizes.length];

            for (int i = 0; i < sizes.length; i++) {
                String size = sizes[i];
                String sizeString;

                try {
                    int xIdx = size.indexOf('x');
                    float w = Float.parseFloat(size.substring(0, xIdx));
                    float h = Float.parseFloat(size.substring(xIdx + 1));
                    sizeString = length + "x" + ((int) (h / w * length)) * multiplier;
                } catch (Exception e) {
                    // A size without an 'x', or with numbers that don't parse, falls back to a
                    // square of the short side, such as "1080x1080", so one bad entry doesn't fail
                    // the whole array.
                    sizeString = length + "x" + length;
                }
                result[i] = sizeString;
            }
            return result;
        }
        // Null or empty input yields null rather than an empty array.
        return null;
    }

    private boolean applyBothConfigs(String key, String value, boolean force) {
        if (fullConfig == null || halfConfig == null) {
            return false;
        }
        // Both setValue calls run before the && is evaluated, so a failure in one config does not
        // stop the write to the other. The result is true only if both succeed.
        boolean main = fullConfig.setValue(key, value, force);
        boolean secondary = halfConfig.setValue(key, value, force);
        return main && secondary;
    }

    protected ValueStore pendingValues;
    protected ArrayList<String> halfKeys = new ArrayList<>();
    protected ArrayList<String> fullKeys = new ArrayList<>();
    protected ArrayList<String> validKeys;

    public SettingMenuManager(SettingHost host) {
        this.host = null;
        this.currentGroup = null;
        this.fullGroup = null;
        this.halfGroup = null;
        this.currentConfig = null;
        this.fullConfig = null;
        this.halfConfig = null;
        this.currentPrefs = null;
        this.fullPrefs = null;
        this.halfPrefs = null;
        this.pendingValues = new ValueStore();
        this.validKeys = new ArrayList<>();
        this.host = host;
    }

    /**
     * val is a bit mask. Bit 1 targets the "full" preferences file and config, and bit 2 the
     * "half" ones, so val 3 writes to both and 0 to neither. The config writes are forced.
     */
    public void setPreference(int val, String key, String sub) {
        if ((val & 1) != 0) {
            savePreference(host.getActivity().getSharedPreferences("full", 0), key, sub);
            if (fullConfig != null) {
                fullConfig.setValue(key, sub, true);
            }
        }

        if ((val & 2) != 0) {
            savePreference(host.getActivity().getSharedPreferences("half", 0), key, sub);
            if (halfConfig != null) {
                halfConfig.setValue(key, sub, true);
            }
        }
    }

    public void setConfigValue(String key, String value, boolean apply) {
        if (currentPrefs != null) {
            currentPrefs.setItemChildValue(key, value, apply);
        }
    }

    public void setConfigFlag(String key, boolean on) {
        if (currentPrefs != null) {
            currentPrefs.setItemChecked(key, on);
        }
    }

    /**
     * Returns at once when both groups already exist. If either file fails to inflate, isInflated
     * stays false, and a later call inflates and rebuilds both groups again with the same builder
     * arguments.
     */
    public void inflateSetting(boolean no_extra, boolean support_size, List<String> disabled, List<String> allowed) {
        if (isInflated()) {
            CameraLog.i("OscCameraApp", "inflateSetting EXIT : already inflate");
            return;
        }

        PreferenceInflater inflater = new PreferenceInflater(host.getAppContext());
        PreferenceGroup full = (PreferenceGroup) inflater.inflate(PreferenceIds.getFullPreferenceId());

        SettingsPreferenceBuilder builder = new SettingsPreferenceBuilder();
        if (full != null) {
            fullGroup = full;
            builder.addAllPreferences(host.getAppContext(), fullGroup, no_extra, support_size, disabled, allowed);
        }

        PreferenceGroup half = (PreferenceGroup) inflater.inflate(PreferenceIds.getHalfPreferenceId());
        if (half != null) {
            halfGroup = half;
            builder.addAllPreferences(host.getAppContext(), halfGroup, no_extra, support_size, disabled, allowed);
        }
    }

    /**
     * Publishes the camera's sizes into the static ConfigurationUtil tables for one camera and one
     * kind, picture or video, with def as the only default and the derived preview sizes. It then
     * rebuilds that size preference in the group and the menu items from the config. sizes must be
     * non-null, and initConfigs must have run so that fullPrefs or halfPrefs exists.
     */
    public void changeSettingVariant(String[] sizes, String def, boolean picture, boolean full) {
        CameraLog.d("OscCameraApp", "changeSettingVariant");
        SettingsPreferenceBuilder builder = new SettingsPreferenceBuilder();

        if (picture) {
            for (int i = 0; i < sizes.length; i++) {
                CameraLog.d("OscCameraApp", "getPictureSize(" + i + ") = " + sizes[i]);
            }

            if (full) {
                ConfigurationUtil.sCAMERA_PICTURESIZE_FULL_SUPPORTED_ITEMS = sizes;
                ConfigurationUtil.sCAMERA_PICTURESIZE_FULL_SPHERE_DEFAULT_ITEMS = new String[]{def};
                ConfigurationUtil.sCAMERA_PREVIEWSIZE_FULL_SUPPORTED_ITEMS = buildPreviewSizes(sizes, true);

                builder.addPictureSizePreference(host.getAppContext(), fullGroup);
                fullPrefs.buildListItems(fullConfig);
            } else {
                ConfigurationUtil.sCAMERA_PICTURESIZE_HALF_SUPPORTED_ITEMS = sizes;
                ConfigurationUtil.sCAMERA_PICTURESIZE_HALF_SPHERE_DEFAULT_ITEMS = new String[]{def};
                ConfigurationUtil.sCAMERA_PREVIEWSIZE_HALF_SUPPORTED_ITEMS = buildPreviewSizes(sizes, false);

                builder.addPictureSizePreference(host.getAppContext(), halfGroup);
                halfPrefs.buildListItems(halfConfig);
            }
        } else {
            for (int i = 0; i < sizes.length; i++) {
                CameraLog.d("OscCameraApp", "getVideoSize(" + i + ") = " + sizes[i]);
            }

            if (full) {
                ConfigurationUtil.sVIDEO_SIZE_FULL_SUPPORTED_ITEMS = sizes;
                ConfigurationUtil.sVIDEO_SIZE_FULL_SPHERE_DEFAULT_ITEMS = new String[]{def};
                ConfigurationUtil.sVIDEO_PREVIEWSIZE_FULL_SUPPORTED_ITEMS = buildPreviewSizes(sizes, true);

                builder.addVideoSizePreference(host.getAppContext(), fullGroup);
                fullPrefs.buildListItems(fullConfig);
            } else {
                ConfigurationUtil.sVIDEO_SIZE_HALF_SUPPORTED_ITEMS = sizes;
                ConfigurationUtil.sVIDEO_SIZE_HALF_SPHERE_DEFAULT_ITEMS = new String[]{def};
                ConfigurationUtil.sVIDEO_PREVIEWSIZE_HALF_SUPPORTED_ITEMS = buildPreviewSizes(sizes, false);

                builder.addVideoSizePreference(host.getAppContext(), halfGroup);
                halfPrefs.buildListItems(halfConfig);
            }
        }
    }

    /**
     * Translates positions into strings: indexKey picks the key from the current config, and
     * indexValue picks the entry value of that key's preference. The pair then goes through
     * applyValue, so the usual routing to one or both configs applies.
     */
    public boolean setValueByIndex(int indexKey, int indexValue, boolean apply) {
        String key = currentConfig.getKey(indexKey);
        ListPreference2 pref = currentConfig.findPreference(key);
        if (pref == null) {
            return false;
        }
        return applyValue(key, pref.getEntryValue(indexValue), apply);
    }

    /**
     * Returns false when there is no current menu.
     */
    public boolean setIntValue(String key, int value, boolean apply) {
        return currentPrefs != null && currentPrefs.setItemValueByKey(key, value, apply);
    }

    /**
     * Moves the queued value for key out of pendingValues and applies it. applyValue returns false
     * when that value is null or empty.
     */
    public void restoreValue(String key, boolean apply) {
        if (pendingValues != null) {
            applyValue(key, pendingValues.take(key), apply);
        }
    }

    /**
     * Looks the value up in both configs, but only "key_sphere" can report true. Every other key
     * reports false even when a config holds the value.
     */
    public boolean isValueAvailable(String key, String value) {
        if (key == null || value == null) {
            return false;
        }

        boolean main = fullConfig != null && fullConfig.containsValue(key, value);
        boolean secondary = halfConfig != null && halfConfig.containsValue(key, value);

        // Only key_sphere is reported as available
        if ("key_sphere".equals(key)) {
            return main || secondary;
        }
        return false;
    }

    public boolean applyValue(String key, String value, boolean apply) {
        // Empty values are rejected just like null, so an empty string is never stored through
        // this path.
        if (key == null || value == null || "".equals(value)) {
            return false;
        }

        // The storage choice also updates a system-wide flag, which is true only when the value is
        // exactly "external_storage". This happens before the config write and whether or not that
        // write succeeds.
        if ("key_storage".equals(key)) {
            CameraStateFlag.setExternalStorage(host.getAppContext().getContentResolver(), "external_storage".equals(value));
        }

        // Size and angle settings apply to the current camera only
        if ("picture-size".equals(key) || "video-size".equals(key) || "key_angle".equals(key)) {
            return currentConfig.setValue(key, value, apply);
        }

        return applyBothConfigs(key, value, apply);
    }

    /**
     * putIfAbsent keeps the first value queued for a key. Later calls for the same key are ignored
     * until restoreValue or applySettings takes the value.
     */
    public void putPendingValue(String key, String value) {
        if (pendingValues != null) {
            pendingValues.putIfAbsent(key, value);
        }
    }

    public boolean isEnabled(String key) {
        return currentPrefs != null && currentPrefs.isItemChecked(key);
    }

    public String getValueString(String key) {
        if (currentConfig == null) {
            return null;
        }
        return currentConfig.getValue(key);
    }

    public int getIndexOf(String key) {
        return currentConfig.getValueIndex(key);
    }

    /**
     * Returns -1 when there is no current menu or the key has no item.
     */
    public int getSelectedIndex(String key) {
        if (currentPrefs != null) {
            return currentPrefs.getItemValueByKey(key);
        }
        return -1;
    }

    public AppConfig getConfig(boolean full) {
        return full ? fullConfig : halfConfig;
    }

    public void setMenuEnabled(boolean val) {
        if (currentPrefs != null) {
            currentPrefs.setAllChecked(val);
        }
    }

    /**
     * Both lists are cleared before filling, so repeated calls don't duplicate keys. The order of
     * adding is the order that updateValidKeys keeps. Only the secondary list holds
     * key_save_direction.
     */
    protected void initKeyLists() {
        if (fullKeys != null) {
            if (fullKeys.size() > 0) {
                fullKeys.clear();
            }
            fullKeys.add("picture-size");
            fullKeys.add("video-size");
            fullKeys.add("key_tag_location");
            fullKeys.add("key_storage");
        }

        if (halfKeys != null) {
            if (halfKeys.size() > 0) {
                halfKeys.clear();
            }
            halfKeys.add("picture-size");
            halfKeys.add("video-size");
            halfKeys.add("key_save_direction");
            halfKeys.add("key_tag_location");
            halfKeys.add("key_storage");
        }
    }

    /**
     * Rebuilds validKeys from scratch, keeping in list order the keys of the current camera's list
     * that the current menu has an item for. updateCurrentSet must have set currentPrefs first.
     */
    protected void updateValidKeys() {
        ArrayList<String> list = new ArrayList<>();
        list = isMainCamera() ? fullKeys : halfKeys;

        validKeys.clear();
        for (String pref : list) {
            ListSettingMenu current = getCurrentPrefs();
            if (current.getItemByKey(pref) != null) {
                validKeys.add(pref);
            }
        }
    }

    /**
     * Both groups must exist; a single group counts as not inflated.
     */
    public boolean isInflated() {
        return fullGroup != null && halfGroup != null;
    }

    /**
     * Must follow inflateSetting, because the configs are built over fullGroup and halfGroup as
     * they stand and the menus over the new configs. updateCurrentSet then picks the set for the
     * active camera.
     */
    public void initConfigs() {
        fullConfig = new AppConfig(host, "Main_CameraAppConfig", fullGroup);
        halfConfig = new AppConfig(host, "Secondary_CameraAppConfig", halfGroup);

        fullPrefs = new ListSettingMenu(host, host.getAppContext(), fullConfig);
        halfPrefs = new ListSettingMenu(host, host.getAppContext(), halfConfig);

        updateCurrentSet();
    }

    /**
     * All three current fields switch together, so config, menu and group always belong to the
     * same camera.
     */
    public void updateCurrentSet() {
        boolean main = isMainCamera();
        currentConfig = main ? fullConfig : halfConfig;
        currentPrefs = main ? fullPrefs : halfPrefs;
        currentGroup = main ? fullGroup : halfGroup;
    }

    public boolean isMainCamera() {
        return CameraPrefs.getCameraId(host.getAppContext()) == 2;
    }

    // ---- the steps of the activity once the camera is open

    public void initSettingOrder() {
        initKeyLists();
    }

    /**
     * Before inflation there is no set to switch to, so nothing happens.
     */
    public void refreshSettingMenus() {
        if (isInflated()) {
            updateCurrentSet();
        }
    }

    /**
     * The picture and video sizes that the camera offers become the size settings' entries (the
     * first one the default); the ISO and white balance lists stay with the manual panel.
     */
    public void setCapabilityValues(List<String> pictureSizes, List<String> videoSizes, List<Integer> isoValues, List<Integer> wbValues) {
        if (!isInflated()) {
            return;
        }
        // The first size in each list becomes the default. A null or empty list leaves that
        // setting's entries as they were.
        if (pictureSizes != null && !pictureSizes.isEmpty()) {
            changeSettingVariant(pictureSizes.toArray(new String[0]), pictureSizes.get(0), true, isMainCamera());
        }
        if (videoSizes != null && !videoSizes.isEmpty()) {
            changeSettingVariant(videoSizes.toArray(new String[0]), videoSizes.get(0), false, isMainCamera());
        }
    }

    public void updateSettingValues() {
        refreshSettingMenus();
    }

    /** Values forced before the settings existed take effect now. */
    public void applySettings() {
        // Without a current config, the pending values stay queued for a later call.
        if (pendingValues == null || currentConfig == null) {
            return;
        }
        // Walks a copy of the key set, so restoreValue's take on the store does not run against
        // the set being iterated.
        for (String key : new ArrayList<>(pendingValues.values.keySet())) {
            restoreValue(key, true);
        }
    }

    public AppConfig getCurrentConfig() {
        return currentConfig;
    }

    /** The menu model of the current camera's settings, which the mode menus show beside. */
    public SettingMenuModel getSettingMenuModel() {
        return currentPrefs;
    }

    public ListSettingMenu getCurrentPrefs() {
        return currentPrefs;
    }

    public PreferenceGroup getCurrentGroup() {
        return currentGroup;
    }

    /**
     * Closes and drops both groups and clears the current one, so isInflated becomes false and
     * inflateSetting can run again. Configs, menus and key lists are kept, and pending values are
     * discarded.
     */
    public void release() {
        if (fullGroup != null) {
            fullGroup.close();
            fullGroup = null;
        }

        if (halfGroup != null) {
            halfGroup.close();
            halfGroup = null;
        }

        if (currentGroup != null) {
            currentGroup = null;
        }

        if (pendingValues != null) {
            pendingValues.clear();
        }
    }
}
