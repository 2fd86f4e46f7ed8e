/*
 * Keeps two parallel setting sets, "full" and "half", each made from an inflated PreferenceGroup,
 * a Setting and a CameraSettingMenu, and points the mCur* fields at the one chosen by the stored
 * camera id. Calls are ordered: inflateSetting builds both groups, createSetting wraps them and
 * runs setupSetting, and the getters and setters then work on the current set; setupSetting
 * re-points after the camera id changes. Most writes are mirrored to both sets, while picture
 * size, video size and angle stay per camera. It also keeps backed-up values, ordered menu key
 * lists, and rebuilds size preferences and on-screen preview sizes from camera-supplied size
 * lists.
 */
package com.lge.camera.settings;

import android.content.SharedPreferences;

import com.lge.camera.constants.ConfigurationUtil;
import com.lge.camera.constants.PreferenceProperties;
import com.lge.camera.util.AppControlUtil;
import com.lge.camera.util.CamLog;
import com.lge.camera.util.SharedPreferenceUtil;
import com.lge.camera.util.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class SettingManager {
    protected SettingInterface mGet = null;
    protected PreferenceGroup mCurPrefGroup = null;
    protected PreferenceGroup mFullPrefGroup = null;
    protected PreferenceGroup mHalfPrefGroup = null;
    protected Setting mCurSetting = null;
    protected Setting mFullSetting = null;
    protected Setting mHalfSetting = null;
    protected CameraSettingMenu mCurSettingMenu = null;
    protected CameraSettingMenu mFullSettingMenu = null;
    protected CameraSettingMenu mHalfSettingMenu = null;
    protected SettingBackup mSettingBackup = new SettingBackup();
    /**
     * Candidate menu key orders per camera; makeSettingItemOrder filters one of them into
     * mOrderCurrentSetting.
     */
    protected ArrayList<String> mOrderFullCamera = new ArrayList<>();
    protected ArrayList<String> mOrderHalfCamera = new ArrayList<>();
    protected ArrayList<String> mOrderCurrentSetting = new ArrayList<>();

    public SettingManager(SettingInterface gets) {
        mGet = gets;
    }

    /**
     * Both groups are required, so if either failed to inflate, the next inflateSetting call
     * inflates both again.
     */
    public boolean isInflated() {
        if (mFullPrefGroup != null && mHalfPrefGroup != null) {
            return true;
        }
        return false;
    }

    public void inflateSetting(boolean isSupportedManual, boolean isSupportedSphere, 
    						List<String> sphereRecordingAngle, List<String> audioChannelList) {
        if (isInflated()) {
            CamLog.d("OscCameraApp", "inflateSetting EXIT : already inflate");
            return;
        }

        // Each group is inflated and then adjusted by the same variant flags; a null inflate
        // result leaves its field null.
        PreferenceInflater inflater = new PreferenceInflater(mGet.getAppContext());

        PreferenceGroup fullPrefGroup = (PreferenceGroup) inflater.inflate(PreferenceProperties.getFullPreference());
        SettingVariant settingVariant = new SettingVariant();
        if (fullPrefGroup != null) {
            mFullPrefGroup = fullPrefGroup;
            settingVariant.makePreferenceVariant(mGet.getAppContext(), fullPrefGroup, isSupportedManual, isSupportedSphere, sphereRecordingAngle, audioChannelList);
        }

        PreferenceGroup halfPrefGroup = (PreferenceGroup) inflater.inflate(PreferenceProperties.getHalfPreference());
        if (halfPrefGroup != null) {
            mHalfPrefGroup = halfPrefGroup;
            settingVariant.makePreferenceVariant(mGet.getAppContext(), halfPrefGroup, isSupportedManual, isSupportedSphere, sphereRecordingAngle, audioChannelList);
        }
    }

    /**
     * Needs inflateSetting first, because the Settings are built from whatever groups it stored;
     * the two config names keep the stored values of the two cameras apart.
     */
    public void createSetting() {
        mFullSetting = new Setting(mGet, "Main_CameraAppConfig", mFullPrefGroup);
        mHalfSetting = new Setting(mGet, "Secondary_CameraAppConfig", mHalfPrefGroup);

        mFullSettingMenu = new CameraSettingMenu(mGet, mGet.getAppContext(), mFullSetting);
        mHalfSettingMenu = new CameraSettingMenu(mGet, mGet.getAppContext(), mHalfSetting);
        setupSetting();
    }

    public void setupSetting() {
        boolean isFullCameraPrefs = isFullCamera();
        mCurSetting = isFullCameraPrefs ? mFullSetting : mHalfSetting;
        mCurSettingMenu = isFullCameraPrefs ? mFullSettingMenu : mHalfSettingMenu;
        mCurPrefGroup = isFullCameraPrefs ? mFullPrefGroup : mHalfPrefGroup;
    }

    /**
     * Camera id 2 selects the full set; every other id selects the half set.
     */
    public boolean isFullCamera() {
        return SharedPreferenceUtil.getCameraId(mGet.getAppContext()) == 2;
    }

    public Setting getSpecificSetting(boolean isFullCamera) {
        return isFullCamera ? mFullSetting : mHalfSetting;
    }

    public Setting getSetting() {
        return mCurSetting;
    }

    public CameraSettingMenu getCameraSettingMenu() {
        return mCurSettingMenu;
    }

    public PreferenceGroup getPrefGroup() {
        return mCurPrefGroup;
    }

    public void setAllSettingMenuEnable(boolean enable) {
        if (mCurSettingMenu != null) {
            mCurSettingMenu.setAllSettingMenuEnable(enable);
        }
    }

    public void setSettingMenuEnable(String key, boolean enabled) {
        if (mCurSettingMenu != null) {
            mCurSettingMenu.setParentMenuEnable(key, enabled);
        }
    }

    public boolean getSettingMenuEnable(String key) {
        return mCurSettingMenu != null && mCurSettingMenu.getParentMenuEnable(key);
    }

    public void setSettingChildMenuEnable(String key, String value, boolean enabled) {
        if (mCurSettingMenu != null) {
            mCurSettingMenu.setChildMenuEnable(key, value, enabled);
        }
    }

    public String getSettingValue(String key) {
        return mCurSetting == null ? null : mCurSetting.getSettingValue(key);
    }

    /**
     * Unlike getSettingValue, this dereferences mCurSetting directly, so createSetting must
     * already have run.
     */
    public int getSettingIndex(String menuKey) {
        return mCurSetting.getSettingIndex(menuKey);
    }

    /**
     * Turns a menu index and a value index into a key and value through the current set, then
     * takes the same path as a string write; returns false when the key has no list preference.
     */
    public boolean setSetting(int menuIndex, int valueIndex, boolean updateUi) {
        String menuKey = mCurSetting.getSettingKey(menuIndex);
        ListPreference pref = mCurSetting.getListPreference(menuKey);
        if (pref == null) return false;
        String value = pref.findValueOfIndex(valueIndex);
        return setSetting(menuKey, value, updateUi);
    }

    public boolean setSetting(String menuKey, String value, boolean updateUi) {
        // An empty value is rejected just like null, so nothing is written or mirrored.
        if (menuKey == null || value == null || "".equals(value)) return false;

        // The system storage flag is changed before the value is stored, whatever the store
        // returns; it is true only for "external_storage".
        if ("key_storage".equals(menuKey)) {
            AppControlUtil.setSystemSettingUseSdCard(mGet.getAppContext().getContentResolver(), "external_storage".equals(value));
        }

        // Size and angle values differ per camera, so they go only to the current set; every other
        // key is written to both.
        if (!"picture-size".equals(menuKey) && !"video-size".equals(menuKey)
                && !"key_angle".equals(menuKey)) {
            return setSettingAllPreferences(menuKey, value, updateUi);
        }
        else {
            return mCurSetting.setSetting(menuKey, value, updateUi);
        }
    }

    /**
     * Both writes always run, since each result is kept before combining; the call reports true
     * only when both succeed.
     */
    private boolean setSettingAllPreferences(String menuKey, String value, boolean updateUi) {
        if (mFullSetting == null || mHalfSetting == null) return false;
        boolean res1 = mFullSetting.setSetting(menuKey, value, updateUi);
        boolean res2 = mHalfSetting.setSetting(menuKey, value, updateUi);
        return (res1 && res2);
    }

    /**
     * camera is a bit mask: 1 writes the "full" preference file and Setting, 2 the "half" ones, 3
     * both. Mode 0 is the private file mode.
     */
    public void setAllPreferenceApply(int camera, String key, String value) {
        SharedPreferences pref = null;
        if ((camera & 1) != 0) {
            pref = mGet.getActivity().getSharedPreferences("full", 0);
            editPrefValue(pref, key, value);
            if (mFullSetting != null) mFullSetting.setSetting(key, value, true);
        }
        if ((camera & 2) != 0) {
            pref = mGet.getActivity().getSharedPreferences("half", 0);
            editPrefValue(pref, key, value);
            if (mHalfSetting != null) mHalfSetting.setSetting(key, value, true);
        }
    }

    /**
     * Forces the value into each existing set, but reports true only for "key_sphere" when at
     * least one set accepted it; every other key returns false even on success.
     */
    public boolean setForcedSetting(String key, String value) {
        if (key == null || value == null) return false;

        boolean fullRes = false;
        boolean halfRes = false;
        if (mFullSetting != null) {
            fullRes = mFullSetting.setForcedSetting(key, value);
        }
        if (mHalfSetting != null) {
            halfRes = mHalfSetting.setForcedSetting(key, value);
        }

        if ("key_sphere".equals(key) && (fullRes || halfRes)) {
            return true;
        }

        return false;
    }

    public int getSelectedChildIndex(String menuKey) {
        return mCurSettingMenu != null ? mCurSettingMenu.getSelectedChildIndex(menuKey) : -1;
    }

    public boolean setSelectedChild(String key, int value, boolean updateUi) {
        return mCurSettingMenu != null && mCurSettingMenu.setSelectedChild(key, value, updateUi);
    }

    /**
     * apply() stores the value asynchronously, so a read right after returns the new in-memory
     * value before it reaches disk.
     */
    private void editPrefValue(SharedPreferences pref, String key, String value) {
        if (pref != null) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void backupSetting(String key, String value) {
        if (mSettingBackup != null) {
            mSettingBackup.addBackupSetting(key, value);
        }
    }

    /**
     * If no backup exists or it is empty, setSetting rejects the value and the setting is left
     * unchanged.
     */
    public void restoreBackupSetting(String key, boolean updateUi) {
        if (mSettingBackup != null) {
            String backupValue = mSettingBackup.restoreBackupSetting(key);
            setSetting(key, backupValue, updateUi);
        }
    }

    /**
     * Rebuilds both lists from scratch; the half camera adds "key_save_direction" between video
     * size and location tagging.
     */
    protected void initSettingOrder() {
        if (mOrderFullCamera != null) {
            if (mOrderFullCamera.size() > 0) {
                mOrderFullCamera.clear();
            }
            mOrderFullCamera.add("picture-size");
            mOrderFullCamera.add("video-size");
            mOrderFullCamera.add("key_tag_location");
            mOrderFullCamera.add("key_storage");
        }
        
        if (mOrderHalfCamera != null) {
            if (mOrderHalfCamera.size() > 0) {
                mOrderHalfCamera.clear();
            }
            mOrderHalfCamera.add("picture-size");
            mOrderHalfCamera.add("video-size");
            mOrderHalfCamera.add("key_save_direction");
            mOrderHalfCamera.add("key_tag_location");
            mOrderHalfCamera.add("key_storage");
        }
    }

    /**
     * Keeps only keys the current menu actually has, in list order; requires createSetting to have
     * set the current menu. The list first allocated here is replaced by one of the order lists.
     */
    protected void makeSettingItemOrder() {
        ArrayList<String> list = new ArrayList<>();
        if (isFullCamera()) {
            list = mOrderFullCamera;
        }
        else {
            list = mOrderHalfCamera;
        }
        
        mOrderCurrentSetting.clear();
        for (String menuKey : list) {
            if (getCameraSettingMenu().getMenuItem(menuKey) != null) {
                mOrderCurrentSetting.add(menuKey);
            }
        }
    }

    /**
     * A current group that is the same object as the full or half group is cleared there so it is
     * closed once; the last block closes a current group that is neither.
     */
    public void closeSetting() {
        if (mFullPrefGroup != null) {
            mFullPrefGroup.close();
            if (mCurPrefGroup == mFullPrefGroup) mCurPrefGroup = null;
            mFullPrefGroup = null;
        }
        if (mHalfPrefGroup != null) {
            mHalfPrefGroup.close();
            if (mCurPrefGroup == mHalfPrefGroup) mCurPrefGroup = null;
            mHalfPrefGroup = null;
        }
        if (mCurPrefGroup != null) {
            mCurPrefGroup.close();
            mCurPrefGroup = null;
        }
        if (mSettingBackup != null) {
            mSettingBackup.clearBackup();
        }
    }

    /**
     * The square side is the shorter LCD dimension. Each "WxH" entry is split at the character
     * with code 120 ('x'), and height becomes (int)(side*H/W) times aspectRatio. For example, with
     * an LCD of 1080x1920 the side is 1080, and "4000x3000" gives scale 0.75 and "1080x810", or
     * "1080x1620" when stitched. An entry without a separator throws in substring and falls back
     * to "1080x1080". A null or empty list returns null.
     */
    private String[] getPreviewScreenSizeList(String[] supportedSizeList, boolean isApplyStitching){
        if (supportedSizeList == null || supportedSizeList.length == 0)
            return null;

        int[] lcd_size = Utils.getLCDsize(mGet.getAppContext(), true);
        int previewForAspectRatioEquals1To1 = lcd_size[0];
        if (lcd_size[0] > lcd_size[1]) {
            previewForAspectRatioEquals1To1 = lcd_size[1];
        }

        int aspectRatio = 1;
        if (isApplyStitching) {
            aspectRatio = 2; // stitched preview is twice as tall
        }

        String[] outPut = new String[supportedSizeList.length];
        for (int i = 0; i < supportedSizeList.length; i++) {
            float pictureSizeWidth;
            float pictureSizeHeight;
            String resultStr;
            try {
            	int indexSeparator = supportedSizeList[i].indexOf(120);
                pictureSizeWidth = Float.parseFloat(supportedSizeList[i].substring(0, indexSeparator));
                pictureSizeHeight = Float.parseFloat(supportedSizeList[i].substring(indexSeparator + 1));
                float scale = pictureSizeHeight / pictureSizeWidth;
                int displayAspectRatioHeight = ((int) (previewForAspectRatioEquals1To1*scale))*aspectRatio;
                int displayAspectRatioWidth = previewForAspectRatioEquals1To1;
                resultStr = displayAspectRatioWidth + "x" + displayAspectRatioHeight;

            } catch (Exception e) {
                resultStr = previewForAspectRatioEquals1To1 + "x" + previewForAspectRatioEquals1To1;
            }
            outPut[i] = resultStr;
        }
        return outPut;
    }

    /**
     * Publishes the supplied list to the static ConfigurationUtil arrays, with the selected size
     * as the sole default item, then adds the size preference to the chosen group and rebuilds
     * that camera's menu. The full camera gets stitched (doubled) preview heights and the half
     * camera plain ones. supportedSizeList must be non-null for the logging loop, and
     * createSetting must have run so the menus exist.
     */
    public void changeSettingVariant(String[] supportedSizeList, String selectedSize, boolean isPictureSize, boolean fullCamera) {

        CamLog.i("OscCameraApp", "changeSettingVariant");

        SettingVariant settingVariant = new SettingVariant();

        if (isPictureSize) {
            for (int i = 0; i < supportedSizeList.length; i++) {
                CamLog.i("OscCameraApp", "getPictureSize(" + i + ") = " + supportedSizeList[i]);
            }
            if (fullCamera){
                ConfigurationUtil.sCAMERA_PICTURESIZE_FULL_SUPPORTED_ITEMS = supportedSizeList;
                ConfigurationUtil.sCAMERA_PICTURESIZE_FULL_SPHERE_DEFAULT_ITEMS = new String[1];
                ConfigurationUtil.sCAMERA_PICTURESIZE_FULL_SPHERE_DEFAULT_ITEMS[0] = selectedSize;
                ConfigurationUtil.sCAMERA_PREVIEWSIZEONSCREEN_FULL_SUPPORTED_ITEMS = getPreviewScreenSizeList(supportedSizeList, true);
                settingVariant.addPictureSizePreference(mGet.getAppContext(), mFullPrefGroup);
                mFullSettingMenu.buildSettingMenus(mFullSetting);
            }
            else{
                ConfigurationUtil.sCAMERA_PICTURESIZE_HALF_SUPPORTED_ITEMS = supportedSizeList;
                ConfigurationUtil.sCAMERA_PICTURESIZE_HALF_SPHERE_DEFAULT_ITEMS = new String[1];
                ConfigurationUtil.sCAMERA_PICTURESIZE_HALF_SPHERE_DEFAULT_ITEMS[0] = selectedSize;
                ConfigurationUtil.sCAMERA_PREVIEWSIZEONSCREEN_HALF_SUPPORTED_ITEMS = getPreviewScreenSizeList(supportedSizeList, false);
                settingVariant.addPictureSizePreference(mGet.getAppContext(), mHalfPrefGroup);
                mHalfSettingMenu.buildSettingMenus(mHalfSetting);
            }
        }
        else {
            for (int i = 0; i < supportedSizeList.length; i++) {
                CamLog.i("OscCameraApp", "getVideoSize(" + i + ") = " + supportedSizeList[i]);
            }
            if (fullCamera){
                ConfigurationUtil.sVIDEO_SIZE_FULL_SUPPORTED_ITEMS = supportedSizeList;
                ConfigurationUtil.sVIDEO_SIZE_FULL_SPHERE_DEFAULT_ITEMS = new String[1];
                ConfigurationUtil.sVIDEO_SIZE_FULL_SPHERE_DEFAULT_ITEMS[0] = selectedSize;
                ConfigurationUtil.sVIDEO_PREVIEWSIZEONSCREEN_FULL_SUPPORTED_ITEMS = getPreviewScreenSizeList(supportedSizeList, true);
                settingVariant.addVideoSizePreference(mGet.getAppContext(), mFullPrefGroup);
                mFullSettingMenu.buildSettingMenus(mFullSetting);
            }
            else{
                ConfigurationUtil.sVIDEO_SIZE_HALF_SUPPORTED_ITEMS = supportedSizeList;
                ConfigurationUtil.sVIDEO_SIZE_HALF_SPHERE_DEFAULT_ITEMS = new String[1];
                ConfigurationUtil.sVIDEO_SIZE_HALF_SPHERE_DEFAULT_ITEMS[0] = selectedSize;
                ConfigurationUtil.sVIDEO_PREVIEWSIZEONSCREEN_HALF_SUPPORTED_ITEMS = getPreviewScreenSizeList(supportedSizeList, false);
                settingVariant.addVideoSizePreference(mGet.getAppContext(), mHalfPrefGroup);
                mHalfSettingMenu.buildSettingMenus(mHalfSetting);
            }
        }
    }
}
